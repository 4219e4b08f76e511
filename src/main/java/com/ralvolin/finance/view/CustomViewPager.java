/*
 * A ViewPager subclass that only passes its two constructors through, so it pages exactly as a
 * plain ViewPager does.
 */
package com.ralvolin.finance.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The news detail pager (activity_news_detail).
 */
public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
