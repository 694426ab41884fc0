/*
 * Plain record of three public string fields, with no logic.
 */
package com.norvarex.app.obj;

public class QuaObj {
    public String q;
    public String t;
    public String u;
}
