// Stand-in for the TableView library (com.evrencoskun.tableview), which no registry here serves;
// written from the app's callers.
package com.evrencoskun.tableview.sort;

/**
 * A header or cell item that the table can sort by: rows are ordered by getContent() (numbers, and
 * text that reads as a number, by value; other content by its text).
 */
public interface ISortableModel {

	String getId();

	Object getContent();
}
