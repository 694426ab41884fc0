/*
 * Serializable record of one string and two ints, listed inside MoreObj.e.
 */
package com.norvarex.app.obj;

import java.io.Serializable;

public class ChapObj implements Serializable {
    public String t;
    public int i;
    public int s;
}
