/*
 * A ScrollView whose touch scrolling can be switched off with setLocked.
 */
package general.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class LockableScrollView extends ScrollView {

	// true while touch scrolling is disabled (locked)
	private boolean _bLocked = false;

	public LockableScrollView( Context context, AttributeSet attrs, int defStyle ) {
		super(context, attrs, defStyle);
	}

	public LockableScrollView( Context context, AttributeSet attrs ) {
		super(context, attrs);
	}
 
	public LockableScrollView( Context context ) {
		super(context);
	}
 
	public void setLocked( boolean bLocked ) {
		_bLocked = bLocked;
	}

	@Override
	public boolean onTouchEvent( MotionEvent ev ) {
		// When locked, touches are reported as unhandled and never reach ScrollView, so dragging
		// does not scroll; calls that scroll from code are unaffected.
		if ( !_bLocked ) {
			return super.onTouchEvent( ev );
		}
 
		return false;
	} 
}
