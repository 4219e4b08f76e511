package com.zalvera;

import java.util.Date;

/**
 * Simple data class for a platform member.
 * This is intentionally created just to wrap all possible user
 * data in different platforms. When you need to filter out
 * what you need, then please use IZalveRaMemberFactory
 * and implement the method MemberFromJson.
 *
 */
public class ZalveRaMember {

	/**
	 * Platform specific ID. It is actually the UID of the user.
	 */
	public String MemberId;
	/**
	 * Member nick name
	 */
	public String MemberNickname;
	/**
	 * Member name in real
	 */
	public String Username;
	/**
	 * Defaults to GenderUnknown so an unset gender is never read as male or female.
	 */
	public MemberGender Gender = MemberGender.GenderUnknown;
	/**
	 * Year, month and day only; PureDate shows the string forms it parses.
	 */
	public PureDate MemberBirthday;
	/**
	 * Member link to the profile page
	 */
	public String ProfileLink;
	/**
	 * TimeZone in GMT style
	 */
	public String TimeZone;
	
	public String Locale;
	
	/**
	 * Member email
	 */
	public String MemberEmail;
	
	/**
	 * A URL of a small photo of the member.
	 */
	public String PhotoUrl;
	
	/**
	 * Last updated timestamp
	 */
	public Date LastUpdate;
	
}
