/*
 * Tracks the first type 3 task group returned by the server and claims its reward in two chained
 * requests. loadTasks stores that group in currentTask and posts a GameModule event.
 * claimTaskReward marks the subtask counted, then requests the reward, and TaskClaimCallback
 * clears currentTask and reloads. A claim needs a prior successful loadTasks.
 */
package game.turntable.tasks;

import com.evtator.common.api.model.model.TaskPfData;
import com.evtator.common.api.model.model.TaskRespone;
import com.evtator.common.api.model.model.TasksItem;
import com.evtator.common.api.model.model.TasksItemResponse;

import app.http.callback.JsonResponseCallback;

import app.task.TaskApi;

import app.update.AppUtils;

import app.util.ToastUtils;

import game.GameModule;

import java.util.List;

/**
 * 任务逻辑管理
 */
public class TaskManager {

    /**
     * Created lazily on the first getInstance call.
     */
    public static TaskManager instance;

    public static TaskManager getInstance() {
        if (instance == null) instance = new TaskManager();
        return instance;
    }

    //当前任务组信息
    public TasksItem currentTask;

    public boolean loading = false;

    public TaskManager() {
    }

    /**
     * 获取任务信息
     */
    public void loadTasks() {
        new TaskApi().listTaskGroups(new JsonResponseCallback<TaskRespone>() {
            @Override
            public void onSuccess(TaskRespone response) {
                List<TasksItem> tasksItems = response.getData();

                // A null list, or one without a type 3 item, leaves currentTask as it was and
                // posts nothing.
                if (tasksItems != null) {
                    TasksItem adTaskItem = null;
                    if (AppUtils.isCollectionNotEmpty(tasksItems)) {
                        //查找类型为 3 的任务
                        for (TasksItem item : tasksItems) {
                            // The first matching item wins, and later type 3 items are ignored.
                            if (item.getType() == 3) {
                                adTaskItem = item;
                                break;
                            }
                        }

                        //保留任务数据
                        if (adTaskItem != null) {
                            TaskManager.this.currentTask = adTaskItem;
                            org.greenrobot.eventbus.EventBus.getDefault().post(new GameModule());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorMessage) {
            }
        });
    }

    /**
     * 领取任务奖励
     *
     */
    public void claimTaskReward(TaskPfCallback callback) {
        // Without a loaded task, the callback gets null at once and no request is made.
        if (currentTask == null) {
            if (callback != null) callback.onTaskRewardReceived(null);
            return;
        }

        TaskApi api = new TaskApi();

        // These are read once, so both chained requests use the same task even if currentTask
        // changes in between.
        String groupCode = currentTask.getGroupCode();
        long id = currentTask.getId();

        //调用子任务完成接口，然后再调用接口发放奖励
        api.countTaskGroup(groupCode, id, new JsonResponseCallback<TasksItemResponse>() {
            @Override
            public void onSuccess(TasksItemResponse response) {
                //调用奖励领取接口
                api.fetchGroupPf(groupCode, id, new TaskClaimCallback(TaskManager.this, callback));
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                //当前任务信息置为空
                TaskManager.this.currentTask = null;
                //弹出错误信息
                ToastUtils.showShortToast(errorMessage);
                //重新请求一次任务信息
                TaskManager.this.loadTasks();
            }
        });
    }

    public interface TaskPfCallback {
        void onTaskRewardReceived(TaskPfData pfData);
    }
}
