/*
 * Opens an offer wall for the position code and AdParams from the launching intent, using a cached
 * ad when the loader has one and otherwise loading it. An anonymous OfferWallListener records a
 * play success and closes the activity after a click. onDestroy turns the recorded outcome into an
 * event carrying the position code and a result of 1 or 2 for AdManager, then releases the ad and
 * the pending requests.
 */
package com.evtator.adcontent.offerwall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.evtator.adcommon.request.AdParams;
import com.evtator.adcontent.R;

import ads.common.text.key.KeyBuilder;
import app.ad.offerwall.OfferWallCallback;
import app.ad.offerwall.OfferWallLoader;
import ad.request.AdRequestBase;
import ads.core.AdManager;
import ads.core.report.AdSdkUtils;

import java.util.Iterator;

public class RewardIntegralWallActivity extends AppCompatActivity {

    public AdParams mAdParams;

    public String mAdPositionCode;

    public OfferWallLoader mOfferWallLoader;

    public View mViewLoading;

    public boolean isPlaySuccess;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_wall);
        mAdPositionCode = getIntent().getStringExtra("key_ad_position");
        mAdParams = (AdParams) getIntent().getSerializableExtra("key_ad_params");
        mViewLoading = findViewById(R.id.layout_loading);
        requestIntegralWall();
    }

    private void requestIntegralWall() {
        mOfferWallLoader = new OfferWallLoader(this, mAdPositionCode);
        KeyBuilder.appendAndLog(KeyBuilder.create("OfferWall start Request ad, position  = "), mOfferWallLoader.adChannel, "AdLib");
        mOfferWallLoader.completed = false;
        // The anonymous subclass is created inside this activity, so its methods write this
        // activity's isPlaySuccess and call its finish directly.
        mOfferWallLoader.listener = new OfferWallListener(this) {

            @Override
            public void onPlaySuccess() {
                isPlaySuccess = true;
            }

            @Override
            public void onAfterClicked() {
                finish();
            }
        };
        mOfferWallLoader.adParams = mAdParams;
        // Only request from the network when no cached ad could be used
        if (!mOfferWallLoader.showCachedAd()) {
            mOfferWallLoader.load();
            AdSdkUtils.reportRawTimeEvent(mOfferWallLoader.adChannel, mOfferWallLoader.adParams, "", "", 1, 0L);
        }
    }

    /**
     * A result for request code 10001 closes the activity while the loader and its listener are
     * present; other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mOfferWallLoader != null) {
            if (requestCode == 10001) {
                OfferWallCallback callback = mOfferWallLoader.listener;
                if (callback != null) {
                    finish();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The position-code event is sent only after a play success, while notifyResult below runs
        // on every destroy with 1 or 2.
        if (isPlaySuccess) {
            Bundle bundle = new Bundle();
            bundle.putString("code", mAdPositionCode);
            AdSdkUtils.dispatchEvent(10017, bundle);
        }
        AdManager.getInstance().notifyResult(isPlaySuccess ? 1 : 2);
        if (mOfferWallLoader != null) {
            if (mOfferWallLoader.currentAd != null) {
                mOfferWallLoader.currentAd.release();
            }
            // Clearing each pending request's listener before emptying the list keeps callbacks
            // that arrive after destruction from reaching this activity.
            if (AdSdkUtils.isNotEmpty(mOfferWallLoader.pendingRequests)) {
                Iterator<AdRequestBase> iterator = mOfferWallLoader.pendingRequests.iterator();
                while (iterator.hasNext()) {
                    iterator.next().listener = null;
                }
                mOfferWallLoader.pendingRequests.clear();
            }
        }
    }

    /** The loader's listener; through it the loader and the wall drive this activity. */
    public abstract static class OfferWallListener implements OfferWallCallback {
        public final RewardIntegralWallActivity activity;

        public OfferWallListener(RewardIntegralWallActivity activity) {
            this.activity = activity;
        }
    }
}
