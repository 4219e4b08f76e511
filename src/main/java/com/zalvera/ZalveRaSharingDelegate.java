/*
 * Receives each share outcome: a post id, or an error text with a possibly null object.
 */
package com.zalvera;

public interface ZalveRaSharingDelegate {
	public void sharingSuccess(OscSharable o, String platform, String postId);
	public void sharingFail(OscSharable o, String platform, String errorCode);
}
