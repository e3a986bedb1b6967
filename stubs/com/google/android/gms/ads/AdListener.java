/* Stand-in for the ads library (com.google.android.gms.ads), written for this project: no network and no ad; see README, stubs. */
package com.google.android.gms.ads;

public abstract class AdListener {
	/** Never called here: a request is accepted and never filled. */
	public void onAdLoaded() {
	}
}
