/*
 * Listener for an int ad state; AdLauncher.showAd keeps it in callback.
 */
package ads.launcher;

public interface AdActionListener {

    void onAdAction(int state);

}
