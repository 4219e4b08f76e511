/*
 * Returns the value of the first child of the first element with a given tag name under a DOM
 * root; if there is no such node or the lookup throws, it returns null or "" as the flag chooses.
 */
package general.util;

import android.util.Log;

import org.w3c.dom.Element;

public class DocumentUtil {
	protected final static String tag = "DocumentUtil";

	public static String getElementString(Element rootElement, String tagName, boolean returnNullIfTagEmpty) {
		try {
			if (rootElement.getElementsByTagName(tagName).getLength() > 0
					&& rootElement.getElementsByTagName(tagName).item(0).getChildNodes().getLength() > 0) {
				return rootElement.getElementsByTagName(tagName).item(0).getFirstChild().getNodeValue();
			}
		} catch (Exception e) {
			Log.e(tag, e.getMessage(), e);
		}

		if (returnNullIfTagEmpty) {
			return null;
		} else {
			return "";
		}
	}
}
