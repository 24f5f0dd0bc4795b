/*
 * Handles a reward response for the task presenter: success reloads the task list and passes the
 * reward data to the view if one is attached, and failure shows a toast.
 */
package app.task.reward;

import com.evtator.water.R;

import app.http.callback.JsonResponseCallback;
import app.util.ToastUtils;

import com.evtator.common.api.model.model.TaskPfResponse;

public class RewardCallback extends JsonResponseCallback<TaskPfResponse> {

    public final TaskPresenter presenter;

    public RewardCallback(TaskPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(TaskPfResponse response) {

        //reload tasks
        presenter.loadTasks();
        if (presenter.getView() != null) {
            presenter.getView().onGetRewdCallback(response.getData());
        }
    }

    @Override
    public void onFailure(int code, String message) {
        // Code 1002 shows a localized message instead of the server text; any other code shows the
        // server message as is.
        if (code == 1002) {
            ToastUtils.showShortToast(presenter.getActivity().getString(R.string.no_spin_free));
            return;
        }
        ToastUtils.showShortToast(message);
    }
}
