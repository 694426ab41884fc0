/*
 * Handles player start-up failures for the YouTube screens. Subclasses start initialization
 * themselves and expose their player view through getYouTubePlayerProvider. If initialization
 * fails with an error the user can resolve, a dialog is shown under RECOVERY_DIALOG_REQUEST. When
 * that request returns, onActivityResult initializes the player again, whatever the result code
 * was. Any other error is shown as a long toast.
 */
package com.norvarex.app.ytbhelper;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

public abstract class ActyYTBBase extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener{

	private static final int RECOVERY_DIALOG_REQUEST = 1;

	protected abstract YouTubePlayer.Provider getYouTubePlayerProvider();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
		if (requestCode == RECOVERY_DIALOG_REQUEST) {
			getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
		}
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {

		if (result.isUserRecoverableError()) {
			result.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
		} else {
			String errorMessage = result.toString();
			Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
		}
	}
}
