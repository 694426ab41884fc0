/*
 * Plays a video with ExoPlayer in a full-screen activity and lays a subtitle track over it, loaded
 * from a remote list, a local file or after a web search. Playback links come from the launching
 * intent, from the quality and DASH callbacks, or as EventBus messages, and each link is sent to a
 * progressive or a DASH media source. Once a subtitle file parses into a non-empty cue list, a
 * Handler polls the player position every 300 ms, and a cursor that only moves forward picks the
 * cue to show in a draggable text view. Seeks rewind that cursor, and lifecycle callbacks stop the
 * poll before pausing and restart it on resume. A settings panel changes the cue text's size,
 * colour, position and background, and shifts its timing in half-second steps.
 */
package com.norvarex.app.video;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.norvarex.app.adapterapp.ChapAdapter;
import com.norvarex.app.obj.IObj;
import com.norvarex.app.obj.MoreObj;
import com.norvarex.app.obj.MsgEvent;
import com.norvarex.app.sub.ActionCallback;
import com.norvarex.app.sub.SFile;
import com.norvarex.app.sub.SSUtils;
import com.norvarex.app.sub.obj.SSLang;
import com.norvarex.app.sub.obj.SSObj;
import com.norvarex.app.sub.obj.Subtitle;
import com.norvarex.app.sub.view.DialogSS;
import com.norvarex.app.utils.Debug;
import com.norvarex.app.utils.PathUtils;
import com.norvarex.app.utils.Utils;
import com.norvarex.app.value.GIntance;
import com.norvarex.app.view.SliderViewHorizontal;
import com.norvarex.app.view.TextCustom;

import io.fabric.sdk.android.Fabric;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import popular.libs.view.DialogSimple;

public class ActyView extends ActyBase{

    private String tg = "ActyView";

    /**
     * Created in initPlayer and set to null by releasePlayer, so the handlers that might run after
     * release check it for null first.
     */
    private SimpleExoPlayer player;
    /**
     * Play-when-ready flag taken by updateStartPosition and written to the saved state;
     * playerSaveInstace sets it to true on a fresh start.
     */
    private boolean playWhenReady;

    /**
     * Factory for the progressive sources in play; it reports transfers to bandwidthMeter, which
     * also feeds the adaptive track selector.
     */
    private DataSource.Factory mediaDataSourceFactory;
    private DefaultTrackSelector trackSelector;
    private Timeline.Window window;

    private BandwidthMeter bandwidthMeter;

    private MoreObj Data;
    private IObj iObj;
    /**
     * Set to true in initPlayer and passed to setPlayWhenReady, so playback starts as soon as the
     * source is ready; releasePlayer stores the player's last flag here.
     */
    private boolean shouldAutoPlay;

    private PlayerView playerView;
    /**
     * Chapter id and index of the session opened by checkManagerStart. An empty id means no
     * session is open, and checkManagerStop then does nothing.
     */
    private String managerID = "";
    private String managerIndex = "";

    /**
     * Set to true before a new source is played. The first STATE_READY that finds it clears it and
     * calls getAV(-1) once, so later buffering cycles do not repeat that call.
     */
    private boolean isDecrease = false;

    @BindView(R.id.acty_view_frame_move_seek) FrameLayout frameMoveSeek;
    @BindView(R.id.acty_view_linear_setting_cc) LinearLayout linearSettingCC;
    @BindView(R.id.activity_play_linear_top) LinearLayout linearTop;
    @BindView(R.id.activity_play_img_back) ImageView imgBack;
    @BindView(R.id.activity_play_tv_title) TextView tvTitle;
    @BindView(R.id.activity_play_tv_chap) TextView tvChap;

    @BindView(R.id.exo_img_zoom) ImageView imgZoom;
    @BindView(R.id.exo_play_back) ImageView imgPlayBack;
    @BindView(R.id.exo_play_next) ImageView imgPlayNext;

    @BindView(R.id.activity_play_rc_chap) RecyclerView rcChap;

    @BindView(R.id.activity_play_tv_qua) TextView tvQua;
    @BindView(R.id.activity_play_tv_cc) TextView tvCC;

    @BindView(R.id.activity_play_tv_fit) TextView tvFit;

    @BindView(R.id.item_sub_screen_tv_quick_load_ss) TextView tvQuickLoadSub;
    @BindView(R.id.acty_view_tv_slider_seek) TextView tvSliderSeek;

    // subtitle settings
    @BindView(R.id.activity_play_img_setting_cc) ImageView imgSettingCC;
    @BindView(R.id.acty_view_setting_img_exit) ImageView imgSettingExit;
    @BindView(R.id.acty_view_setting_font_img_left) ImageView imgSettingFontLeft;
    @BindView(R.id.acty_view_setting_font_img_right) ImageView imgSettingFontRight;
    @BindView(R.id.acty_view_setting_font_tv) TextView tvSettingFont;
    @BindView(R.id.acty_view_setting_sync_img_left) ImageView imgSettingSyncLeft;
    @BindView(R.id.acty_view_setting_sync_img_right) ImageView imgSettingSyncRight;
    @BindView(R.id.acty_view_setting_sync_tv) TextView tvSettingSync;

    @BindView(R.id.acty_view_setting_tv_up) TextView tvSettingUp;
    @BindView(R.id.acty_view_setting_tv_down) TextView tvSettingDown;

    @BindView(R.id.acty_view_setting_checkbox) CheckBox settingChecbox;
    @BindView(R.id.acty_view_setting_checkbox_bg) CheckBox settingChecboxBg;

    @BindView(R.id.acty_view_setting_tv_color) TextView tvColor;
    @BindView(R.id.acty_view_setting_tv_color_sub) TextView tvColorSub;

    // subtitle screen
    @BindView(R.id.item_sub_screen_linear_search_bar) LinearLayout linearSearchBar;
    @BindView(R.id.item_sub_screen_tv_load_local) TextView sScrTvLoadlocal;
    @BindView(R.id.item_sub_screen_tv_download_file) TextView sScrTvDownload;
    @BindView(R.id.item_sub_screen_linear) LinearLayout linearSubScreen;

    ChapAdapter rcChapAdapter;

    /**
     * Labels shown on tvFit, in the same order as the resize-mode cases in its click handler;
     * index 2 shows "Fixed Height" and applies RESIZE_MODE_FIXED_HEIGHT.
     */
    List<String> scaleModeListName = Arrays.asList("Fit", "Fixed Width", "Fixed Height", "Fill", "Zoom");
    private int scaleModeIndex = 0;
    private boolean portrait = true;

    /**
     * Step in milliseconds that the next and back buttons add to or subtract from the current
     * position.
     */
    long nextSecond = 3000; // 3s
    /**
     * Cached result of SSUtils.getSSData. Once it is filled, getDataSS reuses it instead of
     * fetching again.
     */
    private ArrayList<SSLang> ssList;
    /**
     * Link from the EXTRA_PLAY_DIRECT extra. When it is non-empty, onCreate plays it at once,
     * initData skips the chapter grid, and the quality button is hidden.
     */
    private String playDirect = "";

    private DialogSS dialogSS;

    /**
     * Link most recently passed to play or playStream. onPlayerError checks it for "dash-vm" to
     * decide whether a 429 error is logged.
     */
    private String currentLinkStreamIsPlay = "";

    private String KEY_PLAY_WHEN_READY = "play_when_ready";
    private String KEY_WINDOW = "window";
    private String KEY_POSITION = "position";
    /**
     * Start position for the next prepare: window 0 at 0 ms by default, replaced from the saved
     * state or by updateStartPosition.
     */
    private int currentWindow = 0;
    private long playbackPosition = 0;

    /**
     * Becomes true once the system bars are seen visible. From then on, hiding the controller also
     * hides the bars again.
     */
    private Boolean isShowNavigationButtonBar = false;

    /**
     * Message code for the subtitle poll. contentStop removes every pending message with this
     * code.
     */
    private static final int SHOW = 1;

    /**
     * Bound to the looper of the thread that builds the activity. Each message checks the cue for
     * the current second and posts the next message 300 ms later, so the loop runs until the
     * player is null, the content is invalid, or contentStop removes the pending message.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            Debug.logErr(tg, "handleMessage");
            if (player != null && isValidContent) {
                long currentTime = player.getCurrentPosition();
                // Integer division truncates, so 12,999 ms becomes 12 s, and cue bounds are
                // compared against whole seconds.
                int currentTimeSeconds = (int) (currentTime / 1000);
                checkIndexTime(currentTimeSeconds);
                sendMessageDelayed(obtainMessage(SHOW), 300);
            }
        }
    };

    /**
     * Copies contentShow into the cue view; checkIndexTime posts it through runOnUiThread after
     * every decision.
     */
    private Runnable runable_time = new Runnable() {
        @Override
        public void run() {
            tvTitleCC.setText(contentShow);
        }
    };

    /**
     * Cursor into listArraySubtitle. It only moves forward, so it must go back to 0 after a
     * backward seek or a new file, or earlier cues would never be found again.
     */
    private int indexContent = 0;
    private boolean isValidContent = false;
    /**
     * Offset in seconds added to every cue's start and end. A positive value shows cues later, a
     * negative value earlier.
     */
    private float valueSync = 0;
    private String contentShow = "";
    /**
     * Subtitle page link from getLinkSS. When it is empty there is no remote list, and the
     * quick-load and download buttons are hidden.
     */
    private String ssPath = "";
    @BindView(R.id.activity_play_tv_text) TextCustom tvTitleCC;

    /**
     * Bounds and starting value of the cue font size that the settings panel buttons change.
     */
    int FONT_MAX = 60;
    int FONT_MIN = 5;
    int currentFontSize = 20;
    /**
     * Last colour chosen in the picker. It seeds the picker the next time and is applied as the
     * cue text colour and as tvColor's background.
     */
    private int currentBackgroundColor = Color.WHITE;
    private String sTitle = "";

    private ImageView ivHideControllerButton;

    private ProgressBar progressBar;

    private SliderViewHorizontal slideHandMove;

    private TextView sScrTvTutorial;
    private ImageView sScrImgClearEdt;
    private ImageView sScrImgClose;
    private EditText sScrEdtSearch;
    private TextView sScrTvSearcSv1;
    private TextView sScrTvSearcSv2;

    /**
     * Fetches the file for the chosen entry asynchronously and passes the parsed result to
     * handleSFile, which updates the views and the cursor.
     */
    private void clickItemSSDialog(SSObj ssObj){

        Debug.toast(this, "Loading ^-^");

        SSUtils.getSSFile(this, ssObj, new ActionCallback<SFile>() {
            @Override
            public void onComplete(SFile param) {
                handleSFile(param);
            }
        });
    }
    /**
     * Shows the quick-load button only when ssPath is non-empty, since getDataSS does nothing
     * without it.
     */
    private void checkViewBntCC(){
        if (!TextUtils.isEmpty(ssPath)){
            if (tvQuickLoadSub!=null){
                tvQuickLoadSub.setVisibility(View.VISIBLE);
            }
        }else {
            if (tvQuickLoadSub!=null){
                tvQuickLoadSub.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Restarts the poll only while the player is really playing. Stopping first removes any
     * pending message, so two loops never run at the same time.
     */
    private void checkContentStart(){
        if (player!=null && player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY){
            contentStop();
            contentStart();
        }
    }

    /**
     * Finds the cue for the given second by walking forward from indexContent. A cue whose shifted
     * end is at or before that second is skipped for good. The first cue that ends later is shown
     * if its start, moved one second earlier, has been reached; otherwise the text is blanked
     * until that cue starts.
     */
    private void checkIndexTime(int timeLocateSecond){
        if (!isValidContent){
            return;
        }
        // Once the cursor runs past the last cue, the text is cleared after the loop.
        while (indexContent < listArraySubtitle.size()){
            Subtitle subtitle = listArraySubtitle.get(indexContent);
            if (subtitle!=null){
                // Example: a cue from 10 s to 13 s with valueSync 0.5 gives an end of 13.5 and a
                // start of 9.5. At second 9 the text is blank, at second 10 the cue shows, and at
                // second 14 the cursor moves past it.
                float end = subtitle.getEndTimeSeconds()+valueSync;
                if (end > timeLocateSecond){
                    float start = subtitle.getStartTimeSeconds()-1 + valueSync;
                    if (start > timeLocateSecond){
                        contentShow = "";
                        runOnUiThread(runable_time);
                        return;
                    }else {
                        contentShow = subtitle.getAllLines();
                        runOnUiThread(runable_time);
                        return;
                    }
                }
            }
            // Reached for null entries and for cues that have already ended; nothing moves the
            // cursor back here.
            indexContent++;
        }
        contentShow = "";
        runOnUiThread(runable_time);
    }

    /**
     * Reads ssPath and the subtitle server prefix. Unless a direct link was given, it then builds
     * the chapter grid when Data.e has more than one entry and starts the entry at chapIndex.
     */
    private void initData(){
        ssPath = getLinkSS();
        SERVER_SUB = GIntance.getInstance().getCObj(this).getServerSubLink()+"File?type=Subtitles&path=";
        if (TextUtils.isEmpty(playDirect)) {
            if (Data != null && Data.e.size() > 1) {
                setAdapterChap();
            }
            // play
            if (iObj!=null && !TextUtils.isEmpty(iObj.id)) {
                // chapIndex may come from the intent or from the saved state, so a recreated
                // activity starts the same entry again.
                clickChapIndex(iObj.id, Data.e.get(chapIndex));
            }
        }
    }

    private void initHandMove(){
        // Dragging the slider reports a signed value that is shown as it changes; on release that
        // value becomes a relative seek in seconds.
        slideHandMove = (SliderViewHorizontal) findViewById(R.id.acty_view_slider_seek);
        slideHandMove.setOnValueChangeListener(new SliderViewHorizontal.OnValueChangeListener() {
            @Override
            public void onValueChanged(int value) {
                tvSliderSeek.setText( "" + value);
            }

            @Override
            public void onStop(int value) {
                seekMoveVideoToTime(value);
                tvSliderSeek.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onsStart() {
                if (playerView!=null) {
                    // Showing the controller keeps the seek frame visible while dragging, because
                    // the visibility listener hides the frame together with the controller.
                    playerView.showController();
                }
                tvSliderSeek.setVisibility(View.VISIBLE);
                tvSliderSeek.setText("0");
            }
        });
    }

    /**
     * Builds the player with an adaptive track selector fed by the shared bandwidth meter and
     * binds it to the view. The visibility listener keeps the top bar and the seek frame in step
     * with the controls.
     */
    private void initPlayer() {

        shouldAutoPlay = true;
        bandwidthMeter = new DefaultBandwidthMeter();
        // The cast is needed because the meter is held as a BandwidthMeter but is also passed as
        // the transfer listener.
        mediaDataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "mediaPlayerSample"), (TransferListener<? super DataSource>) bandwidthMeter);
        window = new Timeline.Window();

        ivHideControllerButton = (ImageView) findViewById(R.id.exo_controller);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        playerView = (PlayerView) findViewById(R.id.player_view);

        playerView.requestFocus();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);

        playerView.setPlayer(player);

        player.addListener(new PlayerEventListener());
        player.setPlayWhenReady(shouldAutoPlay);

        ivHideControllerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerView.hideController();
            }
        });

        playerView.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int i) {
                if (i == View.VISIBLE){
                    linearTop.setVisibility(View.VISIBLE);
                    frameMoveSeek.setVisibility(View.VISIBLE);
                }else {
                    linearTop.setVisibility(View.INVISIBLE);
                    frameMoveSeek.setVisibility(View.INVISIBLE);
                    // When the controls disappear, the system bars are hidden again, but only
                    // after they were once seen visible.
                    setSystemUiVisibility(false);
                }
            }
        });
    }

    private void initViewPlayer(){

        imgPlayNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (player!=null){
                    long currentTime = player.getCurrentPosition();
                    // Seeks relative to the current position: next adds 3000 ms and back subtracts
                    // 3000 ms.
                    player.seekTo(currentTime + nextSecond);
                }
            }
        });
        imgPlayBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (player!=null){
                    long currentTime = player.getCurrentPosition();
                    player.seekTo(currentTime - nextSecond);
                }
            }
        });

        tvTitleCC.setOnTouchListener(new ChoiceTouchListener());
        imgZoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // portrait records the requested orientation. Landscape also shows the next and
                // back buttons, and portrait hides them.
                if (portrait){
                    imgZoom.setImageResource(R.drawable.icon_zoom_in);
                    portrait = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    changeVisibleNextBack(View.VISIBLE);
                }else {
                    imgZoom.setImageResource(R.drawable.icon_zoom_out);
                    portrait = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    changeVisibleNextBack(View.GONE);
                }
            }
        });
        tvQua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the current position before the quality list opens, so the next source can
                // resume from the same time.
                updateStartPosition();
                showQuaList();
            }
        });
        tvCC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClickTvCC();
            }
        });
        tvFit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cycles through the five modes. From index 4, (4 + 1) % 5 wraps to 0 and the view
                // returns to Fit.
                scaleModeIndex++;
                scaleModeIndex = scaleModeIndex % scaleModeListName.size();
                tvFit.setText(scaleModeListName.get(scaleModeIndex));
                switch (scaleModeIndex) {
                    case 0:
                        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                        break;
                    case 1:
                        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                        break;
                    case 2:
                        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                        break;
                    case 3:
                        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                        break;
                    case 4:
                        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                        break;
                }
            }
        });
        imgSettingCC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linearSettingCC.getVisibility() == View.VISIBLE){
                    linearSettingCC.setVisibility(View.GONE);
                }else {
                    linearSettingCC.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Sets up the subtitle screen. Without ssPath the download button is hidden and the search bar
     * stays; with ssPath the search bar is hidden. It also copies iObj.t into the title and the
     * search box, so iObj must be set by this point.
     */
    private void initViewScreenSub(){

        checkViewBntCC();
        tvQuickLoadSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the remote list and closes the screen; the list dialog opens once the data
                // is ready.
                getDataSS();
                linearSubScreen.setVisibility(View.GONE);

            }
        });

        sScrTvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(ssPath)){
                    Utils.openLinkWeb(ActyView.this, ssPath);
                }
            }
        });
        if (TextUtils.isEmpty(ssPath)){
            sScrTvDownload.setVisibility(View.GONE);
        }else {
            linearSearchBar.setVisibility(View.GONE);
        }

        sScrTvLoadlocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file chooser opens only when checkPermissions returns true.
                if (checkPermissions()) {
                    showFileChooser();
                }
            }
        });

        sScrTvTutorial = (TextView) findViewById(R.id.item_sub_screen_tv_tutorial);
        sScrTvTutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showActyWeb(ActyView.this);
            }
        });
        sScrTvSearcSv1 = (TextView) findViewById(R.id.item_sub_screen_tv_search1);
        sScrTvSearcSv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSearch(1);
            }
        });
        sScrTvSearcSv2 = (TextView) findViewById(R.id.item_sub_screen_tv_search2);
        sScrTvSearcSv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSearch(2);
            }
        });
        sScrImgClose = (ImageView) findViewById(R.id.item_sub_screen_img_close);
        sScrImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearSubScreen.setVisibility(View.GONE);
            }
        });
        sScrImgClearEdt = (ImageView) findViewById(R.id.item_sub_screen_img_clear_edt);
        sScrImgClearEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sScrEdtSearch.setText("");
            }
        });
        sScrEdtSearch = (EditText) findViewById(R.id.item_sub_screen_edit_search);

        sScrEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the search box holds text.
                String text = sScrEdtSearch.getText().toString();
                if (text.length() > 0){
                    sScrImgClearEdt.setVisibility(View.VISIBLE);
                }else {
                    sScrImgClearEdt.setVisibility(View.GONE);
                }
            }
        });
        sTitle = iObj.t;
        if (!TextUtils.isEmpty(sTitle)){
            tvTitle.setText(sTitle);
            sScrEdtSearch.setText(sTitle);
        }
    }

    private void initViewSetting(){

        imgSettingExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearSettingCC.setVisibility(View.GONE);
            }
        });
        imgSettingFontLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The step is taken only while the size is inside the limits, so it stops at
                // FONT_MIN here and at FONT_MAX with the right button. Sizes are in sp.
                if (currentFontSize > FONT_MIN){
                    currentFontSize --;
                    tvTitleCC.setTextSize(currentFontSize);
                    tvSettingFont.setText(""+currentFontSize);
                }
            }
        });
        imgSettingFontRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentFontSize < FONT_MAX) {
                    currentFontSize ++;
                    tvTitleCC.setTextSize(currentFontSize);
                    tvSettingFont.setText(""+currentFontSize);
                }
            }
        });
        imgSettingSyncLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press moves the offset by half a second, and the label shows the float as
                // text, such as -1.5.
                valueSync -= 0.5;
                tvSettingSync.setText(""+valueSync);
            }
        });
        imgSettingSyncRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                valueSync += 0.5;
                tvSettingSync.setText(""+valueSync);
            }
        });
        tvSettingUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the cue view up by 10 px and refuses any move that would put its top at or
                // above 0. The down button has no such limit.
                float currentH = tvTitleCC.getY();
                float desH = currentH - 10;
                if (desH > 0) {
                    tvTitleCC.setY(desH);
                }
            }
        });
        tvSettingDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float currentH = tvTitleCC.getY();
                float desH = currentH+10;
                tvTitleCC.setY(desH);
            }
        });
        // Unchecking uses INVISIBLE, so the cue view keeps its place in the layout.
        settingChecbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    tvTitleCC.setVisibility(View.VISIBLE);
                }else {
                    tvTitleCC.setVisibility(View.INVISIBLE);
                }
            }
        });
        // When checked, the bg_cc drawable sits behind the text; when unchecked, the background is
        // transparent.
        settingChecboxBg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    tvTitleCC.setBackgroundResource(R.drawable.bg_cc);
                }else {
                    tvTitleCC.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });
        tvColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogColor();
            }
        });
        // Both colour views open the same picker, which sets the cue text colour.
        tvColorSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogColor();
            }
        });
    }

    /**
     * Arms the one-time isDecrease step for the next ready state, then applies the current quality
     * through clickQuaIndex.
     */
    @Override
    public void getQuaListOK() {
        isDecrease = true;
        clickQuaIndex();
    }

    @Override
    public void onGetDashOK(String linkPlay) {
        playStream(linkPlay);
    }

    /**
     * Updates the quality label after the parent has applied the selection.
     */
    @Override
    public void clickQuaIndex(){
        super.clickQuaIndex();
        tvQua.setText(getNameQuaCurrent());
    }

    /**
     * Saves the chapter and the player's place under the keys that onCreate and playerSaveInstace
     * read after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("EXTRA_INDEX_CHAP", chapIndex);
        // updateStartPosition reads the player, so this step expects the player to still exist
        // when the state is saved.
        updateStartPosition();
        outState.putBoolean(KEY_PLAY_WHEN_READY, playWhenReady);
        outState.putInt(KEY_WINDOW, currentWindow);
        outState.putLong(KEY_POSITION, playbackPosition);
    }

    /**
     * Restores the three playback values from the bundle, or defaults to playing window 0 from 0
     * ms. It runs before initPlayer and before the direct-play branch, so play sees the restored
     * position.
     */
    private void playerSaveInstace(Bundle savedInstanceState){
        if (savedInstanceState == null) {
            playWhenReady = true;
            currentWindow = 0;
            playbackPosition = 0;
        }else {
            playWhenReady = savedInstanceState.getBoolean(KEY_PLAY_WHEN_READY);
            currentWindow = savedInstanceState.getInt(KEY_WINDOW);
            playbackPosition = savedInstanceState.getLong(KEY_POSITION);
        }
    }

    /**
     * Fetches the remote list only on first use; later calls reopen the dialog from the cached
     * ssList. The callback is ignored once the activity is finishing.
     */
    private void getDataSS(){
        if (!TextUtils.isEmpty(ssPath)) {
            if (ssList == null) {

                Debug.toast(this, "Loading  ^_^ ");

                SSUtils.getSSData(ssPath, new ActionCallback<List<SSLang>>() {
                    @Override
                    public void onComplete(List<SSLang> param) {
                        if (!isFinishing()) {

                            // An earlier callback may already have created the list, so in that
                            // case it is cleared and refilled rather than replaced.
                            if (ssList == null) {
                                ssList = new ArrayList<>();
                            }else {
                                ssList.clear();
                            }
                            ssList.addAll(param);
                            showSSDialog();
                        }
                    }
                });
            } else {
                showSSDialog();
            }
        }
    }

    private void handleClickTvCC(){
        linearSubScreen.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without sticky events, EventBus delivers here only between onStart and onStop, so links
        // posted while the activity is stopped are not received.
        EventBus.getDefault().register(this);
    }

    /**
     * The order matters: views are bound before initData builds the chapter grid, and the saved
     * position is read before the player and the direct link use it. Every init step runs before a
     * direct link is played.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.acty_view);

        ButterKnife.bind(this);

        playDirect = getIntent().getStringExtra("EXTRA_PLAY_DIRECT");

        // A saved chapter index overrides the one from the intent, so a rotation keeps the chosen
        // entry.
        chapIndex = getIntent().getIntExtra("EXTRA_INDEX_CHAP", 0);
        if (savedInstanceState != null) {
            chapIndex = savedInstanceState.getInt("EXTRA_INDEX_CHAP", chapIndex);
        }

        Data = (MoreObj) getIntent().getSerializableExtra(MoreObj.class.getName());
        iObj = (IObj) getIntent().getSerializableExtra(IObj.class.getName());

        initData();

        initView();
        detectNavigationButtonBar();
        // player
        initViewPlayer();
        playerSaveInstace(savedInstanceState);
        initPlayer();
        initHandMove();

        initViewSetting();

        initViewScreenSub();

        if (!TextUtils.isEmpty(playDirect)){
            isDecrease = true;
            // Links that contain "dash-vm" are played as DASH manifests; any other link is played
            // as a progressive stream.
            if (playDirect.contains("dash-vm")){
                playStream(playDirect);
            }else {
                play(playDirect);
            }
            tvQua.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the poll only when a cue list is loaded; the first message is sent with no delay.
     */
    private void contentStart(){
        if (isValidContent && mHandler!=null) {
            mHandler.sendEmptyMessage(SHOW);
        }
    }
    private void contentStop(){
        if (mHandler!=null) {
            mHandler.removeMessages(SHOW);
        }
    }

    @Override
    public void getNameChap(String name) {
        if (tvChap!=null){
            tvChap.setText(name);
        }
    }

    private void setViewCCError(){
        tvTitleCC.setVisibility(View.INVISIBLE);
        imgSettingCC.setVisibility(View.INVISIBLE);
    }
    /**
     * Shows the cue view and the settings panel, zeroes the sync offset and rewinds the cursor, so
     * a new file starts from its first cue.
     */
    private void setViewCCSuccess(){
        tvTitleCC.setVisibility(View.VISIBLE);
        imgSettingCC.setVisibility(View.VISIBLE);
        linearSettingCC.setVisibility(View.VISIBLE);
        // reset sync
        resetSettingSync();
        indexContent = 0;
    }

    private List<Subtitle> listArraySubtitle;

    /**
     * Lays out the entries of Data.e in a five-column grid with chapIndex highlighted. Picking an
     * entry resets the start position to 0, so that entry plays from its beginning.
     */
    private void setAdapterChap() {
        tvChap.setVisibility(View.VISIBLE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false);
        rcChap.setLayoutManager(gridLayoutManager);

        rcChapAdapter = new ChapAdapter(this, Data.e);
        rcChapAdapter.setIndexSelect(chapIndex);
        rcChap.setAdapter(rcChapAdapter);

        rcChapAdapter.setChapAdapterListener(new ChapAdapter.ChapAdapterListener() {


            @Override
            public void onclick(int index) {
                chapIndex = index;
                playbackPosition = 0;
                clickChapIndex(iObj.id, Data.e.get(chapIndex));
            }

            @Override
            public void onclickBackup(int index) {
            }
        });
    }

    /**
     * Reacts to player events. The subtitle poll runs only while playing, the progress bar shows
     * while buffering or idle, and the first ready state after a new source runs the one-time
     * isDecrease step. Errors become toasts and are logged for the current entry.
     */
    private class PlayerEventListener extends Player.DefaultEventListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            // Reads the player's own state rather than the arguments. Stopping first avoids a
            // second poll loop when the state is reported again.
            if ((player.getPlayWhenReady() && player.getPlaybackState() == ExoPlayer.STATE_READY)) {
                Debug.logErr(tg, "Playing.....");
                contentStop();
                contentStart();
            } else {
                Debug.logErr(tg, "Stop.....");
                contentStop();
            }
            switch (playbackState) {
                case ExoPlayer.STATE_READY:
                    progressBar.setVisibility(View.GONE);
                    if (isDecrease){
                        isDecrease = false;
                        getAV(-1);
                        GIntance.getInstance().isShowVideo = true;
                    }
                    break;
                case ExoPlayer.STATE_BUFFERING:
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case ExoPlayer.STATE_ENDED:
                    progressBar.setVisibility(View.GONE);
                    break;
                case ExoPlayer.STATE_IDLE:
                    progressBar.setVisibility(View.VISIBLE);
                    break;
            }

        }

        @SuppressWarnings("ResourceType")
        @Override
        public void onPlayerError(ExoPlaybackException e) {
            // A prefix of 1, 2 or 3 marks a source, renderer or unexpected error. Any other type
            // leaves the string empty, and then nothing is shown or logged.
            String errorString;
            switch (e.type) {
                case ExoPlaybackException.TYPE_SOURCE:
                    errorString = "1-" + e.getSourceException().getMessage();
                    break;
                case ExoPlaybackException.TYPE_RENDERER:
                    errorString = "2-" + e.getRendererException().getMessage();
                    break;
                case ExoPlaybackException.TYPE_UNEXPECTED:
                    errorString = "3-" + e.getUnexpectedException().getMessage();
                    break;
                default:
                    errorString = "";
                    break;
            }

            // Any exception thrown while choosing the message or logging is dropped, so it never
            // leaves the error callback.
            try {
                if (!TextUtils.isEmpty(errorString)){

                    // Messages are matched by substring: a connect failure suggests another
                    // quality, a 429 reports the bandwidth limit, and anything else is shown as it
                    // is.
                    if (errorString.contains("Unable to connect")){
                        Debug.toast(ActyView.this, "connect time out. Try another Quality");
                    }else if (errorString.contains("429")){
                        Debug.toast(ActyView.this, "It is out of bandwidth. Many people watch. Watch it later");
                    }else {
                        Debug.toast(ActyView.this, "Have error " + errorString);
                    }

                    String err = Utils.getErrorCode(errorString);
                    // For links containing "dash-vm", errors whose code contains 429 are not
                    // logged; every other link logs each error.
                    if (!TextUtils.isEmpty(currentLinkStreamIsPlay) && currentLinkStreamIsPlay.contains("dash-vm")){
                        if (!err.contains("429")) {
                            logErrorChapter(iObj.id, chapIDcurrent, "" + Data.e.get(chapIndex).i, err);
                        }
                    }else {
                        logErrorChapter(iObj.id, chapIDcurrent, "" + Data.e.get(chapIndex).i, err);
                    }


                }
            } catch (Exception ignored) {
            }
        }

        /**
         * Every completed seek rewinds the subtitle cursor, because checkIndexTime can only move
         * forward.
         */
        @Override
        public void onSeekProcessed() {
            indexContent = 0;
        }
    }

    /**
     * Pausing keeps the loaded source and the position; only play-when-ready changes.
     */
    private void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    private void startPlayer() {
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }

    private boolean isPlay(){
        return player.getPlayWhenReady() && player.getPlaybackState() == ExoPlayer.STATE_READY;
    }

    /**
     * Saves the position and play state before releasing, then drops the references so that
     * null-checked callers do nothing.
     */
    private void releasePlayer() {
        if (player != null) {
            updateStartPosition();
            shouldAutoPlay = player.getPlayWhenReady();
            player.release();
            player = null;
            trackSelector = null;
        }
    }

    /**
     * The poll stops before the player pauses, so no cue updates run while paused; onResume
     * restarts both.
     */
    @Override
    public void onPause() {
        contentStop();
        pausePlayer();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        startPlayer();
        contentStart();
    }

    public void actionBackKey() {
        exit();
    }

    @Override
    public void onBackPressed() {
        actionBackKey();
    }

    /**
     * Asks for confirmation. Only OK closes the session opened by checkManagerStart and then
     * performs the normal back action; cancel does nothing.
     */
    private void exit() {
        new DialogSimple.Builder(this)
                .setTitle("Exit")
                .setMessage("Do you want to exit ?")
                .OnPositiveClicked(getString(R.string.ok), new DialogSimple.DialogSimpleListener() {
                    @Override
                    public void OnClick() {
                        checkManagerStop();
                        ActyView.super.onBackPressed();
                    }
                })
                .OnNegativeClicked(getString(R.string.cancel), new DialogSimple.DialogSimpleListener() {
                    @Override
                    public void OnClick() {

                    }
                })
                .build();
    }

    /**
     * Closes the open session once; clearing both fields keeps a second call from repeating it.
     */
    private void checkManagerStop() {
        if (!TextUtils.isEmpty(managerID)) {
            getManagerStop(iObj.id, managerID, managerIndex);
            managerID = "";
            managerIndex = "";
        }
    }

    /**
     * Opens a session for chapIDcurrent with the current entry's i value and remembers both, so
     * checkManagerStop can close it.
     */
    private void checkManagerStart() {

        if (!TextUtils.isEmpty(chapIDcurrent)) {
            managerID = chapIDcurrent;
            managerIndex = "" + Data.e.get(chapIndex).i;
            getManagerStart(iObj.id, managerID, managerIndex);
        }
    }

    /**
     * Prepares a progressive source that retries loading up to 4 times. With a start position, it
     * seeks first and passes resetPosition as false, so the seek is kept when the source is
     * prepared.
     */
    private void play(String url) {
        currentLinkStreamIsPlay = url;
        Debug.logErr(tg, url);
        MediaSource mediaSource = new ExtractorMediaSource.Factory(mediaDataSourceFactory).setMinLoadableRetryCount(4).createMediaSource(Uri.parse(url));
        // With the default window of 0 this branch runs, and the player starts at
        // playbackPosition.
        boolean haveStartPosition = currentWindow != C.INDEX_UNSET;
        if (haveStartPosition) {
            player.seekTo(currentWindow, playbackPosition);
        }
        player.prepare(mediaSource, !haveStartPosition, false);
    }

    /**
     * Builds a DASH source with its own data source factory, which is not linked to
     * bandwidthMeter, then applies the same start-position rule as play.
     */
    private void playStream(final String url) {
        currentLinkStreamIsPlay = url;
        Debug.logErr(tg, url);
        DefaultDataSourceFactory defaultDataSourceFacory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "ExoPlayer"));
        Uri uri = Uri.parse(url);
        DashMediaSource mediaSource = new DashMediaSource(uri, defaultDataSourceFacory, new DefaultDashChunkSource.Factory(defaultDataSourceFacory), null, null);

        boolean haveStartPosition = currentWindow != C.INDEX_UNSET;
        if (haveStartPosition) {
            player.seekTo(currentWindow, playbackPosition);
        }
        player.prepare(mediaSource, !haveStartPosition, false);
    }

    /**
     * Records where the player is; callers need a non-null player.
     */
    private void updateStartPosition() {
        playbackPosition = player.getCurrentPosition();
        currentWindow = player.getCurrentWindowIndex();
        playWhenReady = player.getPlayWhenReady();
    }

    /**
     * Opens the system chooser for any openable file. The result comes back in onActivityResult
     * under CODE_ACTIVITY_CHOOSER.
     */
    private void showFileChooser() {

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(
                    Intent.createChooser(intent, "Select a File"),
                    CODE_ACTIVITY_CHOOSER);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Request code that matches the chooser's result to the branch in onActivityResult.
     */
    private final int CODE_ACTIVITY_CHOOSER = 300;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Whatever the result, the parent handler is still called at the end.
        if (requestCode == CODE_ACTIVITY_CHOOSER) {
            if (resultCode == RESULT_OK) {
                try {
                    Uri uri = data.getData();
                    if (uri != null) {
                        // The content URI is turned into a file path. An empty path, a failed
                        // parse or an exception only shows a toast, and the subtitle screen stays
                        // open.
                        String path = PathUtils.getPath(this, uri);
                        Log.d("", "File Path: " + path);

                        if (!TextUtils.isEmpty(path)){
                            SFile sFile = SSUtils.hanldeLoadLocalFile(this, path);
                            if (sFile!=null){
                                handleSFile(sFile);
                                linearSubScreen.setVisibility(View.GONE);
                            }else {
                                Debug.toast(this, "Have error , please try another file");
                            }
                        }else {
                            Debug.toast(this, "Can't get path of file");
                        }
                    }
                } catch (Exception e){
                    Debug.toast(this, "Exception : Can't get path of file ");
              }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Single entry point for a loaded subtitle file, remote or local. A non-empty cue list turns
     * the overlay on and restarts the poll if the player is playing; an empty list turns the
     * overlay off and stops the poll. Nothing happens once the activity is finishing.
     */
    private void handleSFile(SFile sFile){
        if (!isFinishing()) {
            if (sFile != null) {
                listArraySubtitle = sFile.getSubtitles();
                if (listArraySubtitle != null && listArraySubtitle.size() > 0) {
                    isValidContent = true;
                    setViewCCSuccess();
                    checkContentStart();
                } else {
                    Debug.toast(this, "load error");
                    isValidContent = false;
                    setViewCCError();
                    contentStop();
                }

            } else {
                Debug.toast(this, "load error");
            }
        }
    }

    /**
     * Returns iObj.s unchanged when it contains "http", and otherwise appends it to a fixed
     * subtitle site host. Without iObj or s it returns an empty string.
     */
    public String getLinkSS(){
        if (iObj!=null && iObj.s!=null){
            if (iObj.s.contains("http")){
                return iObj.s;
            }
            return "https://subscene.com"+iObj.s;
        }
        return "";
    }
    /**
     * Builds a search link for site 1 or site 2 from the search box, and an empty box opens that
     * site's base search page. Site 1 joins words with '+', while site 2 encodes the text as UTF-8
     * for a URL.
     */
    private void clickSearch(int index){

        String host = "";
        try {
            if (index == 1) {
                host = "https://subscene.com/";
            } else {
                host = "https://www.opensubtitles.org/en/search/subs";
            }
            String keySearch = sScrEdtSearch.getText().toString();
            if (!TextUtils.isEmpty(keySearch)) {

                if (index == 1) {
                    host = "https://subscene.com/subtitles/title?q=" + keySearch.replace(" ", "+");
                } else {
                    host = "https://www.opensubtitles.org/en/search2/sublanguageid-all/moviename-" + URLEncoder.encode(keySearch, "UTF-8");
                }
            }
        }catch (Exception e){
        }finally {
            // Runs even if encoding throws; host then still holds the base page that was set
            // before the search text was read.
            Utils.openLinkWeb(this, host);
        }
    }

    /**
     * Back asks whether to exit, and the chapter label switches the grid between visible and
     * invisible.
     */
    private void initView(){
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvChap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rcChap.getVisibility() == View.VISIBLE){
                    rcChap.setVisibility(View.INVISIBLE);
                }else {
                    rcChap.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /***
     * My Event Bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // Delivered on the main thread. A non-empty message is a playable link: it is played as
        // DASH when the current quality type is "mpd" or the link contains "dash-vm", and as a
        // progressive stream otherwise.
        if (event!=null) {
            if (!TextUtils.isEmpty(event.message)) {
                String linkOnline = event.message;
                if (getCurrentTypeQuality().equals("mpd") || linkOnline.contains("dash-vm")){
                    playStream(linkOnline);
                }else {
                    play(linkOnline);
                }
                // Stopping comes before starting, so the previous session closes before a new one
                // opens for chapIDcurrent.
                checkManagerStop();
                checkManagerStart();
            } else {
                // An empty message is treated as a failure: its errorcode is logged for the
                // current entry and shown in a toast.
                logErrorChapter(iObj.id, chapIDcurrent, "" + Data.e.get(chapIndex).i, ""+event.errorcode);
                Debug.toast(this, "Event play error 1 ! - "+event.errorcode);
            }
        } else {
            Debug.toast(this, "Event play error 2");
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    /**
     * Builds the dialog once, from the first non-empty list; later calls only show it again.
     */
    private void showSSDialog(){
        if (dialogSS==null && ssList!=null && ssList.size()>0){
            dialogSS = new DialogSS(this, ssList);
            dialogSS.setInterfaceDialogClickItem(new DialogSS.InterfaceDialogClickItem() {
                @Override
                public void onClickItem(SSObj ssObj) {
                    clickItemSSDialog(ssObj);
                }
            });
        }
        if (dialogSS!=null){
            dialogSS.show();
        }
    }

    /**
     * Hides the bars at start and records when they become visible again, which turns on
     * setSystemUiVisibility.
     */
    private void detectNavigationButtonBar(){
        hideNavigationButtonBar();
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int i) {
                // The listener only ever sets the flag to true. i equals SYSTEM_UI_FLAG_VISIBLE,
                // which is 0, when no hiding flags remain.
                if (i == View.SYSTEM_UI_FLAG_VISIBLE){
                    isShowNavigationButtonBar = true;
                }
            }
        });

    }

    /**
     * Immersive full screen: the content is laid out behind the bars, and the status and
     * navigation bars stay hidden until the user swipes from an edge.
     */
    private void hideNavigationButtonBar(){
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Applies the immersive flags again only when the bars have been seen and the argument is
     * false; with true it does nothing.
     */
    private void setSystemUiVisibility(boolean isVisibile){
        if (isShowNavigationButtonBar && !isVisibile) {
            int option;

            if (!isVisibile) {

                option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            } else {
                option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
            getWindow().getDecorView().setSystemUiVisibility(option);
        }
    }
    /**
     * Seeks by a relative number of seconds, and zero does nothing. Example: at 5,000 ms, a value
     * of -3 seeks to 2,000 ms and rewinds the cursor, while -6 would give -1,000 ms and is
     * ignored.
     */
    private void seekMoveVideoToTime(int second){
        if (second != 0) {
            if (player != null) {
                long currentPosition = player.getCurrentPosition();
                long newPosition = currentPosition + second * 1000;
                if (newPosition > 0) {
                    player.seekTo(newPosition);
                    if (second < 0){
                        indexContent = 0;
                    }
                }
            }
        }
    }

    private void changeVisibleNextBack(int visible){
        imgPlayNext.setVisibility(visible);
        imgPlayBack.setVisibility(visible);
    }

    /**
     * Zeroes the offset and its label; setViewCCSuccess calls it whenever a new file loads.
     */
    private void resetSettingSync(){
        valueSync = 0;
        tvSettingSync.setText(""+valueSync);
    }

    /**
     * Colour picker seeded with the last chosen colour. Only OK applies a colour, to the cue text
     * and to tvColor's background; changes made while dragging are only logged.
     */
    private void showDialogColor(){
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("Choose Color")
                .initialColor(currentBackgroundColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorChangedListener(new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int selectedColor) {
                        Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
                    }
                })
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        currentBackgroundColor = selectedColor;
                        tvColor.setBackgroundColor(currentBackgroundColor);
                        tvTitleCC.setTextColor(selectedColor);
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(ContextCompat.getColor(this, android.R.color.holo_blue_bright))
                .build()
                .show();
    }

    /**
     * Drags the cue view: on each move event its centre is placed at the finger's raw screen
     * position. Returning true for every event, including the first down event, keeps the
     * gesture's move events coming to this view.
     */
    private final class ChoiceTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int x_cord = (int) event.getRawX();
            int y_cord = (int) event.getRawY();
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
                // Half the height and width are subtracted so the finger sits at the view's centre
                // rather than at its top-left corner.
                int y = y_cord - (tvTitleCC.getHeight() / 2);
                int x = x_cord - (tvTitleCC.getWidth() / 2);
                tvTitleCC.setY(y);
                tvTitleCC.setX(x);
            }
            return true;

        }
    }
}
