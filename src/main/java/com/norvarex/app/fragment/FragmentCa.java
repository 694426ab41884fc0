/*
 * Shows a two-column category grid over the shared paged list. Categories are fetched once and
 * sorted. Choosing a category arrives as an EventBus CaObj event, which sets the category, reloads
 * from page 0 and hides the grid behind a back button that shows it again. Until a category is
 * chosen, the base class's delayed first load finds category empty and only clears the loading
 * state.
 */
package com.norvarex.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvarex.app.adapterapp.CaAdapter;
import com.norvarex.app.obj.CaData;
import com.norvarex.app.obj.CaObj;
import com.norvarex.app.services.SvConst;
import com.norvarex.app.sv.ParamObj;
import com.norvarex.app.sv.SComplete;
import com.norvarex.app.sv.SLoader;
import com.norvarex.app.utils.Utils;
import com.norvarex.app.value.ConstVL;
import com.norvarex.app.value.GIntance;
import com.norvarex.app.video.R;

import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentCa extends FragmentBase {

    private RecyclerView rcCa;
    private CaAdapter rcCaAdapter;
    /**
     * Kept across view recreation so that initView restores whichever panel was showing.
     */
    private boolean isShowCate = true;
    private CaData caData;
    private ImageView imgBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ca, container, false);
        initValue();
        initRecyclerView(v);
        initView(v);
        addBannerInit(v);
        return v;
    }

    private void initView(View v) {
        imgBack = v.findViewById(R.id.fragment_ca_img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCate();
            }
        });
        rcCa = v.findViewById(R.id.fragment_ca_rc_ca);
        rcCa.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter and the fetched categories survive view recreation; the list is requested
        // only while caData is null.
        if (rcCaAdapter == null) {
            rcCaAdapter = new CaAdapter(getContext(), null);
        }
        if (caData == null) {
            getListCa();
        }
        rcCa.setAdapter(rcCaAdapter);
        if (isShowCate) {
            showCate();
        } else {
            hideCate();
        }
    }

    private void getListCa() {
        String param = String.format(SvConst.GET_CATE_PARAM, ConstVL.PACKAGE_APP);
        SLoader.getData(new ParamObj(SvConst.GET_CATE_TYPE, param, GIntance.getInstance().getuid()),
                new SComplete() {
                    @Override
                    public void onSuccess(String mess) {
                        if (!TextUtils.isEmpty(mess)) {
                            // caData is set by any non-empty response, even one without a success
                            // code, and after that no further fetch happens.
                            caData = Utils.getCaData(mess);
                            if (caData != null && caData.r == SvConst.CODE_SUCCESS) {
                                if (caData.d != null) {
                                    // Sorts ascending by n, compared as Integer values.
                                    Collections.sort(caData.d, new Comparator<CaObj>() {
                                        @Override
                                        public int compare(CaObj v1, CaObj v2) {
                                            return Integer.valueOf(v1.n).compareTo(Integer.valueOf(v2.n));
                                        }
                                    });
                                    rcCaAdapter.addData(caData.d);
                                }
                            }
                        }
                    }

                    // Errors are ignored; caData stays null, so the next view creation requests
                    // the list again.
                    @Override
                    public void onError(String error) {
                    }

                });
    }

    private void showCate() {
        isShowCate = true;
        rcCa.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the back image's layout space while the grid is showing.
        imgBack.setVisibility(View.INVISIBLE);
    }

    private void hideCate() {
        isShowCate = false;
        rcCa.setVisibility(View.GONE);
        imgBack.setVisibility(View.VISIBLE);
    }

    /**
     * Delivered on the main thread because it changes views. The category is set before resetDT so
     * that the new load uses it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CaObj cate) {
        if (cate != null) {
            category = cate.i;
            resetDT();
            hideCate();
        }
    }

    @Override
    public void onPause() {
        // Paired with the registration in onResume, so events arrive only while the fragment is
        // resumed and it is never registered twice.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }
}
