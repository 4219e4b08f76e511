/*
 * Holds a section's first position, sectioned position and resource id.
 */
package dev.seltadex.libs.astickyheader;

public class Section {

	public int firstPosition;
	public int sectionedPosition;
	public int resId;

	public Section(int firstPosition, int resId) {
		this.firstPosition = firstPosition;
		this.resId = resId;
	}

}
