/*
 * Wraps a DragSortListView in the pull-to-refresh base so a drag-sortable list can also be pulled
 * vertically to refresh. The base creates the inner list through createRefreshableView and asks
 * isReadyForPullStart and isReadyForPullEnd whether a pull may begin at the top or bottom. Both
 * answer true for a null or empty adapter, and otherwise check that the first or last rows are on
 * screen and not cut off.
 */
package com.ralvolin.finance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mobeta.android.dslv.DragSortListView;

public class PullToRefreshDragSortListView extends PullToRefreshBase<DragSortListView> {

	@SuppressWarnings("unused")
	private final boolean DEBUG = false;
	@SuppressWarnings("unused")
	private final String  LOG_TAG = getClass().getSimpleName();

    public PullToRefreshDragSortListView(Context context) {
        super(context);
    }

    public PullToRefreshDragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshDragSortListView(Context context, Mode mode) {
        super(context, mode);
    }
    
    public PullToRefreshDragSortListView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    /**
     * Returns the same inner list the base created, typed as DragSortListView.
     */
    public DragSortListView getDragSortListView() {
        return getRefreshableView();
    }    
    
    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    /**
     * Subclasses can override this to supply a different DragSortListView while keeping the id
     * setup below.
     */
    protected DragSortListView createListView(Context context, AttributeSet attrs) {
    	return new DragSortListView(context, attrs);    	
    }
    
    
    @Override
    protected DragSortListView createRefreshableView(Context context, AttributeSet attrs) {
        DragSortListView dragSortListView = createListView(context, attrs);
        // android.R.id.list is the standard list id that ListActivity and ListFragment look up.
        dragSortListView.setId(android.R.id.list);        
        return dragSortListView;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        boolean isReadyForPullEnd = false;
        
        Adapter adapter = getDragSortListView().getAdapter();
        
        if (null != adapter && !adapter.isEmpty()) {

            // Check if the last visible item is one of the last two items
            int lastItemPosition = getRefreshableView().getCount() - 1;
            int lastVisiblePostion = getRefreshableView().getLastVisiblePosition();
            // With 20 items lastItemPosition is 19, so a last visible position of 18 or 19 passes
            // this check.
            if (lastVisiblePostion >= (lastItemPosition - 1)) {

                // Need to check the bottom of the last visible view. If it is at the
                // bottom of the list view or above, then we are viewing the end of the list
                int childIndex = lastVisiblePostion - getRefreshableView().getFirstVisiblePosition();
                final View lastVisibleChild = getRefreshableView().getChildAt(childIndex);
                if (lastVisibleChild != null) {
                    // A last child whose bottom edge is at or above the list's bottom means the
                    // end is fully shown.
                    isReadyForPullEnd = (lastVisibleChild.getBottom() <= getRefreshableView().getBottom());
                }
            }
            
        } else {
        	// With nothing to scroll, a pull from the end is always allowed.
        	isReadyForPullEnd = true;
        }
        return isReadyForPullEnd;
    }

    @Override
    protected boolean isReadyForPullStart() {
    	boolean isFullItemVisible = false; 
    	
    	Adapter adapter = getDragSortListView().getAdapter();
    	
        if (null != adapter && !adapter.isEmpty()) {
            // First we check to see if the first visible item is the first or second item,
            // tolerating 1 item
            if (getRefreshableView().getFirstVisiblePosition() <= 1) {	            	  
                // Child 0 is the first row on screen, so its top at or below the list top means
                // nothing above it is cut off.
                final View firstVisibleChild = getDragSortListView().getChildAt(0);
                if (firstVisibleChild != null) {
                    isFullItemVisible = (firstVisibleChild.getTop() >= getRefreshableView().getTop());
                }
            }
        } else {
        	isFullItemVisible = true;
        }
        return isFullItemVisible;
    }
}
