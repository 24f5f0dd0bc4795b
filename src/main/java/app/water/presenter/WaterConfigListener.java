/*
 * Receives loaded water config, or null when WaterConfigCallback reports a failed load.
 */
package app.water.presenter;

import com.evtator.water.water.model.WaterConfigData;

public interface WaterConfigListener {
    void onConfigLoaded(WaterConfigData data);
}
