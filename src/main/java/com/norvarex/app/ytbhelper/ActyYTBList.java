/*
 * Plays YouTube videos beside a list of search results. onCreate reads an optional video id and
 * search title from the intent, sets the shared isShowVideo flag, starts the player and builds the
 * list, which fires the search through SvPa.getYTBData. The player and the search can finish in
 * either order. mPlayer is set once the player is ready, and the response fills the adapter and,
 * if no id was passed, takes the first result's id. Tapping a row loads that video into mPlayer.
 */
package com.norvarex.app.ytbhelper;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.norvarex.app.services.SvPa;
import com.norvarex.app.utils.Debug;
import com.norvarex.app.value.GIntance;
import com.norvarex.app.video.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActyYTBList extends ActyYTBBase{

	private String tag = "YoutubeViewList";
	
	/**
	 * onCreate overwrites this with the intent extra before it is read, and a missing extra leaves
	 * it null.
	 */
	String idYoutube = "YWNWi-ZWL3c";
	YouTubePlayer mPlayer;
	YouTubePlayerView youTubeView;

	private ActyYTBListAdapter adapter;
	private RecyclerView rc;

	//default
	private String titleSearch = "hot movies";

	@Override
	protected YouTubePlayer.Provider getYouTubePlayerProvider() {
		return (YouTubePlayerView) findViewById(R.id.youtube_view);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_ytb_list);

		GIntance.getInstance().isShowVideo = true;
		//get id ytb
		idYoutube = getIntent().getStringExtra("EXTRA_ID_YTB");
		//get title search, keeping the default when none is given
		if (getIntent().getStringExtra("EXTRA_TITLE_YTB_FIND") != null) {
			titleSearch = getIntent().getStringExtra("EXTRA_TITLE_YTB_FIND");
		}

		youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
		youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);

		initListView();
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
			boolean wasRestored) {

		// mPlayer is kept on every init, restored or not. The list click and the search callback
		// skip loading while it is null; only a fresh init loads the given id.
		mPlayer = player;
		if (!wasRestored) {
			if(!TextUtils.isEmpty(idYoutube)){
				player.loadVideo(idYoutube);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void getData() {


		SvPa.getYTBData(titleSearch, new Callback<ytbSearchData>() {

			@Override
			public void onResponse(Call<ytbSearchData> call,
					Response<ytbSearchData> response) {

				// Retrofit's body() is null for a non-success HTTP status, so such responses leave
				// the list unchanged, the same as onFailure does.
				ytbSearchData responseData = response.body();
				if(responseData != null){
					Debug.logErr(tag, "load api ok");
					adapter.addData(responseData.items);
					// no id given: play the first result
					if(TextUtils.isEmpty(idYoutube)){
						// If the search answers before the player is ready, mPlayer is still null
						// here. idYoutube is set anyway, so a later fresh onInitializationSuccess
						// loads it.
						idYoutube = adapter.getFirstId();
						if(!TextUtils.isEmpty(idYoutube) && mPlayer != null){
							mPlayer.loadVideo(idYoutube);
						}
					}
				}
			}

			@Override
			public void onFailure(Call<ytbSearchData> call, Throwable t) { }
		});
	}

	private void initListView() {

		rc = (RecyclerView) findViewById(R.id.acty_ytb_list_rc);
		LinearLayoutManager manager = new LinearLayoutManager(ActyYTBList.this, LinearLayoutManager.VERTICAL, false);
		rc.setHasFixedSize(true);
		rc.setLayoutManager(manager);

		// getData runs only after the adapter exists, because its callback writes into the
		// adapter.
		if (adapter == null) {
			adapter = new ActyYTBListAdapter(ActyYTBList.this, null);
			adapter.setOnItemClickListener(new ActyYTBListAdapter.ClickListener() {

				@Override
				public void onValueClickItem(String videoId) {
					if(!TextUtils.isEmpty(videoId)){
						if( mPlayer != null){
							mPlayer.loadVideo(videoId);
						}
					}
				}
			});

			getData();
		} 

		rc.setAdapter(adapter);
	}
}
