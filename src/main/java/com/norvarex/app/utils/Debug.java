/*
 * Diagnostic helpers: logErr writes an error-level log entry prefixed with "check ===", and only
 * when ConstVL.SHOW_FLOW is set and the message is non-empty; toast shows a long toast.
 */
package com.norvarex.app.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.norvarex.app.value.ConstVL;

public class Debug {
    public static void logErr(String name, String str) {
        if (ConstVL.SHOW_FLOW) {
            if (!TextUtils.isEmpty(str)) {
                Log.e(name, "check ===" + str);
            }
        }
    }

    public static void toast(Context con, String msg) {
        Toast.makeText(con, msg, Toast.LENGTH_LONG).show();
    }
}
