/*
 * Shows a detail screen for the IObj passed in the launching Intent, filling header views from it
 * and, one second after creation, starting ad setup and a server request through SLoader whose
 * reply fills moreData and reveals the details and chapter grid. Playing requires getVU() to be
 * positive; otherwise the gift screen opens and isGotoGift tells onResume to consider ads on
 * return. A like toggle mirrors listSave into a local JSON file. When casting is enabled, Cast
 * listeners are added in onResume and removed in onPause, and links arriving as MsgEvent on
 * EventBus are loaded onto the connected receiver.
 */
package com.norvarex.app.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.google.gson.Gson;
import com.norvarex.app.adapterapp.ChapAdapter;
import com.norvarex.app.cast.ExpandedControlsActivity;
import com.norvarex.app.obj.IObj;
import com.norvarex.app.obj.MoreData;
import com.norvarex.app.obj.MsgEvent;
import com.norvarex.app.services.SvConst;
import com.norvarex.app.sv.ParamObj;
import com.norvarex.app.sv.SComplete;
import com.norvarex.app.sv.SLoader;
import com.norvarex.app.utils.Debug;
import com.norvarex.app.utils.Utils;
import com.norvarex.app.value.ConstVL;
import com.norvarex.app.value.GIntance;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActyMore extends ActyBase {
    private String tg = "ActyMore";

    @BindView(R.id.acty_more_tv_getv)
    TextView tvGetV;
    @BindView(R.id.acty_more_tv_join)
    TextView tvJoin;
    @BindView(R.id.acty_more_tv_invite)
    TextView tvInvite;
    @BindView(R.id.acty_more_tv_rate)
    TextView tvRate;
    @BindView(R.id.acty_more_tv_download_to_play)
    TextView tvDownloadToPlay;
    @BindView(R.id.acty_more_img_backround)
    SimpleDraweeView imgBackround;
    @BindView(R.id.acty_tutorials_img_face)
    ImageView imgFace;
    @BindView(R.id.acty_tutorials_img_insta)
    ImageView imgInsta;
    @BindView(R.id.acty_more_tv_name)
    TextView tvName;
    @BindView(R.id.acty_more_img_like)
    ImageView imgLike;
    @BindView(R.id.acty_more_tv_ctry)
    TextView tvCtry;
    @BindView(R.id.acty_more_tv_y)
    TextView tvY;
    @BindView(R.id.acty_more_tv_dcma)
    TextView tvDcma;
    @BindView(R.id.acty_more_tv_dd)
    TextView tvDD;
    @BindView(R.id.acty_more_img_ytb)
    ImageView tvYtb;
    @BindView(R.id.acty_more_tv_dv)
    TextView tvDV;
    @BindView(R.id.acty_more_tv_chap)
    TextView tvChap;
    @BindView(R.id.acty_more_rc_chap)
    RecyclerView rcChap;
    @BindView(R.id.acty_more_tv_ytb_more)
    TextView tvYtbMore;
    @BindView(R.id.acty_more_img_back)
    ImageView imgBack;
    @BindView(R.id.acty_more_tv_report)
    TextView tvReport;
    @BindView(R.id.acty_more_scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.acty_more_tv_play)
    TextView tvPlay;

    /**
     * Read once in onCreate from the Intent extra keyed by IObj's class name; initValue and
     * getMoreData check it for null, while click handlers such as openYTB and openYTBMore read its
     * fields directly.
     */
    private IObj iObj;
    /**
     * Null until getMoreData's success callback, then replaced by every reply, including ones that
     * failed the success check, so the play and backup handlers test both it and its d before use.
     */
    private MoreData moreData;
    /**
     * Lets checkValidDCMA get past its first test even when the config's DCMA flag is off; set
     * when tvDcma opens the DCMA report screen and cleared by checkValidDCMA.
     */
    private boolean isCheckDCMA=false;
    /**
     * Set each time the gift screen is opened from here; the next checkResumeAds clears it and, if
     * getVU() is still not positive and GIntance.isShowVideo is set, calls getAV(1).
     */
    private boolean isGotoGift=false;

    private ChapAdapter rcChapAdapter;
    //chrome cast
    private CastContext mCastContext;
    private MediaRouteButton mMediaRouteButton;
    private CastStateListener mCastStateListener;
    private IntroductoryOverlay mIntroductoryOverlay;
    /**
     * Taken from the session manager during setup and replaced on session start or resume;
     * loadRemoteMedia does nothing while it is null.
     */
    private CastSession mCastSession;
    private SessionManagerListener<CastSession> mSessionManagerListener;
    /**
     * Built by playCastVideoLink just before loadRemoteMedia sends it to the receiver.
     */
    private MediaInfo mediaInfo;
    private MediaMetadata movieMetadata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setStatusBarTranslucent(true);
        setContentView(R.layout.acty_more_change);
        // Binding has to follow setContentView; the @BindView fields stay null until then, and
        // every init method below uses them.
        ButterKnife.bind(this);
        // Read before the init calls because initView and initValue both use iObj; a missing extra
        // leaves it null.
        iObj = (IObj) getIntent().getSerializableExtra(IObj.class.getName());
        initViewLoad();
        initView();
        initValue();
        initVideoCast(savedInstanceState);

        // Delays ad setup and the detail request by one second; the interval equals the total
        // length and onTick is empty, so only onFinish does any work.
        final CountDownTimer countDownTimer=new CountDownTimer(1000,1000) {
            @Override
            public void onTick(long l) {}

            @Override
            public void onFinish() {
                initAds();
                getMoreData();
            }
        };
        countDownTimer.start();
        addBannerBigInit();
        addAdvancedInit();
        // Only startAppCoverInit depends on the native-advanced chapter flag; the banner and
        // advanced inits above run regardless.
        if(GIntance.getInstance().getCObj(this).issAdmodNativeAdvancedChapterEnable()) {
            startAppCoverInit();
        }
    }

    /**
     * Runs from the timer's onFinish, so the interstitial, rewarded and cBoost setups happen about
     * a second after onCreate; checkResumeAds later chains their show calls as fallbacks.
     */
    private void initAds() {
        addInstertitialInit();
        addRewardInit();
        cBoostInit();
    }

    /**
     * Fills header views from iObj alone, before any server data arrives; with iObj null every
     * view keeps its layout default.
     */
    private void initValue() {
        if(iObj!=null){
            String lk=iObj.lt;
            if(!TextUtils.isEmpty(lk)) {
                final Uri uri = Uri.parse(lk);
                imgBackround.setImageURI(uri);
            }
            tvName.setText(getName(iObj.t));
            tvCtry.setText(iObj.co);
            // Concatenating with an empty string turns iObj.y into its text form for setText.
            tvY.setText(""+iObj.y);
            if(!TextUtils.isEmpty(iObj.ca)) {
                tvDV.setText("Actor : " + iObj.ca);
            }else{
                tvDV.setVisibility(View.GONE);
            }
            // With iObj.te positive, tvChap shows ce/te, so ce 3 and te 10 give 3/10; otherwise it
            // turns INVISIBLE and keeps its space, unlike tvDV, which goes GONE.
            if(iObj.te>0){
                tvChap.setVisibility(View.VISIBLE);
                tvChap.setText(iObj.ce+"/"+iObj.te);
            }else{
                tvChap.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * Keeps the text before the first hyphen when split yields more than one piece: A-B-C gives A,
     * and -A gives an empty string. split drops trailing empty pieces, so A- yields one piece and
     * comes back whole as A-. split never returns null, so only the length test matters.
     */
    private String getName(String name){
        final String[]ss=name.split("-");
        if(ss!=null && ss.length>1){
            name=ss[0];
        }
        return name;
    }

    /**
     * Shared in-memory copy of the saved list that clickLike, saveYour, noSaveYour and isHaveSave
     * all read; null before the first load and after a read or parse failure.
     */
    private ArrayList<IObj> listSave;
    /**
     * Appends the saved JSON array to the list rather than replacing it, so it should run once per
     * list. clickLike calls it only while listSave is still null. A read or parse failure leaves
     * listSave null, so clickLike does not overwrite the saved file.
     */
    private void getListSave(){
        try{
            if(listSave==null){
                listSave=new ArrayList<>();
            }
            // saveYour and noSaveYour write to the same filename and path, so all three places
            // have to stay in step.
            final String filename="hdmovies2019";
            final String path="hdmovies2019";
            String s= Utils.readFile(filename,path);
            if(!TextUtils.isEmpty(s)){
                // Gson parses the whole text as an array of IObj; malformed text throws into the
                // catch below.
                final IObj[]objs=new Gson().fromJson(s,IObj[].class);
                if(objs!=null && objs.length>0){
                    listSave.addAll(new ArrayList<IObj>(Arrays.asList(objs)));
                }
            }
        }catch (Exception e){
            listSave=null;
        }
    }
    /**
     * Wraps link in a Cast MediaInfo as a buffered mp4 stream and asks loadRemoteMedia to start it
     * at position 0 with autoplay; an empty link only shows a toast.
     */
    public void playCastVideoLink(String link) {
        if(TextUtils.isEmpty(link)) {
            Debug.toast(this, "this Link error");
            return;
        }
        // A failure while building metadata, such as parsing iObj.st or iObj.lt, is swallowed, and
        // MediaInfo is then built with whatever movieMetadata holds at that point.
        try {
            movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
            movieMetadata.putString(MediaMetadata.KEY_TITLE, iObj.t);
            movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, "Sub");
            movieMetadata.addImage(new WebImage(Uri.parse(iObj.st)));
            movieMetadata.addImage(new WebImage(Uri.parse(iObj.lt)));
        }catch (Exception e){}
        mediaInfo = new MediaInfo.Builder(link)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("video/mp4")
                .setMetadata(movieMetadata)
                .build();
        loadRemoteMedia(0, true);
    }
    /**
     * Needs a session with a RemoteMediaClient; without either it returns silently and mediaInfo
     * is never sent.
     */
    private void loadRemoteMedia(int position, boolean autoPlay) {
        if (mCastSession == null) {
            return;
        }
        final RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        // The listener reacts to the first status update after the load: it opens
        // ExpandedControlsActivity once and then removes itself, so later updates don't start the
        // activity again.
        remoteMediaClient.addListener(new RemoteMediaClient.Listener() {
            @Override
            public void onStatusUpdated() {
                final Intent intent = new Intent(ActyMore.this, ExpandedControlsActivity.class);
                startActivity(intent);
                remoteMediaClient.removeListener(this);
            }

            @Override
            public void onMetadataUpdated() {
            }

            @Override
            public void onQueueStatusUpdated() {
            }

            @Override
            public void onPreloadStatusUpdated() {
            }

            @Override
            public void onSendingRemoteMediaRequest() {
            }

            @Override
            public void onAdBreakStatusUpdated() {
            }
        });
        // RemoteMediaClient.load takes the start position in milliseconds; playCastVideoLink
        // passes 0 to start from the beginning.
        remoteMediaClient.load(mediaInfo, autoPlay, position);
    }
    /**
     * Mirrors onResumeCast by removing the same two listeners behind the same config check, so
     * both sides agree on whether the listeners were added.
     */
    private void onPauseCast() {
        if(!GIntance.getInstance().getCObj(this).isCastVideo()) return;
        if (mCastContext != null && mCastContext.getSessionManager() != null) {
            mCastContext.getSessionManager().removeSessionManagerListener(mSessionManagerListener, CastSession.class);
            mCastContext.removeCastStateListener(mCastStateListener);
        }
    }

    @Override
    public void onPause() {
        onPauseCast();
        // Pairs with register in onResume; EventBus throws if an object that is already registered
        // registers again, so skipping this would break the next resume.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /**
     * Re-adds the listeners removed in onPause and syncs the shared GIntance.isCast flag, which
     * play and onMessageEvent read, with the current session. If initVideoCast failed,
     * mCastContext is null, the resulting exception is swallowed, and isCast keeps its previous
     * value.
     */
    private void onResumeCast() {
        try{
            if(!GIntance.getInstance().getCObj(this).isCastVideo()) return;
            mCastContext.getSessionManager().addSessionManagerListener(mSessionManagerListener, CastSession.class);
            mCastContext.addCastStateListener(mCastStateListener);
            if (mCastSession != null && mCastSession.isConnected()) {
                GIntance.getInstance().isCast=true;
                mMediaRouteButton.setRemoteIndicatorDrawable(ContextCompat.getDrawable(this, R.drawable.ic_mr_button_connected_22_light));
            } else {
                GIntance.getInstance().isCast=false;
            }
        }catch (Exception e){}
    }

    /**
     * Runs on each resume to pick which ad, if any, to show, based on GIntance flags that it
     * clears once read.
     */
    private void checkResumeAds() {
        if(isGotoGift){
            isGotoGift=false;
            if(GIntance.getInstance().getVU()<=0){
                if(GIntance.getInstance().isShowVideo) {
                    getAV(1);
                }
            }
        }

        if(GIntance.getInstance().getCObj(this).isShowAdmod()){
            if(GIntance.getInstance().isShowFull){
                GIntance.getInstance().isShowFull=false;
                // getCountIndexFull sets the fallback order: 0 tries the interstitial, then
                // cBoost; 1 tries rewarded, then interstitial, then cBoost; 2 tries cBoost, then
                // the interstitial. Any other value shows nothing. A show call returning false
                // moves on to the next one.
                final int index = GIntance.getInstance().getCountIndexFull();
                if(index==0){
                    if(!addInstertitialShow()){
                        cBoostInterstitialShow();
                    }
                }else if(index==1){
                    if(!addRewardedVideoShow()){
                        if(!addInstertitialShow()){
                            cBoostInterstitialShow();
                        }
                    }
                }else if(index==2){
                    if(!cBoostInterstitialShow()){
                        addInstertitialShow();
                    }
                }
            }
            // isShowVideo is still set after the gift branch above, which does not clear it, so
            // getAV(1) there and this interstitial-or-rewarded show can both happen on one resume.
            if(GIntance.getInstance().isShowVideo){
                GIntance.getInstance().isShowVideo=false;
                if(!addInstertitialShow()){
                    addRewardedVideoShow();
                }
            }
        }
    }

    /**
     * Repeats the detail request with the progress icon shown while it runs.
     */
    @Override
    public void onDisconnect() {
        showIconProgress();
        getMoreData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume so the count reflects any change made while another screen was
        // on top.
        tvGetV.setText(getString(R.string.getview)+" ("+GIntance.getInstance().getVU()+")");
        EventBus.getDefault().register(this);
        onResumeCast();
        checkResumeAds();
        // Called only with the config flag on, so checkValidDCMA's early return, which needs that
        // flag off, never triggers from here.
        if(GIntance.getInstance().getCObj(this).isDcmaEnable()) {
            checkValidDCMA();
        }
    }

    /**
     * Closes the screen with a toast when GIntance.isDCMA returns true for iObj.id; isCheckDCMA is
     * cleared first, so a single report from tvDcma leads to a single extra check.
     */
    private void checkValidDCMA(){
        if(!isCheckDCMA && !GIntance.getInstance().getCObj(this).isDcmaEnable()){
            return;
        }
        isCheckDCMA=false;
        if(iObj!=null && !TextUtils.isEmpty(iObj.id)){
            if(GIntance.getInstance().isDCMA(iObj.id)){
                Debug.toast(this,getString(R.string.dcmaremove));
                finish();
            }
        }
    }

    private void initView() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invite();
            }
        });
        tvRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rate();
            }
        });
        tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.openPage(ActyMore.this);
            }
        });
        tvYtb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openYTB();
            }
        });
        tvYtbMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openYTBMore();
            }
        });
        tvGetV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isGotoGift=true;
                Utils.showActyGift(ActyMore.this);
            }
        });
        // The like icon is set from the saved file only when isPermission() already holds;
        // otherwise listSave stays null and the first tap loads it through clickLike.
        if(isPermission()){
            getListSave();
            if(isHaveSave(iObj)){
                imgLike.setImageResource(R.drawable.icon_like_r);
            }else{
                imgLike.setImageResource(R.drawable.icon_like_w);
            }
        }
        imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clickLike runs only when checkPermissions returns true.
                if(checkPermissions()){
                    clickLike();
                }
            }
        });
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.showActyReport(ActyMore.this, iObj);
            }
        });
        tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(0);
            }
        });
        // Reopens the backup viewer for the last chapIndex stored by play or the chapter grid;
        // without a positive getVU() it goes to the gift screen instead.
        tvDownloadToPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(GIntance.getInstance().getVU()>0){
                    // details may not be loaded yet
                    if(moreData!=null && moreData.d!=null) {
                        Utils.showActyViewBackup(ActyMore.this,iObj,moreData.d,chapIndex);
                    }
                }else{
                    isGotoGift=true;
                    Utils.showActyGift(ActyMore.this);
                }
            }
        });
        if(GIntance.getInstance().getCObj(this).isPlayBackup){
            tvDownloadToPlay.setVisibility(View.VISIBLE);
        }else{
            tvDownloadToPlay.setVisibility(View.GONE);
        }
        if(!GIntance.getInstance().getCObj(this).isEnableYoutubeList()){
            tvYtbMore.setVisibility(View.GONE);
        }

        tvDcma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCheckDCMA=true;
                Utils.showActyReportDCMA(ActyMore.this,iObj);
            }
        });
        // When isLer() is true, the gift, join, play and YouTube-list buttons are hidden,
        // overriding the tvYtbMore visibility set just above.
        if(GIntance.getInstance().getCObj(this).isLer()) {
            tvGetV.setVisibility(View.GONE);
            tvJoin.setVisibility(View.GONE);
            tvPlay.setVisibility(View.GONE);
            tvYtbMore.setVisibility(View.GONE);
        }
        imgFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.openPage(ActyMore.this);
            }
        });
        imgInsta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.openInstagram(ActyMore.this);
            }
        });
    }

    /**
     * isLer() chooses between a store link built from getPackageName() and the config's share
     * link.
     */
    private void invite() {
        if(GIntance.getInstance().getCObj(this).isLer()){
            Utils.shareApp(this,"https://play.google.com/store/apps/details?id="+getPackageName());
        }else{
            Utils.shareApp(this,GIntance.getInstance().getCObj(this).getsLinkShareFriend());
        }
    }

    /**
     * Passes either this package name or the config's rate link to Utils.openGoogleApp, again
     * chosen by isLer().
     */
    private void rate() {
        if(GIntance.getInstance().getCObj(this).isLer()){
            Utils.openGoogleApp(this,getPackageName());
        }else{
            Utils.openGoogleApp(this,GIntance.getInstance().getCObj(this).getsLinkRate());
        }
    }

    /**
     * With isLer() true, iObj.tr goes to openAppYtb even when it is empty. Otherwise an empty tr
     * hides the button on tap, and a non-empty one opens the in-app list or the external app
     * depending on isEnableYoutubeList.
     */
    private void openYTB() {
        if(GIntance.getInstance().getCObj(this).isLer()){
            Utils.openAppYtb(this,iObj.tr);
        }else if(!TextUtils.isEmpty(iObj.tr)){
            if(GIntance.getInstance().getCObj(this).isEnableYoutubeList()){
                Utils.showActyYTB(this,iObj.tr);
            }else{
                Utils.openAppYtb(this,iObj.tr);
            }
        }else{
            tvYtb.setVisibility(View.GONE);
        }
    }

    private void openYTBMore() {
        // Uses Utils.getName, not this class's getName, on iObj.t, then appends a space and
        // iObj.y.
        Utils.showActyYTBList(this,Utils.getName(iObj.t)+" "+iObj.y,iObj.tr);
    }

    /**
     * Toggles membership by id, so a second tap removes what the first one added.
     */
    private void clickLike() {
        if(listSave==null){
            getListSave();
        }
        if(listSave!=null){
            if(isHaveSave(iObj)) {
                noSaveYour(iObj);
            }else{
                saveYour(iObj);
            }
        }
    }
    /**
     * The isHaveSave check keeps ids unique, new likes go to index 0, and the whole list is
     * rewritten as JSON on each call.
     */
    private void saveYour(IObj iObj) {
        if(!isHaveSave(iObj)) {
            listSave.add(0, iObj);
        }
        final String filename="hdmovies2019";
        final String path="hdmovies2019";
        Utils.writeFile(filename,path,new Gson().toJson(listSave));
        imgLike.setImageResource(R.drawable.icon_like_r);
    }
    /**
     * Removes only the first entry whose id matches, then rewrites the file; if no entry matches,
     * the list is written back unchanged.
     */
    private void noSaveYour(IObj iObj){
        if(listSave!=null && listSave.size()>0) {
            for (int i = 0; i < listSave.size(); i++) {
                if (iObj.id.equals(listSave.get(i).id)) {
                    listSave.remove(i);
                    break;
                }
            }
        }
        final String filename="hdmovies2019";
        final String path="hdmovies2019";
        Utils.writeFile(filename,path,new Gson().toJson(listSave));
        imgLike.setImageResource(R.drawable.icon_like_w);
    }
    /**
     * Matches by id alone, so a saved copy whose other fields differ still counts as saved.
     */
    private boolean isHaveSave(IObj iObj){
        if(listSave!=null && listSave.size()>0) {
            for (IObj saved : listSave) {
                if (saved.id.equals(iObj.id))
                    return true;
            }
        }
        return false;
    }

    /**
     * Lays chapters out in a horizontal grid whose row count is the entry count divided by ten,
     * plus one: 9 entries give 1 row, 10 give 2, and 25 give 3.
     */
    private void setAdapterChap() {
        final int spanCount=(moreData.d.e.size()/10)+1;
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount, GridLayoutManager.HORIZONTAL,false);
        rcChap.setLayoutManager(layoutManager);
        rcChapAdapter = new ChapAdapter(this, moreData.d.e);
        rcChap.setAdapter(rcChapAdapter);
        rcChap.setVisibility(View.VISIBLE);
        rcChapAdapter.setChapAdapterListener(new ChapAdapter.ChapAdapterListener() {
            @Override
            public void onclick(int chapIndex) {
                play(chapIndex);
            }

            @Override
            public void onclickBackup(int chapIndex) {
                // Stores the tapped index so the tvDownloadToPlay button later opens the backup
                // for the same chapter.
                ActyMore.this.chapIndex=chapIndex;
                Utils.showActyViewBackup(ActyMore.this,iObj,moreData.d,ActyMore.this.chapIndex);
            }
        });
    }

    /**
     * Does nothing unless the config enables casting, which leaves every cast field null;
     * onResumeCast and onPauseCast use the same check.
     */
    private void initVideoCast(Bundle savedInstanceState) {
        if(!GIntance.getInstance().getCObj(this).isCastVideo()) return;
        try{
            mMediaRouteButton = (MediaRouteButton) findViewById(R.id.media_route_button);
            CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), mMediaRouteButton);
            // Builds mSessionManagerListener here so that onResumeCast has a listener to register.
            setupCastListener();
            mCastContext = CastContext.getSharedInstance(this);
            mCastSession = mCastContext.getSessionManager().getCurrentCastSession();
            mCastStateListener = new CastStateListener() {
                @Override
                public void onCastStateChanged(final int state) {
                    // The button becomes visible once any state other than no devices available is
                    // reported.
                    if (state != CastState.NO_DEVICES_AVAILABLE) {
                        mMediaRouteButton.setVisibility(View.VISIBLE);
                    }
                }
            };
            if (mCastContext.getCastState() != CastState.NO_DEVICES_AVAILABLE) {
                showIntroductoryOverlay();
                mMediaRouteButton.setVisibility(View.VISIBLE);
            }
        }catch (final Exception e){
            Debug.toast(this,"Error cast");
        }
    }
    /**
     * Maps session events onto two handlers. Start and resume adopt the new session and set
     * GIntance.isCast, while end, start failure and resume failure clear it. The transitional
     * callbacks do nothing.
     */
    private void setupCastListener() {
        mSessionManagerListener = new SessionManagerListener<CastSession>() {
            @Override
            public void onSessionEnded(CastSession session, int error) {
                onApplicationDisconnected();
            }
            @Override
            public void onSessionResumed(CastSession session, boolean wasSuspended) {
                onApplicationConnected(session);
            }
            @Override
            public void onSessionResumeFailed(CastSession session, int error) {
                onApplicationDisconnected();
            }
            @Override
            public void onSessionStarted(CastSession session, String sessionId) {
                onApplicationConnected(session);
            }
            @Override
            public void onSessionStartFailed(CastSession session, int error) {
                onApplicationDisconnected();
            }
            @Override
            public void onSessionStarting(CastSession session) {}
            @Override
            public void onSessionEnding(CastSession session) {}
            @Override
            public void onSessionResuming(CastSession session, String sessionId) {}
            @Override
            public void onSessionSuspended(CastSession session, int reason) {}
            private void onApplicationConnected(CastSession castSession) {
                mMediaRouteButton.setRemoteIndicatorDrawable(ContextCompat.getDrawable(ActyMore.this,
                        R.drawable.ic_mr_button_connected_22_light));
                GIntance.getInstance().isCast=true;
                mCastSession = castSession;
                Debug.toast(ActyMore.this, "Connected your devices. Now you can cast");
            }
            private void onApplicationDisconnected() {
                GIntance.getInstance().isCast=false;
                mMediaRouteButton.setRemoteIndicatorDrawable(ContextCompat.getDrawable(ActyMore.this,
                        R.drawable.ic_mr_button_disconnected_light));
            }
        };
    }
    /**
     * Removes any overlay still shown before building a new one. The build is posted to the
     * current thread's looper, so it runs after the current message. setSingleTime lets the Cast
     * framework show the overlay at most once, and dismissal clears the field so a later call does
     * not remove a stale overlay.
     */
    private void showIntroductoryOverlay() {
        if (mIntroductoryOverlay != null) {
            mIntroductoryOverlay.remove();
        }
        if ((mMediaRouteButton != null) && mMediaRouteButton.getVisibility() == View.VISIBLE) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mIntroductoryOverlay = new IntroductoryOverlay.Builder(
                            ActyMore.this, mMediaRouteButton)
                            .setTitleText("Cast")
                            .setOverlayColor(R.color.backround)
                            .setSingleTime()
                            .setOnOverlayDismissedListener(
                                    new IntroductoryOverlay.OnOverlayDismissedListener() {
                                        @Override
                                        public void onOverlayDismissed() {
                                            mIntroductoryOverlay = null;
                                        }
                                    })
                            .build();
                    mIntroductoryOverlay.show();
                }
            });
        }
    }
    //CALL API
    private void getMoreData(){
        // Needs iObj with a non-empty id; otherwise no request is made and the loading view stays
        // as it is.
        if(iObj==null || TextUtils.isEmpty(iObj.id)) return;
        // GET_DETAIL_PARAM is filled with ConstVL.PACKAGE_APP and the id, in that order.
        final String linkpost= String.format(SvConst.GET_DETAIL_PARAM,ConstVL.PACKAGE_APP,iObj.id);

        final ParamObj paramObj=new ParamObj(SvConst.GET_DETAIL_TYPE,linkpost,GIntance.getInstance().getuid());
        SLoader.getData(paramObj, new SComplete() {
            @Override
            public void onError(String s) {
                showIconError();
            }
            @Override
            public void onSuccess(String s) {
                // Replies that arrive after finish() are dropped, so the views of a closing screen
                // are not touched.
                if(isFinishing()) return;
                // Overwritten even when parsing or the server code fails, so the play handlers
                // later see that failed reply.
                moreData=Utils.getMoreData(s);

                // Success needs all three conditions: a parsed reply, r equal to
                // SvConst.CODE_SUCCESS, and a non-null d. Otherwise a toast is shown, plus
                // handleErrorCode when a reply was parsed.
                if(moreData!=null && moreData.r==SvConst.CODE_SUCCESS && moreData.d!=null){
                    setData();
                }else{
                    Debug.toast(ActyMore.this,getString(R.string.thismoviesisnotavailabe));
                    if(moreData!=null){
                        handleErrorCode(moreData.r,moreData.m);
                    }
                }
            }
        });
    }

    private void setData(){
        if(moreData!=null){
            hideAllResultLoad();
            showScrollView();
            if(!TextUtils.isEmpty(moreData.d.m)){
                tvDD.setText(moreData.d.m);
            }
            // The chapter grid is built only for more than one entry; with one entry or none,
            // rcChap keeps its layout state.
            if(moreData.d.e!=null && moreData.d.e.size()>1) {
                setAdapterChap();
            }
        }
    }

    /**
     * The scroll view turns VISIBLE only when the show animation ends; until then it keeps its
     * layout visibility.
     */
    private void showScrollView(){
        viewLoad.hideAll();
        final Animation animation= AnimationUtils.loadAnimation(this,R.anim.anim_show);
        scrollView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scrollView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    private void play(int chapindex){
        // Stored before any check, so the backup button and onMessageEvent refer to the chapter
        // last requested, even when getVU() sends the user to the gift screen.
        this.chapIndex=chapindex;
        if(GIntance.getInstance().getVU()>0){
            // When GIntance.isCast is set, the chapter entry goes to clickChapIndex instead of
            // opening the in-app player through showActyView.
            if(GIntance.getInstance().isCast){
                // details may not be loaded yet
                if(moreData!=null && moreData.d!=null) {
                    clickChapIndex(iObj.id,moreData.d.e.get(chapIndex));
                }
            }else{
                if(moreData!=null && moreData.d!=null) {
                    Utils.showActyView(this, iObj, moreData.d,chapIndex);
                }
            }
        }else{
            isGotoGift=true;
            Utils.showActyGift(ActyMore.this);
        }
    }

    /**
     * Delivered on the main thread only while registered, between onResume and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event){
        if(event!=null){
            // A non-empty message is treated as a playable link and cast only while isCast is set.
            // An empty one is logged through logErrorChapter against the entry at chapIndex and
            // shown as a toast with event.errorcode.
            if(!TextUtils.isEmpty(event.message)){
                if(GIntance.getInstance().isCast){
                    playCastVideoLink(event.message);
                }
            }else{
                logErrorChapter(iObj.id,chapIDcurrent,""+moreData.d.e.get(chapIndex).i,""+event.errorcode);
                Debug.toast(this,"Event play error 1 ! - " +event.errorcode);
            }
        }else{
            Debug.toast(this,"Event play error 2");
        }
    }

    /**
     * Any link passed here is not played; only a toast is shown.
     */
    @Override
    public void onGetDashOK(String link) {
        Debug.toast(this,"Cant play this for chromecast");
    }
}
