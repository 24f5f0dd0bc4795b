/*
 * Callback contract the task presenter uses to hand the filtered task list and reward results to
 * its view.
 */
package app.task.contract;

import com.evtator.common.api.model.model.TaskPfData;
import com.evtator.common.api.model.model.TasksItem;

import java.util.List;

public interface TaskView {
    void onGetTaskList(List<TasksItem> list);

    void onGetRewdCallback(TaskPfData data);
}
