/*
 * Converts a twitter4j User into a ZalveRaMember: it copies the numeric ID as a decimal string,
 * the name, screen name, language, time zone, profile URL and image URL, and stamps the conversion
 * time. DefaultFactory creates one instance lazily and returns that same instance on later calls.
 */
package com.zalvera;

import java.util.Date;

import twitter4j.User;

public final class TwitterMemberFactory implements IZalveRaMemberFactory
{
	private static TwitterMemberFactory _defaultFactory;
	
	public static TwitterMemberFactory DefaultFactory()
	{
		if (_defaultFactory == null)
			_defaultFactory = new TwitterMemberFactory();
		
		return _defaultFactory;
	}
	
	public ZalveRaMember MemberFromObject(User user)
	{
		ZalveRaMember member = new ZalveRaMember();
		
		member.MemberId = String.format("%d",  user.getId());
		member.MemberNickname = user.getName();
		member.Username = user.getScreenName();
		member.Locale = user.getLang();
		member.TimeZone = user.getTimeZone();
		member.ProfileLink = user.getURL().toString();
		member.PhotoUrl = user.getProfileImageURL().toString();
		
		member.LastUpdate = new Date();
		
		return member;
	}
	
	@Override
	public ZalveRaMember MemberFromJson(String jsonString) {
		// This factory does not read JSON; it always returns null.
		return null;
	}

}
