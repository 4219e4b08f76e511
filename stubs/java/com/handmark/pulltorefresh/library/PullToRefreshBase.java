// Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library, the app's own variant
// with clearOnRefreshListener()), which no registry here serves; written from the app's callers.
package com.handmark.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A LinearLayout holding a loading view, the refreshable view T and a second loading view. The two
 * loading views sit just outside the visible area (negative margins); a pull in the mode's direction,
 * begun while the refreshable view is at that end, scrolls this layout to show one of them. Released
 * past the loading view's size, the pull calls the listener's onRefresh and the loading view stays in
 * sight until onRefreshComplete(). XML children of this view go into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	private static final float FRICTION = 2.0f;
	/**
	 * A fixed size in this stub; the library sizes the pull from its loading layouts as measured.
	 */
	private static final int LOADING_VIEW_SIZE_DP = 60;
	private static final int SMOOTH_SCROLL_DURATION_MS = 200;

	/** Which ends may be pulled. */
	public enum Mode {
		/**
		 * The library also has MANUAL_REFRESH_ONLY, which this stub leaves out.
		 */
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	/** Accepted by the constructors; both styles show the same spinner and labels. */
	public enum AnimationStyle {
		ROTATE, FLIP
	}

	public enum Orientation {
		VERTICAL, HORIZONTAL
	}

	public enum State {
		/**
		 * The library also has MANUAL_REFRESHING and OVERSCROLLING states, which this stub leaves
		 * out.
		 */
		RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Package-private: PullToRefreshTableView reads it directly. */
	T mRefreshableView;

	private final boolean mVertical;
	private final int mLoadingViewSize;
	private final int mTouchSlop;
	private final LoadingLayout mHeaderLayout;
	private final LoadingLayout mFooterLayout;
	private Mode mMode;
	private Mode mCurrentPull = Mode.PULL_FROM_START;
	private State mState = State.RESET;
	private OnRefreshListener<T> mOnRefreshListener;
	private boolean mIsBeingDragged;
	private float mInitialMotion, mLastMotion, mLastOpposite;
	private ValueAnimator mScrollAnimator;

	public PullToRefreshBase(Context context) {
		this(context, null, Mode.PULL_FROM_START);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		// This stub reads none of the library's ptr XML attributes (mode, animation style and the
		// rest) from attrs, so the mode is always PULL_FROM_START here.
		this(context, attrs, Mode.PULL_FROM_START);
	}

	public PullToRefreshBase(Context context, Mode mode) {
		this(context, null, mode);
	}

	public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
		// The animation style is ignored in this stub, while the library draws a rotating or a
		// flipping indicator according to it.
		this(context, null, mode);
	}

	private PullToRefreshBase(Context context, AttributeSet attrs, Mode mode) {
		super(context, attrs);
		mMode = mode;
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mVertical = getPullToRefreshScrollDirection() == Orientation.VERTICAL;
		setOrientation(mVertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
		mLoadingViewSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				LOADING_VIEW_SIZE_DP, getResources().getDisplayMetrics()));

		mRefreshableView = createRefreshableView(context, attrs);
		// The refreshable view is built from this view's attributes: do not let it share this id.
		if (mRefreshableView.getId() == getId()) {
			mRefreshableView.setId(View.NO_ID);
		}
		mHeaderLayout = new LoadingLayout(context);
		mFooterLayout = new LoadingLayout(context);
		super.addView(mHeaderLayout, -1, loadingLayoutParams(true));
		super.addView(mRefreshableView, -1, mVertical ? new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f)
				: new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		super.addView(mFooterLayout, -1, loadingLayoutParams(false));
	}

	private LayoutParams loadingLayoutParams(boolean header) {
		LayoutParams lp = mVertical ? new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingViewSize)
				: new LayoutParams(mLoadingViewSize, LayoutParams.MATCH_PARENT);
		if (mVertical) {
			if (header) lp.topMargin = -mLoadingViewSize; else lp.bottomMargin = -mLoadingViewSize;
		} else {
			if (header) lp.leftMargin = -mLoadingViewSize; else lp.rightMargin = -mLoadingViewSize;
		}
		return lp;
	}

	public abstract Orientation getPullToRefreshScrollDirection();

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final Mode getMode() {
		return mMode;
	}

	public final void setMode(Mode mode) {
		// This stub only stores the mode; the library also shows or hides the header and footer
		// loading views to match it.
		mMode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	public final void clearOnRefreshListener() {
		mOnRefreshListener = null;
	}

	public final boolean isRefreshing() {
		return mState == State.REFRESHING;
	}

	/** Ends a refresh: hides the loading view again. */
	public final void onRefreshComplete() {
		if (isRefreshing()) {
			setState(State.RESET);
			smoothScrollTo(0);
		}
	}

	public final ILoadingLayout getLoadingLayoutProxy() {
		return new ILoadingLayout() {
			@Override
			public void setLastUpdatedLabel(CharSequence label) {
				mHeaderLayout.setLastUpdatedLabel(label);
				mFooterLayout.setLastUpdatedLabel(label);
			}
		};
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (!(mRefreshableView instanceof ViewGroup)) {
			throw new UnsupportedOperationException("The refreshable view takes no children");
		}
		((ViewGroup) mRefreshableView).addView(child, index, params);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While refreshing, touches pass through to the refreshable view in this stub; the library
		// by default consumes them instead.
		if (mMode == Mode.DISABLED || isRefreshing()) {
			return false;
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			mIsBeingDragged = false;
			return false;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			mIsBeingDragged = false;
			mLastMotion = position(event);
			mLastOpposite = opposite(event);
		} else if (action == MotionEvent.ACTION_MOVE && !mIsBeingDragged) {
			checkStartOfPull(event);
		}
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mMode == Mode.DISABLED || isRefreshing()) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mLastMotion = position(event);
				mLastOpposite = opposite(event);
				return true;
			case MotionEvent.ACTION_MOVE:
				if (!mIsBeingDragged) {
					checkStartOfPull(event);
				}
				if (mIsBeingDragged) {
					mLastMotion = position(event);
					pullEvent();
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (!mIsBeingDragged) {
					return false;
				}
				mIsBeingDragged = false;
				if (mState == State.RELEASE_TO_REFRESH && mOnRefreshListener != null) {
					setState(State.REFRESHING);
					smoothScrollTo(mCurrentPull == Mode.PULL_FROM_START ? -mLoadingViewSize : mLoadingViewSize);
					// This stub calls the listener at once; the library calls onRefresh only after
					// the scroll to the loading view finishes.
					mOnRefreshListener.onRefresh(this);
				} else {
					setState(State.RESET);
					smoothScrollTo(0);
				}
				return true;
			default:
				return false;
		}
	}

	/** Starts a pull when the move goes past the touch slop towards an end that is ready. */
	private void checkStartOfPull(MotionEvent event) {
		float diff = position(event) - mLastMotion;
		float oppositeDiff = Math.abs(opposite(event) - mLastOpposite);
		if (Math.abs(diff) <= mTouchSlop || oppositeDiff >= Math.abs(diff)) {
			return;
		}
		if (diff > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
			mCurrentPull = Mode.PULL_FROM_START;
		} else if (diff < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
			mCurrentPull = Mode.PULL_FROM_END;
		} else {
			return;
		}
		mIsBeingDragged = true;
		mInitialMotion = mLastMotion = position(event);
		if (mScrollAnimator != null) {
			mScrollAnimator.cancel();
		}
	}

	private void pullEvent() {
		float delta = (mInitialMotion - mLastMotion) / FRICTION;
		int value = Math.round(mCurrentPull == Mode.PULL_FROM_START ? Math.min(delta, 0) : Math.max(delta, 0));
		int max = Math.round((mVertical ? getHeight() : getWidth()) / FRICTION);
		value = Math.max(-max, Math.min(max, value));
		setHeaderScroll(value);
		if (value != 0) {
			setState(Math.abs(value) >= mLoadingViewSize ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
		}
	}

	private void setState(State state) {
		if (mState != state) {
			mState = state;
			mHeaderLayout.setState(state);
			mFooterLayout.setState(state);
		}
	}

	private void setHeaderScroll(int value) {
		if (mVertical) {
			scrollTo(0, value);
		} else {
			scrollTo(value, 0);
		}
	}

	private void smoothScrollTo(int target) {
		if (mScrollAnimator != null) {
			mScrollAnimator.cancel();
		}
		int from = mVertical ? getScrollY() : getScrollX();
		if (from == target) {
			return;
		}
		mScrollAnimator = ValueAnimator.ofInt(from, target).setDuration(SMOOTH_SCROLL_DURATION_MS);
		mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setHeaderScroll((Integer) animation.getAnimatedValue());
			}
		});
		mScrollAnimator.start();
	}

	private float position(MotionEvent event) {
		return mVertical ? event.getY() : event.getX();
	}

	private float opposite(MotionEvent event) {
		return mVertical ? event.getX() : event.getY();
	}

	/** The header or footer: a spinner (while refreshing), a state label and the last-updated label. */
	private static final class LoadingLayout extends LinearLayout implements ILoadingLayout {
		private final ProgressBar mProgress;
		private final TextView mLabel;
		private final TextView mSubLabel;

		LoadingLayout(Context context) {
			super(context);
			setGravity(Gravity.CENTER);
			mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
			addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			LinearLayout texts = new LinearLayout(context);
			texts.setOrientation(LinearLayout.VERTICAL);
			texts.setGravity(Gravity.CENTER_HORIZONTAL);
			mLabel = new TextView(context);
			mLabel.setTextColor(Color.DKGRAY);
			mSubLabel = new TextView(context);
			mSubLabel.setTextColor(Color.GRAY);
			mSubLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			mSubLabel.setVisibility(GONE);
			texts.addView(mLabel);
			texts.addView(mSubLabel);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.leftMargin = Math.round(8 * getResources().getDisplayMetrics().density);
			addView(texts, lp);
			setState(State.RESET);
		}

		void setState(State state) {
			mProgress.setVisibility(state == State.REFRESHING ? VISIBLE : GONE);
			// This stub uses fixed English labels; the library takes them from its string
			// resources.
			mLabel.setText(state == State.REFRESHING ? "Loading"
					: state == State.RELEASE_TO_REFRESH ? "Release to refresh" : "Pull to refresh");
		}

		@Override
		public void setLastUpdatedLabel(CharSequence label) {
			mSubLabel.setText(label);
			mSubLabel.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
		}
	}
}
