/*
 * Record pairing a message with an error code, both set by its single constructor.
 */
package com.norvarex.app.obj;

public class MsgEvent {
    public String message;
    public int errorcode;

    public MsgEvent(String message, int errorcode) {
        this.message = message;
        this.errorcode = errorcode;
    }
}
