/*
 * Shows search results as rows of thumbnail and title and reports taps as video ids. Items come in
 * through the constructor or addData, which appends them and refreshes the whole list, and
 * clearData empties it. onBindViewHolder reads each item's snippet for display. Each row's click
 * listener looks its item up again at tap time and passes id.videoId to the ClickListener, or
 * shows a toast when the id is missing. getFirstId lets the owning screen choose a default video.
 */
package com.norvarex.app.ytbhelper;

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
import com.norvarex.app.utils.Debug;
import com.norvarex.app.video.R;

import java.util.ArrayList;

public class ActyYTBListAdapter extends RecyclerView.Adapter<ActyYTBListAdapter.ViewHolder>{

	private ClickListener listener;
	private ArrayList<ytbSearchObj> listData;
	private Context mContext;

	public interface ClickListener {
		void onValueClickItem(String videoId);
	}

	public void setOnItemClickListener(ClickListener listener) {
		this.listener = listener;
	}

	public ActyYTBListAdapter(Context mContext, ArrayList<ytbSearchObj> list) {
		this.mContext = mContext;
		if(listData == null) listData = new ArrayList<ytbSearchObj>();

		if(list != null && list.size() > 0) listData.addAll(list);
	}

	@Override
	public int getItemCount() {
		if (listData != null) {
			return listData.size();
		}
		return 0;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {

		// Each item needs snippet.thumbnails.medium to be present. Only the url itself may be
		// empty, and in that case no image is set.
		final ytbSearchObj data = listData.get(position);
		//bind image
		String uriLocal = data.snippet.thumbnails.medium.url;
		if(!TextUtils.isEmpty(uriLocal)){
			Uri uri = Uri.parse(uriLocal);
			holder.img.setImageURI(uri);
		}
		//bind title
		holder.name.setText(data.snippet.title);


		holder.linearLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (listener != null) {
					ytbSearchObj dataPosition = listData.get(position);
					if(dataPosition != null && dataPosition.id != null && !TextUtils.isEmpty(dataPosition.id.videoId)){
						listener.onValueClickItem(dataPosition.id.videoId);
					}else{
						Debug.toast(mContext, "Error");
					}
				}
			}
		});
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = LayoutInflater.from(viewGroup.getContext())
				.inflate(R.layout.acty_ytb_list_item, viewGroup, false);
		ViewHolder holder = new ViewHolder(view);
		return holder;
	}

	public void clearData(){
		listData.clear();
		notifyDataSetChanged();
	}

	public String getFirstId(){

		// Returns the first non-empty videoId in list order. With no items it returns "", and if
		// no item has an id it returns the last item's value, which is empty or null. Example: ids
		// [null, "", "abc"] give "abc".
		String ret = "";
		if (listData != null && listData.size() > 0 ) {
			for(ytbSearchObj obj : listData ){

				ret = obj.id.videoId;
				if(!TextUtils.isEmpty(ret)){
					break;
				}
			}
		}
		return ret;
	}

	public void addData(ArrayList<ytbSearchObj> list){
		// A null or empty list is skipped, so an empty response triggers no refresh.
		if(list != null && list.size() > 0){

			listData.addAll(list);
			notifyDataSetChanged();
		}

	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		public TextView name;
		public SimpleDraweeView img;
		public LinearLayout linearLayout;

		public ViewHolder(View view) {
			super(view);

			linearLayout = (LinearLayout) view.findViewById(R.id.acty_ytb_list_item_linear);
			name = (TextView) view.findViewById(R.id.acty_ytb_list_item_title);
			img = (SimpleDraweeView) view.findViewById(R.id.acty_ytb_list_item_img);
		}
	}
}
