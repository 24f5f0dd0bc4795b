/*
 * Lets a tester fetch the wheel configuration, build the spinning wheel from it, then spin to a
 * typed-in position. initView starts the config request, and setSpinData then starts three
 * independent async loads (prize images, wheel background, pointer). Each load stores its result
 * in a field and calls checkLoadComplete, so the wheel is configured once all three are present,
 * whichever finishes last. Spin results come back through the SpinRotateListener callbacks and are
 * shown as a toast.
 */
package com.evtator.water.game.view;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtator.common.api.model.SpinConfigData;
import com.evtator.common.api.model.model.SpinConfigResponse;
import com.evtator.common.base.view.activity.BaseActivity;
import com.evtator.common.widget.spinview.SpinItem;
import com.evtator.common.widget.spinview.WheelSurfView;
import com.evtator.water.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.util.ToastUtils;
import app.http.callback.JsonResponseCallback;
import app.update.AppUtils;
import ui.spin.SpinImageLoader;
import ui.spin.SpinRotateListener;
import game.turntable.api.TurntableConfigApi;

import java.util.ArrayList;
import java.util.List;

public class TestSpinActivity extends BaseActivity implements SpinRotateListener {

    @BindView(R.id.edt_position)
    public EditText edtPosition;
    @BindView(R.id.wheel_surf_view)
    public WheelSurfView wheelSurfView;

    /**
     * Set by the background load, either from the network or from a bundled fallback; null until
     * then.
     */
    public Bitmap mWheelBg;
    public Bitmap mPointer;
    /**
     * Prize list after its images are loaded; it also serves as one of the three readiness checks
     * in checkLoadComplete.
     */
    public List<SpinItem> spinItems;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_spin;
    }

    @Override
    public void initView() {
        super.initView();
        getGameInfo();
    }

    /**
     * Called after each of the three loads finishes; it does nothing until the prizes are
     * non-empty and both bitmaps exist, so the wheel is only built with complete data.
     */
    private void checkLoadComplete() {
        if (AppUtils.isCollectionNotEmpty(spinItems)
                && mWheelBg != null && mPointer != null) {
            handleSpinItem(spinItems, mWheelBg, mPointer);
        }
    }

    private void getGameInfo() {
        new TurntableConfigApi().fetchConfig(new JsonResponseCallback<SpinConfigResponse>() {
            @Override
            public void onSuccess(SpinConfigResponse response) {
                // Hands the response data straight to setSpinData; the failure callback does
                // nothing, so the wheel is left unbuilt.
                TestSpinActivity.this.setSpinData(response.getData());
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    private void loadSpinBg(String iconUri) {

        ImageLoader.getInstance().loadImage(iconUri, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                mWheelBg = loadedImage;
                checkLoadComplete();
            }

            // A failed or cancelled download falls back to a bundled image, so checkLoadComplete
            // still sees a bitmap and the wheel can be built.
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                mWheelBg = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_spin_center_p);
                checkLoadComplete();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                mWheelBg = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_spin_center_p);
                checkLoadComplete();
            }

        });
    }

    private void loadPointerBg(String iconUri) {
        ImageLoader.getInstance().loadImage(iconUri, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                mPointer = loadedImage;
                checkLoadComplete();
            }

            // Same fallback as the background: a bundled pointer image keeps the readiness check
            // from waiting forever.
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                mPointer = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_spin_pointer_p);
                checkLoadComplete();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                mPointer = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_spin_pointer_p);
                checkLoadComplete();
            }
        });

    }

    private void setSpinData(SpinConfigData spinData) {
        List<SpinItem> items = spinData.getPrizes();
        // With no prizes nothing is loaded at all, including the background and pointer, so the
        // wheel stays empty.
        if (AppUtils.isCollectionNotEmpty(items)) {
            int position = 0;
            for (SpinItem item : items) {
                // Appends the item's index as a query, so prize 0 with icon "a.png" becomes
                // "a.png?id=0"; this makes identical icon URLs distinct per item.
                item.setIcon(item.getIcon() + "?id=" + position++);
            }
            SpinImageLoader loader = new SpinImageLoader();
            loader.load(items, new SpinImageLoader.LoadCallback() {
                @Override
                public void onLoaded(List<SpinItem> spinItems) {
                    // Replaces the field with the loader's list, whose items carry the bitmaps
                    // read in handleSpinItem.
                    TestSpinActivity.this.spinItems = spinItems;
                    checkLoadComplete();
                }
            });
            //预加载背景
            loadSpinBg(spinData.getWheelImage());
            //预加载指针
            loadPointerBg(spinData.getPointerImage());

        }
    }

    /**
     * Flattens the prize list into parallel arrays indexed by slice, then hands them to the wheel
     * view together with both bitmaps. Every color string must be accepted by Color.parseColor,
     * which throws IllegalArgumentException on an unknown value.
     */
    private void handleSpinItem(List<SpinItem> spinItems, Bitmap spinWheelCenterBg, Bitmap spinWheelArrow) {
        int itemSize = spinItems.size();
        String[] prizeNames = new String[spinItems.size()];
        int[] textColors = new int[spinItems.size()];
        ArrayList<Bitmap> prizeImages = new ArrayList<>();
        // Each row holds a start color and an end color for one slice's background.
        int[][] bgColors = new int[spinItems.size()][2];
        for (int i = 0; i < spinItems.size(); i++) {
            SpinItem item = spinItems.get(i);
            prizeNames[i] = item.getName();
            textColors[i] = Color.parseColor(item.getNameColor());
            prizeImages.add(item.getBitmap());
            bgColors[i][0] = Color.parseColor(item.getBgStartColor());
            bgColors[i][1] = Color.parseColor(item.getBgEndColor());
        }
        WheelSurfView.Config spinConfig = new WheelSurfView.Config();
        spinConfig.bgColors = bgColors;//奖项背景
        spinConfig.prizeNames = prizeNames;//奖项文字
        wheelSurfView.setSpinItemPic(prizeImages);//奖项内容
        spinConfig.mode = 1;//旋转方向  逆时针  顺时针
        spinConfig.textColors = textColors;//奖项文字颜色
        spinConfig.count = itemSize;//奖项个数
        spinConfig.radius = 75;//奖项根部距离轮盘圆纽扭的距离
        spinConfig.sections = 6;//旋转圈数
        wheelSurfView.setSpinBg(spinWheelCenterBg);  //轮盘背景
        wheelSurfView.setPointerImg(spinWheelArrow);  //轮盘顶部的指针

        wheelSurfView.setConfig(spinConfig);
        // Registering this activity routes rotateBefore, rotating and rotateEnd back here.
        wheelSurfView.setRotateListener(this);
    }

    @OnClick(R.id.btn_spin)
    public void onClickSpin() {
        // The trimmed text is converted with AppUtils.toIntSafe and passed to the wheel as the
        // target position.
        String position = edtPosition.getText().toString().trim();
        wheelSurfView.spinTo(AppUtils.toIntSafe(position));

    }

    @Override
    public void rotateBefore(ImageView centerImage) {

    }

    @Override
    public void rotating(ValueAnimator valueAnimator) {

    }

    @Override
    public void rotateEnd(int position, String des) {
        // Shows the position the wheel reports when it stops; the des text is not displayed.
        ToastUtils.showShortToast("rotateEnd: position = " + position);
    }
}
