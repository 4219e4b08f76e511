/*
 * Builds a ZalveRaMember from a JSON profile object and accepts alternate key names for several
 * fields. It returns null when the JSON is malformed or has no identifier. DefaultFactory hands
 * out one shared instance, created on the first call.
 */
package com.zalvera;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class FacebookMemberFactory implements IZalveRaMemberFactory
{
	private static FacebookMemberFactory _defaultFactory;

	public static FacebookMemberFactory DefaultFactory()
	{
		if (_defaultFactory == null)
		{
			_defaultFactory = new FacebookMemberFactory();
		}
		return _defaultFactory;
	}

	@Override
	public ZalveRaMember MemberFromJson(String json)
	{
		try
		{
			JSONObject data = new JSONObject(json);
			ZalveRaMember member = new ZalveRaMember();
			// The identifier is required: id wins over uid, and with neither the whole object is
			// rejected.
			if (data.has("id"))
			{
				member.MemberId = data.getString("id");
			}
			else if (data.has("uid"))
			{
				member.MemberId = data.getString("uid");
			}
			else
			{
				return null;
			}
			if (data.has("name"))
			{
				member.MemberNickname = data.getString("name");
			}
			if (data.has("username"))
			{
				member.Username = data.getString("username");
			}
			if (data.has("link"))
			{
				member.ProfileLink = data.getString("link");
			}
			else if (data.has("profile_url"))
			{
				member.ProfileLink = data.getString("profile_url");
			}
			// sex wins over gender, and matching is exact and case-sensitive, so {"sex":"f"} gives
			// GenderFemale while "Female" or a missing key gives GenderUnknown.
			String genderStr = "";
			if (data.has("sex"))
			{
				genderStr = data.getString("sex");
			}
			else if (data.has("gender"))
			{
				genderStr = data.getString("gender");
			}
			if (genderStr.equals("male") || genderStr.equals("m"))
			{
				member.Gender = MemberGender.GenderMale;
			}
			else if (genderStr.equals("female") || genderStr.equals("f"))
			{
				member.Gender = MemberGender.GenderFemale;
			}
			else
			{
				member.Gender = MemberGender.GenderUnknown;
			}
			if (data.has("birthday"))
			{
				member.MemberBirthday = PureDate.DateFromString(data.getString("birthday"));
			}
			if (data.has("timezone"))
			{
				member.TimeZone = data.getString("timezone");
			}
			if (data.has("updated_time"))
			{
				// Z parses a numeric offset such as +0000; a value that fails to parse is logged
				// and left null.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
				try
				{
					member.LastUpdate = format.parse(data.getString("updated_time"));
				} catch (ParseException e)
				{
					e.printStackTrace();
					member.LastUpdate = null;

				}
			}
			// A missing or unparseable update time falls back to the current time, so a returned
			// member always has LastUpdate set.
			if (member.LastUpdate == null)
			{
				member.LastUpdate = new Date();
			}
			if (data.has("email"))
			{
				member.MemberEmail = data.getString("email");
			}
			else if (data.has("proxied_email"))
			{
				member.MemberEmail = data.getString("proxied_email");
			}
			return member;
		} catch (JSONException e)
		{
			// Any JSONException, such as malformed input, yields null rather than a partly filled
			// member.
			e.printStackTrace();
			return null;
		}
	}
}
