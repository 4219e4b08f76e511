// Stand-in for the TableView library (com.evrencoskun.tableview), which no registry here serves;
// written from the app's callers.
package com.evrencoskun.tableview.adapter.recyclerview.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The holder of one header or cell view of the table. */
public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {

	public AbstractViewHolder(View itemView) {
		super(itemView);
	}
}
