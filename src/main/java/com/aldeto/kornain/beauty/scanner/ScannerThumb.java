package com.aldeto.kornain.beauty.scanner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Thumb scan screen: holding the thumb image for 10 seconds opens ScannerResult, and lifting the
 * thumb earlier cancels the scan.
 */
public class ScannerThumb extends Activity {	
	
	protected AdView adView;
	private boolean killMe = false; 
	private Runnable myRunnable;
	private Handler handler; 
	private ImageView image1; 
	
	int dot = 20;      // Length of a Morse Code "dot" in milliseconds
	int dash = 500;     // Length of a Morse Code "dash" in milliseconds
	int short_gap = 200;    // Length of Gap Between dots/dashes
	int medium_gap = 500;   // Length of Gap Between Letters
	int long_gap = 1000;    // Length of Gap Between Words
	long[] pattern = {
			0, 
			dot, short_gap, dot, short_gap, dot, medium_gap, 
			dash, short_gap, dash, short_gap, dash, medium_gap, 
			dot, short_gap,	dot, short_gap, dot, long_gap}; 
	
	Vibrator mVibrator;
	TextView tv;
	
	private ImageView mScanner; //animasi
	private Animation mAnimation;
	private ProgressDialog pDialog;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.scanner_thumb);
         
        adView = (AdView) this.findViewById(R.id.ad); //iklan
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		image1 = (ImageView) findViewById(R.id.gambar); 
		image1.setImageResource(R.drawable.thumb1); ////animasi
		
		mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE); // getting VIBRATOR SYSTEM SERVICE
		
		tv = (TextView) findViewById(R.id.tv);
		tv.setText("Place Your Thumb On the Screen");
		tv.setTextColor(Color.parseColor("#FFFFFF")); 
		
		//setup animasi
		mScanner = (ImageView) findViewById(R.id.Scanner);
		// Moves only vertically, from 100 to 600 px; with REVERSE and INFINITE it sweeps down for
		// 2 s, then back up for 2 s, until it is cleared on release.
		mAnimation = new TranslateAnimation( 0, 0, 100, 600);
		mAnimation.setDuration(2000); // Scan takes 2 Seconds
		mAnimation.setFillAfter(true);
		mAnimation.setRepeatCount(Animation.INFINITE); // We want the User to specify when the scan stops
		mAnimation.setRepeatMode(Animation.REVERSE);
		mScanner.setAnimation(mAnimation);
		// Starts hidden and is shown only while the thumb is down.
		mScanner.setVisibility(View.GONE);
		tv.setVisibility(View.VISIBLE);
 
		image1.setOnTouchListener(new View.OnTouchListener(){ 
			 	@Override
	            public boolean onTouch(View v, MotionEvent event) { // When Touch View is Activated						
	                switch (event.getAction()) {
	                    case MotionEvent.ACTION_DOWN:							
	                		killMe = false; // When the actionDown is activated, the variable is set to FALSE
	                		
	                		// Vibrate continuously while the thumb is held down
	                		mVibrator.vibrate(new long[] {0, 200, 0}, 0);
	                     
	                     	// The listener is attached only to image1, so this check holds for
	                     	// every touch it receives.
	                     	if(v == findViewById(R.id.gambar)){ // If it is view
		                        // Created on the UI thread, so the runnable runs there; ACTION_UP
		                        // removes it from the handler made by the latest press.
		                        handler = new Handler(); // We Initialize the Handler Variable
		                         
		                         myRunnable = new Runnable() {
		                             public void run() { // When Runnable RUn
		                             	 	// Guards against a run after release; each press
		                             	 	// resets the flag to false.
		                             	 	if (killMe != true){
		                             	 		mVibrator.cancel();	                             	 		
		                             	 		Intent i = new Intent(ScannerThumb.this, ScannerResult.class);
												
												// Reuse an existing result activity instead of stacking a new one
												i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
												
												// Open Activity
												startActivity(i); 
		                             	 	}
		                             }
		                         };
		                         
		                         // 10000 ms: the thumb must stay down 10 seconds before the result
		                         // screen opens.
		                         handler.postDelayed(myRunnable, 10000); 
		                         
		                         // For the Animation of the Scanner + Vibrator Combination
		                         mScanner.startAnimation(mAnimation);
		                         mScanner.setVisibility(View.VISIBLE);
		                         tv.setVisibility(View.GONE); 
	                     	}
	                         
	                         break;
	                     
	                     case MotionEvent.ACTION_CANCEL:
	                     case MotionEvent.ACTION_UP:
	                     	tv.setVisibility(View.VISIBLE);
	                     	handler.removeCallbacks(myRunnable); // This COmmand will remove executing the runnable callback
	                     	mVibrator.cancel();
	                     	mScanner.clearAnimation();
	                     	mScanner.setVisibility(View.GONE);
	                     	// A second guard besides removeCallbacks, checked inside run().
	                     	killMe = true; // So that the runnable function will not continue on delaying 
	                     	break;
	                }
	                 
	                // Returning true consumes ACTION_DOWN, which is what lets ACTION_UP reach this
	                // listener.
	                return true;
	            }
	        });
	}
}
