// Stand-in for the ad service's banner sizes, in dp; the smart banner takes the screen's width.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50, "BANNER");
	public static final AdSize FULL_BANNER = new AdSize(468, 60, "FULL_BANNER");
	public static final AdSize LEADERBOARD = new AdSize(728, 90, "LEADERBOARD");
	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, "MEDIUM_RECTANGLE");
	public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600, "WIDE_SKYSCRAPER");
	public static final AdSize SMART_BANNER = new AdSize(-1, -2, "SMART_BANNER");

	private final int width;
	private final int height;
	private final String name;

	/**
	 * Private in this stub; the SDK's AdSize has a public (width, height) constructor.
	 */
	private AdSize(int width, int height, String name) {
		this.width = width;
		this.height = height;
		this.name = name;
	}

	@Override
	public String toString() {
		return name + " " + width + "x" + height;
	}
}
