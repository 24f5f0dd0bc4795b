/*
 * Debounces repeated user actions with two independent static timestamps, one for each interval.
 */
package app.util;

public class FastClickGuard {

	public static long lastShortActionTime;
	public static long lastLongActionTime;

	/**
	 * 快速操作判断,短间隔为1500ms
	 */
	public synchronized static boolean isFastClick() {
		long currentTime = System.currentTimeMillis();
		// The timestamp updates even on a fast click, so taps every 1000 ms keep returning true.
		// The first call returns false because the stored time starts at 0.
		boolean fastClick = (currentTime - lastShortActionTime) < 1500;
		lastShortActionTime = currentTime;
		return fastClick;
	}

	/**
	 * 长间隔为2000ms
	 */
	public synchronized static boolean isFrequentAction() {
		long currentTime = System.currentTimeMillis();
		boolean fastClick = (currentTime - lastLongActionTime) < 2000;
		lastLongActionTime = currentTime;
		return fastClick;
	}
}
