/*
 * Base activity that the app's screens extend. When a subclass calls setContentView, it finds the
 * toolbar, progress bar and drawer in the layout and wires them up; the action bar helpers that
 * follow depend on that custom view being installed first. The lifecycle callbacks pass pause and
 * resume to the bottom banner and show the splash ad on every start. On destroy, they cancel the
 * HTTP requests started through createHttpConnection and drop view references. Back navigation can
 * be gated by a single registered OnBackPressedListener.
 */
package com.ralvolin.finance.base;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.banner.AdViewListener;
import com.ralvolin.finance.banner.SplashAd;
import com.ralvolin.finance.fragment.HeaderFragment;
import com.ralvolin.finance.fragment.MenuFragment;
import com.ralvolin.finance.inteface.OnBackPressedListener;
import com.ralvolin.finance.ui.FxDetailActivity;
import com.ralvolin.finance.ui.FxExchangeActivity;
import com.ralvolin.finance.ui.SearchActivity;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.util.TrackerHelper;
import com.ralvolin.finance.view.CustomSearchView;
import com.ralvolin.finance.view.DFPController;
import com.obmemex.finance.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import timber.log.Timber;

public abstract class BaseActivity extends AppCompatActivity {

	private final static String TAG = "BaseActivity";

	public DFPController mBottomBanner;
	/**
	 * Becomes true before the banner is paused and false only after it has resumed, so isPause()
	 * reports paused across that whole window.
	 */
	private boolean mIsPause = false;
	private int mLastBottomBannerHeight = 0;
	/**
	 * Holds the per-request cancel tags. It is set to null in onDestroy, which is why
	 * createHttpConnection checks it before adding.
	 */
	private List<String> mHttpConnectionTag = new ArrayList<>();
	/**
	 * This Handler is built when the activity is constructed. Only its queued callbacks are
	 * cleared here, in onStop and onDestroy.
	 */
	private Handler mRefreshBottomBannerTimer = new Handler();
	private Toolbar mToolbar;
	private HeaderFragment mTopFragment;
	private View mProgressBar;
	private View mBottomBannerParent;
	private DrawerLayout.DrawerListener mDrawerListener;
	private DrawerLayout mMainActivityContainer;
	private OnBackPressedListener mOnBackPressedListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The flag lets the window draw the system bar backgrounds, which setStatusBarColor in
		// setTemplate needs before it has any visible effect.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window w = getWindow();
			w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); 
		}
		Timber.d("-74 , onCreate : loadBanner%s", getClass().getSimpleName());
	}

	@Override
	protected void onPause() {
		mIsPause = true;
		if (mBottomBanner != null) {
			mBottomBanner.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mBottomBanner != null) {
			mBottomBanner.onResume();
		}
		mIsPause = false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so the splash ad is offered again when the user returns to any
		// subclass, not only on first launch.
		SplashAd.getInstance().show(this);
	}

	@Override
	protected void onStop() {
		// Clears the queued callbacks but keeps the Handler, so timers can be posted again after a
		// restart; onDestroy later clears it for good.
		stopBannerTimer();
		super.onStop();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// This runs after super.setContentView because it looks up views in the layout that was
		// just inflated.
		setUpActionBar();
		mProgressBar = findViewById(R.id.progressBar);
		mMainActivityContainer = (DrawerLayout) findViewById(R.id.main_activity_container);
		// Layouts without the drawer container skip the listener, and menu_btn then does nothing
		// in onMenuItemClick.
		if (mMainActivityContainer != null) {
			mDrawerListener = new DrawerLayout.DrawerListener(){
				@Override
				public void onDrawerSlide(View drawerView, float slideOffset) {
				}
				@Override
				public void onDrawerOpened(View drawerView) {
					TrackerHelper.sendView("Slide Menu");
					((MenuFragment) getSupportFragmentManager().findFragmentById(R.id.navigation)).onDrawerOpened();
				}
				@Override
				public void onDrawerClosed(View drawerView) {
					((MenuFragment) getSupportFragmentManager().findFragmentById(R.id.navigation)).onDrawerClosed();
				}
				@Override
				public void onDrawerStateChanged(int newState) {

				}
			};
			mMainActivityContainer.addDrawerListener(mDrawerListener);
		}
	}

	@Override
	protected void onDestroy() {
		if (mRefreshBottomBannerTimer != null) {
			// Queued callbacks are removed before the Handler is set to null. After that,
			// stopBannerTimer finds null and does nothing.
			mRefreshBottomBannerTimer.removeCallbacksAndMessages(null);
			mRefreshBottomBannerTimer = null;
		}
		mTopFragment = null;
		mOnBackPressedListener = null;
		if (mBottomBanner != null) {
			mBottomBanner.destroy();
			mBottomBanner = null;
		}
		if (mToolbar != null) {
			mToolbar.removeAllViews();
			mToolbar = null;
		}
		// This runs before super.onDestroy, while the support action bar and its custom view can
		// still be reached, so the button click listeners can be detached.
		if (getCustomView() != null) {
			View actionText = getCustomView().findViewById(R.id.action_text);
			if (actionText != null) {
				actionText.setOnClickListener(null);
			}
			View action_share = getCustomView().findViewById(R.id.action_share);
			if (action_share != null) {
				action_share.setOnClickListener(null);
			}
		}
		if (mMainActivityContainer != null && mDrawerListener != null) {
			mMainActivityContainer.removeDrawerListener(mDrawerListener);
			mDrawerListener = null;
			mMainActivityContainer = null;
		}
		// Cancels each tag recorded by createHttpConnection. The list is then set to null, so a
		// later call still sends its request but no longer records a tag.
		if (mHttpConnectionTag.size() > 0) {
			for(String tag : mHttpConnectionTag) {
				HttpHelper.getInstance().cancelPendingRequests(tag);
			}
			mHttpConnectionTag.clear();
		}
		mHttpConnectionTag = null;
		mProgressBar = null;
		mTopFragment = null;
		mBottomBannerParent = null;
		mDrawerListener = null;
		mMainActivityContainer = null;
		mOnBackPressedListener = null;
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		Tools.getInstance().setBackFromActivity(true);
		// An activity opened with FROM set to "PUSH" closes itself instead of using the default
		// back behaviour. The back-from-activity flag is set in both cases.
		if ("PUSH".equals(getIntent().getStringExtra("com.ralvolin.finance.extra.FROM"))) {
			finish();
		} else {
			super.onBackPressed();
		}
	}

	public void createHttpConnection(String url, HttpHelper.HttpHelperListener listener, boolean isJsonData, String tag) {
		// unique tag so pending requests can be cancelled in onDestroy
		String requestTag = "API_TAG_" + UUID.randomUUID().toString();
		if (mHttpConnectionTag != null) {
			mHttpConnectionTag.add(requestTag);
		}
		HttpHelper.getInstance().getStringRequest(url, listener, isJsonData, tag, requestTag);
	}

	public DrawerLayout getDrawerLayout() {
		return mMainActivityContainer;
	}

	public boolean isPause() {
		return mIsPause;
	}

	public void setUpActionBar() {
		mToolbar = (Toolbar) findViewById(R.id.actionBar);
		if (mToolbar == null) {
			return;
		}
		setSupportActionBar(mToolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar == null) {
			return;
		}
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(R.layout.custom_actionbar);
	}

	public Toolbar getToolsBar() {
		return mToolbar;
	}

	public View getCustomView() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar == null) {
			return null;
		}
		return actionBar.getCustomView();
	}

	public void hideActionBar() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}
	}

	public void showActionBar() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.show();
		}
	}

	public void setCustomViewVisibility(int id) {
		View actionView = getCustomView();
		if (actionView == null) {
			return;
		}
		// Hides the quote and currency-exchange buttons unless one of them is the requested id.
		// For example, id = action_quote hides only the exchange button, and any other id hides
		// both.
		if (id != R.id.action_quote) {
			View view = actionView.findViewById(R.id.action_quote);
			if (view != null) {
				view.setVisibility(View.GONE);
				view.setOnClickListener(null);
			}
		}
		if (id != R.id.action_currency_exchange) {
			View view = actionView.findViewById(R.id.action_currency_exchange);
			if (view != null) {
				view.setVisibility(View.GONE);
				view.setOnClickListener(null);
			}
		}
		// The requested view is then shown, and its click is sent to onMenuItemClick, which
		// dispatches on the view's id.
		View view = actionView.findViewById(id);
		if (view != null) {
			view.setVisibility(View.VISIBLE);
			view.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onMenuItemClick(view);
				}
			});
		}
	}

	public void onMenuItemClick(View item) {
		if (item == null) {
			return;
		}
		switch(item.getId()) {
		case R.id.action_back_simple:
			onBackPressed();
			break;
		case R.id.action_currency_exchange:
			TrackerHelper.sendEvent("ui_action" , "button_press", "fx_calculator");
			// Uses the static pair from FxDetailActivity only when both codes are set; otherwise
			// the calculator opens without a pair.
			if (FxDetailActivity.DETAIL_BASE_CODE!=null && FxDetailActivity.DETAIL_TARGET_CODE != null) {
				FxExchangeActivity.start(this, FxDetailActivity.DETAIL_BASE_CODE, FxDetailActivity.DETAIL_TARGET_CODE);
			} else {
				FxExchangeActivity.start(this);
			}
			break;
		case R.id.action_quote:
			SearchActivity.start(this);
			break;
		case R.id.menu_btn:
			if (mMainActivityContainer != null) {
				mMainActivityContainer.openDrawer(Gravity.START);
			}
		}
	}

	public void setOnBackPressedListener(OnBackPressedListener listener) {
		mOnBackPressedListener = listener;
	}

	// A replaced fragment is destroyed after its successor attached, so it clears only itself.
	public void removeOnBackPressedListener(OnBackPressedListener listener) {
		// The reference comparison means a listener registered later by another fragment stays in
		// place when the old one removes itself.
		if (mOnBackPressedListener == listener) {
			mOnBackPressedListener = null;
		}
	}

	public boolean canBack() {
		// With no listener registered, back is allowed; otherwise the listener's doBack result
		// decides.
		return mOnBackPressedListener == null || mOnBackPressedListener.doBack();
	}

	public void setActionBarTitle(String title) {
		// Looks up the title inside the action bar custom view, so it relies on setUpActionBar
		// having installed that view.
		TextView view = (TextView) getCustomView().findViewById(R.id.action_title);
		if (view != null) {
			view.setVisibility(View.VISIBLE);
			view.setText(title);
		}
	}

	public CustomSearchView getSearchView() {
		View actionView = getCustomView();
		if (actionView == null) {
			return null;
		}
		// As a side effect of each call, the quote button is hidden so the search view can take
		// its place.
		View view = actionView.findViewById(R.id.action_quote);
		if (view != null) {
			view.setVisibility(View.GONE);
		}
		return (CustomSearchView) actionView.findViewById(R.id.action_search);
	}

	public void showProgressBar() {
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.VISIBLE);
		}
	}

	public void hideProgressBar() {
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.GONE);
		}
	}

	protected void setTemplate(String template) {
		// Applies the light-blue theme to the status bar and toolbar, shows the quote button and
		// shows the header through handleTopHSIBar.
		int color = Tools.getInstance().getColor(R.color.lightblue);
		setCustomViewVisibility(R.id.action_quote);
		// 21 is the API level where Window.setStatusBarColor becomes available.
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().setStatusBarColor(color);
		}
		handleTopHSIBar(true);
		if (mToolbar != null) {
			mToolbar.setBackgroundColor(color);
		}
	}

	private void handleTopHSIBar(boolean show) {
		// The first call creates the HeaderFragment inside stock_header_wrap, and later calls
		// forward the flag to that instance. If the layout has no wrapper, mTopFragment stays null
		// and reloadAlert does nothing.
		if (mTopFragment == null) {
			ViewGroup wrapper = (ViewGroup) findViewById(R.id.stock_header_wrap);
			if (wrapper != null) {
				mTopFragment = HeaderFragment.newInstance(show);
				getSupportFragmentManager().beginTransaction().replace(R.id.stock_header_wrap, mTopFragment).commit();
			}
		} else {
			mTopFragment.handleTopHSIBar(show);
		}
	}

	public void showErrorMessage() {
		Toast.makeText(this, this.getString(R.string.error_message), Toast.LENGTH_LONG).show();
	}

	public void reloadAlert() {
		if (mTopFragment != null) {
			mTopFragment.loadAlertNews();
		}
	}

	public void stopBannerTimer() {
		if (mRefreshBottomBannerTimer != null) {
			mRefreshBottomBannerTimer.removeCallbacksAndMessages(null);
		}
	}

	public void loadBanner(final AdConfig sid, final View parent) {
		Timber.d("-452 , loadBanner : %s == %s", sid.getUnitId(), mBottomBanner);
		// Only acts when mBottomBanner is non-null; otherwise just the trailing call runs.
		if (mBottomBanner != null) {
			Timber.d("-458 , loadBanner : %s", mBottomBanner);
			mBottomBanner.setAdViewListener(new AdViewListener() {
                @Override
                public void onAdViewLoaded(int height) {
                    Timber.d("-464 , onAdViewLoaded : %s", sid.getUnitId());
                    if (parent != null) {
                        // Pads the bottom of the parent by the ad height so the banner does not
                        // cover the content. For example, a 150 px ad gives a bottom padding of
                        // 150, and a failed load resets it to 0.
                        parent.setPadding(0, 0, 0, height);
                    }
                }

                @Override
                public void onAdFailedToLoad() {
                    if (parent != null) {
                        parent.setPadding(0, 0, 0, 0);
                    }
                }
            });
			mBottomBanner.setADIDs(sid);
			// Called after the IDs are set, so the banner resumes with the new configuration.
			mBottomBanner.onResume();
		}
		DFPController.TODO();
	}

	public void removeBanner() {
		// Destroys the banner but keeps the field pointing at it, unlike onDestroy, which also
		// sets it to null.
		if (mBottomBanner != null) {
			mBottomBanner.destroy();
		}
		Timber.d("-452 , loadBanner : removeBanner == %s", mBottomBanner);
	}
}
