/*
 * Ad event listener that ignores every result, for callers that need a listener doing nothing.
 */
package app.task.reward;

import ads.core.AdEventListener;

public final class NoopShortcutCallback implements AdEventListener {
    @Override
    public void onResult(final int statusCode) {

    }
}
