/*
 * Shows a list of CaObj items in a RecyclerView, one text row each, and posts the tapped item on
 * the default EventBus instead of calling back into a host listener. The adapter keeps its own
 * list, filled in the constructor and grown by addData, and each bind shortens the shown label
 * with getName before setting it.
 */
package com.norvarex.app.adapterapp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarex.app.obj.CaObj;
import com.norvarex.app.video.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CaAdapter extends RecyclerView.Adapter<CaAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<CaObj> listData;

    /**
     * Copies the given items into a new list, so later changes to the caller's list do not reach
     * the adapter; a null or empty argument leaves the adapter empty.
     */
    public CaAdapter(Context context, ArrayList<CaObj> data) {
        mContext = context;
        if (listData == null) listData = new ArrayList<>();
        if (data != null && data.size() > 0) listData.addAll(data);
    }

    /**
     * Keeps the text before the first dash when the split yields at least two pieces: "Abc-Def"
     * gives "Abc", while "Abc-" splits to one piece, because trailing empty strings are dropped,
     * and comes back whole. A null argument throws.
     */
    private String getName(String caName) {
        String[] split = caName.split("-");
        if(split != null && split.length > 1){
            caName = split[0];
        }
        return caName;
    }

    /**
     * Appends the items and redraws the whole list; null or empty input skips the redraw.
     */
    public void addData(ArrayList<CaObj> data) {
        if (data != null && data.size() > 0) {
            listData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return listData != null ? listData.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CaObj caObj = listData.get(position);
        holder.name.setText(getName(caObj.e));
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers to CaObj on the default bus receive the item itself, so the adapter
                // holds no listener of its own.
                EventBus.getDefault().post(listData.get(position));
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.i_ca, viewGroup, false);
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        TextView name;

        public ViewHolder(View v) {
            super(v);
            linearLayout = (LinearLayout) v.findViewById(R.id.i_ca_linear);
            name = (TextView) v.findViewById(R.id.i_ca_tv_name);
        }
    }

}
