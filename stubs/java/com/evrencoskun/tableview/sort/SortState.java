// Stand-in for the TableView library (com.evrencoskun.tableview), which no registry here serves;
// written from the app's callers.
package com.evrencoskun.tableview.sort;

public enum SortState {
	ASCENDING, DESCENDING, UNSORTED
}
