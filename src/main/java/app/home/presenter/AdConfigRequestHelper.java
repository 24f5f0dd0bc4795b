/*
 * Periodically refreshes remote settings and arms an app restart timer. Each scheduleRestart call
 * sends two GET requests. The ad position list goes to AdConfigCallback, and the general config
 * goes to ConfigCallback, which notifies the listener. The call then posts itself again on the
 * handler 30 minutes later. It also reads DICT_APP_RESTART_TIME from the stored configs and, when
 * that value is positive, posts AppRestarter.restart after that many seconds.
 */
package app.home.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.evtator.common.api.model.Config;

import app.task.TaskApi;
import app.update.AppUtils;
import app.util.AppConfig;
import app.util.AppRestarter;
import app.net.api.config.ApiUrls;

import java.util.List;

public class AdConfigRequestHelper {

    /**
     * Created with no arguments in the constructor, so it is bound to the Looper of the thread
     * that builds this helper.
     */
    public Handler handler;

    public AdConfigRequestHelper() {
        handler = new Handler();
    }

    public void scheduleRestart(Listener listener) {

        TaskApi api = new TaskApi();
        String url = ApiUrls.getBaseUrl() + "/common/config/ad/position/v2";
        AdConfigCallback callback= new AdConfigCallback();
        api.getWithParams(url, null, callback);

        TaskApi configApi = new TaskApi();
        String configUrl = ApiUrls.getBaseUrl() + "/common/config";
        ConfigCallback configCallback= new ConfigCallback(this,listener);
        configApi.getWithParams(configUrl, null, configCallback);

        // 30 × 60 × 1000 = 1,800,000 ms between refresh cycles.
        long delayMillis = 30 * 60 * 1000;
        // Each call posts the next one, so the cycle runs until the handler's callbacks are
        // removed; calling this twice starts two cycles.
        handler.postDelayed(() -> scheduleRestart(listener), delayMillis);

        List<Config> list = AppConfig.loadConfigs();
        String restartTime = "";
        if (AppUtils.isCollectionNotEmpty(list)) {
            for (Config vo : list) {
                // Null entries are skipped and the first matching entry wins.
                if (null != vo && "DICT_APP_RESTART_TIME".equals(vo.code)) {
                    restartTime = vo.value;
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(restartTime)) {
            // The config value is seconds. For example, "600" becomes 600,000 ms; a decimal such as
            // "600.5" is cut to whole seconds.
            int millis = (int) app.util.AppUtils.toDoubleSafe(restartTime);
            // A zero or negative value, or one that is no number, schedules no restart.
            if (millis > 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppRestarter.restart();
                    }
                }, millis * 1000);
            }
        }
    }

    public interface Listener {
        void onConfigLoaded();
    }

}
