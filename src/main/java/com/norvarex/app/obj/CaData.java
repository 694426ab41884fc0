/*
 * Response envelope adding a list of CaObj records in d to ResultObj's fields.
 */
package com.norvarex.app.obj;

import java.util.ArrayList;

public class CaData extends ResultObj {
    public ArrayList<CaObj> d;
}
