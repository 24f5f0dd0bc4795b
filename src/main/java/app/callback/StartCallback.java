package app.callback;

import com.evtator.common.api.model.CheckinJoinData;
import com.evtator.water.main.tool.Source;

/**
 * The main screen as MainPresenter and its callbacks see it.
 */
public interface StartCallback {
    void backupAreaHostData(Source source, String firebaseHost);

    void configChangeRoundMode();

    void memberAdSuccess();

    void onShowNewuserTip(boolean isNewUser, String imageUrl);

    void onGetCheckinJoinCon(CheckinJoinData data);

    void verifyMissionResult(int isFilter, long missionId, String missionName);
}
