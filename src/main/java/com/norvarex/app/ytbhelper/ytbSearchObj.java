/*
 * One search result, pairing its video id with its display details.
 */
package com.norvarex.app.ytbhelper;

public class ytbSearchObj {

	public String etag;
	public ytbID id;
	public ytbInfoObj snippet;
}
