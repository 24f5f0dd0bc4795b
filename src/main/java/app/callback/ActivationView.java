/*
 * Lists the outcomes the splash screen is told about: audit, activation success or failure, backup
 * area host data and config success, several of them passing a startTime along.
 */
package app.callback;

import com.evtator.common.api.model.AccountResponse;
import com.evtator.water.main.tool.Source;

import java.util.HashMap;

/**
 * The splash screen as StartPresenter and its callbacks see it.
 */
public interface ActivationView {
    void auditSuccess(HashMap<String, String> timeMap);

    void noAudit();

    void activationSuccess(AccountResponse accountResponse, long waitSeconds, int sourceType, long startTime);

    void activationFail(String error);

    void noActivation();

    void backupAreaHostData(Source source, String firebaseSource, int sourceType, long startTime);

    void configSuccess(String lastUpdateTime, long startTime);
}
