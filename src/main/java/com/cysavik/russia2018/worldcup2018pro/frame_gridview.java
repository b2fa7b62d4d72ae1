/*
 * Lets the user pick one of 32 frame thumbnails and returns the choice to the launching activity.
 * onCreate binds the thumbnail ids to a grid through ImageAdapter and loads a banner and an
 * interstitial ad with one shared request. A tap puts the tapped position, as a string, into the
 * result under "resultpos" and finishes with RESULT_OK. Pressing back tries to show the
 * interstitial and then finishes without setting a result.
 */
package com.cysavik.russia2018.worldcup2018pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class frame_gridview extends Activity {
	
	GridView grid;
	String positionId;
	AdView mAdView;
	private InterstitialAd interstitial;
	AdRequest adRequest;
	
	/**
	 * The returned position is an index into this array. For example, tapping the third cell
	 * returns "2", which is thumb_frame3.
	 */
	int imageId[] = { R.drawable.thumb_frame1,
			R.drawable.thumb_frame2, R.drawable.thumb_frame3,
			R.drawable.thumb_frame4, R.drawable.thumb_frame5,
			R.drawable.thumb_frame6, R.drawable.thumb_frame7,
			R.drawable.thumb_frame8, R.drawable.thumb_frame9,
			R.drawable.thumb_frame10, R.drawable.thumb_frame11,
			R.drawable.thumb_frame12, R.drawable.thumb_frame13,
			R.drawable.thumb_frame14, R.drawable.thumb_frame15,
			R.drawable.thumb_frame16, R.drawable.thumb_frame17,
			R.drawable.thumb_frame18, R.drawable.thumb_frame19,
			R.drawable.thumb_frame20, R.drawable.thumb_frame21,
			R.drawable.thumb_frame22, R.drawable.thumb_frame23,
			R.drawable.thumb_frame24, R.drawable.thumb_frame25,
			R.drawable.thumb_frame26, R.drawable.thumb_frame27,
			R.drawable.thumb_frame28, R.drawable.thumb_frame29,
			R.drawable.thumb_frame30, R.drawable.thumb_frame31,
			R.drawable.thumb_frame32 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_grid);
		ImageAdapter adapter = new ImageAdapter(frame_gridview.this, imageId);
		grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		loadAd();
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Sent as a String, not an int, so a receiver must read it as a string extra and
				// parse it.
				positionId = String.valueOf(position);
          
				Intent in=new Intent();
				in.putExtra("resultpos", positionId);
				// The result reaches the launching activity only if it was started for a result.
				setResult(RESULT_OK,in);
				finish();
				
				
			}
		});
	}
	private void loadAd() {

		mAdView = (AdView) findViewById(R.id.adView);
		// This one request is reused for the banner and for each interstitial load.
		adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Create an ad.
		interstitial = new InterstitialAd(getApplicationContext());
		interstitial.setAdUnitId(getResources().getString(
				R.string.admob_intersitials));

		// Load ads into Interstitial Ads
		interstitial.loadAd(adRequest);

	}
	public void displayInterstitial() {

		interstitial.loadAd(adRequest);
		// The ad is shown only if isLoaded reports one ready at this moment. Otherwise back
		// proceeds with no ad.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
	public void onBackPressed() {
		displayInterstitial();
		// With no setResult on this path, the launching activity receives RESULT_CANCELED.
		super.onBackPressed();
	}
	
}
