/*
 * Presenter for a StartCallback view that refreshes account data through AccountApi. Each resume
 * fetches member info, saves it to UserSession and posts a RewardModel event. loadRoundMode
 * fetches the config, saves it and notifies the view only when the work mode flag changed.
 * Failures of both requests are ignored. The package's callbacks use it as their source of the
 * view and activity.
 */
package app.home.presenter;

import com.evtator.common.api.model.ConfigResponse;
import com.evtator.common.api.model.UserInfoDetail;
import com.evtator.common.api.model.UserInfoResponse;

import account.api.AccountApi;
import app.base.presenter.ViewRef;
import app.callback.StartCallback;
import app.home.model.RewardModel;
import app.http.callback.JsonResponseCallback;
import app.util.AppConfig;
import app.util.UserSession;
import org.greenrobot.eventbus.EventBus;

public class MainPresenter extends ViewRef<StartCallback> {

    /**
     * Resuming reloads the user info.
     */
    @Override
    public void onResume() {
        loadUserInfo();
    }


    public void loadRoundMode() {
        new AccountApi().fetchConfig(new JsonResponseCallback<ConfigResponse>() {
            @Override
            public void onSuccess(ConfigResponse configResponse) {
                // The flag is read before and after saving to detect a change. For example, off
                // before and on after triggers configChangeRoundMode, while on both times does
                // not.
                boolean workModeBefore = AppConfig.isWorkModeOn();
                AppConfig.saveConfigs(configResponse.getData());
                boolean workModeAfter = AppConfig.isWorkModeOn();
                if (null != getView() && workModeBefore != workModeAfter) {
                    getView().configChangeRoundMode();
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {

            }
        });
    }

    /**
     * 加载用户信息
     */
    public void loadUserInfo() {
        new AccountApi().fetchMemberInfo(new JsonResponseCallback<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse userInfoResponse) {
                UserInfoDetail detail = userInfoResponse.getData();
                if (null != detail) {
                    UserSession.saveUserInfo(detail);
                    // Posted only when the data was non-null; the event itself carries no fields.
                    EventBus.getDefault().post(new RewardModel());
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {

            }
        });
    }
}
