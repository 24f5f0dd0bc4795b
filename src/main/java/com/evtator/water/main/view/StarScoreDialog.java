/*
 * Asks the user for a star rating and posts it to the member score endpoint as soon as the bar
 * changes. On success, a score of 4 or more opens the store page for this app's package and a
 * lower score shows a tip. The user info is then saved as scored before the dialog closes. On
 * failure the server message is shown and the dialog stays open.
 */
package com.evtator.water.main.view;

import com.evtator.water.R;

import android.os.Bundle;
import android.widget.RatingBar;

import butterknife.BindView;

import com.evtator.common.api.model.UserInfoDetail;
import com.evtator.common.base.view.fragment.BaseDialogFragment;
import com.evtator.common.net.response.BaseResponse;
import com.evtator.water.main.App;

import app.http.callback.JsonResponseCallback;
import app.base.api.HttpApi;
import app.util.AnalyticsLogger;
import app.util.FastClickGuard;
import app.util.ToastUtils;
import app.util.UserSession;
import app.util.tools.AppInfoUtils;
import account.api.AccountApi;
import app.home.presenter.CheckinPresenter;
import app.net.api.config.ApiUrls;

import java.util.HashMap;

public class StarScoreDialog extends BaseDialogFragment {

	@BindView(R.id.rating_bar)
	public RatingBar ratingBar;

	public static StarScoreDialog newInstance() {
		return new StarScoreDialog();
	}

	@Override
	public void initView() {
		super.initView();
		// A change that FastClickGuard flags as too quick is dropped before anything is sent or
		// logged.
		ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
			if(FastClickGuard.isFastClick())
				return;
			// The cast drops any fraction, so a rating of 3.5 is sent and logged as 3.
			int      score  = (int) rating;
			commitScore(score);
			Bundle bundle = new Bundle();
			bundle.putString("score", score + "");
			AnalyticsLogger.logEvent(50018, bundle);
		});
	}

	private void commitScore(int score) {
    	HttpApi api = new AccountApi();
		JsonResponseCallback callback = new JsonResponseCallback<BaseResponse>() {
			@Override
			public void onFailure(final int errCode, final String message) {
				ToastUtils.showLongToast(message);
			}

			@Override
			public void onSuccess(final BaseResponse response) {
				
				// Scores of 4 and 5 open the store page; 0 to 3 get the tip toast.
				if(score >= 4) {
					AppInfoUtils.openMarket(getContext(), App.getInstance().getPackageName());
				} else {
					ToastUtils.showLongToast(getString(R.string.score_tips));
				}
				// Sets isScored to 1 and writes the user info back through UserSession.
				UserInfoDetail userInfo = UserSession.getUserInfo();
				userInfo.isScored = 1;
				UserSession.saveUserInfo(userInfo);
				dismiss();
			}
		};
		// The score is sent as the string form parameter "score".
		HashMap params = new HashMap<>();
		params.put("score", String.valueOf(score));
		String postUrl = ApiUrls.getApiBaseUrl() + "/member/score";
		api.postWithParams(postUrl, params, callback);
    }

	/**
	 * Gives the base dialog a CheckinPresenter.
	 */
	@Override
	public CheckinPresenter createPresenter() {
		return new CheckinPresenter();
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_fragment_star_score;
	}
}
