// Stand-in for the ad SDK's AdListener, with the callback the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
