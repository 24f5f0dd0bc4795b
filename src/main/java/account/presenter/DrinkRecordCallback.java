/*
 * Unwraps a WaterRecordResponse into its result list for DrinkRecordView; a missing data object
 * and a failed request both reach the view as a null list.
 */
package account.presenter;

import com.evtator.water.water.model.WaterRecordResponse;

import app.http.callback.JsonResponseCallback;

public class DrinkRecordCallback extends JsonResponseCallback<WaterRecordResponse> {
    public final DrinkRecordPresenter presenter;
    public DrinkRecordCallback(DrinkRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(WaterRecordResponse response) {
        if (presenter.getView() != null) {
            // Null data is passed on as null rather than skipped, so an attached view is called
            // once per response.
            if (response.getData() != null) {
                presenter.getView().onGetDrinkRecord(response.getData().getResult());
            }else {
                presenter.getView().onGetDrinkRecord(null);
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if (presenter.getView() != null) {
            presenter.getView().onGetDrinkRecord(null);
        }
    }
}
