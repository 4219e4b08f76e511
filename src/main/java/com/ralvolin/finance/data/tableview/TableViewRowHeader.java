/*
 * A row-header cell that passes its text, and optionally a sub-text, up to TableViewCell.
 */
package com.ralvolin.finance.data.tableview;

public class TableViewRowHeader extends TableViewCell {
	public TableViewRowHeader(String text) {
		super(text);
	}

	public TableViewRowHeader(String text, String subText) {
		super(text, subText);
	}
}
