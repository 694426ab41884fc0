/*
 * Thumbnail sizes of a result; the adapter reads only the medium one.
 */
package com.norvarex.app.ytbhelper;

public class ytbImgObj{
	public ytbSizeObj small;
	public ytbSizeObj medium;
	public ytbSizeObj high;
}
