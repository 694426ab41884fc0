/*
 * One thumbnail: its image url, loaded by the list, and its pixel size.
 */
package com.norvarex.app.ytbhelper;

public class ytbSizeObj{

	public String url;
	public int width;
	public int height;
}
