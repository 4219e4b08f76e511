/*
 * Kinds of post; FacebookWrapper.share picks the request path and fields by these.
 */
package com.zalvera;

public enum OscShareType {
	PlainText,
	ShortLinkedMessage,
	FullLinkedMessage,
	PhotoUpload
}
