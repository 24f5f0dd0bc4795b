/*
 * Callback carrying an int result code and a Bundle of result data.
 */
package ad.util.registry;

import android.os.Bundle;

public interface BundleCallback {

    void onResult(int resultCode, Bundle bundle);

}
