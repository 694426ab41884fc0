/*
 * Generic callback that receives a single result of type T when an action finishes.
 */
package com.norvarex.app.sub;

public interface ActionCallback<T> {
    void onComplete(T result);
}
