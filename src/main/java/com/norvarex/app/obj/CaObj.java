/*
 * Plain record of three public string fields, with no logic.
 */
package com.norvarex.app.obj;

public class CaObj {
    public String i;
    public String n;
    public String e;
}
