/*
 * Base activity that the screens extend for screen setup, loading and error views, and the path
 * from a chosen chapter to a playable link. clickChapIndex asks the server for the chapter's links
 * and keeps the reply in quaData with quaIndex at 0. getQuaListOK then calls clickQuaIndex, which
 * either resolves a "dash" page through SSUtils and hands the result to onGetDashOK, or posts the
 * link on the EventBus. Empty hook methods let subclasses react to these steps, to retry taps and
 * to ad events, while the ad methods read their ids and switches from the shared config, and the
 * show methods report whether an ad was shown.
 */
package com.norvarex.app.video;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.norvarex.app.ecr.Ecr;
import com.norvarex.app.obj.CObj;
import com.norvarex.app.obj.ChapObj;
import com.norvarex.app.obj.QuaData;
import com.norvarex.app.obj.QuaObj;
import com.norvarex.app.obj.Udata;
import com.norvarex.app.services.SvConst;
import com.norvarex.app.sub.ActionCallback;
import com.norvarex.app.sub.SSUtils;
import com.norvarex.app.sv.ParamObj;
import com.norvarex.app.sv.SComplete;
import com.norvarex.app.sv.SLoader;
import com.norvarex.app.utils.ChangeValue;
import com.norvarex.app.utils.Debug;
import com.norvarex.app.utils.Utils;
import com.norvarex.app.value.ConstVL;
import com.norvarex.app.value.GIntance;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.vungle.publisher.VunglePub;

import org.greenrobot.eventbus.EventBus;

import popular.libs.view.DialogSimple;
import popular.libs.view.ViewResultLoad;

/**
 * Base of the screens: title bar, load view, dialogs, storage permission, the chapter -> link ->
 * quality chain (request "5"), view count (request "11"), reports and ads.
 */
public class ActyBase extends AppCompatActivity {
    private String tg = "ActyBase";
    /**
     * Request code for the storage permission prompt; the answer comes back to the activity's
     * permission-result callback with this code.
     */
    private static final int CODE_PERMISSION = 200;
    /**
     * One Chartboost location is used both to cache and to show the interstitial.
     */
    private static final String CB_LOCATION = "Default";

    public int chapIndex = 0;
    /**
     * Link id (QuaItem.i) of the chapter asked last.
     */
    public String chapIDcurrent = "";
    public String SERVER_SUB = "";
    public ViewResultLoad viewLoad;

    /**
     * Last successful link reply; quaIndex points into its d.l quality list and restarts at 0 with
     * each new reply.
     */
    private QuaData quaData;
    private int quaIndex = 0;
    /**
     * Created on first use and reused; hideProgressDialog only dismisses it.
     */
    private ProgressDialog prgDL;
    /**
     * Holds only the latest banner made by addBanner, and only that one gets pause, resume and
     * destroy.
     */
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    private StartAppAd startAppAd;

    /*---------- screen ----------*/

    public void setStatusBarTranslucent(boolean makeTranslucent) {
        if (makeTranslucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void hideNavigationBar() {
        // With IMMERSIVE_STICKY a swipe shows the navigation bar for a moment before it hides
        // again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void initTitleBack(String title, View.OnClickListener myca) {
        // Needs a layout holding i_title_back_tv; the title text itself takes the click listener.
        TextView tvTitle = (TextView) findViewById(R.id.i_title_back_tv);
        tvTitle.setText(title);
        tvTitle.setOnClickListener(myca);
    }

    public void initViewLoad() {
        // Must run after the content view holds view_result_load; until initViewLoad has run,
        // viewLoad is null and the show and hide methods below do nothing.
        viewLoad = (ViewResultLoad) findViewById(R.id.view_result_load);
        viewLoad.setListenerClick(new ViewResultLoad.InterfaceNetworkListener() {
            @Override
            public void onclickNetwork() {
                // A tap on the retry view calls onDisconnect, which does nothing unless a subclass
                // overrides it.
                onDisconnect();
            }
        });
    }

    public void showIconProgress() {
        if (viewLoad != null) viewLoad.showProgress();
    }

    public void showIconError() {
        if (viewLoad != null) viewLoad.showDisconnect();
    }

    public void hideAllResultLoad() {
        if (viewLoad != null) viewLoad.hideAll();
    }

    public void showProgressDialog() {
        // Created once and reused, as in FragmentBase.
        if (prgDL == null) {
            // ProgressDialog.show already displays the dialog; its content is then swapped for the
            // loading layout on a transparent background.
            prgDL = ProgressDialog.show(this, "", "", false, false);
            prgDL.setContentView(R.layout.dialog_loading);
            prgDL.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Runs on every call, so a dismissed dialog is shown again.
        prgDL.show();
    }

    public void hideProgressDialog() {
        if (prgDL != null) {
            prgDL.dismiss();
        }
    }

    /**
     * Shows the server's message; its button calls onClickCancelUpdateError.
     */
    public void handleErrorCode(int r, String m) {
        // Logs the code and message; the dialog's negative button has empty text and no listener.
        Debug.logErr(tg, "r = " + r + " m = " + m);
        new DialogSimple.Builder(this)
                .setMessage(m)
                .OnPositiveClicked(getString(R.string.ok), new DialogSimple.DialogSimpleListener() {
                    @Override
                    public void OnClick() {
                        onClickCancelUpdateError();
                    }
                })
                .OnNegativeClicked("", null)
                .build();
    }

    /*---------- hooks ----------*/

    public void onDisconnect() {
    }

    /**
     * The hooks in this section do nothing here, and subclasses override the ones they need; this
     * one runs when the server-error dialog's button is pressed.
     */
    public void onClickCancelUpdateError() {
    }

    /**
     * Receives the chapter title at the start of clickChapIndex, before the link request is sent.
     */
    public void getNameChap(String name) {
    }

    /**
     * Receives the link that SSUtils.parseDash read from a "dash" quality page.
     */
    public void onGetDashOK(String link) {
    }

    /**
     * Called each time Unity Ads reports a placement ready.
     */
    public void unityReady() {
    }

    /**
     * Called from the AdMob rewarded listener when a video has loaded.
     */
    public void addRewardedVideoLoadOK() {
    }

    /**
     * Called from the AdMob rewarded listener when a video has played to the end.
     */
    public void addRewardedVideoCompleted() {
    }

    /*---------- permission ----------*/

    public boolean isPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when storage may be written; otherwise asks for it and returns false.
     */
    public boolean checkPermissions() {
        // Returns false right after asking, before the user answers, so the caller must try again
        // once the permission result arrives.
        if (isPermission()) return true;
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_PERMISSION);
        return false;
    }

    /*---------- chapter -> link -> quality ----------*/

    public void clickChapIndex(String mid, ChapObj chap) {
        getNameChap(chap.t);
        // The request carries the app package, the item id mid and the chapter's i, with the user
        // id from GIntance attached.
        String param = String.format(SvConst.GET_LINK_PARAM, ConstVL.PACKAGE_APP, mid, chap.i);
        SLoader.getData(new ParamObj(SvConst.GET_LINK_TYPE, param, GIntance.getInstance().getuid()),
                new SComplete() {
                    @Override
                    public void onSuccess(String mess) {
                        QuaData data = Utils.getQuaData(mess);
                        // A reply counts only when it parses, its code r equals CODE_SUCCESS and
                        // it has data. Anything else hides the progress dialog and shows the
                        // server's message, or a plain "error" toast when the reply couldn't be
                        // parsed.
                        if (data != null && data.r == SvConst.CODE_SUCCESS && data.d != null) {
                            // On success the progress dialog stays open for the next steps, and
                            // quaIndex restarts at 0 so the first quality is tried first.
                            quaData = data;
                            chapIDcurrent = data.d.i;
                            quaIndex = 0;
                            getQuaListOK();
                        } else {
                            hideProgressDialog();
                            if (data != null) {
                                handleErrorCode(data.r, data.m);
                            } else {
                                Debug.toast(ActyBase.this, "error");
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Debug.logErr(tg, "error = " + error);
                        hideProgressDialog();
                        Debug.toast(ActyBase.this, "error " + error);
                    }
                });
    }

    public void getQuaListOK() {
        // Default step after a new reply: use the current quality at once; subclasses may override
        // it.
        clickQuaIndex();
    }

    private QuaObj getQuaCurrent() {
        // Null when there is no reply or no list, or when quaIndex is past the end of the list.
        if (quaData != null && quaData.d != null && quaData.d.l != null
                && quaIndex < quaData.d.l.length) {
            return quaData.d.l[quaIndex];
        }
        return null;
    }

    /**
     * Type "dash": the link is a page read by SSUtils.parseDash, whose result goes to onGetDashOK.
     * Any other type posts the link as a MsgEvent (an empty message when there is none).
     */
    public void clickQuaIndex() {
        QuaObj qua = getQuaCurrent();
        // Only type "dash" goes through SSUtils, and its URL is first passed through
        // Ecr.getNoParam2.
        if (qua != null && "dash".equals(qua.t)) {
            SSUtils.parseDash(this, Ecr.getNoParam2(qua.u), new ActionCallback<String>() {
                @Override
                public void onComplete(String link) {
                    onGetDashOK(link);
                }
            });
        } else {
            // This branch also covers a null quality, so it runs when the reply held no qualities
            // or quaIndex is out of range.
            EventBus.getDefault().post(ChangeValue.getLink(qua != null ? qua.u : ""));
        }
    }

    public String getNameQuaCurrent() {
        // Both getters return "" rather than null when no quality is current or its field is
        // unset.
        QuaObj qua = getQuaCurrent();
        return qua != null && qua.q != null ? qua.q : "";
    }

    public String getCurrentTypeQuality() {
        QuaObj qua = getQuaCurrent();
        return qua != null && qua.t != null ? qua.t : "";
    }

    public void showQuaList() {
        // Nothing is shown when there is no reply or the list is empty.
        if (quaData == null || quaData.d == null || quaData.d.l == null || quaData.d.l.length == 0) {
            return;
        }
        String[] names = new String[quaData.d.l.length];
        for (int i = 0; i < names.length; i++) {
            // Entries are labelled by each quality's q in list order, so the chosen position is
            // also the index into d.l.
            names[i] = quaData.d.l[i].q;
        }
        new AlertDialog.Builder(this)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The pick replaces quaIndex, so later getNameQuaCurrent and
                        // getCurrentTypeQuality calls describe the chosen quality.
                        quaIndex = which;
                        clickQuaIndex();
                    }
                })
                .show();
    }

    /**
     * The page link of the last reply, still encoded.
     */
    public String getOoTo() {
        return quaData != null && quaData.d != null && quaData.d.o != null ? quaData.d.o : "";
    }

    /*---------- reports ----------*/

    private void sendReport(String type, String param) {
        // Fire-and-forget: the reply is ignored and a failure is only logged.
        SLoader.getData(new ParamObj(type, param, GIntance.getInstance().getuid()), new SComplete() {
            @Override
            public void onError(String error) {
                Debug.logErr(tg, "error = " + error);
            }

            @Override
            public void onSuccess(String response) {
            }
        });
    }

    public void logErrorChapter(String mid, String lid, String lind, String err) {
        // Reports a failed link with mid, lid, lind and the error text.
        sendReport(SvConst.GET_REPORT_LINK_TYPE,
                String.format(SvConst.GET_REPORT_LINK_PARAM, ConstVL.PACKAGE_APP, mid, lid, lind, err));
    }

    public void getManagerStart(String mid, String lid, String lind) {
        // Start and stop share one parameter format and differ only in request type.
        sendReport(SvConst.GET_START_VIEW_TYPE,
                String.format(SvConst.GET_START_STOP_VIEW_PARAM, ConstVL.PACKAGE_APP, mid, lid, lind));
    }

    public void getManagerStop(String mid, String lid, String lind) {
        sendReport(SvConst.GET_STOP_VIEW_TYPE,
                String.format(SvConst.GET_START_STOP_VIEW_PARAM, ConstVL.PACKAGE_APP, mid, lid, lind));
    }

    /*---------- views ----------*/

    /**
     * sign > 0 adds the configured views, sign < 0 takes the configured price; the reply is the
     * user with the new count.
     */
    public void getAV(int sign) {
        CObj cObj = GIntance.getInstance().getCObj(this);
        // Any sign that isn't positive takes the decrease branch, including 0; e.g. sign -1 with a
        // decrease value of "5" sends "-5", while sign 1 sends the add value as it is.
        String amt = sign > 0 ? cObj.getNumber_add_view() : "-" + cObj.getNumber_decrease_view();
        String param = String.format(SvConst.GET_USER_VIEW_PARAM, ConstVL.PACKAGE_APP, amt);
        SLoader.getData(new ParamObj(SvConst.GET_USER_VIEW_TYPE, param, GIntance.getInstance().getuid()),
                new SComplete() {
                    @Override
                    public void onSuccess(String mess) {
                        Udata udata = Utils.getUdata(mess);
                        if (udata != null && udata.r == SvConst.CODE_SUCCESS && udata.d != null) {
                            // The reply replaces the shared user, so getuid, getQuickID and getVU
                            // then read the new values; a failed or unparsed reply leaves the old
                            // user in place.
                            GIntance.getInstance().setuObj(udata.d);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Debug.logErr(tg, "error = " + error);
                    }
                });
    }

    /*---------- ads ----------*/

    private CObj cObj() {
        // Read afresh on each call; getCObj never returns null, so the ad checks below need no
        // null check.
        return GIntance.getInstance().getCObj(this);
    }

    private AdRequest adRequest() {
        // A new request with no extra settings is built for each load.
        return new AdRequest.Builder().build();
    }

    public void startAppInit(Context context) {
        // StartApp needs both its switch and a non-empty id.
        if (cObj().isStartappEnable() && !TextUtils.isEmpty(cObj().getsStartAppID())) {
            StartAppSDK.init(context, cObj().getsStartAppID(), true);
        }
    }

    public void startAppCoverInit() {
        if (cObj().isStartappEnable() && !TextUtils.isEmpty(cObj().getsStartAppID())) {
            // A new cover ad is made on each call, and showAd is called straight after loadAd.
            startAppAd = new StartAppAd(this);
            startAppAd.loadAd();
            startAppAd.showAd();
        }
    }

    public void vungleInit() {
        // Vungle starts only when its id is set.
        if (!TextUtils.isEmpty(cObj().getsVungleID())) {
            VunglePub.getInstance().init(this, cObj().getsVungleID());
        }
    }

    private boolean isCBoost() {
        // Chartboost counts as set up only when both its app id and its signature are set.
        return !TextUtils.isEmpty(cObj().getsChartBoostAppID())
                && !TextUtils.isEmpty(cObj().getsChartBoostSigID());
    }

    public void cBoostInit() {
        if (isCBoost()) {
            Chartboost.startWithAppId(this, cObj().getsChartBoostAppID(), cObj().getsChartBoostSigID());
            // Chartboost.onCreate gets this activity right after start, and an interstitial is
            // cached at once so cBoostInterstitialShow may find one ready.
            Chartboost.onCreate(this);
            Chartboost.cacheInterstitial(CB_LOCATION);
        }
    }

    public boolean cBoostInterstitialShow() {
        if (isCBoost() && Chartboost.hasInterstitial(CB_LOCATION)) {
            // After showing, the next interstitial is cached at once; false means nothing was
            // shown, because Chartboost isn't set up or nothing is cached yet.
            Chartboost.showInterstitial(CB_LOCATION);
            Chartboost.cacheInterstitial(CB_LOCATION);
            return true;
        }
        return false;
    }

    public void addInstertitialInit() {
        String id = cObj().getsAdmodFullScreenID();
        // Needs the AdMob switch and a full-screen id; without them mInterstitialAd stays null and
        // addInstertitialShow returns false.
        if (cObj().isShowAdmod() && !TextUtils.isEmpty(id)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(id);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Loads the next ad as soon as one closes, so a later show can find it ready.
                    mInterstitialAd.loadAd(adRequest());
                }
            });
            mInterstitialAd.loadAd(adRequest());
        }
    }

    public boolean addInstertitialShow() {
        // False when the ad was never set up or hasn't finished loading.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            return true;
        }
        return false;
    }

    public void addRewardInit() {
        // final so the listener can reuse the id when it reloads.
        final String id = cObj().getsAdmodRewardID();
        if (cObj().isShowAdmod() && !TextUtils.isEmpty(id)) {
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    addRewardedVideoLoadOK();
                }

                @Override
                public void onRewardedVideoCompleted() {
                    addRewardedVideoCompleted();
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    // Reloads after each close so another reward can be offered; a failed load
                    // starts no new load here, so addRewardedVideoShow returns false until loadAd
                    // runs again.
                    mRewardedVideoAd.loadAd(id, adRequest());
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int errorCode) {
                }
            });
            mRewardedVideoAd.loadAd(id, adRequest());
        }
    }

    public boolean addRewardedVideoShow() {
        if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
            return true;
        }
        return false;
    }

    public void unityInit() {
        if (!TextUtils.isEmpty(cObj().getsUnityAdsAppID())) {
            // unityReady runs for every ready placement; the finish result is not acted on.
            UnityAds.initialize(this, cObj().getsUnityAdsAppID(), new IUnityAdsListener() {
                @Override
                public void onUnityAdsReady(String placementId) {
                    unityReady();
                }

                @Override
                public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                }
            });
        }
    }

    public boolean unityShow() {
        // Shows the default placement when the app id is set and UnityAds reports it ready.
        if (!TextUtils.isEmpty(cObj().getsUnityAdsAppID()) && UnityAds.isReady()) {
            UnityAds.show(this);
            return true;
        }
        return false;
    }

    /**
     * An AdMob banner in ads_layout_linear; when it fails, a StartApp banner takes its place.
     */
    private void addBanner(AdSize size, String id) {
        // Skipped when AdMob is off or the id is empty, and the container is then left as it is.
        if (cObj().isShowAdmod() && !TextUtils.isEmpty(id)) {
            final LinearLayout linearAds = (LinearLayout) findViewById(R.id.ads_layout_linear);
            // The container is made visible before loading, so it takes up space while the ad
            // loads.
            linearAds.setVisibility(View.VISIBLE);
            mAdView = new AdView(this);
            mAdView.setAdSize(size);
            mAdView.setAdUnitId(id);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // isFinishing keeps a view from being added to an activity that is closing;
                    // the AdMob view is only hidden, not removed.
                    if (!isFinishing()) {
                        mAdView.setVisibility(View.GONE);
                        linearAds.addView(new Banner(ActyBase.this));
                    }
                }
            });
            // The view is added before loadAd, so it is in place when the ad arrives.
            linearAds.addView(mAdView);
            mAdView.loadAd(adRequest());
        }
    }

    public void addBannerInit() {
        addBanner(AdSize.BANNER, cObj().getsAdmodBannerID());
    }

    public void addBannerBigInit() {
        // Uses the same banner id as addBannerInit, only at the medium-rectangle size.
        addBanner(AdSize.MEDIUM_RECTANGLE, cObj().getsAdmodBannerID());
    }

    public void addAdvancedInit() {
        // Uses the native-advanced id, but as a medium-rectangle banner, and only when its switch
        // is on.
        if (cObj().issAdmodNativeAdvancedEnable()) {
            addBanner(AdSize.MEDIUM_RECTANGLE, cObj().getsAdmodNativeAdvancedID());
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause, resumed after super.onResume and destroyed
        // before super.onDestroy, so it follows the activity's state.
        if (mAdView != null) mAdView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) mAdView.resume();
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) mAdView.destroy();
        super.onDestroy();
    }
}
