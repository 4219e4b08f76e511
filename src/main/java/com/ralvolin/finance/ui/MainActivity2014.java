package com.ralvolin.finance.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.ralvolin.finance.Config;
import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.base.BaseActivity;
import com.ralvolin.finance.data.Category;
import com.ralvolin.finance.fragment.BottomTabFragment;
import com.ralvolin.finance.fragment.GuideFragment;
import com.ralvolin.finance.util.NewUpdatedHelper;
import com.ralvolin.finance.util.Tools;
import com.obmemex.finance.R;
import com.obmemex.finance.databinding.ActivityMain2014Binding;

/**
 * The main screen: toolbar, header, one section in the container, the bottom tab bar and the
 * drawer menu. Sections are switched with replaceFragment, and the tab bar and the drawer follow
 * through their ChangedFragmentListener.
 */
public class MainActivity2014 extends BaseActivity {
    private static final String TAG = "MainActivity2014";
    private static final int SLIDE_DURATION = 200;

    /**
     * True while a main screen exists (onCreate to onDestroy). The push router reads it to decide
     * whether the main screen must be started under the screen it opens.
     */
    public static boolean isOpened = false;

    private ActivityMain2014Binding mBinding;
    private Category mCurrentCategory;
    private ChangedFragmentListener mBottomMenuListener;
    private ChangedFragmentListener mSlideMenuListener;
    private boolean mIsBottomHidden = false;
    private ObjectAnimator mBottomAnimator;

    /**
     * Opens the main screen on its current section, or on FIN_NEWS when it is not running.
     * CLEAR_TOP with SINGLE_TOP brings a running instance forward through onNewIntent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity2014.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * As start(Context), and switches to the given section.
     */
    public static void start(Context context, Category category) {
        Intent intent = new Intent(context, MainActivity2014.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (category != null) {
            intent.putExtra(Config.EXTRA_CATEGORY, category.getName());
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOpened = true;
        setContentView(R.layout.activity_main2014);
        mBinding = ActivityMain2014Binding.bind(findViewById(R.id.main_activity_container));

        // The menu button opens the drawer; replaceFragment adds the quote button and the header.
        setCustomViewVisibility(R.id.menu_btn);
        View customView = getCustomView();
        if (customView instanceof ViewGroup) {
            NewUpdatedHelper.getInstance().setSlideMenuBtn((ViewGroup) customView);
        }

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.bottom_tabmenu, new BottomTabFragment())
                .commitAllowingStateLoss();

        mBottomBanner = mBinding.bottomDfpBanner.getRoot();

        Category category = readCategory(getIntent());
        replaceFragment(category != null ? category : Category.FIN_NEWS);

        if (savedInstanceState == null && UserSettings.newInstance().checkCoachMark1()) {
            GuideFragment.newInstance(GuideFragment.CAT_1).show(getSupportFragmentManager(), "GuideFragment");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Without a category the current section is kept.
        Category category = readCategory(intent);
        if (category != null) {
            replaceFragment(category);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Tools.getInstance().setBackFromActivity(false);
    }

    @Override
    protected void onDestroy() {
        isOpened = false;
        mBottomMenuListener = null;
        mSlideMenuListener = null;
        if (mBottomAnimator != null) {
            mBottomAnimator.removeAllListeners();
            mBottomAnimator.cancel();
            mBottomAnimator = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; then the shown fragment may consume back (web history);
        // otherwise the user is asked whether to quit.
        DrawerLayout drawer = getDrawerLayout();
        if (drawer != null && drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
            return;
        }
        if (!canBack()) {
            return;
        }
        GlobalApp.getInstance().exitApp(this);
    }

    private Category readCategory(Intent intent) {
        if (intent == null) {
            return null;
        }
        return Category.fromString(intent.getStringExtra(Config.EXTRA_CATEGORY));
    }

    /**
     * Shows the section of the category in the container. A null category (an unknown promo
     * target) is ignored. May be called from async callbacks, hence commitAllowingStateLoss.
     */
    public void replaceFragment(Category category) {
        if (category == null) {
            return;
        }
        Log.v(TAG, "replaceFragment:" + category.getName());
        DrawerLayout drawer = getDrawerLayout();
        if (drawer != null && drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        }

        mCurrentCategory = category;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, category.getFragment())
                .commitAllowingStateLoss();

        setCustomViewVisibility(R.id.menu_btn);
        setTemplate(category.getName());
        if (category == Category.FIN_FX) {
            setCustomViewVisibility(R.id.action_currency_exchange);
        }
        setActionBarTitle(category.getTitle());
        View customView = getCustomView();
        if (customView instanceof ViewGroup) {
            NewUpdatedHelper.getInstance().saveVisited(category.getName(), (ViewGroup) customView);
        }
        // A new section starts at its top, so the tab bar is shown again.
        SlideUp();

        if (mBottomMenuListener != null) {
            mBottomMenuListener.onChange(category);
        }
        if (mSlideMenuListener != null) {
            mSlideMenuListener.onChange(category);
        }
    }

    public void setBottomMenuChangedFragmentListener(ChangedFragmentListener listener) {
        mBottomMenuListener = listener;
        if (listener != null && mCurrentCategory != null) {
            listener.onChange(mCurrentCategory);
        }
    }

    public void setSlideMenuChangedFragmentListener(ChangedFragmentListener listener) {
        mSlideMenuListener = listener;
        if (listener != null && mCurrentCategory != null) {
            listener.onChange(mCurrentCategory);
        }
    }

    /**
     * True when the shown section has no bottom tab (it lives in the drawer): the menu button is
     * then marked selected.
     */
    public void handleMenuButtonStatus(boolean notInBottomBar) {
        View customView = getCustomView();
        if (customView == null) {
            return;
        }
        View menuBtn = customView.findViewById(R.id.menu_btn);
        if (menuBtn != null) {
            menuBtn.setSelected(notInBottomBar);
        }
        View menuBtnImg = customView.findViewById(R.id.menu_btn_img);
        if (menuBtnImg != null) {
            menuBtnImg.setSelected(notInBottomBar);
        }
    }

    /**
     * Shows the bottom tab bar again (content scrolled back up). Repeated calls do nothing.
     */
    public void SlideUp() {
        if (!mIsBottomHidden || mBinding == null) {
            return;
        }
        mIsBottomHidden = false;
        final View bottom = mBinding.bottomTabmenu;
        bottom.setVisibility(View.VISIBLE);
        animateBottom(bottom, 0f);
    }

    /**
     * Hides the bottom tab bar by sliding it down (content scrolled down). Repeated calls do
     * nothing.
     */
    public void SlideDown() {
        if (mIsBottomHidden || mBinding == null) {
            return;
        }
        mIsBottomHidden = true;
        final View bottom = mBinding.bottomTabmenu;
        animateBottom(bottom, bottom.getHeight());
    }

    private void animateBottom(final View bottom, float translationY) {
        // A running slide the other way is stopped where it is and turned around.
        if (mBottomAnimator != null) {
            mBottomAnimator.removeAllListeners();
            mBottomAnimator.cancel();
        }
        mBottomAnimator = ObjectAnimator.ofFloat(bottom, "translationY", bottom.getTranslationY(), translationY);
        mBottomAnimator.setDuration(SLIDE_DURATION);
        mBottomAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE only if still hidden when the slide ends, so the content can use the space.
                if (mIsBottomHidden) {
                    bottom.setVisibility(View.GONE);
                }
            }
        });
        mBottomAnimator.start();
    }

    /**
     * The view holding bottom_banner_image (the promotion image that replaces the bottom ad).
     */
    public View getBottomView() {
        if (mBinding == null) {
            return null;
        }
        return (View) mBinding.bottomBannerImage.getParent();
    }

    public interface ChangedFragmentListener {
        void onChange(Category category);
    }
}
