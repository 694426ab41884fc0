/*
 * Record of two strings and two QuaObj arrays, carried by QuaData.
 */
package com.norvarex.app.obj;

public class QuaItem {
    public String i;
    public String o;
    public QuaObj[] l;
    public QuaObj[] da;
}
