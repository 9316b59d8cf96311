/*
 * Runs a two-page intro pager with dot indicators and skip/next controls, and sends returning
 * users past it. onCreate inflates the layout and then calls initViews, initListeners and
 * initAction in that order. That order matters because initListeners uses mActivity and the views
 * that initViews binds. initListeners also reads the first-launch flag from PrefManager to decide
 * whether to show the intro. Skipping clears that flag and opens PermissionActivity.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.almefen.call.dialer.phone.speaking.caller.ringtone.R;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.adapter.IntroAdapter;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.PrefManager;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.SharedPrefs;

public class IntroductionActivity extends AppCompatActivity {

    /**
     * Holds one layout resource id per page. Its length sets the number of dots, the upper bound
     * for the next button and which page counts as last.
     */
    public int[] mlayouts;
    public ViewPager vpIntro;
    public LinearLayout mDotslayout;
    /**
     * Rebuilt from scratch by addBottomDots on every page change, so old TextView references are
     * dropped each time.
     */
    public TextView[] mDots;
    public TextView tvSkip;
    public ImageView ivNext;
    /**
     * Created in initListeners; launchHomeScreen writes the first-launch flag through it.
     */
    public PrefManager mPrefmanager;
    /**
     * Assigned in initViews; initListeners passes it as the Context for prefs, the adapter and
     * intents, so initViews must run first.
     */
    public Activity mActivity;

    public IntroAdapter adIntro;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        initViews();
        initListeners();
        initAction();
    }

    private void initAction() {
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchHomeScreen();
            }
        });

        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives the index one past the current page. For example, on page 0 of 2 it yields
                // 1, which is below 2, so the pager advances; on page 1 it yields 2 and nothing
                // happens.
                int current = getItem(+1);
                if (current < mlayouts.length) {
                    // move to next screen
                    vpIntro.setCurrentItem(current);
                }
            }
        });
    }

    private void initListeners() {
        mPrefmanager = new PrefManager(this);
        // A false first-launch flag means the intro was already passed. The saved permission flag
        // then picks the target: PermissionActivity through launchHomeScreen when not granted,
        // MainMenuActivity when granted.
        if (!mPrefmanager.isFirstTimeLaunch()) {

            /** Status -> (Permission is granted) or (Permission is denied) **/
            boolean isPermissionGranted =
                    SharedPrefs.getBoolean(mActivity, SharedPrefs.IS_PERMISSION_GRANTED, false);

            if (!isPermissionGranted) {
                launchHomeScreen();
                finish();
            } else {
                startActivity(new Intent(mActivity, MainMenuActivity.class));
                finish();
            }
        }

        // Lets content draw behind the status bar on API 21 and above; changeStatusBarColor makes
        // that bar transparent.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }

        // layouts of all wizard screens
        mlayouts = new int[] {
                R.layout.intro_one,
                R.layout.intro_two};

        // add bottom dots
        addBottomDots(0);

        // making notification bar transparent
        changeStatusBarColor();

        // Built only after mlayouts is assigned, because the adapter receives that array.
        adIntro = new IntroAdapter(mActivity, mlayouts);
        vpIntro.setAdapter(adIntro);
        vpIntro.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Redraws the dots for the new page. On the last page, skip becomes INVISIBLE and
                // keeps its space, while next becomes GONE and frees its space.
                addBottomDots(position);
                // hide skip and next on the last wizard screen
                if (position == mlayouts.length - 1) {
                    tvSkip.setVisibility(View.INVISIBLE);
                    ivNext.setVisibility(View.GONE);
                } else {
                    ivNext.setVisibility(View.VISIBLE);
                    tvSkip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Every dot gets the inactive colour at index currentPage, then the current dot gets the
     * active colour at that same index. Both colour arrays therefore need at least one entry per
     * page. For example, on page 1 both dots take colorsInactive[1] and dot 1 then takes
     * colorsActive[1].
     */
    private void addBottomDots(int currentPage) {
        mDots = new TextView[mlayouts.length];
        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);
        mDotslayout.removeAllViews();
        for (int i = 0; i < mDots.length; i++) {
            mDots[i] = new TextView(this);
            // The HTML entity renders as a bullet character.
            mDots[i].setText(Html.fromHtml("&#8226;"));
            mDots[i].setTextSize(35);
            mDots[i].setTextColor(colorsInactive[currentPage]);
            mDotslayout.addView(mDots[i]);
        }

        // Guards the indexed write for an empty layout array.
        if (mDots.length > 0) {
            mDots[currentPage].setTextColor(colorsActive[currentPage]);
        }
    }

    private int getItem(int i) {
        return vpIntro.getCurrentItem() + i;
    }

    /**
     * Clears the first-launch flag before leaving, so the next start takes the returning-user
     * branch in initListeners.
     */
    private void launchHomeScreen() {
        mPrefmanager.setFirstTimeLaunch(false);
        startActivity(new Intent(IntroductionActivity.this, PermissionActivity.class));
        finish();
    }

    private void changeStatusBarColor() {
        // Below API 21 the status bar keeps its default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void initViews() {
        mActivity = this;
        vpIntro = findViewById(R.id.vp_item);
        mDotslayout = findViewById(R.id.ld_dots);
        tvSkip = findViewById(R.id.tv_skip);
        ivNext = findViewById(R.id.iv_next);
    }

}
