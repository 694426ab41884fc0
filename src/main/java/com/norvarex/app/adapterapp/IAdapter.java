/*
 * Binds IObj items to vertical rows with a thumbnail, a title, the y value and an optional ce/te
 * count, and each row takes two kinds of tap. A tap on the whole row hands the item to
 * Utils.showActyMore. A tap on the quick area passes the item's tr value to Utils.openAppYtb, or
 * shows a toast when tr is empty. Items live in the adapter's own list: addData grows it and
 * clearData empties it, and each call is followed by a full redraw.
 */
package com.norvarex.app.adapterapp;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvarex.app.obj.IObj;
import com.norvarex.app.utils.Debug;
import com.norvarex.app.utils.Utils;
import com.norvarex.app.value.GIntance;
import com.norvarex.app.video.R;

import java.util.ArrayList;

public class IAdapter extends RecyclerView.Adapter<IAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<IObj> listData;

    /**
     * Copies the given items into a new list; a null or empty argument starts the adapter empty.
     */
    public IAdapter(Context context, ArrayList<IObj> data) {
        mContext = context;
        if (listData == null) listData = new ArrayList<>();
        if (data != null && data.size() > 0) listData.addAll(data);
    }

    /**
     * Appends the items and redraws; null or empty input changes nothing and skips the redraw.
     */
    public void addData(ArrayList<IObj> data) {
        if (data != null && data.size() > 0) {
            listData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list and redraws, even when the list was already empty.
     */
    public void clearData() {
        listData.clear();
        notifyDataSetChanged();
    }

    /**
     * Same rule as in CaAdapter: "-Abc" yields "" because the first piece is empty, while a string
     * with no dash is returned unchanged.
     */
    private String getName(String caName) {
        String[] split = caName.split("-");
        if (split != null && split.length > 1) {
            caName = split[0];
        }
        return caName;
    }

    /**
     * Unlike openTrailer, this does no bounds check, so an out-of-range position throws.
     */
    private void onClickItem(int position) {
        Utils.showActyMore(mContext, listData.get(position));
    }

    private void openTrailer(int position) {
        // A position past the end of the list does nothing and shows no toast.
        if (listData != null && position < listData.size()) {
            IObj iObj = listData.get(position);
            if (iObj != null && !TextUtils.isEmpty(iObj.tr)) {
                // isShowFull is set only when a trailer is actually opened.
                GIntance.getInstance().isShowFull = true;
                Utils.openAppYtb(mContext, iObj.tr);
            } else {
                Debug.toast(mContext, "No Quick Trailer");
            }
        }
    }

    @Override
    public int getItemCount() {
        return listData != null ? listData.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        IObj iObj = listData.get(position);
        String thumbUrl = iObj.st;
        // The image loads only for a non-empty URL, so Uri.parse never sees a null or empty
        // string. Otherwise a recycled row drops the previous item's image.
        if (!TextUtils.isEmpty(thumbUrl)) {
            Uri uri = Uri.parse(thumbUrl);
            holder.imgThumb.setImageURI(uri);
        } else {
            holder.imgThumb.setImageURI((Uri) null);
        }
        holder.title.setText(getName(iObj.t));
        // Concatenating with an empty string turns y into text, whatever its declared type.
        holder.tvY.setText(iObj.y + "");

        // The count shows only when te is positive; for example, ce 3 and te 10 display "3/10".
        // Otherwise the view becomes INVISIBLE, which keeps its space, so the row layout does not
        // shift.
        if (iObj.te > 0) {
            holder.tvCh.setVisibility(View.VISIBLE);
            holder.tvCh.setText(iObj.ce + "/" + iObj.te);
        } else {
            holder.tvCh.setVisibility(View.INVISIBLE);
        }
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickItem(position);
            }
        });
        holder.linearQuick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTrailer(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.i_vertical, viewGroup, false);
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout, linearQuick;
        SimpleDraweeView imgThumb;
        TextView title, tvY, tvCh;

        public ViewHolder(View v) {
            super(v);
            linearLayout = (LinearLayout) v.findViewById(R.id.i_vertical_linear);
            linearQuick = (LinearLayout) v.findViewById(R.id.i_vertical_linear_quick);
            imgThumb = (SimpleDraweeView) v.findViewById(R.id.i_vertical_img);
            title = (TextView) v.findViewById(R.id.i_vertical_tv_title);
            tvY = (TextView) v.findViewById(R.id.i_vertical_tv_y);
            tvCh = (TextView) v.findViewById(R.id.i_vertical_tv_ch);
        }
    }
}
