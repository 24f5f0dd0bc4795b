/*
 * Builds task and check-in endpoint URLs from the ApiUrls base URL and sends them through the
 * HttpApi helpers, with typed callbacks that choose the response model. Check-in join and the
 * group list take no parameters; the other calls post parameter maps.
 */
package app.task;

import com.evtator.common.api.model.CheckinJoinResponse;
import com.evtator.common.api.model.CheckinResponse;
import com.evtator.common.api.model.model.TaskPfResponse;
import com.evtator.common.api.model.model.TaskRespone;
import com.evtator.common.api.model.model.TasksItemResponse;

import app.base.api.HttpApi;
import app.http.callback.JsonResponseCallback;
import app.net.api.config.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class TaskApi extends HttpApi {

    /**
     * 签到
     */
    public void joinCheckin(JsonResponseCallback<CheckinJoinResponse> callback) {
        String url = ApiUrls.getBaseUrl() + "/checkin/join";
        // Passes a null parameter map, so no parameters are added here.
        postWithParams(url, null, callback);
    }


    /**
     * 子任务列表
     */
    public void listTaskGroups(JsonResponseCallback<TaskRespone> callback) {
        String url = ApiUrls.getBaseUrl() + "/task/group/list";
        // A plain GET with no query parameters.
        getPlain(url, callback);

    }

    /**
     * 连签任务
     */
    public void extraCheckin(JsonResponseCallback<CheckinResponse> callback, int checkinRecordId) {
        String url = ApiUrls.getBaseUrl() + "/checkin/extra";
        Map<String, Object> param = new HashMap<>();
        // The record id is sent as a string, while countTaskGroup and fetchGroupPf put taskId in
        // as a long; the map is typed Object so both fit.
        param.put("checkinRecordId", String.valueOf(checkinRecordId));
        postWithParams(url, param, callback);

    }

    /**
     * 子任务进度
     */
    public void countTaskGroup(String group, long taskId, JsonResponseCallback<TasksItemResponse> callback) {
        String url = ApiUrls.getBaseUrl() + "/task/group/count";
        Map<String, Object> params = new HashMap<>();
        params.put("group", group);
        // taskId goes into the map boxed as a Long.
        params.put("taskId", taskId);
        postWithParams(url, params, callback);
    }


    /**
     * Sends the same group and taskId parameters as countTaskGroup, posted to the pf endpoint and
     * parsed as TaskPfResponse.
     */
    public void fetchGroupPf(String group, long taskId, JsonResponseCallback<TaskPfResponse> callback) {
        String url = ApiUrls.getBaseUrl() + "/task/group/pf";
        Map<String, Object> params = new HashMap<>();
        params.put("group", group);
        params.put("taskId", taskId);
        postWithParams(url, params, callback);
    }


}
