/*
 * Receives what SLoader.getData produces: the response body text or an error message.
 */
package com.norvarex.app.sv;

public interface SComplete {
    public void onError(String error);
    public void onSuccess(String response);
}
