/*
 * Shows a two-column grid of suggested category names taken from a comma-separated setting, with a
 * banner; it does not use the base class's paged list.
 */
package com.norvarex.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvarex.app.adapterapp.CaSuggestAdapter;
import com.norvarex.app.value.GIntance;
import com.norvarex.app.video.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragmentCaSuggest extends FragmentBase {

    private RecyclerView rcCa;
    private CaSuggestAdapter rcCaAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ca_suggest, container, false);
        initValue();
        initView(v);
        addBannerInit(v);
        return v;
    }

    private void initView(View v) {
        rcCa = v.findViewById(R.id.fragment_ca_suggest_rc);
        rcCa.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Built once and reused when the view is recreated.
        if (rcCaAdapter == null) {
            String sCateSuggest = GIntance.getInstance().getCObj(getContext()).getsCateSuggest();
            List<String> items = new ArrayList<>();
            // An empty setting gives an empty list, and "a,b" gives two items. The Arrays.asList
            // result is fixed-size and backed by the split array.
            if (!TextUtils.isEmpty(sCateSuggest)) {
                items = Arrays.asList(sCateSuggest.split(","));
            }
            rcCaAdapter = new CaSuggestAdapter(getContext(), items);
        }

        rcCa.setAdapter(rcCaAdapter);
    }
}
