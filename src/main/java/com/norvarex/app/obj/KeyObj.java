/*
 * Record of a key name, a string value and a number held as text.
 */
package com.norvarex.app.obj;

public class KeyObj {
    public String StrValue;
    public String Key;
    public String NumValue;
}
