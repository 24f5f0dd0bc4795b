/*
 * Activity that shows a tip screen and then opens a web page whose address comes from the config
 * key "DICT_XT_URL_V2". initView registers the activity with EventBus, fills the count text from
 * config, and loads a localized top icon and tip image; onDestroy unregisters it. The next button
 * opens the page when the user is logged in and starts the login screen otherwise. Any
 * PlaceholderEvent received while registered also opens the page, and opening it always finishes
 * the activity.
 */
package com.evtator.water.wd.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evtator.common.api.model.model.TasksItem;
import com.evtator.common.base.view.activity.BaseActivity;
import com.evtator.water.R;
import com.evtator.water.account.view.activity.ThirdLoginActivity;

import app.net.api.config.ApiUrls;
import app.update.AppUtils;
import app.util.AppConfig;
import app.util.UserSession;
import app.event.PlaceholderEvent;
import app.startup.LocaleHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WDTipActivity extends BaseActivity<Object, app.base.presenter.ViewRef<Object>> {


    @BindView(R.id.tv)
    public TextView tv;
    @BindView(R.id.do_close)
    public ImageView doClose;
    @BindView(R.id.img_tips)
    public SimpleDraweeView imgTips;
    @BindView(R.id.bottom_tv)
    public TextView bottomTv;
    @BindView(R.id.top_icon_iv)
    public ImageView topIconIv;

    @OnClick(R.id.do_close)
    public void doClose() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wd_tips;
    }

    @Override
    public void initView() {
        super.initView();

        // words may be null; the non-US branch below reads words[0] and words[8], so it needs at
        // least nine entries.
        String[] words = AppConfig.getWordList();

        // EventBus rejects a second register of the same subscriber, so initView must run only
        // once per instance; onDestroy undoes this.
        EventBus.getDefault().register(this);


        String num = AppConfig.getConfigValue("DICT_HD_URL", "num");

        // A null or empty count hides the text view completely.
        if (AppUtils.isEmptyOrNull(num)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            // With a non-empty count but no word list, the view is shown but keeps its text from
            // the layout.
            if (words != null) {
                String content = AppConfig.isUsVersion() ? getResources().getString(R.string.wd_content_us_v3) :
                        getResources().getString(R.string.wd_content_v2, words[0], words[8]);
                // The text is built as tip, space, count, space, content; only the count span is
                // coloured and sized 30 dp.
                SpanUtils.with(tv).append(getResources().getString(R.string.wd_tip))
                        .append(" ")
                        .append(getString(R.string.wd_dict_num, num))
                        .setForegroundColor(ContextCompat.getColor(this, R.color.color_main))
                        .setFontSize(30, true)
                        .append(" ").append(content)
                                .create();
            }
        }


        // Picks one of seven drawables by the current locale; AppUtils decides which argument
        // position belongs to which locale, so keep their order.
        topIconIv.setImageResource(AppUtils.pickLocalizedValue(this, R.mipmap.xt_trailing_mtp,
                R.mipmap.xt_trailing_es,
                R.mipmap.xt_trailing_ar,
                R.mipmap.xt_trailing_ptbr,
                R.mipmap.xt_trailing_fr_v2,
                R.mipmap.xt_trailing_de,
                R.mipmap.xt_trailing_ja));


        // The image file name depends on whether this is the US build, with the language code as a
        // prefix.
        imgTips.setImageURI(ApiUrls.getCdnUrl() + "app/icon/" + LocaleHelper.getLanguageCode() + (AppConfig.isUsVersion() ? "ic_xt_tips_us.png" : "ic_xt_tip_mtp.png"));


    }

    @OnClick(R.id.next)
    public void onClickNext() {
        // Logged-in users go straight to the web page; others get the login screen, and this
        // activity stays open.
        if (UserSession.isLoggedIn()) {
            toWDWebview();
        } else {
            //跳转到登录
            AppUtils.startActivityNewTask(this, ThirdLoginActivity.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; any non-null event opens the page without checking login
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(PlaceholderEvent event) {
        if (event != null) {
            toWDWebview();

        }
    }


    private void toWDWebview() {
        // The page opens with no task item attached, and finish removes this tip screen so back
        // does not return to it.
        AppUtils.openWebPage(AppConfig.getConfigValue("DICT_XT_URL_V2", "href"), (TasksItem) null);
        finish();
    }


}
