// Stand-in for the TableView library (com.evrencoskun.tableview), which no registry here serves;
// written from the app's callers.
package com.evrencoskun.tableview.sort;

/**
 * The sort state of the row headers (the rows ordered by their header); TableView.sortRowHeader sets
 * it along with the order.
 */
public class RowHeaderSortHelper {
	private SortState mSortState = SortState.UNSORTED;

	public void setSortingStatus(SortState sortState) {
		mSortState = sortState;
	}

	public void clearSortingStatus() {
		mSortState = SortState.UNSORTED;
	}

	public SortState getSortingStatus() {
		return mSortState;
	}
}
