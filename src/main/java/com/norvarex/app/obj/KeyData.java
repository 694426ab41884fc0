/*
 * Response envelope whose d carries the CObj configuration record, which needs checkTrailer
 * afterwards.
 */
package com.norvarex.app.obj;

public class KeyData extends ResultObj {
    public CObj d;
}
