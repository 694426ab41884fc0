/*
 * Response envelope adding one MoreObj in d to ResultObj's fields.
 */
package com.norvarex.app.obj;

public class MoreData extends ResultObj {
    public MoreObj d;
}
