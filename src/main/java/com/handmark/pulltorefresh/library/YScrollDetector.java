package com.handmark.pulltorefresh.library;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Ties count as vertical: distanceX 5 and distanceY -5 returns true.
 */
public class YScrollDetector extends GestureDetector.SimpleOnGestureListener {

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		int direction = distanceY > 0 ? 1 : distanceY == 0 ? 0 : -1;
		// Treat the scroll as vertical when the Y distance dominates
		return Math.abs(distanceY) >= Math.abs(distanceX);
	}

}
