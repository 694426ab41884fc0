/*
 * Plain record of two string fields and an int rs.
 */
package com.norvarex.app.obj;

public class UObj {
    public String uid;
    public int rs;
    public String qid;
}
