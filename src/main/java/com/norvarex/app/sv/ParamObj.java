/*
 * Carries the t, p and uid values that SLoader.getData turns into form fields.
 */
package com.norvarex.app.sv;

public class ParamObj {
    public String t; public String p; public String uid;
    public ParamObj(String t, String p, String uid) {
        this.t = t;
        this.p = p;
        this.uid = uid;
    }
}
