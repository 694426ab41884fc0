/*
 * Builds the user screen: it inflates the layout, binds each label and icon, and sends taps either
 * to other screens pushed onto the host activity or to outside pages opened through Utils.
 * onCreateView calls initView before addBannerInit. onResume runs later and fills the view-count
 * label, so that label gets its text only once the fragment is resumed. A flag on the
 * configuration object from GIntance hides the support, request and view-count labels. The host
 * activity must be an ActyMain, because every navigating listener casts getActivity() to it.
 */
package com.norvarex.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarex.app.utils.Utils;
import com.norvarex.app.value.GIntance;
import com.norvarex.app.video.ActyBase;
import com.norvarex.app.video.ActyMain;
import com.norvarex.app.video.R;

public class FragmentU extends FragmentBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_u, container, false);

        initView(view);
        addBannerInit(view);
        return view;
    }

    private void initView(View view) {
        tvUID = (TextView) view.findViewById(R.id.fragment_u_tv_id);
        // The label is the yourid string, a space, then the quick ID from the GIntance singleton;
        // it is set once when the view is created and is not refreshed on resume.
        tvUID.setText(getString(R.string.yourid)+" "+GIntance.getInstance().getQuickID());

        // Only looked up here; onResume sets its text, so it shows the latest getVU value each
        // time the screen comes back.
        tvV = (TextView) view.findViewById(R.id.fragment_u_tv_view);

        tvPolicy = (TextView) view.findViewById(R.id.fragment_u_tv_policy);
        tvPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActyMain acty = (ActyMain) getActivity();
                // Every navigating tap here passes 5 and true, true to pushFragments, so the
                // policy, saved-list, request and suggestion screens are all pushed the same way.
                acty.pushFragments(5, new FragmentUPolicy(), true, true);
            }
        });


        tvVS = (TextView) view.findViewById(R.id.fragment_u_tv_vs);
        tvVS.setText(getString(R.string.version)+" "+ Utils.getVersionName(getContext()));

        tvYS = (TextView) view.findViewById(R.id.fragment_u_tv_ys);
        tvYS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActyBase acty = (ActyBase) getActivity();
                // The saved-list screen is pushed only when checkPermissions returns true;
                // otherwise this tap does nothing further.
                if(acty.checkPermissions()) {
                    ActyMain actyMain = (ActyMain) getActivity();
                    actyMain.pushFragments(5, new FragmentYS(), true, true);
                }
            }
        });

        tvRq = (TextView) view.findViewById(R.id.fragment_u_tv_rq);
        tvRq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActyMain acty = (ActyMain) getActivity();
                acty.pushFragments(5, new FragmentRequest(), true, true);
            }
        });

        tvSuggest = (TextView) view.findViewById(R.id.fragment_u_tv_suggest);
        tvSuggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActyMain acty = (ActyMain) getActivity();
                acty.pushFragments(5, new FragmentCaSuggest(), true, true);
            }
        });

        tvSupport = (TextView) view.findViewById(R.id.fragment_u_tv_support);
        tvSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.openPage(getContext());
            }
        });
        // When isLer() is true, the three labels are only hidden: they keep their listeners, and
        // tvV still gets its text in onResume.
        if(GIntance.getInstance().getCObj(getContext()).isLer()){
            tvSupport.setVisibility(View.GONE);
            tvRq.setVisibility(View.GONE);
            tvV.setVisibility(View.GONE);
        }

        imgFace = (ImageView) view.findViewById(R.id.fragment_u_img_face);
        imgFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The face icon does the same thing as the support label, calling Utils.openPage.
                Utils.openPage(getContext());
            }
        });
        imgInsta = (ImageView) view.findViewById(R.id.fragment_u_img_insta);
        imgInsta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.openInstagram(getContext());
            }
        });

    }

    private TextView tvV;
    private TextView tvVS;
    private TextView tvRq;
    private TextView tvSupport;
    private TextView tvPolicy;
    private TextView tvYS;
    private TextView tvUID;
    private TextView tvSuggest;

    private ImageView imgInsta;
    private ImageView imgFace;




    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so tvV is already bound; reading getVU here refreshes
        // the count each time the fragment returns to the foreground.
        tvV.setText(getString(R.string.yourview)+" "+GIntance.getInstance().getVU());

    }
}
