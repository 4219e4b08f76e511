/*
 * Turns a platform's user JSON text into a ZalveRaMember.
 */
package com.zalvera;

public interface IZalveRaMemberFactory {
	public ZalveRaMember MemberFromJson(String userObjectJson);
}
