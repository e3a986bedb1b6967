/* Stand-in for the ads library (com.google.android.gms.ads), written for this project: no network and no ad; see README, stubs. */
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad that never loads: requests are accepted and never filled. */
public class InterstitialAd {
	private String mAdUnitId;
	private AdListener mAdListener;

	public InterstitialAd(Context pContext) {
	}

	public void setAdUnitId(String pAdUnitId) {
		mAdUnitId = pAdUnitId;
	}

	public void setAdListener(AdListener pAdListener) {
		mAdListener = pAdListener;
	}

	public void loadAd(AdRequest pAdRequest) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
