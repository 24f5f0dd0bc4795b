package app.callback;

import com.evtator.common.api.model.CheckinData;
import com.evtator.common.api.model.CheckinJoinData;

/**
 * The check-in dialog as CheckinPresenter and its callbacks see it.
 */
public interface CheckinCallback {
    void callBackCheckInData(CheckinJoinData checkinJoinData);

    void onCheckIn(boolean success, String msg, CheckinData data);
}
