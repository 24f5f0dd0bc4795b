/*
 * Finishes a task-reward claim for TaskManager. On both outcomes it clears the current task, posts
 * a BannerModel event and reloads tasks. Only on success does it also pass the reward data to the
 * caller's callback.
 */
package game.turntable.tasks;

import com.evtator.common.api.model.model.TaskPfResponse;

import app.http.callback.JsonResponseCallback;

import app.home.model.BannerModel;

import app.util.ToastUtils;

public class TaskClaimCallback extends JsonResponseCallback<TaskPfResponse> {
    public final TaskManager.TaskPfCallback callback;
    public final TaskManager outer;

    public TaskClaimCallback(TaskManager outer, TaskManager.TaskPfCallback callback) {
        this.callback = callback;
        this.outer = outer;
    }

    @Override
    public void onSuccess(TaskPfResponse response) {
        //任务奖励领取成功，重新加载任务组信息
        outer.currentTask = null;

        outer.loadTasks();

        org.greenrobot.eventbus.EventBus.getDefault().post(new BannerModel());

        if (callback != null) callback.onTaskRewardReceived(response.getData());
    }

    @Override
    public void onFailure(int code, String errorMessage) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new BannerModel());

        //任务奖励领取失败
        outer.currentTask = null;
        //弹出错误信息
        ToastUtils.showShortToast(errorMessage);
        //重新请求一次任务信息
        outer.loadTasks();
    }
}
