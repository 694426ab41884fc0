/*
 * Serializable record pairing message text with an int forceUpdate value.
 */
package com.norvarex.app.obj;

import java.io.Serializable;

public class MessageObj implements Serializable{
    public String message;
    public int forceUpdate;
}
