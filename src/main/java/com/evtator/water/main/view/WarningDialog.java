/*
 * Shows a warning dialog whose title, content and button label come from the newInstance arguments
 * and are applied in initView. Tapping txt_ok dismisses the dialog. The txt_once_again button
 * reports result code 1001 through the inherited listener and leaves the dialog open.
 * WarningDialog_ViewBinding connects the views and clicks.
 */
package com.evtator.water.main.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtator.common.base.view.fragment.BaseDialogFragment;
import com.evtator.water.R;

public class WarningDialog extends BaseDialogFragment {

    @BindView(R.id.txt_content)
    public TextView txtContent;
    @BindView(R.id.txt_title)
    public TextView txtTitle;

    @BindView(R.id.txt_once_again)
    public TextView txtOnceAgain;

    /**
     * Stores the three strings under title, content and btn_text, the keys initView reads; without
     * arguments, initView leaves the layout's own text in place.
     */
    public static WarningDialog newInstance(String title, String content, String btnText) {

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("btn_text", btnText);
        WarningDialog fragment = new WarningDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_warning_dialog;
    }

    /**
     * Turns the view a full 360 degrees every 2000 ms at constant speed with no end, and keeps the
     * animator in lightAnimator.
     */
    private void startLightAnim(View targetView) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(targetView, "rotation", 0f, 360f);
        objectAnimator.setDuration(2000);
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setInterpolator(new LinearInterpolator());
        lightAnimator = objectAnimator;
        objectAnimator.start();
    }




    @Override
    public void initView() {
        super.initView();
        if (getArguments() != null) {
            String title = getArguments().getString("title");
            String content = getArguments().getString("content");
            String btnText = getArguments().getString("btn_text");
            // Adds a glow of radius 12 with no offset behind the title text.
            txtTitle.setShadowLayer(12F, 0.0F, 0.0F, Color.parseColor("#aaFFD836"));
            txtTitle.setText(title);
            txtContent.setText(content);
            txtOnceAgain.setText(btnText);
        }
    }





    @OnClick(R.id.txt_ok)
    public void onClickOk(){
        dismiss();
    }

    @OnClick(R.id.txt_ok)
    public void onClickClose(){
        dismiss();
    }



    @OnClick(R.id.txt_once_again)
    public void onClickGetMore(){

        // With no listener set, the tap does nothing and the dialog stays open.
        if (listener != null) {
            listener.onResult(1001, null);
        }
    }






}
