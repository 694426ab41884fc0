/*
 * Builds the featured-list screen: onCreateView inflates the layout, sets the shared list state
 * with category "home", then sets up the list and the banner through FragmentBase.
 */
package com.norvarex.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvarex.app.video.R;

/**
 * Featured list (category "home"); FragmentNew shows the newest ("moi") with the same screen.
 */
public class FragmentHome extends FragmentBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        // initValue runs first, so category is already "home" when the list and banner are set up.
        initValue();
        initRecyclerView(v);
        addBannerInit(v);
        return v;
    }

    @Override
    public void initValue() {
        super.initValue();
        // Set after super.initValue(), so any category the base sets is replaced.
        category = "home";
    }
}
