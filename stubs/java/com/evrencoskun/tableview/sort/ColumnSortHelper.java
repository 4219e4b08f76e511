// Stand-in for the TableView library (com.evrencoskun.tableview), which no registry here serves;
// written from the app's callers.
package com.evrencoskun.tableview.sort;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder;

/**
 * The sort state shown by each column header. Setting a state only shows it (the header on screen
 * gets onSortingStatusChanged, a header bound later gets it on binding); TableView.sortColumn orders
 * the rows.
 */
public class ColumnSortHelper {
	private final RecyclerView mColumnHeaderRecyclerView;
	private final SparseArray<SortState> mSortStates = new SparseArray<>();

	public ColumnSortHelper(RecyclerView columnHeaderRecyclerView) {
		mColumnHeaderRecyclerView = columnHeaderRecyclerView;
	}

	public void setSortingStatus(int column, SortState sortState) {
		mSortStates.put(column, sortState);
		RecyclerView.ViewHolder holder = mColumnHeaderRecyclerView.findViewHolderForAdapterPosition(column);
		if (holder instanceof AbstractSorterViewHolder) {
			((AbstractSorterViewHolder) holder).onSortingStatusChanged(sortState);
		}
	}

	public SortState getSortingStatus(int column) {
		return mSortStates.get(column, SortState.UNSORTED);
	}
}
