// Stand-in for Google's mobile ads SDK, which no registry here serves. There is no ad network
// here: every load answers "no fill" and nothing is ever shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onAdFailedToLoad(3); // no fill
		}
	}

	/**
	 * Displays nothing, whereas the SDK shows a loaded ad full screen.
	 */
	public void show() {
	}
}
