// Stand-in for the TableView library (com.evrencoskun.tableview), which no registry here serves;
// written from the app's callers.
package com.evrencoskun.tableview.adapter.recyclerview.holder;

import android.view.View;

import com.evrencoskun.tableview.sort.SortState;

/** A column header holder that is told the sort state of its column. */
public abstract class AbstractSorterViewHolder extends AbstractViewHolder {
	private SortState mSortState = SortState.UNSORTED;

	public AbstractSorterViewHolder(View itemView) {
		super(itemView);
	}

	public void onSortingStatusChanged(SortState sortState) {
		mSortState = sortState;
	}

	public SortState getSortState() {
		return mSortState;
	}
}
