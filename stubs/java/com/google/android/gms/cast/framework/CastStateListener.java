// Stand-in for the Cast SDK's CastStateListener (no registry serves it).
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    void onCastStateChanged(int newState);
}
