/*
 * Builds a ZalveRaMember from a user JSON string, with one lazily created shared factory instance.
 * The fields id, screen_name and name are required: if any is missing or has the wrong type, the
 * JSONException is caught and null is returned. Gender, photo and profile link are set only when
 * present, and LastUpdate records when the conversion ran.
 */
package com.zalvera;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiboMemberFactory implements IZalveRaMemberFactory {
	
	private static WeiboMemberFactory _defaultFactory;
	
	public static WeiboMemberFactory DefaultFactory()
	{
		if (_defaultFactory == null)
			_defaultFactory = new WeiboMemberFactory();
		
		return _defaultFactory;
	}
	

	@Override
	public ZalveRaMember MemberFromJson(String jsonString) {
		try
		{
			ZalveRaMember member = new ZalveRaMember();
			JSONObject json = new JSONObject(jsonString);			
			
			member.MemberId = String.format("%d", json.getLong("id"));
			member.Username = json.getString("screen_name");
			member.MemberNickname = json.getString("name");
			member.MemberEmail = "";

			if (json.has("gender"))
			{
				String gender = json.getString("gender");
				
				// "m" or "male" and "f" or "female" map to the two genders; any other value
				// becomes Unknown, while a missing field leaves Gender unset.
				if (gender.equals("m") || gender.equals("male"))
					member.Gender = MemberGender.GenderMale;
				else if (gender.equals("f") || gender.equals("female"))
					member.Gender = MemberGender.GenderFemale;
				else				
					member.Gender = MemberGender.GenderUnknown;
			}						
				
			// avatar_large is preferred over profile_image_url when both are present.
			if (json.has("avatar_large"))				
				member.PhotoUrl = json.getString("avatar_large");
			else if (json.has("profile_image_url"))				
				member.PhotoUrl = json.getString("profile_image_url");
						
			if (json.has("url"))				
				member.ProfileLink = json.getString("url");
			
			member.LastUpdate = new Date();					
						
			return member;						
			
		}
		catch (JSONException e)
		{
			
			
			return null;
		}
	}

}
