package app.util;

/**
 * The app's tag in the H5 User-Agent-Client header.
 */
public class AppConstants {
    public static final String APP_TAG = "water";
}
