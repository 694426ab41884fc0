/*
 * Serializable base holding an int r and string m, inherited by envelopes such as CaData and
 * KeyData.
 */
package com.norvarex.app.obj;

import java.io.Serializable;

public class ResultObj implements Serializable {
    public int r;
    public String m;
}
