package com.mivorio.dev260217.app334291;

public final class AdConfig {


	/**
	 * Always false. countA and countB start at zero.
	 */
	public static boolean isEnabled() {
		return false;
	}

	public static int countA = 0;
	public static int countB = 0;

	/**
	 * The one banner setting the pages pass to AdBannerHelper.setupBanner.
	 */
	public static final AdConfig NONE = new AdConfig();
}
