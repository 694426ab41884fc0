/*
 * Shows the saved items, which are kept as a JSON array of IObj in a file that Utils reads and
 * writes under the same name pair. Each onResume reloads that file into listSave and replaces the
 * adapter contents with it, with load-more turned off. After the user confirms, the clear action
 * empties both listSave and the adapter and writes an empty array back to the file. The restore
 * label is hidden when the host reports isPermission(); otherwise a tap calls checkPermissions
 * before rereading the file.
 */
package com.norvarex.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvarex.app.obj.IObj;
import com.norvarex.app.utils.Utils;
import com.norvarex.app.video.ActyMain;
import com.norvarex.app.video.ActyBase;
import com.norvarex.app.video.R;

import java.util.ArrayList;
import java.util.Arrays;

import popular.libs.view.DialogSimple;

public class FragmentYS extends FragmentBase {

    /**
     * Holds the items last read from the saved file; each read replaces it with a new list, and
     * the clear action empties it before writing it back.
     */
    private ArrayList<IObj> listSave;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ys, container, false);
        initRecyclerView(view);

        tvClear = (TextView) view.findViewById(R.id.fragment_ys_tv_clear);
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearDT();
            }
        });
        tvRestore = (TextView) view.findViewById(R.id.fragment_ys_tv_restore);
        tvRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActyMain acty = (ActyMain) getActivity();
                if(acty.checkPermissions()) {
                    getListSave();
                }
            }
        });
        ActyBase acty = (ActyBase) getActivity();
        // Restore is offered only while isPermission() is false on the host.
        if(acty.isPermission()) tvRestore.setVisibility(View.GONE);
        addBannerInit(view);
        return view;
    }
    private TextView tvClear;
    private TextView tvRestore;

    private void clearDT() {
                new DialogSimple.Builder(getActivity())
                        .setTitle(getString(R.string.clear))
                        .setMessage(getString(R.string.areyousure))
                        .OnPositiveClicked(getString(R.string.ok), new DialogSimple.DialogSimpleListener() {
                            @Override
                            public void OnClick() {
                                // Gson turns the emptied list into an empty JSON array, so the
                                // next getListSave reads zero items instead of the old ones.
                                listSave.clear();
                                adapter.clearData();
                                Utils.writeFile("hdmovies2019",
                                        "hdmovies2019",
                                        new Gson().toJson(listSave));
                            }
                        })
                        .OnNegativeClicked(getString(R.string.cancel), null)
                        .build();
    }

    private void getListSave(){
        try {
            // A new list is made before reading, so an empty file, a null parse result or any
            // exception from readFile or fromJson leaves listSave empty instead of holding earlier
            // items.
            listSave = new ArrayList<>();
            String json = Utils.readFile("hdmovies2019", "hdmovies2019");
            if(!TextUtils.isEmpty(json)){
                IObj[] objs = new Gson().fromJson(json, IObj[].class);
                if(objs!=null && objs.length>0){
                    listSave.addAll(Arrays.asList(objs));
                }
            }
        } catch (Exception e) {}
    }

    public void getSaved(){
        getListSave();
        adapter.clearData();
        adapter.addData(listSave);
        // The whole saved list is added in one step, so load-more is switched off before
        // rcLoadFinish is called.
        rc.setIsLoadMore(false);
        rcLoadFinish();
    }

    @Override
    public void onResume() {
        super.onResume();
        getSaved();
    }
}
