/*
 * Abstract base for fragments that show a paged grid of items from a remote service, plus a banner
 * ad. A subclass's onCreateView typically calls initValue to pick a starting page,
 * initRecyclerView to wire load-more, swipe-refresh and retry and to attach the adapter, and
 * addBannerInit. The first fetch runs about a second after the adapter is created; loadDT then
 * requests the current category and page through SLoader, and handleData appends the results. The
 * page, category and adapter fields are shared with subclasses, which override loadDT or initValue
 * to change what is fetched.
 */
package com.norvarex.app.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.norvarex.app.adapterapp.IAdapter;
import com.norvarex.app.obj.IData;
import com.norvarex.app.services.SvConst;
import com.norvarex.app.sv.ParamObj;
import com.norvarex.app.sv.SComplete;
import com.norvarex.app.sv.SLoader;
import com.norvarex.app.utils.Debug;
import com.norvarex.app.utils.Utils;
import com.norvarex.app.value.ConstVL;
import com.norvarex.app.value.GIntance;
import com.norvarex.app.video.R;

import java.util.Random;

import popular.libs.view.RecyclerviewCustom;

abstract class FragmentBase extends Fragment {
    private String tg = "FragmentBase";
    /**
     * An empty category makes loadDT skip the request and only clear the loading state.
     */
    public String category = "";
    public RecyclerviewCustom rc;
    /**
     * Current page index: set by randomIndexStart, incremented before each load-more, and reset to
     * 0 by resetDT.
     */
    public int page = 0;
    private int NUMB_COLUM = 3;
    private AdView mAdView;
    /**
     * Kept across view recreation, so setAdapter reattaches the existing results instead of
     * loading again.
     */
    public IAdapter adapter;
    private LinearLayout linearAds;
    private CountDownTimer time = null;
    private ProgressDialog prgDL;
    private TextView tvTitle;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    abstract public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState);

    public void initTitleBack(View v, String title, View.OnClickListener listener) {
        tvTitle = ((TextView) v.findViewById(R.id.i_title_back_tv));
        tvTitle.setText(title);
        tvTitle.setOnClickListener(listener);
    }

    /**
     * Subclasses override this and call super first, so their own settings are applied after the
     * random page is chosen.
     */
    public void initValue() {
        randomIndexStart();
    }

    /**
     * Shows an AdMob banner only when an ad unit id is configured and the show flag is on; if that
     * ad fails to load while the fragment is attached, it is hidden and a StartApp banner is added
     * to the same container.
     */
    public void addBannerInit(View v) {
        String adUnitId = GIntance.getInstance().getCObj(getContext()).getsAdmodBannerID();
        if (!TextUtils.isEmpty(adUnitId)) {
            if (GIntance.getInstance().getCObj(getContext()).isShowAdmod()) {
                linearAds = ((LinearLayout) v.findViewById(R.id.ads_layout_linear));
                linearAds.setVisibility(View.VISIBLE);
                mAdView = new AdView(getActivity());
                mAdView.setAdSize(AdSize.BANNER);
                mAdView.setAdUnitId(adUnitId);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        if (isAdded()) {
                            mAdView.setVisibility(View.GONE);
                            startAppBannerInit(linearAds);
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                    }
                });
                mAdView.loadAd(new AdRequest.Builder()
                        .addTestDevice("217C0109AB7339A7571ED602FFED3FCE")
                        .build());
            }
        }
    }

    public void startAppBannerInit(LinearLayout lin) {

        if (lin != null) {
            Banner startAppBanner = new Banner(getActivity());
            lin.addView(startAppBanner);
        }
    }

    /**
     * Inclusive on both ends: randInt(3, 7) calls nextInt(5), which gives 0 to 4, then adds 3,
     * giving 3 to 7.
     */
    private int randInt(int min, int max) {

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }

    /**
     * Reads a "start-end" setting: "2-9" sets page to a random value from 2 to 9. A value that
     * doesn't split into exactly two parts, or whose end isn't positive and above start, leaves
     * page unchanged; non-numeric parts make parseInt throw.
     */
    public void randomIndexStart() {
        String dataRandomnumber = GIntance.getInstance().getCObj(getContext()).getsDataRandomNumber();
        if (!TextUtils.isEmpty(dataRandomnumber)) {

            String[] arrData = dataRandomnumber.split("-");
            if (arrData != null && arrData.length == 2) {
                int start = Integer.parseInt(arrData[0]);
                int end = Integer.parseInt(arrData[1]);
                if (end > 0 && end > start) {
                    page = randInt(start, end);
                }
            }
        }

    }

    public void initRecyclerView(View v) {
        rc = (RecyclerviewCustom) v.findViewById(R.id.rcct);
        rc.setGridScroll(NUMB_COLUM,
                5);
        rc.initLoadmore();
        // Load-more advances page and then loads, swipe-refresh restarts from page 0, and the
        // retry button on the disconnect view reloads the same page.
        rc.setListenerEventRecyclerViewCustom(new RecyclerviewCustom.OnRecyclerViewCustomListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadDT();
            }

            @Override
            public void onRefressSwipe() {
                resetDT();
            }

            @Override
            public void onDisConnectClick() {
                loadDT();
            }
        });
        // Must run after rc is assigned, because the first branch of setAdapter uses rc without a
        // null check.
        setAdapter();
    }

    public void rcStartLoad() {
        // Only this method checks rc; rcLoadFailed and rcLoadFinish assume initRecyclerView has
        // already run.
        if (rc != null) {
            rc.setIsLoading(true);
            rc.viewResultLoad.showProgress();
        }
    }

    public void rcLoadFailed() {
        rc.setIsLoading(false);
        rc.viewResultLoad.showDisconnect();
    }

    public void rcLoadFinish() {
        rc.setIsLoading(false);
        rc.swipe.setRefreshing(false);
        rc.viewResultLoad.hideAll();
    }

    public void setAdapter() {
        // The first call creates an empty adapter, shows progress and schedules the first load;
        // later calls, such as after the view is recreated, reattach the existing adapter and show
        // its content without fetching.
        if (adapter == null) {
            adapter = new IAdapter(getActivity(), null);
            rc.recyclerView.setAdapter(adapter);
            rcStartLoad();
            delayLoading();
        } else {
            if (rc != null) {
                rc.recyclerView.setAdapter(adapter);
                rc.viewResultLoad.hideAll();
                rc.animationShowContent();
            }
        }
    }

    public void delayLoading() {
        // Runs for 1000 ms with 500 ms ticks that do nothing; only onFinish matters, and it
        // triggers the first loadDT.
        time = new CountDownTimer(1000, 500) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                delayFinish();

            }
        }.start();
    }

    public void loadDT() {
        if (!TextUtils.isEmpty(category)) {
            rcStartLoad();
            // GET_MV_PARAM is filled with the package name, category, page and version code, in
            // that order.
            String param = String.format(SvConst.GET_MV_PARAM, ConstVL.PACKAGE_APP, category, page,
                    ConstVL.VERSION_CODE);
            SLoader.getData(new ParamObj(SvConst.GET_MV_TYPE, param, GIntance.getInstance().getuid()),
                    new SComplete() {

                        @Override
                        public void onSuccess(String mess) {
                            // Responses that arrive after the fragment is detached are dropped.
                            if (isAdded()) {
                                IData iData = Utils.getIData(mess);
                                handleData(iData);
                            }
                        }

                        @Override
                        public void onError(String error) {
                            Debug.logErr(tg, "error = " + error);
                            rcLoadFailed();
                        }
                    });
        } else {
            rcLoadFinish();
        }
    }

    /**
     * Clears the loading state first. Load-more is turned on only for a success code with a
     * non-empty list, and turned off otherwise, including null or failed responses.
     */
    public void handleData(IData iData) {
        rcLoadFinish();
        if (iData != null) {
            if (SvConst.CODE_SUCCESS == iData.r) {
                if (iData.d != null && iData.d.size() > 0) {
                    adapter.addData(iData.d);
                    rc.setIsLoadMore(true);
                } else {
                    rc.setIsLoadMore(false);
                }
                // The reveal animation runs only for the first page, not for appended pages.
                if (page == 0) {
                    rc.animationShowContent();
                }
            } else {
                rc.setIsLoadMore(false);
            }
        } else {
            rc.setIsLoadMore(false);
        }
    }

    public void handleErrorApi(Throwable e) {
        if (e != null) {
            if (!TextUtils.isEmpty(e.getLocalizedMessage())) {
                Debug.logErr(tg, "error = " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Called when the delay timer ends; it runs the first load.
     */
    public void delayFinish() {
        loadDT();
    }

    public void resetDT() {
        // The page is reset and old items are cleared before loading, so the new results are not
        // appended to the previous ones.
        page = 0;
        clearData();
        loadDT();
    }

    public void clearData() {
        if (adapter != null) {
            adapter.clearData();
        }
    }

    public void showProgressDialog() {
        // Created once and reused; it is non-cancelable, so it stays until hideProgressDialog
        // dismisses it.
        if (prgDL == null) {
            prgDL = ProgressDialog.show(getContext(), "", "", false,
                    false);
            prgDL.setContentView(R.layout.dialog_loading);
            // A transparent window background means only the custom loading layout is visible.
            prgDL.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        }
        prgDL.show();
    }

    public void hideProgressDialog() {
        if (prgDL != null) {
            prgDL.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // The ad view follows the fragment lifecycle: it is destroyed and paused before super, and
        // resumed after it.
        if (mAdView != null)
            mAdView.destroy();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        if (mAdView != null)
            mAdView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

}
