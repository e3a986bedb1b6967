/* Stand-in for the ads library (com.google.android.gms.ads), written for this project: no network and no ad; see README, stubs. */
package com.google.android.gms.ads;

public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
