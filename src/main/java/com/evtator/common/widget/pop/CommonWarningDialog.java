/*
 * Warning dialog fragment that shows a tip, an action button, an optional top icon and an optional
 * close button. newInstance stores the four settings in the arguments bundle, and initView reads
 * them back after finding the views and applies each one. The action button reports result 0 to
 * the inherited listener and dismisses; the close button only dismisses.
 */
package com.evtator.common.widget.pop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderio.common.R;
import com.evtator.common.base.view.fragment.BaseDialogFragment;

public class CommonWarningDialog extends BaseDialogFragment implements View.OnClickListener {

    public TextView tvWarningBtn;
    public TextView tvWarningTip;
    public ImageView ivTopIv;
    public ImageView popCancel;


    /**************通用配置参数**************/
    public String tipStr;
    public String btnStr;
    //top 图片，大于0时才设置
    public int topIconRes = -1;
    // 0 为展示，其他不展示
    public int closeBtnStatus = 0;

    /**
     * Bundle keys here must match those read in initView. A topIcon of 0 or less keeps the
     * layout's own image, and closeBtnStatus becomes the close button's visibility.
     */
    public static CommonWarningDialog newInstance(String tipTxt,
                                                 String btnText,
                                                 int topIcon,
                                                 int closeBtnStatus) {

        CommonWarningDialog dialog = new CommonWarningDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", tipTxt);
        bundle.putString("btn_text", btnText);
        bundle.putInt("top_icon", topIcon);
        bundle.putInt("close_status", closeBtnStatus);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_warning_pop;
    }

    @Override
    public void initView() {
        super.initView();
        tvWarningBtn = rootView.findViewById(R.id.tvWarningBtn);
        tvWarningBtn.setOnClickListener(this);
        popCancel = rootView.findViewById(R.id.popCancel);
        popCancel.setOnClickListener(this);
        tvWarningTip = rootView.findViewById(R.id.tvWarningTip);
        ivTopIv = rootView.findViewById(R.id.ivTopIv);
        if(this.getArguments() != null) {
            tipStr = this.getArguments().getString("content");
            btnStr = this.getArguments().getString("btn_text");
            // When arguments exist these values overwrite the field defaults, so the -1 icon
            // default only holds when there is no bundle.
            topIconRes = this.getArguments().getInt("top_icon");
            closeBtnStatus = this.getArguments().getInt("close_status");
        }
        setCustomPData();
        setCustomBtnData();
        setCustomImg();
        setCustomBtnStatus();
    }

    private void setCustomBtnStatus() {
        // The number goes straight to setVisibility, so 0 is View.VISIBLE, 4 is INVISIBLE and 8 is
        // GONE.
        popCancel.setVisibility(closeBtnStatus);
    }

    private void setCustomImg() {
        if(topIconRes > 0) {
            ivTopIv.setImageResource(topIconRes);
        }
    }

    /**
     * 自定义按钮文字，为空时用默认值
     */
    private void setCustomBtnData() {
        // 设置按钮显示的内容
        if(!TextUtils.isEmpty(btnStr)) {
            tvWarningBtn.setText(btnStr);
        }
    }

    private void setCustomPData() {
        // 设置pop的提醒内容
        if(!TextUtils.isEmpty(tipStr)) {
            tvWarningTip.setText(tipStr);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvWarningBtn) {
            if (listener != null) {
                // Sends result code 0 with no data. The listener is skipped when unset, but the
                // dialog is dismissed either way.
                listener.onResult(0, null);
            }
            dismiss();
        } else if(view.getId() == R.id.popCancel) {
            dismiss();
        }
    }

}
