package com.ralvolin.finance.data.tableview;

import com.evrencoskun.tableview.sort.ISortableModel;

/**
 * One cell of the warrant search table: an id ("row-column" for cells, the column number for
 * headers, the row index for row headers) and the content shown, by which the table sorts.
 */
public class TableViewCell implements ISortableModel {
	private String mId;
	private Object mContent;

	/**
	 * The text is both id and content.
	 */
	public TableViewCell(String text) {
		this(text, (Object) text);
	}

	public TableViewCell(String id, String text) {
		this(id, (Object) text);
	}

	public TableViewCell(String id, Object content) {
		mId = id;
		mContent = content;
	}

	@Override
	public String getId() {
		return mId;
	}

	@Override
	public Object getContent() {
		return mContent;
	}
}
