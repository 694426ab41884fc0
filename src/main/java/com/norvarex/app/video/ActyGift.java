/*
 * Screen that offers rewarded video ads from three sources (Unity, Vungle and the base class's
 * rewarded video), with one button for each source that is shown once that source has an ad ready.
 * Readiness arrives through the base-class callbacks unityReady and addRewardedVideoLoadOK, while
 * Vungle is polled in onResume. The GIntance singleton's isShowVideo flag is set true on creation
 * and cleared when an ad becomes ready or the rewarded video is shown. ButterKnife.bind must run
 * before initView and the ad init calls, because both use the bound TextViews.
 */
package com.norvarex.app.video;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chartboost.sdk.Chartboost;
import com.crashlytics.android.Crashlytics;
import com.vungle.publisher.VunglePub;
import com.norvarex.app.utils.Debug;
import com.norvarex.app.value.GIntance;

import io.fabric.sdk.android.Fabric;

public class ActyGift extends ActyBase {
    private String tg = "ActyReport";

    /**
     * The three button fields are package-private so that ActyGift_ViewBinding can assign them
     * during ButterKnife.bind.
     */
    TextView tvUnity;

    TextView tvVungle;

    TextView tvReward;

    /**
     * The Vungle singleton is fetched when the field is initialized, so it exists before onCreate
     * runs.
     */
    private VunglePub vunglePub = VunglePub.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setStatusBarTranslucent(true);
        setContentView(R.layout.acty_gift);
        ButterKnife.bind(this);
        GIntance.getInstance().isShowVideo = true;
        // Starts as INVISIBLE because addRewardedVideoLoadOK only reveals the button from that
        // state; once a click sets it to GONE, later load callbacks leave it hidden.
        tvReward.setVisibility(View.INVISIBLE);
        initView();
        initTitleBack(getString(R.string.back), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        unityInit();
        vungleInit();
        cBoostInit();
        addRewardInit();
        startAppCoverInit();
        Debug.toast(this, "Wait 1 minute");
    }

    private void initView() {
        tvUnity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAV(1) runs only when unityShow reports that an ad was shown. Setting
                // INVISIBLE rather than GONE keeps unityReady, which acts only on GONE, from
                // showing the button again.
                if (unityShow()) {
                    getAV(1);
                    tvUnity.setVisibility(View.INVISIBLE);
                }
            }
        });
        tvVungle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button plays only when Vungle reports a playable ad; otherwise the click
                // does nothing.
                if (vunglePub.isAdPlayable()) {
                    getAV(1);
                    tvVungle.setVisibility(View.INVISIBLE);
                    vunglePub.playAd();
                }
            }
        });
        tvReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addRewardedVideoShow()) {
                    getAV(1);
                    GIntance.getInstance().isShowVideo = false;
                    tvReward.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void unityReady() {
        // Only a GONE button is revealed, so a button hidden as INVISIBLE after a click stays
        // hidden when further ready callbacks arrive.
        if (tvUnity.getVisibility() == View.GONE) {
            tvUnity.setVisibility(View.VISIBLE);
            GIntance.getInstance().isShowVideo = false;
        }
    }

    @Override
    public void addRewardedVideoLoadOK() {
        if (tvReward.getVisibility() == View.INVISIBLE) {
            tvReward.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addRewardedVideoCompleted() {
    }

    @Override
    public void onBackPressed() {
        // Chartboost.onBackPressed returning true means Chartboost consumed the back key, so the
        // activity is not closed.
        if (Chartboost.onBackPressed()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (vunglePub != null) {
            vunglePub.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Vungle has no ready callback here, so its availability is checked each time the screen
        // resumes; the button is revealed only from the GONE state.
        if (vunglePub.isAdPlayable() && tvVungle.getVisibility() == View.GONE) {
            tvVungle.setVisibility(View.VISIBLE);
            GIntance.getInstance().isShowVideo = false;
        }
        if (vunglePub != null) {
            vunglePub.onResume();
        }
    }
}
