/*
 * Fixed app constants, plus the device id that Utils.setUp fills in at run time.
 */
package com.norvarex.app.value;

public class ConstVL {
    public static final String PACKAGE_APP = "com.norvarex.app.video";
    public static final int VERSION_CODE = 1;
    public static final boolean SHOW_FLOW = false;
    public static String DV_ID = "";
}
