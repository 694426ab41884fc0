/*
 * Serializable record of public string and int fields with no logic, carried in lists by IData and
 * written directly.
 */
package com.norvarex.app.obj;

import java.io.Serializable;

public class IObj implements Serializable {
    public String sid;
    public String id;
    public int ce;
    public String tr;
    public String lt;
    public String t;
    public String st;
    public String ca;
    public String co;
    public String ci;
    public int y;
    public int tv;
    public int te;
    public String s;
}
