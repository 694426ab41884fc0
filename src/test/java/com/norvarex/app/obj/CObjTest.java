/*
 * Checks checkTrailer on configs that have ads, downloads, the home tab and cast turned on and
 * DCMA turned off. Version codes 1 and 1 turn on trailer mode and DCMA, and turn off ads,
 * downloads and the home tab, while cast stays on. Codes 2 and 1 turn off ads without trailer
 * mode. Codes 1 and 2 keep the server flags.
 */
package com.norvarex.app.obj;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class CObjTest {
    private static final String ADS = "\"hd.admod.isshow\":true,\"hd.is.download\":true,\"hd.tab.home.enable\":true,"
            + "\"hd.dcma.enable\":false,\"hd.cast.enable\":true";

    private static CObj checked(int current, int trailer) {
        CObj c = new Gson().fromJson("{\"hd.versioncode.current\":" + current + ",\"hd.versioncode.trailer\":" + trailer
                + "," + ADS + "}", CObj.class);
        c.checkTrailer();
        return c;
    }

    @Test
    public void trailerVersionOfThisBuildTurnsTrailerModeOnAndPaidPartsOff() {
        CObj c = checked(1, 1);
        assertTrue(c.isLer());
        assertTrue(c.isDcmaEnable);
        assertFalse(c.isShowAdmod);
        assertFalse(c.isDownloadMV);
        assertFalse(c.isTabHomeEnable);
        assertTrue(c.isCastVideo);
    }

    @Test
    public void olderBuildOnTheTrailerVersionClearsPaidPartsWithoutTrailerMode() {
        CObj c = checked(2, 1);
        assertFalse(c.isLer());
        assertFalse(c.isDcmaEnable);
        assertFalse(c.isShowAdmod);
    }

    @Test
    public void otherTrailerVersionKeepsTheServerFlags() {
        CObj c = checked(1, 2);
        // Set by hand first, to show that checkTrailer also switches trailer mode off and not only
        // on.
        c.isLer = true;
        c.checkTrailer();
        assertFalse(c.isLer());
        assertTrue(c.isShowAdmod);
        assertTrue(c.isDownloadMV);
        assertFalse(c.isDcmaEnable);
    }
}
