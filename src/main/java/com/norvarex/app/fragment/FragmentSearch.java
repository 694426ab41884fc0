/*
 * Reuses the base paged list for search results: loadDT is overridden to send the typed query
 * instead of a category, and the base load-more, refresh and retry paths all go through that
 * override. A search starts from the search button or the Enter key, which capture the text and
 * restart from page 0.
 */
package com.norvarex.app.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

public class FragmentSearch extends FragmentBase {

    private EditText edt;
    private String valueSearch = "";
    private TextView tvSearch;
    private ImageView imgX;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater
                .inflate(R.layout.fragment_search, container, false);
        initValue();
        initView(v);
        initRecyclerView(v);
        // setAdapter shows progress, and this clears it at once. The delayed first load finds no
        // query, and this loadDT, unlike the base one, doesn't finish the loading state on empty
        // input.
        rcLoadFinish();
        addBannerInit(v);
        return v;
    }

    private void initView(View v) {
        tvSearch = ((TextView) v.findViewById(R.id.i_search_tv_search));
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionClickSearch();
            }
        });
        tvSearch.setVisibility(View.VISIBLE);
        imgX = (ImageView) v.findViewById(R.id.i_search_img_x);
        imgX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the text and the shown results; page is left as is until the next search
                // resets it.
                edt.setText("");
                clearData();
            }
        });

        edt = (EditText) v.findViewById(R.id.i_search_edt);
        edt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edt.getText().toString().length() > 0) {
                    imgX.setVisibility(View.VISIBLE);
                } else {
                    imgX.setVisibility(View.INVISIBLE);
                }
            }
        });

        edt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter starts a search and is consumed; other keys and the
                // key-up return false and pass through.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    actionClickSearch();
                    return true;
                }
                return false;
            }
        });

    }

    private void actionClickSearch() {
        // Empty input is ignored; otherwise resetDT sets page 0, clears old results and loads.
        valueSearch = edt.getText().toString();
        if (!TextUtils.isEmpty(valueSearch)) {
            Utils.keyBoardForceHide(getContext());
            resetDT();
        }
    }

    @Override
    public void loadDT() {
        if (!TextUtils.isEmpty(valueSearch)) {
            rcStartLoad();
            // For package p, query cat, page 2 and version 5 this gives "pk=p;k=cat;page=2;ver=5";
            // the query is inserted as typed.
            String param = String.format("pk=%s;k=%s;page=%d;ver=%d", ConstVL.PACKAGE_APP, valueSearch, page,
                    ConstVL.VERSION_CODE);
            SLoader.getData(new ParamObj(SvConst.GET_SEARCH_TYPE, param, GIntance.getInstance().getuid()),
                    new SComplete() {

                        @Override
                        public void onSuccess(String mess) {
                            // Results that arrive after detachment are dropped; errors mark the
                            // list as disconnected, so the retry view can reload the same page.
                            if (isAdded()) {
                                IData iData = Utils.getIData(mess);
                                handleData(iData);
                            }
                        }

                        @Override
                        public void onError(String error) {
                            Debug.logErr("FragmentSearch", "error = " + error);
                            rcLoadFailed();
                        }
                    });
        }
    }
}
