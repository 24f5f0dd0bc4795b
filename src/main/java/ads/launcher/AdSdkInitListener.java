/*
 * Empty interface passed to AdLauncher.onSdkInitialized, which only logs the configuration.
 */
package ads.launcher;

public interface AdSdkInitListener {
}
