/*
 * Holds a remote configuration record that Gson fills from the JSON keys named in each
 * SerializedName: server links, ad network switches and IDs, messages, links and feature flags.
 * checkTrailer compares the build's ConstVL.VERSION_CODE with two server version numbers and
 * overwrites the deserialized flags in place. It must therefore run after deserialization and
 * before any flag is read. Several getters return a fixed false whatever their field holds, so for
 * those settings only direct field reads see the JSON value or checkTrailer's change. The two view
 * counters are handed out as text.
 */
package com.norvarex.app.obj;

import com.google.gson.annotations.SerializedName;
import com.norvarex.app.value.ConstVL;

/**
 * Fields without SerializedName, such as isLer, sSubTutorial and isUpdateApp, are still mapped by
 * Gson under their own field names, because Gson includes every non-transient field by default.
 */
public class CObj {
    @SerializedName("hd.serverlink")
    public String serverLink;
    /**
     * Exact version number that selects checkTrailer's first branch. When it equals
     * ConstVL.VERSION_CODE, that branch clears the ad, download, Facebook page, native ad, home
     * tab and update flags.
     */
    @SerializedName("hd.versioncode.trailer")
    public int versionTrailerServer;
    /**
     * A build whose VERSION_CODE is below this counts as outdated in checkTrailer. That result
     * then keeps isLer and isDcmaEnable false even when the trailer version matches.
     */
    @SerializedName("hd.versioncode.current")
    public int versionCurrentServer;
    /**
     * Any value Gson reads for this is overwritten by checkTrailer in both branches. After that
     * call it is true only when VERSION_CODE equals versionTrailerServer and is not below
     * versionCurrentServer.
     */
    public boolean isLer = false;
    @SerializedName("hd.is.download")
    public boolean isDownloadMV;

    @SerializedName("hd.admod.forceclick")
    public boolean isForceClick;
    @SerializedName("hd.admod.isshow")
    public boolean isShowAdmod;
    @SerializedName("hd.admod.full.exit.show")
    public boolean isShowAdmodFullExitApp;
    @SerializedName("hd.admod.full.count")
    public int numberAdmodFullCount;
    @SerializedName("hd.ad.startapp.enable")
    public boolean isStartappEnable;
    @SerializedName("hd.ad.startapp.id")
    public String sStartAppID;
    @SerializedName("hd.ad.chartboost.appid")
    public String sChartBoostAppID;
    @SerializedName("hd.ad.chartboost.appsig")
    public String sChartBoostSigID;
    @SerializedName("hd.google.enable")
    public boolean isGoogleEnable;
    @SerializedName("hd.admod.id.app")
    public String sAdmodAppID;
    @SerializedName("hd.admod.id.banner")
    public String sAdmodBannerID;
    @SerializedName("hd.admod.id.fullscreen")
    public String sAdmodFullScreenID;
    @SerializedName("hd.admod.id.reward")
    public String sAdmodRewardID;
    @SerializedName("hd.ad.appnext.video")
    public String sAppnextID;
    @SerializedName("hd.ad.unity.id")
    public String sUnityAdsAppID;

    @SerializedName("hd.ad.vungle.id")
    public String sVungleID;
    @SerializedName("hd.facebook.page.id")
    public String sFacebookPageID;
    @SerializedName("hd.facebook.page.active")
    public boolean isFacebookPageActive;
    @SerializedName("hd.cate.suggest")
    public String sCateSuggest;
    @SerializedName("hd.promote.app")
    public String sPromoteAppOther;
    @SerializedName("hd.cast.enable")
    public boolean isCastVideo;
    @SerializedName("hd.promote.app.version")
    public int promoteAppVersion;
    /**
     * Private and unannotated, so Gson reads it from the key sSubTutorial. Only getsSubTutorial
     * exposes it.
     */
    private String sSubTutorial;

    @SerializedName("hd.iscloseapp")
    public boolean isCloseApp;

    @SerializedName("hd.link.share.friend")
    public String sLinkShareFriend;
    @SerializedName("hd.link.rate")
    public String sLinkRate;
    @SerializedName("hd.server.duongtang.pattern")
    public String serverDuongtangPatter;
    @SerializedName("hd.sublink")
    public String serverSubLink;

    @SerializedName("hd.play.backup")
    public boolean isPlayBackup;
    @SerializedName("hd.message")
    public String msg_main_screen;
    @SerializedName("hd.splash.msg")
    public String msg_splash_screen;
    @SerializedName("hd.ad.msg.click")
    private String msg_ads_watch_video;
    /**
     * Stays 0 when the key is absent. getNumber_decrease_view hands it out as decimal text.
     */
    @SerializedName("hd.price.view")
    public int number_decrease_view;
    @SerializedName("hd.add.view")
    public int number_add_view;
    /**
     * Overwritten by checkTrailer whenever the trailer version matches, so the JSON value survives
     * only in the other branch.
     */
    @SerializedName("hd.dcma.enable")
    public boolean isDcmaEnable;
    @SerializedName("hd.dcma.list")
    public String sDcmaList;

    @SerializedName("hd.force.update")
    public boolean isForceUpdateApp;
    @SerializedName("hd.link.update")
    public String sLinkUpdateApp;
    @SerializedName("hd.stop.play")
    public boolean isStopPlay;
    @SerializedName("hd.stop.play.index")
    public int iStopPlayIndex;
    @SerializedName("hd.private.policy")
    public String sLinkPrivatePolicy;
    @SerializedName("hd.private.help")
    public String sLinkPrivateHelp;
    @SerializedName("hd.tab.home.enable")
    public boolean isTabHomeEnable;
    @SerializedName("hd.tab.cate.enable")
    public boolean isTabCateEnable;
    @SerializedName("hd.admod.nativeadvanced.enable")
    public boolean isAdmodNativeAdvancedEnable;
    @SerializedName("hd.admod.nativeadvanced.id")
    public String sAdmodNativeAdvancedID;
    @SerializedName("hd.app.ytb.list")
    public boolean isEnableYoutubeList;
    @SerializedName("hd.admod.nativedetails.enable")
    public boolean isNativeDetailsEnable;
    @SerializedName("hd.admod.nativeadvanced.chapter.enable")
    public boolean isAdmodNativeAdvancedChapterEnable;
    @SerializedName("hd.admod.banner.atmain.enable")
    public boolean isAdmodBannerAtmainEnable;
    @SerializedName("hd.fb.id.enable")
    public boolean isFbAdsEnable;

    @SerializedName("hd.data.random.enable")
    public boolean isDataRandomEnable;
    @SerializedName("hd.data.random.number")
    public String sDataRandomNumber;
    @SerializedName("hd.instagram.id")
    public String instagramId;
    @SerializedName("hd.msg.movie.parse.error")
    public String msg_movie_parse_error;
    @SerializedName("url-encode-type")
    public String sTypeEncode;

    public boolean isLer() {
        return isLer;
    }

    public boolean isDownloadMV() {
        return isDownloadMV;
    }

    /**
     * Call once after deserialization. Examples: with VERSION_CODE 20, current 21 and trailer 20,
     * everything ends false; with 21, 21 and 21, isLer and isDcmaEnable become true; with 22 and
     * trailer 21, only isLer changes, to false.
     */
    public void checkTrailer() {
        // trailer mode and DCMA only when this build is not older than the server's current version
        boolean upToDate = true;
        // Only a strictly lower build counts as outdated. An equal or newer one keeps upToDate
        // true.
        if (ConstVL.VERSION_CODE < versionCurrentServer) {
            upToDate = false;
            // Clears the public field only; isUpdateApp() returns false whatever the field holds.
            isUpdateApp = false;
        }
        // Exact equality only. A build older or newer than versionTrailerServer skips the flag
        // clearing and keeps every other field as deserialized.
        if (ConstVL.VERSION_CODE == versionTrailerServer) {
            isLer = upToDate; // disable tat ca cac quang cao
            isForceClick = false;
            isShowAdmod = false;
            isShowAdmodFullExitApp = false;
            isStartappEnable = false;
            isDownloadMV = false;
            isFacebookPageActive = false;
            isAdmodNativeAdvancedEnable = false;
            isAdmodNativeAdvancedChapterEnable = false;
            isAdmodBannerAtmainEnable = false;
            isFbAdsEnable = false;
            isTabHomeEnable = false;
            // Follows the same up-to-date test as isLer. This can switch the flag on even when the
            // JSON set it false.
            isDcmaEnable = upToDate;
            isUpdateApp = false;
        } else {
            // Resets any isLer value Gson may have read, so a stale true cannot outlive a version
            // mismatch.
            isLer = false;
        }
    }

    public boolean isNativeDetailsEnable() {
        return isNativeDetailsEnable;
    }

    /**
     * Fixed false; the isFbAdsEnable field itself is neither read nor changed here.
     */
    public boolean isFbAdsEnable() {
        return false;
    }

    public boolean isAdmodBannerAtmainEnable() {
        return false;
    }

    /**
     * Fixed false whatever isAdmodNativeAdvancedChapterEnable holds.
     */
    public boolean issAdmodNativeAdvancedChapterEnable() {
        return false;
    }

    public boolean isDataRandomEnable() {
        return isDataRandomEnable;
    }

    public String getsDataRandomNumber() {
        return sDataRandomNumber;
    }

    /**
     * Fixed false whatever isAdmodNativeAdvancedEnable holds.
     */
    public boolean issAdmodNativeAdvancedEnable() {
        return false;
    }

    public boolean isEnableYoutubeList() {
        return isEnableYoutubeList;
    }

    /**
     * Fixed false; the public isUpdateApp field declared below is not read.
     */
    public boolean isUpdateApp() {
        return false;
    }

    public int getiStopPlayIndex() {
        return iStopPlayIndex;
    }

    public boolean isTabHomeEnable() {
        return isTabHomeEnable;
    }

    public boolean isTabCateEnable() {
        return isTabCateEnable;
    }

    public String getsLinkShareFriend() {
        return sLinkShareFriend;
    }

    public String getsLinkRate() {
        return sLinkRate;
    }

    /**
     * checkTrailer may set this false, and no getter reads it, so only direct field access sees
     * its value.
     */
    public boolean isUpdateApp = false;

    public String getServerLink() {
        return serverLink;
    }

    public String getServerSubLink() {
        return serverSubLink;
    }

    public boolean isPlayBackup() {
        return isPlayBackup;
    }

    /**
     * Fixed false whatever isForceUpdateApp holds after deserialization.
     */
    public boolean isForceUpdateApp() {
        return false;
    }

    public String getsLinkUpdateApp() {
        return sLinkUpdateApp;
    }

    public String getsLinkPrivatePolicy() {
        return sLinkPrivatePolicy;
    }

    public String getsLinkPrivateHelp() {
        return sLinkPrivateHelp;
    }

    public String getMsg_main_screen() {
        return msg_main_screen;
    }

    public String getMsg_splash_screen() {
        return msg_splash_screen;
    }

    public String getMsg_ads_watch_video() {
        return msg_ads_watch_video;
    }

    /**
     * Fixed false whatever isShowAdmodFullExitApp holds.
     */
    public boolean isShowAdmodFullExitApp() {
        return false;
    }

    /**
     * Autoboxes the primitive field, so the result is never null.
     */
    public Boolean isDcmaEnable() {
        return isDcmaEnable;
    }

    public String getsDcmaList() {
        return sDcmaList;
    }

    public int getNumberAdmodFullCount() {
        return numberAdmodFullCount;
    }

    /**
     * Autoboxes the primitive field, so the result is never null.
     */
    public Boolean isStopPlay() {
        return isStopPlay;
    }

    public String getServerDuongtangPatter() {
        return serverDuongtangPatter;
    }

    public String getInstagramId() {
        return instagramId;
    }

    public String getsCateSuggest() {
        return sCateSuggest;
    }
    public int getPromoteAppVersion() {
        return promoteAppVersion;
    }

    public String getsPromoteAppOther() {
        return sPromoteAppOther;
    }

    public boolean isCastVideo() {
        return isCastVideo;
    }

    /**
     * Fixed false whatever isStartappEnable holds.
     */
    public boolean isStartappEnable() {
        return false;
    }

    public String getsTypeEncode() {
        return sTypeEncode;
    }

    public String getsSubTutorial() {
        return sSubTutorial;
    }

    public String getMsg_movie_parse_error() {
        return msg_movie_parse_error;
    }

    /**
     * Concatenating an empty string turns the int into decimal text, for example 12 becomes "12",
     * and an absent key gives "0".
     */
    public String getNumber_decrease_view() {
        return number_decrease_view + "";
    }

    /**
     * Same conversion as getNumber_decrease_view, for example -3 becomes "-3".
     */
    public String getNumber_add_view() {
        return number_add_view + "";
    }

    /**
     * Fixed false whatever isShowAdmod holds.
     */
    public boolean isShowAdmod() {
        return false;
    }

    public boolean isCloseApp() {
        return isCloseApp;
    }

    public boolean isForceClick() {
        return isForceClick;
    }

    public String getsStartAppID() {
        return sStartAppID;
    }

    public String getsChartBoostAppID() {
        return sChartBoostAppID;
    }

    public String getsChartBoostSigID() {
        return sChartBoostSigID;
    }

    public String getsAdmodAppID() {
        return sAdmodAppID;
    }

    public String getsAdmodBannerID() {
        return sAdmodBannerID;
    }

    public String getsAdmodRewardID() {
        return sAdmodRewardID;
    }

    public String getsAppnextID() {
        return sAppnextID;
    }

    public String getsUnityAdsAppID() {
        return sUnityAdsAppID;
    }

    public String getsVungleID() {
        return sVungleID;
    }

    public String getsFacebookPageID() {
        return sFacebookPageID;
    }

    public boolean isFacebookPageActive() {
        return isFacebookPageActive;
    }

    public String getsAdmodFullScreenID() {
        return sAdmodFullScreenID;
    }
    public String getsAdmodNativeAdvancedID() {
        return sAdmodNativeAdvancedID;
    }
}
