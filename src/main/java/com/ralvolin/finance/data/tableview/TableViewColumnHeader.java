/*
 * A column-header cell that passes its text, and optionally a sub-text, up to TableViewCell.
 */
package com.ralvolin.finance.data.tableview;

public class TableViewColumnHeader extends TableViewCell {
	public TableViewColumnHeader(String text) {
		super(text);
	}

	public TableViewColumnHeader(String text, String subText) {
		super(text, subText);
	}
}
