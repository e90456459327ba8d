package com.aldeto.kornain.beauty.scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Shows an interstitial if one loads, posts the GCM registration when online, and after 2 seconds
 * opens MainActivity.
 */
public class SplashScreen extends Activity {
	
	private static final String AD_UNIT_ID="ca-app-pub-0000000000000000/0000000000";
		
	private InterstitialAd interstitial;
	private boolean interstitialCanceled = false;
	private Timer waitTimer;
		
	// flag for Internet connection status
	Boolean isInternetPresent = false; 
	
	// Connection detector class
	ConnectionDetector cd; 
	
	HttpClient httpclient = new DefaultHttpClient();
	HttpPost httppost = new HttpPost("http://www.scanner-app.example/beauty_scanner/register.php");
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(AD_UNIT_ID);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (!interstitialCanceled) {
					interstitial.show();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				
			}
		});
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		
		// creating connection detector class instance
		cd = new ConnectionDetector(getApplicationContext());
		isInternetPresent = cd.isConnectingToInternet();
	
		
		if (isInternetPresent) {
			//Make sure the device has the proper dependencies.
			GCMRegistrar.checkDevice(this);

			//Make sure the manifest was properly set.
			GCMRegistrar.checkManifest(this);

			final String regId = GCMRegistrar.getRegistrationId(this);

			// An empty id means there is no stored registration; register() only starts the
			// request, so regId below still holds the value read above.
			if (regId.equals("")) {
				GCMRegistrar.register(this, "000000000000");
			} 

			// The post runs on its own thread, as Android allows no network call on the UI thread;
			// protocol and I/O failures are ignored and the splash carries on.
			if (GCMRegistrar.isRegistered(this)) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						try{
							// Add your data
							List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
							nameValuePairs.add(new BasicNameValuePair("regId", regId));
							nameValuePairs.add(new BasicNameValuePair("name", "AndDev is Cool!"));
							nameValuePairs.add(new BasicNameValuePair("email", "someone@mail.example"));
							httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

							// Execute HTTP Post Request
							httpclient.execute(httppost);
						} catch (ClientProtocolException e){
						} catch (IOException e) {
						}
					}
				}).start();
			}
		}
		
	
		final Handler handler = new Handler();
		// The 2-second delay waits for neither the post nor the ad.
		handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            	// Finishing removes the splash from the back stack, so Back from MainActivity does
            	// not return here.
            	finish();
    	        // Start main activity
				Intent intent = new Intent(SplashScreen.this, MainActivity.class);
				startActivity(intent);   
            }
		}, 2000);
		
	}
}
