/*
 * Fetches task groups, trims the list and hands it to the attached TaskView. loadTasks calls the
 * task API; its success handler filters the data and forwards it only when the result is non-empty
 * and a view is attached, while failures are dropped without any call to the view.
 */
package app.task.reward;

import app.base.presenter.ViewRef;
import app.http.callback.JsonResponseCallback;
import app.task.TaskApi;
import app.update.AppUtils;
import app.util.cache.CacheEntry;
import app.util.cache.CacheManager;
import app.task.contract.TaskView;

import com.evtator.common.api.model.model.TaskRespone;
import com.evtator.common.api.model.model.TasksItem;

import java.util.Iterator;
import java.util.List;

public class TaskPresenter extends ViewRef<TaskView> {

    public TaskPresenter() {
    }

    public void loadTasks() {
        new TaskApi().listTaskGroups(new JsonResponseCallback<TaskRespone>() {
            @Override
            public void onSuccess(TaskRespone response) {
                List<TasksItem> list = filterTaskList(response.getData());
                // A null or empty filtered list is never delivered, so the view gets no call in
                // that case.
                if (AppUtils.isCollectionNotEmpty(list)) {
                    if (TaskPresenter.this.getView() != null) {
                        TaskPresenter.this.getView().onGetTaskList(list);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /**
     * Edits the given list in place through its iterator and returns that same list; a null or
     * empty input returns null.
     */
    private List<TasksItem> filterTaskList(List<TasksItem> list) {
        if (AppUtils.isCollectionEmpty(list)) {
            return null;
        }
        Iterator<TasksItem> it = list.iterator();
        while (it.hasNext()) {
            TasksItem item = it.next();
            // Removal does not skip the next check, so a removed count-time task still has its
            // cached key cleared.
            if (item.getType() > 4) { // keep only task types up to 4
                it.remove();
            }
            if (item.isCountTimeTask()) { // clear yesterday's timer key
                CacheEntry cache = CacheManager.getInstance();
                cache.remove(item.getYestodayTimeTaskKey());
            }
        }
        return list;
    }
}
