// Stand-in for the TableView library (com.evrencoskun.tableview), which no registry here serves;
// written from the app's callers.
package com.evrencoskun.tableview.handler;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrencoskun.tableview.TableView;

/** Vertical position of the table's rows. */
public class ScrollHandler {
	private final TableView mTableView;

	public ScrollHandler(TableView tableView) {
		mTableView = tableView;
	}

	/** The first row wholly in sight (0 while the table has no rows, -1 before they are laid out). */
	public int getRowPosition() {
		LinearLayoutManager layoutManager = (LinearLayoutManager) mTableView.getCellRecyclerView().getLayoutManager();
		return layoutManager.getItemCount() == 0 ? 0 : layoutManager.findFirstCompletelyVisibleItemPosition();
	}

	/** Scrolls the cells and the row headers together to a row. */
	public void scrollToRowPosition(int row) {
		mTableView.getCellRecyclerView().scrollToPosition(row);
		mTableView.getRowHeaderRecyclerView().scrollToPosition(row);
	}
}
