// Stand-in for the ad SDK's AdRequest: the ads here load nothing from any network.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
