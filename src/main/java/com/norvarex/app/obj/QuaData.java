/*
 * Response envelope adding one QuaItem in d to ResultObj's fields.
 */
package com.norvarex.app.obj;

public class QuaData extends ResultObj{
    public QuaItem d;
}
