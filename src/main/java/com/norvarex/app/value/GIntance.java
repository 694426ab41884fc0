/*
 * Lazily created single holder of the config, the signed-in user, the dcma id list and the ad
 * counters, reached by every screen through getInstance. The config is loaded from preferences on
 * first need, the user is replaced by server replies, and the counters advance on each call.
 */
package com.norvarex.app.value;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.norvarex.app.obj.CObj;
import com.norvarex.app.obj.KeyData;
import com.norvarex.app.obj.UObj;
import com.norvarex.app.utils.Utils;

import java.util.ArrayList;

/**
 * App-wide state: the config, the user and the ad flags shared by the screens.
 */
public class GIntance {
    private static GIntance instance;
    public CObj cObj;
    private UObj uObj;
    public boolean isShowFull = false;
    public boolean isShowVideo = false;
    public boolean isCast = false;
    private ArrayList<String> dcmaList = new ArrayList<>();
    private int countIndexFull = 0;
    private int countIndexFullMain = 0;

    public static GIntance getInstance() {
        if (instance == null) {
            instance = new GIntance();
        }
        return instance;
    }

    /**
     * Never null: the kept config, else the one saved by the start screen, else an empty one.
     */
    public CObj getCObj(Context context) {
        // The config is read from preferences only when none is kept and a context is given. A
        // null context returns the kept config or a new empty CObj that is not stored, so changes
        // made to it are lost.
        if (cObj == null && context != null) {
            String json = PreferenceManager.getDefaultSharedPreferences(context).getString("SAVE_JSON_CONFIG", "");
            KeyData keyData = Utils.getKeyData(json);
            if (keyData != null && keyData.d != null) {
                updateValueCObj(keyData.d);
            }
        }
        return cObj != null ? cObj : new CObj();
    }

    public void updateValueCObj(CObj obj) {
        cObj = obj;
        // checkTrailer runs on every config stored here, including one loaded from preferences.
        cObj.checkTrailer();
    }

    public void setuObj(UObj obj) {
        uObj = obj;
    }

    public String getuid() {
        // Without a user, or when the field is unset, these return "" (or 0 for getVU) rather than
        // null.
        return (uObj != null && uObj.uid != null) ? uObj.uid : "";
    }

    public String getQuickID() {
        return (uObj != null && uObj.qid != null) ? uObj.qid : "";
    }

    public int getVU() {
        return uObj != null ? uObj.rs : 0;
    }

    public void dcmaAddList() {
        // Rebuilds the list from the comma-separated config value, trimming ids and skipping
        // blanks, e.g. " a, ,b" gives [a, b]. It passes a null context, so the config must already
        // be kept; otherwise the list ends up empty.
        dcmaList.clear();
        String s = getCObj(null).getsDcmaList();
        if (!TextUtils.isEmpty(s)) {
            for (String id : s.split(",")) {
                if (!TextUtils.isEmpty(id.trim())) dcmaList.add(id.trim());
            }
        }
    }

    public boolean isDCMA(String id) {
        // Exact, case-sensitive match, and false for every id until dcmaAddList has run.
        return dcmaList.contains(id);
    }

    /**
     * 0, 1, 2, 0, ... : which full-screen network goes first.
     */
    public int getCountIndexFull() {
        int index = countIndexFull;
        // Returns the value before advancing it, so the first call gives 0.
        countIndexFull = (countIndexFull + 1) % 3;
        return index;
    }

    /**
     * 0 once every "hd.admod.full.count" calls (every call when it is not set).
     */
    public int getCountIndexFullMain() {
        int count = getCObj(null).getNumberAdmodFullCount();
        // With a count of 3 the calls give 0, 1, 2, 0, ...; a count of 0 or less gives 0 on every
        // call while the counter still advances.
        int index = count > 0 ? countIndexFullMain % count : 0;
        countIndexFullMain++;
        return index;
    }
}
