/*
 * Response envelope adding one UObj in d to ResultObj's fields.
 */
package com.norvarex.app.obj;

public class Udata extends ResultObj {
    public UObj d;
}
