/*
 * Response handler that reloads the presenter's task list whether the request succeeds or fails,
 * without reading the response body or the error details.
 */
package app.task.reward;

import app.http.callback.JsonResponseCallback;

import com.evtator.common.api.model.model.TasksItemResponse;

public class TaskListCallback extends JsonResponseCallback<TasksItemResponse>{

    public final TaskPresenter presenter;

    public TaskListCallback(TaskPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(TasksItemResponse object) {
        presenter.loadTasks();
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.loadTasks();
    }
}
