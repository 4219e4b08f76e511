package com.ralvolin.finance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * A Spinner that tells a listener when its dropdown opens and closes. Opening is the click; the
 * spinner's window gets the focus back when the popup goes away, which counts as closing.
 */
public class CustomSpinner extends Spinner {

	public interface OnSpinnerEventsListener {
		void onSpinnerOpened(Spinner spinner);

		void onSpinnerClosed(Spinner spinner);
	}

	private OnSpinnerEventsListener mListener;
	private boolean mOpenInitiated = false;

	public CustomSpinner(Context context) {
		super(context);
	}

	public CustomSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setSpinnerEventsListener(OnSpinnerEventsListener onSpinnerEventsListener) {
		mListener = onSpinnerEventsListener;
	}

	@Override
	public boolean performClick() {
		mOpenInitiated = true;
		if (mListener != null) {
			mListener.onSpinnerOpened(this);
		}
		return super.performClick();
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		if (mOpenInitiated && hasWindowFocus) {
			mOpenInitiated = false;
			if (mListener != null) {
				mListener.onSpinnerClosed(this);
			}
		}
	}
}
