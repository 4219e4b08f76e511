/*
 * A horizontal tab strip. setItems inflates one item per label, selects the focused one and
 * notifies the listener with isFirst true. A click then moves the selection and notifies with
 * isFirst false. The selection is tracked as an index into mItems. destroy drops the listener, the
 * items and the child views, and detaching from the window calls it too.
 */
package com.ralvolin.finance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvolin.finance.GlobalApp;
import com.obmemex.finance.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CustomHeaderNavigation extends LinearLayout {
    /**
     * -1 means no item is selected.
     */
    private int mCurrentPosition = -1;
	private OnChangeListener mListener;
	private List<View> mItems;

	public CustomHeaderNavigation(Context context) {
		super(context);
		init();
	}

	public CustomHeaderNavigation(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();

	}

	public CustomHeaderNavigation(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@Override
	protected void onDetachedFromWindow() {
		destroy();
		super.onDetachedFromWindow();
	}

	public void setItems( String[] items, int focused, OnChangeListener listener ){
		// An empty array returns before destroy, leaving the current items in place. focused must
		// be a valid index.
		if( items.length <= 0 ) return;
		destroy();
		mListener = listener;
		mItems = new ArrayList<View>();
		LayoutInflater layoutInflater = LayoutInflater.from( GlobalApp.getInstance() );
		for( String item: items ) {
			View v = layoutInflater.inflate(R.layout.widget_header_navigation_item, this, false);
			v.setOnClickListener( new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is found by the clicked view's index in mItems.
					onItemClick( mItems.indexOf( v ) );
				}
			} );
			((TextView) v.findViewById(R.id.header_navigation_text)).setText(item);
			mItems.add(v);
			addView(v);
		}
		((TextView) mItems.get(focused).findViewById(R.id.header_navigation_text)).setSelected( true );
		mCurrentPosition = focused;
		if( mListener != null ){
			// This is the only notification with isFirst true; it is sent once per setItems call.
			mListener.onChange(focused, true);
		}
	}
	public void destroy(){
		mCurrentPosition = -1;
		mListener = null;
		mItems = null;
		removeAllViews();
	}
	public void setCountNews(int index, int countNum ){
		// index must not be negative. A countNum of zero or less leaves an already shown badge
		// unchanged.
		if( mItems != null && index < mItems.size()) {
			if (countNum > 0) {
				View v = mItems.get(index);
				((TextView) v.findViewById(R.id.header_navigation_count_num)).setText(String.format(Locale.US, "%d", countNum));
				v.findViewById(R.id.header_navigation_count_wrap).setVisibility(View.VISIBLE);
			}
		}
	}
	private void onItemClick(int position){
		// Clicking the item that is already selected sends no notification.
		if( mCurrentPosition == position ) return;
		if( mCurrentPosition >=0 ) {
			((TextView) mItems.get(mCurrentPosition).findViewById(R.id.header_navigation_text)).setSelected(false);
		}
		mCurrentPosition = position;
		((TextView) mItems.get(position).findViewById(R.id.header_navigation_text)).setSelected( true );
		if( mListener != null ){
			mListener.onChange(position,false);
		}
	}
	private void init(){
		setOrientation( LinearLayout.HORIZONTAL );
		// The one-pixel bottom padding leaves a strip the children do not cover, where the
		// border_bottom background shows.
		setPadding( 0, 0, 0, 1 );
		setBackgroundResource( R.drawable.border_bottom );
	}
	public interface OnChangeListener{
		void onChange(int currentIndex, boolean isFirst);
	}
}
