// Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library), which no registry here
// serves; written from the app's callers.
package com.handmark.pulltorefresh.library;

/**
 * The texts of the loading views; getLoadingLayoutProxy() applies them to the header and the footer.
 */
public interface ILoadingLayout {

	/** Sets the second line (e.g. the time of the last update); null or empty hides it. */
	void setLastUpdatedLabel(CharSequence label);
}
