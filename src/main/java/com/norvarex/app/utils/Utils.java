/*
 * Static helpers shared by the screens: one-time library setup, Gson parsing that yields null on
 * bad input, version lookups, text files under external storage, text parsing, and intents that
 * open the app's screens or outside apps. Screen launchers pack the item (IObj) and, for chapter
 * screens, the MoreObj and chapter index as extras under fixed keys that the started activities
 * read back. Outside links go through openView, which tries a list of URIs in order so an app URI
 * can fall back to a web one.
 */
package com.norvarex.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.norvarex.app.obj.CaData;
import com.norvarex.app.obj.IData;
import com.norvarex.app.obj.IObj;
import com.norvarex.app.obj.KeyData;
import com.norvarex.app.obj.MoreData;
import com.norvarex.app.obj.MoreObj;
import com.norvarex.app.obj.QuaData;
import com.norvarex.app.obj.ResultObj;
import com.norvarex.app.obj.Udata;
import com.norvarex.app.value.ConstVL;
import com.norvarex.app.value.GIntance;
import com.norvarex.app.video.ActyGift;
import com.norvarex.app.video.ActyMain;
import com.norvarex.app.video.ActyMore;
import com.norvarex.app.video.ActyReport;
import com.norvarex.app.video.ActyView;
import com.norvarex.app.video.ActyViewBackup;
import com.norvarex.app.video.ActyViewPhoto;
import com.norvarex.app.video.ActyWeb;
import com.norvarex.app.ytbhelper.ActyYTB;
import com.norvarex.app.ytbhelper.ActyYTBList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    /**
     * Guards Fresco.initialize so it runs only once per process, however many times setUp is
     * called.
     */
    private static boolean isSetUp = false;

    public static void setUp(Context context) {
        if (!isSetUp) {
            Fresco.initialize(context.getApplicationContext());
            isSetUp = true;
        }
        // Runs on every call, outside the guard, so ConstVL.DV_ID is refreshed with the device's
        // ANDROID_ID each time.
        ConstVL.DV_ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void saveString(String key, String value, Context context) {
        // apply() writes to the default preferences in the background; the new value can be read
        // from them at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /*---------- json ----------*/

    private static <T> T fromJson(String json, Class<T> cl) {
        // Any parse error, including JSON that doesn't fit the class, becomes null, so every
        // get... parser below returns null for bad input and callers must check for it.
        try {
            return new Gson().fromJson(json, cl);
        } catch (Exception e) {
            return null;
        }
    }

    public static KeyData getKeyData(String json) {
        return fromJson(json, KeyData.class);
    }

    public static Udata getUdata(String json) {
        return fromJson(json, Udata.class);
    }

    public static IData getIData(String json) {
        return fromJson(json, IData.class);
    }

    public static CaData getCaData(String json) {
        return fromJson(json, CaData.class);
    }

    public static MoreData getMoreData(String json) {
        return fromJson(json, MoreData.class);
    }

    public static QuaData getQuaData(String json) {
        return fromJson(json, QuaData.class);
    }

    public static ResultObj getResultObj(String json) {
        return fromJson(json, ResultObj.class);
    }

    /*---------- app ----------*/

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Any lookup failure gives null, which getVersionName turns into "" and getVersionCode
            // into 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionName : "";
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    public static String getFlatform(Context context) {
        return "android";
    }

    public static void keyBoardForceHide(Context context) {
        // Only an Activity has a focused view to take the window token from; any other context, or
        // no focused view, leaves the keyboard as it is.
        if (context instanceof Activity) {
            View view = ((Activity) context).getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /*---------- files ----------*/

    private static File getFile(String name, String folder) {
        // Files live at the external storage root, then folder, then name; e.g. name "a.txt" with
        // folder "x" is a.txt inside x at that root.
        return new File(new File(Environment.getExternalStorageDirectory(), folder), name);
    }

    public static void writeFile(String name, String folder, String text) {
        try {
            File file = getFile(name, folder);
            // mkdirs creates the folder when needed; an existing file is overwritten, not appended
            // to, and any error is only logged, so the caller can't tell that a write failed.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            out.write(text.getBytes("UTF-8"));
            out.close();
        } catch (Exception e) {
            Debug.logErr("Utils", e.getMessage());
        }
    }

    public static String readFile(String name, String folder) {
        try {
            File file = getFile(name, folder);
            // A missing file reads as "", while a file that exists but can't be read throws.
            if (!file.exists()) return "";
            byte[] bytes = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            int n = 0;
            // read may return fewer bytes than asked, so the loop keeps reading at offset n; e.g.
            // a 10-byte file read as 6 then 4 ends with n = 10. If the file shrinks, the -1 end
            // marker stops the loop and only the n bytes read are decoded.
            while (n < bytes.length) {
                int r = in.read(bytes, n, bytes.length - n);
                if (r < 0) break;
                n += r;
            }
            in.close();
            return new String(bytes, 0, n, "UTF-8");
        } catch (IOException e) {
            // A file that is there but cannot be read is an error, not an empty file.
            throw new RuntimeException(e);
        }
    }

    /*---------- text ----------*/

    /**
     * "Title-2019" gives "Title"; text without a dash stays as it is.
     */
    public static String getName(String name) {
        // split drops trailing empty parts, so "Title-" stays "Title-", "-Title" gives "" because
        // the first part is empty, and "A-B-C" gives "A".
        String[] split = name.split("-");
        if (split.length > 1) {
            name = split[0];
        }
        return name;
    }

    /**
     * The HTTP status in a player error, e.g. "1-Response code: 429" gives "429"; else the text.
     */
    public static String getErrorCode(String error) {
        // Matches the first standalone three-digit number from 100 to 599; in "1-Response code:
        // 429" the lone "1" has one digit, so "429" is returned, and "503 after 200" gives "503".
        Matcher m = Pattern.compile("\\b[1-5]\\d\\d\\b").matcher(error);
        return m.find() ? m.group() : error;
    }

    /*---------- screens ----------*/

    public static void showActyMain(Context context) {
        context.startActivity(new Intent(context, ActyMain.class));
    }

    public static void showActyMore(Context context, IObj iObj) {
        Intent intent = new Intent(context, ActyMore.class);
        // Extras are keyed by the class names of IObj and MoreObj, so the started screen must read
        // them back with the same keys.
        intent.putExtra(IObj.class.getName(), iObj);
        context.startActivity(intent);
    }

    /**
     * Shared by ActyView, ActyViewBackup and ActyViewPhoto, which all receive the same three
     * extras.
     */
    private static Intent chapIntent(Context context, Class<?> cl, IObj iObj, MoreObj moreObj, int index) {
        Intent intent = new Intent(context, cl);
        intent.putExtra(IObj.class.getName(), iObj);
        intent.putExtra(MoreObj.class.getName(), moreObj);
        intent.putExtra("EXTRA_INDEX_CHAP", index);
        return intent;
    }

    public static void showActyView(Context context, IObj iObj, MoreObj moreObj, int index) {
        context.startActivity(chapIntent(context, ActyView.class, iObj, moreObj, index));
    }

    public static void showActyView(Context context, IObj iObj, MoreObj moreObj, int index, String playDirect) {
        Intent intent = chapIntent(context, ActyView.class, iObj, moreObj, index);
        // The same intent as the plain overload, plus EXTRA_PLAY_DIRECT.
        intent.putExtra("EXTRA_PLAY_DIRECT", playDirect);
        context.startActivity(intent);
    }

    public static void showActyViewBackup(Context context, IObj iObj, MoreObj moreObj, int index) {
        context.startActivity(chapIntent(context, ActyViewBackup.class, iObj, moreObj, index));
    }

    public static void showActyViewPhoto(Context context, IObj iObj, MoreObj moreObj, int index) {
        context.startActivity(chapIntent(context, ActyViewPhoto.class, iObj, moreObj, index));
    }

    public static void showActyGift(Context context) {
        context.startActivity(new Intent(context, ActyGift.class));
    }

    public static void showActyReport(Context context, IObj iObj) {
        Intent intent = new Intent(context, ActyReport.class);
        intent.putExtra(IObj.class.getName(), iObj);
        context.startActivity(intent);
    }

    public static void showActyReportDCMA(Context context, IObj iObj) {
        // Opens the same report screen with the same extra as showActyReport.
        showActyReport(context, iObj);
    }

    public static void showActyWeb(Context context) {
        context.startActivity(new Intent(context, ActyWeb.class));
    }

    public static void showActyYTB(Context context, String id) {
        Intent intent = new Intent(context, ActyYTB.class);
        intent.putExtra("EXTRA_ID_YTB", id);
        context.startActivity(intent);
    }

    public static void showActyYTBList(Context context, String title, String id) {
        Intent intent = new Intent(context, ActyYTBList.class);
        intent.putExtra("EXTRA_TITLE_YTB_FIND", title);
        intent.putExtra("EXTRA_ID_YTB", id);
        context.startActivity(intent);
    }

    /*---------- outside apps ----------*/

    /**
     * Opens the first link that some app handles.
     */
    private static void openView(Context context, String... links) {
        // Links are tried in order, and ActivityNotFoundException moves on to the next one; when
        // no app handles any of them nothing happens and no error reaches the caller.
        for (String link : links) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                return;
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    public static void openAppYtb(Context context, String id) {
        // The YouTube app URI comes first; without that app, the watch page goes to whatever
        // handles https.
        openView(context, "vnd.youtube:" + id, "https://www.youtube.com/watch?v=" + id);
    }

    public static void openGoogleApp(Context context, String packageOrLink) {
        // A value starting with "http" is opened as a link; anything else is taken as a package
        // id, trying the store app first and then the web store page.
        if (packageOrLink != null && packageOrLink.startsWith("http")) {
            openView(context, packageOrLink);
        } else {
            openView(context, "market://details?id=" + packageOrLink,
                    "https://play.google.com/store/apps/details?id=" + packageOrLink);
        }
    }

    public static void openPage(Context context) {
        // The id comes from the config; getCObj never returns null, so the URIs are built even
        // when no id is set.
        String id = GIntance.getInstance().getCObj(context).getsFacebookPageID();
        openView(context, "fb://page/" + id, "https://www.facebook.com/" + id);
    }

    public static void openInstagram(Context context) {
        String id = GIntance.getInstance().getCObj(context).getInstagramId();
        openView(context, "https://www.instagram.com/" + id);
    }

    public static void shareApp(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link);
        // With no app able to take the text, the share is dropped quietly.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    public static void openLinkWeb(Context context, String url) {
        // openLinkWeb and openBrowser do the same: one attempt, silent when no app handles the
        // URL.
        openView(context, url);
    }

    public static void openBrowser(Context context, String url) {
        openView(context, url);
    }
}
