/*
 * Shows a new-user dialog with a slowly spinning light, a pulsing localized "play now" image and a
 * remote picture, and logs an analytics event when it is shown. Tapping play logs another event,
 * posts IndexHolder(1) on the default EventBus and dismisses. Every dismissal, by any route, posts
 * a SignInModel.
 */
package com.evtator.water.main.view;

import com.evtator.water.R;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtator.common.base.view.fragment.BaseDialogFragment;

import org.greenrobot.eventbus.EventBus;
import app.update.AppUtils;
import app.util.AnalyticsLogger;
import app.util.AnimUtils;
import app.util.AppConfig;
import app.home.model.IndexHolder;
import app.home.model.SignInModel;
import app.startup.LocaleHelper;
import app.net.api.config.ApiUrls;

public class NewUserDialog extends BaseDialogFragment {
	@BindView(R.id.img_light)
	public ImageView imgLight;
	@BindView(R.id.img)
	public SimpleDraweeView    img;
	@BindView(R.id.play_now)
	public ImageView playNow;
	@BindView(R.id.img_rewd_cons)
	public SimpleDraweeView img_rewd_cons;

	/**
	 * Picture URL taken from the arguments, with the timestamp parameter added in initView.
	 */
	public String picUrl;

	public static NewUserDialog newInstance(String url) {
		NewUserDialog dialog = new NewUserDialog();
		Bundle        bundle = new Bundle();
		bundle.putString("picUrl", url);
		dialog.setArguments(bundle);
		return dialog;
	}

	/**
	 * One turn every 6000 ms at constant speed, repeating without end. The animator is kept in the
	 * inherited lightAnimator field.
	 */
	private void startLightAnim(View view) {
		ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
		rotate.setDuration(6000);
		rotate.setRepeatMode(ValueAnimator.RESTART);
		rotate.setRepeatCount(ValueAnimator.INFINITE);
		rotate.setInterpolator(new LinearInterpolator());
		lightAnimator = rotate;
		rotate.start();
	}

	@Override
	public void initView() {
		super.initView();
		// With no arguments nothing below runs: no animation, no images and no analytics event.
		if( getArguments() == null )
			return ;
		// The reward icon is loaded only while work mode is off; otherwise the view keeps its
		// layout image.
		if( !AppConfig.isWorkModeOn() ) {
			AppUtils.loadImageUri(ApiUrls.getStaticBaseUrl() + "icon/" + LocaleHelper.getLanguageCode() + "ic_cons_newuser.png", img_rewd_cons);
		}
		startLightAnim(imgLight);
		// Seven localized drawables are passed to the helper, which picks one using the context.
		playNow.setImageResource(AppUtils.pickLocalizedValue(getContext(), R.drawable.img_paly_now_en, R.drawable.img_paly_now_es, R.drawable.img_play_now_cn, R.drawable
				.img_play_now_fr, R.drawable.img_play_now_in, R.drawable.img_play_now_ru, R.drawable.img_play_now_tr));
		AnimUtils.pulseStrong(playNow);
		picUrl = getArguments().getString("picUrl");
		// Adds a t parameter holding the current milliseconds, so each showing requests a distinct
		// URL.
		picUrl = AppUtils.appendParam(picUrl, "t", System.currentTimeMillis() + "");
		AppUtils.loadImageUri(picUrl, img);
		AnalyticsLogger.logEvent(10003, null);
	}

	/**
	 * Posting here rather than in playNow means SignInModel follows every dismissal, including
	 * back presses and the play button.
	 */
	@Override
	public void onDismiss(@NonNull DialogInterface dialog) {
		super.onDismiss(dialog);
		EventBus.getDefault().post(new SignInModel());
	}

	@OnClick(R.id.play_now)
	public void playNow() {
		// IndexHolder(1) is posted before dismiss() is called, and onDismiss then posts the
		// SignInModel.
		AnalyticsLogger.logEvent(10004, null);
		EventBus.getDefault().post(new IndexHolder(1));
		this.dismiss();
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_new_user_sign;
	}
}
