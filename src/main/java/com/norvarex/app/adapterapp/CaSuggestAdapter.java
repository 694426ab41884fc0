/*
 * Lists plain strings as tappable rows, using the same row layout as CaAdapter. On a tap it passes
 * the string to either Utils.showActyYTBList or Utils.openAppYtb, choosing by a flag read from
 * GIntance at that moment. The strings are copied into the adapter's own list in the constructor,
 * and nothing here adds or replaces them afterwards.
 */
package com.norvarex.app.adapterapp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarex.app.utils.Utils;
import com.norvarex.app.value.GIntance;
import com.norvarex.app.video.R;

import java.util.ArrayList;
import java.util.List;

public class CaSuggestAdapter extends RecyclerView.Adapter<CaSuggestAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<String> listData;

    /**
     * Copies the given strings into a new list; a null or empty argument leaves the adapter with
     * no rows.
     */
    public CaSuggestAdapter(Context context, List<String> data) {
        mContext = context;
        if (listData == null) listData = new ArrayList<>();
        if (data != null && data.size() > 0) listData.addAll(data);
    }
    @Override
    public int getItemCount() {
        return listData != null ? listData.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String caName = listData.get(position);
        holder.name.setText(caName);
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read on every tap rather than at bind time, so a change to it
                // applies to rows already on screen.
                boolean en = GIntance.getInstance().getCObj(mContext).isEnableYoutubeList();
                if (en) {
                    // isShowFull is set only on this branch; the openAppYtb branch leaves it
                    // unchanged.
                    GIntance.getInstance().isShowFull = true;
                    Utils.showActyYTBList(mContext, listData.get(position), "");
                } else {
                    Utils.openAppYtb(mContext, listData.get(position));
                }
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
