/*
 * Turns a chosen file's Uri into a file path, reading file: Uris directly and querying the _data
 * column for content: Uris.
 */
package com.norvarex.app.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class PathUtils {
    /**
     * A file path for a chosen file: the path of a file: Uri, the _data column of a content: Uri,
     * else null.
     */
    public static String getPath(Context context, Uri uri) {
        // The scheme match ignores case, and a Uri with no scheme matches neither branch and gives
        // null.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = null;
            // Any query failure is swallowed and ends in null; the finally block closes the cursor
            // on every path, including the early return.
            try {
                cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) cursor.close();
            }
        }
        return null;
    }
}
