/*
 * Keeps one process-wide Context in a static field and exposes string routines implemented in the
 * native ecrtutils library, which the static block loads once when the class initializes.
 */
package com.norvarex.app.ecr;

import android.content.Context;
import android.util.Log;

public class Ecr {

    private static Context context;
    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        // The native init receives the new context before the field is assigned, so getContext
        // still returns the previous one during that call.
        Ecr.init(context);
        Ecr.context = context;
    }
    public static String getPackageName(){
        return context.getPackageName();
    }
    static{
        try {
            System.loadLibrary("ecrtutils");
        } catch (Exception | UnsatisfiedLinkError e) {
            Log.e("HLibs", "load jni lib failed", e);
        }
    }

    public static native void init(Context ctx);

    public static native String getTK(String packagename);

    public static native String getValue(String val);

    public static native String getParam(String val);
    public static native String getParam2(String val);

    public static native String getTK2(String packagename);

    public static native String getNoParam(String val);
    public static native String getNoParam2(String val);

}
