package com.app.game.turntable.callback;

import com.evtator.common.api.model.SpinConfigData;
import com.evtator.water.game.model.GetRewdData;
import com.evtator.water.game.model.RewdPfData;
import com.evtator.water.game.model.TurntableInfoData;

/**
 * The turntable screen as TurntablePresenter and its callbacks see it.
 */
public interface TurntableCallback {
    void onGetTurnTableInfo(TurntableInfoData data);

    void onGetTurnTableConfig(SpinConfigData data);

    void onGetRewd(GetRewdData data);

    void onGetRewdPf(RewdPfData data);
}
