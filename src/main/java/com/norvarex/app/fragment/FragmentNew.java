/*
 * Sets category to "moi" after the inherited initialisation runs.
 */
package com.norvarex.app.fragment;

public class FragmentNew extends FragmentHome {

    @Override
    public void initValue() {
        super.initValue();
        category = "moi";
    }
}
