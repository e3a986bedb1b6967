/* Stand-in for the ads library (com.google.android.gms.ads), written for this project: no network and no ad; see README, stubs. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner that stays empty: requests are accepted and never filled. */
public class AdView extends View {
	public AdView(Context pContext) {
		super(pContext);
	}

	public AdView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void loadAd(AdRequest pAdRequest) {
	}
}
