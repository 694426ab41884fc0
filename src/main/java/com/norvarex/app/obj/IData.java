/*
 * Response envelope adding a list of IObj records in d to ResultObj's fields.
 */
package com.norvarex.app.obj;

import java.util.ArrayList;

public class IData extends ResultObj {
    public ArrayList<IObj> d;
}
