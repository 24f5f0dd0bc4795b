package app.home.presenter;

import app.base.presenter.ViewRef;
import app.callback.CheckinCallback;

/**
 * Supplies getView and getActivity to the check-in callbacks.
 */
public class CheckinPresenter extends ViewRef<CheckinCallback> {
}
