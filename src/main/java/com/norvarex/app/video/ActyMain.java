/*
 * Main screen: a bottom navigation bar switches between tabs, and each tab keeps its own back
 * stack of fragments shown one at a time in a single container. Menu items set mCurrentMenu to
 * keys 1 to 5; keys 6 and 7 have stacks and root fragments but no menu item in this listener.
 * onCreate starts the ad SDKs, opens tab 1, and about 500 ms later shows a promotion dialog built
 * from remote config. onResume picks which full-screen ad to try from GIntance counters. The back
 * key pops the current tab's stack, or at the tab's root either finishes or asks for confirmation.
 */
package com.norvarex.app.video;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;
import com.norvarex.app.fragment.FragmentCa;
import com.norvarex.app.fragment.FragmentCaSuggest;
import com.norvarex.app.fragment.FragmentHome;
import com.norvarex.app.fragment.FragmentNew;
import com.norvarex.app.fragment.FragmentSearch;
import com.norvarex.app.fragment.FragmentU;
import com.norvarex.app.fragment.FragmentYS;
import com.norvarex.app.value.GIntance;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;
import java.util.Stack;

import popular.libs.view.DialogSimple;

public class ActyMain extends ActyBase {
    private String tg = "ActyApp";
    /**
     * Maps a tab key to its fragment stack: the bottom entry is the tab's root fragment and the
     * top entry is the fragment shown for that tab.
     */
    private HashMap<Integer, Stack<Fragment>> mStacks;
    /* --------  cac MENU ------------*/
    private int mCurrentMenu = 1;

    private LinearLayout linearParent;

    /**
     * Each menu item stores its tab key before calling clickMenuItem, which reads mCurrentMenu to
     * decide what to display.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_u:
                    mCurrentMenu = 5;
                    clickMenuItem();
                    return true;
                case R.id.navigation_s:
                    mCurrentMenu = 4;
                    clickMenuItem();
                    return true;
                case R.id.navigation_c:
                    mCurrentMenu = 3;
                    clickMenuItem();
                    return true;
                case R.id.navigation_n:
                    mCurrentMenu = 1;
                    clickMenuItem();
                    return true;
                case R.id.navigation_h:
                    mCurrentMenu = 2;
                    clickMenuItem();
                    return true;
            }
            // Returning false for an unknown item tells BottomNavigationView not to mark it as
            // selected.
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setStatusBarTranslucent(true);
        setContentView(R.layout.acty_main);

        linearParent = (LinearLayout) findViewById(R.id.acty_main_linear_parent);

        String admodID = GIntance.getInstance().getCObj(this).getsAdmodAppID();
        // A null or empty configured app id is replaced by a fixed literal so that
        // MobileAds.initialize still receives a non-empty id.
        if (TextUtils.isEmpty(admodID)) {
            admodID = "ca-app-pub-0000000000000000~0000000000";
        }
        MobileAds.initialize(this.getApplicationContext(), admodID);

        initNavitaion();
        initSaveFrag();
        startAppInit(this);
        vungleInit();
        addInstertitialInit();
        addRewardInit();
        cBoostInit();
        // A single 500 ms countdown delays the promotion dialog until after the screen is set up;
        // onTick is left empty because only the finish matters.
        new CountDownTimer(500, 500) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                checkSuggesA();
            }
        }.start();
        String s = GIntance.getInstance().getCObj(this).getMsg_main_screen();
        // The snackbar shows only when the config holds a non-empty message and isLer is false.
        if (!TextUtils.isEmpty(s) && !GIntance.getInstance().getCObj(this).isLer()) {
            showSnakeMessage(s);
        }
    }

    private void checkSuggesA() {
        String s = GIntance.getInstance().getCObj(this).getsPromoteAppOther();
        if (!TextUtils.isEmpty(s)) {
            // The pipe is escaped because split takes a regex, in which a bare pipe means
            // alternation. The fields are title, message, positive-button label and a value for
            // openGoogleApp; for example "T|M|Open|x" gives array[0]="T" and array[3]="x". Fewer
            // than four fields makes an index out of range.
            String[] array = s.split("\\|");
            new DialogSimple.Builder(this)
                    .setTitle(array[0])
                    .setMessage(array[1])
                    .OnPositiveClicked(array[2], new ActyMainOpenGoogleAppListener(this, array))
                    .OnNegativeClicked(getString(R.string.cancel), new ActyMainNoOpListener(this))
                    .build();
        }
    }

    private void showSnakeMessage(String msg) {
        Snackbar.make(linearParent, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (GIntance.getInstance().getCObj(this).isShowAdmod()) {
            // isShowFull is cleared before any ad is tried, so each time it is set it triggers at
            // most one resume's ad attempt.
            if (GIntance.getInstance().isShowFull) {
                GIntance.getInstance().isShowFull = false;
                // Index 0 tries the interstitial and falls back to Chartboost; 1 tries rewarded
                // video, then the interstitial, then Chartboost; 2 tries Chartboost and then the
                // interstitial. Any other index shows nothing.
                int index = GIntance.getInstance().getCountIndexFull();
                if (index == 0) {
                    if (!addInstertitialShow()) {
                        cBoostInterstitialShow();
                    }
                } else if (index == 1) {
                    if (!addRewardedVideoShow()) {
                        if (!addInstertitialShow()) {
                            cBoostInterstitialShow();
                        }
                    }
                } else if (index == 2) {
                    if (!cBoostInterstitialShow()) {
                        addInstertitialShow();
                    }
                }
            } else {
                // Without a pending isShowFull, an interstitial is tried only when the main-screen
                // counter returns 0.
                int index = GIntance.getInstance().getCountIndexFullMain();
                if (index == 0) {
                    addInstertitialShow();
                }
            }
        }
    }

    /*---------- xù lý navigation --------*/

    private void initNavitaion() {
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    /**
     * All seven stacks must exist before clickMenuItem, which reads mStacks.get(mCurrentMenu);
     * with the initial mCurrentMenu of 1, this opens FragmentNew.
     */
    private void initSaveFrag() {
        mStacks = new HashMap<>();
        mStacks.put(1, new Stack<Fragment>());
        mStacks.put(2, new Stack<Fragment>());
        mStacks.put(3, new Stack<Fragment>());
        mStacks.put(4, new Stack<Fragment>());
        mStacks.put(5, new Stack<Fragment>());
        mStacks.put(6, new Stack<Fragment>());
        mStacks.put(7, new Stack<Fragment>());
        clickMenuItem();
    }

    private void clickMenuItem() {
        try {
            // An empty stack means the tab was never opened, so its root fragment is created and
            // pushed. Otherwise the existing top is shown again without pushing, which returns the
            // user to the tab's last screen.
            if (mStacks.get(mCurrentMenu).size() == 0) {
                if (mCurrentMenu == 1) {
                    pushFragments(mCurrentMenu, new FragmentNew(), false, true);
                } else if (mCurrentMenu == 2) {
                    pushFragments(mCurrentMenu, new FragmentHome(), false, true);
                } else if (mCurrentMenu == 3) {
                    pushFragments(mCurrentMenu, new FragmentCa(), false, true);
                } else if (mCurrentMenu == 4) {
                    pushFragments(mCurrentMenu, new FragmentSearch(), false, true);
                } else if (mCurrentMenu == 5) {
                    pushFragments(mCurrentMenu, new FragmentU(), false, true);
                }else if (mCurrentMenu == 6) {
                    pushFragments(mCurrentMenu, new FragmentYS(), false, true);
                }
                else if (mCurrentMenu == 7) {
                    pushFragments(mCurrentMenu, new FragmentCaSuggest(), false, true);
                }
            } else {
                pushFragments(mCurrentMenu, mStacks.get(mCurrentMenu).lastElement(), false, false);
            }
        } catch (Exception e) {
        }
    }

    /*--------------- xử lý stack ---------------*/
    public void pushFragments(int tag, Fragment fragment, boolean shouldAnimate, boolean shouldAdd) {
        // Pushing before the transaction keeps the stack top equal to the displayed fragment. Tab
        // switches pass shouldAdd false so that a reused top is not pushed twice.
        if (shouldAdd) {
            mStacks.get(tag).push(fragment);
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        if (shouldAnimate) {
            ft.setCustomAnimations(R.anim.anim_enter, R.anim.anim_exit);
        }
        // replace swaps out whatever fragment the container held, so only the current tab's top is
        // attached.
        ft.replace(R.id.acty_main_linear, fragment);
        ft.commit();
    }

    public void popFragments() {
        // The entry below the top is read before popping. For example, a stack [A, B, C] shows B
        // and leaves [A, B]. This needs at least two entries, which actionBackKey guarantees by
        // calling it only when the size is not 1.
        Fragment fragment = mStacks.get(mCurrentMenu).elementAt(mStacks.get(mCurrentMenu).size() - 2);
        mStacks.get(mCurrentMenu).pop();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.setCustomAnimations(R.anim.anim_pop_enter, R.anim.anim_pop_exit);
        ft.replace(R.id.acty_main_linear, fragment);
        ft.commit();
    }

    public void actionBackKey() {
        // At a tab's root, back either finishes right away when isLer is true or asks for
        // confirmation through exit.
        if (mStacks.get(mCurrentMenu).size() == 1) {
            if (GIntance.getInstance().getCObj(this).isLer()) {
                super.onBackPressed();
            } else {
                exit();
            }
        } else {
            // The isFinishing check avoids starting a fragment transaction on an activity that is
            // already closing.
            if (!isFinishing()) {
                popFragments();
            }
        }
    }

    @Override
    public void onBackPressed() {
        actionBackKey();
    }

    private void exit() {
        new DialogSimple.Builder(this)
                .setTitle("Modded By Example User")
                .setMessage("Follow ExampleChannel - Telegram For More")
                .OnPositiveClicked(getString(R.string.ok), new DialogSimple.DialogSimpleListener() {
                    @Override
                    public void OnClick() {
                        // When the config enables it, an interstitial is attempted before closing.
                        if(GIntance.getInstance().getCObj(ActyMain.this).isShowAdmodFullExitApp()) {
                            addInstertitialShow();
                        }
                        // ActyMain.super calls the base implementation directly; calling
                        // onBackPressed here would re-enter actionBackKey and open the dialog
                        // again.
                        ActyMain.super.onBackPressed();
                    }
                })
                .OnNegativeClicked(getString(R.string.cancel), new DialogSimple.DialogSimpleListener() {
                    @Override
                    public void OnClick() {

                    }
                }).build();
    }
}
