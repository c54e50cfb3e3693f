// Stand-in for the ad service's AdSize, which is not rebuilt here (see README).
package com.google.android.gms.ads;

public class AdSize {

	/**
	 * This carries no width or height.
	 */
	public static final AdSize LARGE_BANNER = new AdSize();
}
