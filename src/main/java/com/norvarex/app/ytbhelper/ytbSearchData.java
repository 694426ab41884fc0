/*
 * Body of the search response; ActyYTBList appends its items to the list.
 */
package com.norvarex.app.ytbhelper;

import java.util.ArrayList;

public class ytbSearchData {
	public ArrayList<ytbSearchObj> items;
	public String nextPageToken;
	public String regionCode;
}
