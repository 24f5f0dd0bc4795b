/*
 * A RequestListener that can also be handed an Intent.
 */
package app.sdk.ads;

import android.content.Intent;

public interface IntentStarter extends RequestListener {
    void onIntent(Intent intent);
}
