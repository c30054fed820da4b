// Stand-in for the ad SDK's listener, which is not served; the stand-in ads never call it.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}

	public void onAdLoaded() {
	}
}
