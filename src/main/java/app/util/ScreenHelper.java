/*
 * Caches the display's real size in a static Point shared by all instances; only a constructor
 * call that finds it unset measures it.
 */
package app.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class ScreenHelper {
	public static Point screenSize;
	public Context context;

	public ScreenHelper(final Context context) {
		if (context == null) {
			throw new IllegalArgumentException("The context must not be null.");
		}
		
		this.context = context;
		if (screenSize == null) {
			Point manualScreenSize = null;
			// The Point exists before the lookup, so if the lookup throws, screenSize becomes (0,
			// 0) rather than null and later constructors do not measure again.
			try {
				manualScreenSize = new Point();
				((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(manualScreenSize);
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
			screenSize = manualScreenSize;
		}
		
	}
}
