// Stand-in for the TableView library (com.evrencoskun.tableview), which no registry here serves;
// written from the app's callers.
package com.evrencoskun.tableview.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Taps and long presses on the table; positions are those of the rows and columns as shown. */
public interface ITableViewListener {

	void onCellClicked(@NonNull RecyclerView.ViewHolder cellView, int column, int row);

	void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellView, int column, int row);

	void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int column);

	void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder columnHeaderView, int column);

	void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int row);

	void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder rowHeaderView, int row);
}
