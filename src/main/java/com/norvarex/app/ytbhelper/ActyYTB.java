/*
 * Plays a single video in the YouTube player. onCreate reads the video id from the EXTRA_ID_YTB
 * extra, sets the shared isShowFull flag and starts player initialization with this activity as
 * listener. When the player is ready, onInitializationSuccess loads that id, and failures are
 * handled by ActyYTBBase.
 */
package com.norvarex.app.ytbhelper;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.norvarex.app.value.GIntance;
import com.norvarex.app.video.R;

public class ActyYTB extends ActyYTBBase{

	private YouTubePlayerView youTubeView;
	private String idYoutube = "";
	
	@Override
	protected YouTubePlayer.Provider getYouTubePlayerProvider() {
		return (YouTubePlayerView) findViewById(R.id.youtube_view);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_ytb);
		
		GIntance.getInstance().isShowFull = true;
		//get id ytb
		idYoutube = getIntent().getStringExtra("EXTRA_ID_YTB");
		
		youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
		youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
			boolean wasRestored) {
		
		// Nothing is loaded when the player was restored from saved state or when no id was
		// passed. A missing extra leaves null, which isEmpty treats as empty.
		if (!wasRestored && !TextUtils.isEmpty(idYoutube)) {
		      player.loadVideo(idYoutube);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
}
