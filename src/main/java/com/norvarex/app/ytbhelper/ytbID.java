/*
 * Holds a search result's videoId, which is used for playback and taps.
 */
package com.norvarex.app.ytbhelper;

public class ytbID{
	public String videoId;
}
