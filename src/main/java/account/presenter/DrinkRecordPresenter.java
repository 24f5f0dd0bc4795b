/*
 * Presenter holding only the DrinkRecordView reference from ViewRef; it adds no state.
 */
package account.presenter;

import app.base.presenter.ViewRef;
import account.view.DrinkRecordView;

public class DrinkRecordPresenter extends ViewRef<DrinkRecordView> {
}
