/*
 * The constructor drops its arguments, and showing the wall does nothing.
 */
package com.qq.e.appwall;

import android.content.Context;

/**
 * Stand-in for the app wall of an ad SDK, which is not rebuilt here. It takes the same arguments
 * as the real one and shows no ads.
 */
public class GdtAppwall {
	public GdtAppwall(Context context, String appId, String positionId, boolean testAd) {
	}

	public void doShowAppWall() {
	}
}
