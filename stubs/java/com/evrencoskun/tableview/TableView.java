// Stand-in for the TableView library (com.evrencoskun.tableview), which no registry here serves;
// written from the app's callers.
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.handler.ScrollHandler;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.evrencoskun.tableview.sort.SortState;

/**
 * A table: the adapter's corner view at the top left, the row headers down the left side, and to
 * their right a horizontal scroller holding the column headers over the rows of cells. Row headers
 * and cells scroll up and down together; column headers and cells scroll sideways together. Header
 * and row sizes are measured from the adapter's views when items are set; column widths are set by
 * setColumnWidth.
 */
public class TableView extends FrameLayout {
	private final RecyclerView mColumnHeaderRecyclerView;
	private final RecyclerView mRowHeaderRecyclerView;
	private final RecyclerView mCellRecyclerView;
	private final HorizontalScrollView mHorizontalScrollView;
	private final ScrollHandler mScrollHandler;
	private final SparseIntArray mColumnWidths = new SparseIntArray();
	private final int mDefaultColumnWidth;
	private AbstractTableAdapter<?, ?, ?> mAdapter;
	private ITableViewListener mTableViewListener;
	private View mCornerView;
	private boolean mIgnoreSelectionColors;
	private int mRowHeaderWidth;
	private int mColumnHeaderHeight;
	private int mRowHeight;
	private boolean mSyncingScroll;

	public TableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDefaultColumnWidth = dp(80);
		mRowHeaderWidth = dp(55);
		mColumnHeaderHeight = dp(30);
		mRowHeight = dp(30);
		// The headers' row never scrolls itself: it moves with the cells in the horizontal scroller.
		mColumnHeaderRecyclerView = new RecyclerView(context);
		mColumnHeaderRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
			@Override
			public boolean canScrollHorizontally() {
				return false;
			}
		});
		mRowHeaderRecyclerView = new RecyclerView(context);
		mRowHeaderRecyclerView.setLayoutManager(new LinearLayoutManager(context));
		mCellRecyclerView = new RecyclerView(context);
		mCellRecyclerView.setLayoutManager(new LinearLayoutManager(context));
		mHorizontalScrollView = new HorizontalScrollView(context);
		LinearLayout scrolled = new LinearLayout(context);
		scrolled.setOrientation(LinearLayout.VERTICAL);
		updateLayout();
		scrolled.addView(mColumnHeaderRecyclerView);
		scrolled.addView(mCellRecyclerView);
		mHorizontalScrollView.addView(scrolled, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		addView(mRowHeaderRecyclerView);
		addView(mHorizontalScrollView);

		// Row headers and cells have the same row heights, so moving one by the other's distance
		// keeps them level; a touch on one stops the other's fling.
		RecyclerView.OnScrollListener verticalSync = new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				if (mSyncingScroll || dy == 0) {
					return;
				}
				mSyncingScroll = true;
				other(recyclerView).scrollBy(0, dy);
				mSyncingScroll = false;
			}
		};
		RecyclerView.SimpleOnItemTouchListener stopOther = new RecyclerView.SimpleOnItemTouchListener() {
			@Override
			public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					other(recyclerView).stopScroll();
				}
				return false;
			}
		};
		for (RecyclerView recyclerView : new RecyclerView[]{mRowHeaderRecyclerView, mCellRecyclerView}) {
			recyclerView.addOnScrollListener(verticalSync);
			recyclerView.addOnItemTouchListener(stopOther);
		}
		mScrollHandler = new ScrollHandler(this);
	}

	private RecyclerView other(RecyclerView recyclerView) {
		return recyclerView == mCellRecyclerView ? mRowHeaderRecyclerView : mCellRecyclerView;
	}

	public void setAdapter(AbstractTableAdapter<?, ?, ?> adapter) {
		mAdapter = adapter;
		adapter.setTableView(this);
		mColumnHeaderRecyclerView.setAdapter(adapter.getColumnHeaderRecyclerViewAdapter());
		mRowHeaderRecyclerView.setAdapter(adapter.getRowHeaderRecyclerViewAdapter());
		mCellRecyclerView.setAdapter(adapter.getCellRecyclerViewAdapter());
		if (mCornerView != null) {
			removeView(mCornerView);
		}
		mCornerView = adapter.onCreateCornerView();
		if (mCornerView != null) {
			mCornerView.setLayoutParams(new FrameLayout.LayoutParams(mRowHeaderWidth, mColumnHeaderHeight));
			addView(mCornerView);
		}
		onItemsChanged();
	}

	public AbstractTableAdapter<?, ?, ?> getAdapter() {
		return mAdapter;
	}

	/** Called by the adapter when its items are set: measures the header and row sizes and redraws. */
	public void onItemsChanged() {
		measureSizes(mAdapter);
		updateLayout();
		mAdapter.getColumnHeaderRecyclerViewAdapter().notifyDataSetChanged();
		mAdapter.getRowHeaderRecyclerViewAdapter().notifyDataSetChanged();
		mAdapter.getCellRecyclerViewAdapter().notifyDataSetChanged();
	}

	/**
	 * Row header width and column header height fit the corner and the first headers (the row
	 * headers at least 55dp wide); the row height fits the first row header and cell.
	 */
	private <CH, RH, C> void measureSizes(AbstractTableAdapter<CH, RH, C> adapter) {
		int[] corner = mCornerView != null ? measure(mCornerView, 0) : new int[2];
		int[] rowHeader = new int[2], columnHeader = new int[2], cell = new int[2];
		if (adapter.getRowCount() > 0) {
			AbstractViewHolder holder = adapter.onCreateRowHeaderViewHolder(mRowHeaderRecyclerView, adapter.getRowHeaderItemViewType(0));
			adapter.onBindRowHeaderViewHolder(holder, adapter.getRowHeaderItem(0), 0);
			rowHeader = measure(holder.itemView, 0);
			if (adapter.getCellItem(0, 0) != null) {
				holder = adapter.onCreateCellViewHolder(mCellRecyclerView, adapter.getCellItemViewType(0));
				adapter.onBindCellViewHolder(holder, adapter.getCellItem(0, 0), 0, 0);
				cell = measure(holder.itemView, getColumnWidth(0));
			}
		}
		if (adapter.getColumnCount() > 0) {
			AbstractViewHolder holder = adapter.onCreateColumnHeaderViewHolder(mColumnHeaderRecyclerView, adapter.getColumnHeaderItemViewType(0));
			adapter.onBindColumnHeaderViewHolder(holder, adapter.getColumnHeaderItem(0), 0);
			columnHeader = measure(holder.itemView, getColumnWidth(0));
		}
		mRowHeaderWidth = Math.max(Math.max(corner[0], rowHeader[0]), dp(55));
		mColumnHeaderHeight = positiveOr(Math.max(corner[1], columnHeader[1]), mColumnHeaderHeight);
		mRowHeight = positiveOr(Math.max(rowHeader[1], cell[1]), mRowHeight);
	}

	/** Measures a view at the given width (its own fixed or natural width when 0) and its own height. */
	private static int[] measure(View view, int width) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (width <= 0 && lp != null && lp.width > 0) {
			width = lp.width;
		}
		int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int heightSpec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		view.measure(widthSpec, heightSpec);
		return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
	}

	private static int positiveOr(int value, int fallback) {
		return value > 0 ? value : fallback;
	}

	/** Places the parts for the current sizes. */
	private void updateLayout() {
		FrameLayout.LayoutParams rowHeaderParams = new FrameLayout.LayoutParams(mRowHeaderWidth, LayoutParams.MATCH_PARENT);
		rowHeaderParams.topMargin = mColumnHeaderHeight;
		mRowHeaderRecyclerView.setLayoutParams(rowHeaderParams);
		FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		scrollParams.leftMargin = mRowHeaderWidth;
		mHorizontalScrollView.setLayoutParams(scrollParams);
		int tableWidth = 0;
		for (int column = 0, count = mAdapter == null ? 0 : mAdapter.getColumnCount(); column < count; column++) {
			tableWidth += getColumnWidth(column);
		}
		mColumnHeaderRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(tableWidth, mColumnHeaderHeight));
		mCellRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(tableWidth, 0, 1f));
		if (mCornerView != null) {
			mCornerView.setLayoutParams(new FrameLayout.LayoutParams(mRowHeaderWidth, mColumnHeaderHeight));
		}
	}

	/** Gives a header or cell view its size in the table. */
	public static void setSize(View view, int width, int height) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp == null) {
			view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
		} else if (lp.width != width || lp.height != height) {
			lp.width = width;
			lp.height = height;
			view.setLayoutParams(lp);
		}
	}

	public void setColumnWidth(int column, int width) {
		mColumnWidths.put(column, width);
		updateLayout();
		if (mAdapter != null) {
			mAdapter.getColumnHeaderRecyclerViewAdapter().notifyDataSetChanged();
			mAdapter.getCellRecyclerViewAdapter().notifyDataSetChanged();
		}
	}

	public int getColumnWidth(int column) {
		return mColumnWidths.get(column, mDefaultColumnWidth);
	}

	public int getRowHeaderWidth() {
		return mRowHeaderWidth;
	}

	public int getColumnHeaderHeight() {
		return mColumnHeaderHeight;
	}

	public int getRowHeight() {
		return mRowHeight;
	}

	/** This table colours no selected row or column, so with or without this flag none is coloured. */
	public void setIgnoreSelectionColors(boolean ignoreSelectionColors) {
		mIgnoreSelectionColors = ignoreSelectionColors;
	}

	public boolean isIgnoreSelectionColors() {
		return mIgnoreSelectionColors;
	}

	public RecyclerView getCellRecyclerView() {
		return mCellRecyclerView;
	}

	public RecyclerView getColumnHeaderRecyclerView() {
		return mColumnHeaderRecyclerView;
	}

	public RecyclerView getRowHeaderRecyclerView() {
		return mRowHeaderRecyclerView;
	}

	public void setTableViewListener(ITableViewListener listener) {
		mTableViewListener = listener;
	}

	public ITableViewListener getTableViewListener() {
		return mTableViewListener;
	}

	public ScrollHandler getScrollHandler() {
		return mScrollHandler;
	}

	public void scrollToRowPosition(int row) {
		mScrollHandler.scrollToRowPosition(row);
	}

	/** Orders the rows by a column's content and shows the state on that column's header. */
	public void sortColumn(int column, SortState sortState) {
		mAdapter.sortRows(column, sortState);
		mAdapter.getColumnHeaderRecyclerViewAdapter().getColumnSortHelper().setSortingStatus(column, sortState);
	}

	public SortState getSortingStatus(int column) {
		return mAdapter.getColumnHeaderRecyclerViewAdapter().getColumnSortHelper().getSortingStatus(column);
	}

	/** Orders the rows by their headers. */
	public void sortRowHeader(SortState sortState) {
		mAdapter.sortRows(-1, sortState);
		mAdapter.getRowHeaderRecyclerViewAdapter().getRowHeaderSortHelper().setSortingStatus(sortState);
	}

	public SortState getRowHeaderSortingStatus() {
		return mAdapter.getRowHeaderRecyclerViewAdapter().getRowHeaderSortHelper().getSortingStatus();
	}

	private int dp(float value) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
	}
}
