/*
 * Shows ChapObj titles as rows, highlights one selected row, and can add a backup row under each
 * title. indexSelect holds the selected position and is set either by the host through
 * setIndexSelect or by a tap. Taps are reported through ChapAdapterListener, set with
 * setChapAdapterListener; with no listener a tap does nothing, and the row is not even selected.
 * Whether the backup rows show is read from GIntance on every bind.
 */
package com.norvarex.app.adapterapp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarex.app.obj.ChapObj;
import com.norvarex.app.value.GIntance;
import com.norvarex.app.video.R;

import java.util.ArrayList;

public class ChapAdapter extends RecyclerView.Adapter<ChapAdapter.ViewHolder> {


    private Context mContext;
    private ArrayList<ChapObj> listData;
    private ChapAdapterListener listener;

    /**
     * -1 matches no position, so no row is highlighted until one is chosen.
     */
    private int indexSelect = -1;

    /**
     * onclick reports a tap on a title and onclickBackup a tap on its backup row; both receive the
     * position the row was bound with.
     */
    public interface ChapAdapterListener {
        public void onclick(int position);

        public void onclickBackup(int position);
    }

    public ChapAdapter(Context context, ArrayList<ChapObj> data) {
        mContext = context;
        if (listData == null) listData = new ArrayList<>();
        if (data != null && data.size() > 0) listData.addAll(data);
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException. The null branch is not
     * reached, because the constructor always creates the list.
     */
    public ChapObj getItem(int pos) {
        if (listData != null) {
            return listData.get(pos);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return listData != null ? listData.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ChapObj chapObj = listData.get(position);
        holder.name.setText(chapObj.t);

        // Both branches set a background, so a recycled row never keeps the highlight of the item
        // it showed before.
        if (indexSelect == position) {
            holder.name.setBackgroundResource(R.drawable.bg_line_circle_white_select);
        } else {
            holder.name.setBackgroundResource(R.drawable.bg_line_circle_white);
        }

        // Read on each bind, so a change to isPlayBackup appears once rows are bound again.
        if (GIntance.getInstance().getCObj(mContext).isPlayBackup) {
            holder.nameBk.setVisibility(View.VISIBLE);
            holder.nameBk.setText("Play Backup " + chapObj.t);
        } else {
            holder.nameBk.setVisibility(View.GONE);
        }
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The index is stored before the refresh so that every row rebinds against it:
                    // the old row loses its highlight and the tapped row gains it.
                    indexSelect = position;
                    notifyDataSetChanged();
                    listener.onclick(position);
                }

            }
        });
        holder.nameBk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only the stored index changes here; the highlight follows on the next bind.
                    indexSelect = position;
                    listener.onclickBackup(position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.i_chap, viewGroup, false);
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    public void setChapAdapterListener(ChapAdapterListener adapterListener) {
        listener = adapterListener;
    }

    /**
     * Changes only the stored index; the caller has to refresh the adapter for the highlight to
     * move.
     */
    public void setIndexSelect(int index) {
        indexSelect = index;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        TextView name, nameBk;

        public ViewHolder(View v) {
            super(v);
            linearLayout = (LinearLayout) v.findViewById(R.id.i_chap_linear);
            name = (TextView) v.findViewById(R.id.i_chap_tv_title);
            nameBk = (TextView) v.findViewById(R.id.i_chap_tv_playbackup);
        }
    }
}
