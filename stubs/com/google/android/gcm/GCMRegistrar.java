// Stand-in for Google's GCM client library, which no registry here serves, and for the GCM server,
// which can't be had here. The registration id is kept in the app's SharedPreferences.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class GCMRegistrar {

	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";

	private GCMRegistrar() {
	}

	/** There is no device dependency to check here. */
	public static void checkDevice(Context context) {
	}

	/** Throws IllegalStateException when the app does not declare its C2D_MESSAGE permission. */
	public static void checkManifest(Context context) {
		String permission = context.getPackageName() + ".permission.C2D_MESSAGE";
		try {
			context.getPackageManager().getPermissionInfo(permission, 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("Application does not define permission " + permission);
		}
	}

	/** The stored registration id, or "" when there is none. */
	public static String getRegistrationId(Context context) {
		return preferences(context).getString(PROPERTY_REG_ID, "");
	}

	public static boolean isRegistered(Context context) {
		return getRegistrationId(context).length() > 0;
	}

	/** Only starts the request: the id, which GCM would answer later, is stored after this returns. */
	public static void register(final Context context, final String... senderIds) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// The id is built locally from the first sender id and a random UUID, whereas the
				// real library receives it from the GCM server in a broadcast.
				String regId = senderIds[0] + ":" + UUID.randomUUID();
				preferences(context).edit().putString(PROPERTY_REG_ID, regId).apply();
			}
		});
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
