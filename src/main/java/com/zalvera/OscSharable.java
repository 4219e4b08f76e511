package com.zalvera;

/**
 * ZalveRa's universal sharable object in different kinds of SNS.
 * Please note that different SNS provide different functionality and
 * thus levels of support for the fields in this class. Data fields that are
 * not provided totally depend on the provider's support. 
 */
public class OscSharable {
	/**
	 * The library never reads this; delegate callbacks return the whole object, so callers can
	 * match on it.
	 */
	public String CustomId;
	private OscShareType _type;
	
	public OscShareType Type()
	{
		return _type;
	}
	
	/**
	 * Each factory sets only the fields its type uses; the rest stay null, and FacebookWrapper
	 * skips them.
	 */
	public static OscSharable PlainTextMessage(String customId, 
			String message)
	{
		OscSharable __ret = new OscSharable();
		__ret._type = OscShareType.PlainText;
		__ret.CustomId = customId;
		__ret.Message = message;
		return __ret;
	}
	
	public static OscSharable ShortMessageWithLink(String customId,
			String url,			
			String title,
			String message)
	{
		OscSharable __ret = new OscSharable();
		__ret._type = OscShareType.ShortLinkedMessage;
		__ret.CustomId = customId;
        __ret.Url = url;
        __ret.Title = title;
		__ret.Message = message;
		return __ret;
	}
	
	public static OscSharable FullMessageWithLink(String customId,
			String url,
			String onlineThumb,
			String thumbCaption,
	        String title,
	        String storyDetail,
			String message)
	{
		OscSharable __ret = new OscSharable();
		__ret._type = OscShareType.FullLinkedMessage;
		__ret.CustomId = customId;
        __ret.Url = url;
        __ret.OnlineThumb = onlineThumb;
        __ret.ThumbCaption = thumbCaption;        
        __ret.Title = title;
        __ret.StoryDetail = storyDetail;
		__ret.Message = message;
		return __ret;
	}
	
	/**
	 * Upload message with a photo and photo description
	 */
	public static OscSharable UploadPhoto(String customId,
			String localPhoto,			
			String thumbCaption,
			String message)
	{
		OscSharable __ret = new OscSharable();
		__ret._type = OscShareType.PhotoUpload;
		
		__ret.CustomId = customId;
		// A file name in the app's private files directory, since FacebookWrapper resolves it with
		// getFileStreamPath.
		__ret.LocalPhoto = localPhoto;
		__ret.ThumbCaption = thumbCaption;		
		__ret.Message = message;
		return __ret;
	}
	
	/**
     * The message to be sent to the backbone's corresponding service 
     */
	public String Message;	
	
    /**
     * For linked messages this must start with "http", or sharing fails.
     */
    public String Url;
    /**
     * Package-private, so outside the package they are set only through the factory methods.
     */
    String LocalPhoto;
    String OnlineThumb;
    String ThumbCaption;
    String StoryDetail;
    String Title;
}
