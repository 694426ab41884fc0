/*
 * Serializable record of one string and a list of ChapObj entries.
 */
package com.norvarex.app.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class MoreObj implements Serializable {
    public String m;
    public ArrayList<ChapObj> e;
}
