/*
 * Details of one search result; the list shows its title and thumbnails.
 */
package com.norvarex.app.ytbhelper;

public class ytbInfoObj {

	public String publishedAt;
	public String channelId;
	public String title;
	public String description;
	public ytbImgObj thumbnails;
	public String channelTitle;
	public String liveBroadcastContent;
}
