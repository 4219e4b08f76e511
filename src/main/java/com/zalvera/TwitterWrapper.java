/*
 * Connects the shared plugin interface to Twitter through twitter4j. It signs a user in with an
 * OAuth web dialog, keeps the access token pair in default shared preferences, and posts text or
 * link statuses. It also uploads photos with a multipart HTTP post and downloads the signed-in
 * profile with its friend IDs. syncContext and setApiKeys must run before share or login, because
 * both read the context, the preferences and the consumer key. A share attempted while signed out
 * is parked in _lastSharingObject and sent again once the dialog listener has stored the tokens.
 * Network work runs in AsyncTasks, so delegate callbacks come from a worker thread.
 */
package com.zalvera;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.android.internal.http.multipart.FilePart;
import com.android.internal.http.multipart.MultipartEntity;
import com.android.internal.http.multipart.Part;
import com.zalvera.twitterhelper.DialogError;
import com.zalvera.twitterhelper.DialogListener;
import com.zalvera.twitterhelper.TwitterDialog;
import com.zalvera.twitterhelper.TwitterError;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import twitter4j.IDs;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class TwitterWrapper implements ZalveRaPlugin {

	private String _key;
	private String _secret;
	
	
	/**
	 * Null until a token pair is loaded from preferences or returned by the login dialog; isAuth
	 * needs both to be set.
	 */
	private String accessToken;
	private String accessTokenSecret;
	
	/**
	 * Assigned in syncContext; setAccessToken writes through it, so login and logout depend on
	 * syncContext having run first.
	 */
	public SharedPreferences settings; 
	
	private ZalveRaAuthDelegate _AuthDelegate;
	private ZalveRaSharingDelegate _SharingDelegate;
	
	
	Context _mContext;
	
	
	
	/**
	 * Shared by login, the dialog listener, ShareTask and GetMyInfoTask; each share replaces it
	 * with a client built from the current tokens, and GetMyInfoTask reuses whatever instance is
	 * here.
	 */
	private Twitter _twitterClient;
	private RequestToken mRequestToken;	

	public TwitterWrapper() {
		
	
	}
	
	/**
	 * Only the key and secret are stored; a null for either throws before any field changes, so
	 * previously set keys stay in place.
	 */
	public void setApiKeys(String key, String secret, String applicationId) {
		if (secret == null || key == null)
		throw new IllegalArgumentException("You must specify your application key and secret when instantiating a Twitter object. See README for details.");

		_key = key;
		_secret = secret;
	}

	
	private void syncPref(Context context)
	{ 
		settings = PreferenceManager.getDefaultSharedPreferences(context);
		

		// Missing entries come back as null, which keeps isAuth false until a login succeeds.
		accessToken = settings.getString("twitter_access_token", null);
		accessTokenSecret = settings.getString("twitter_access_token_secret", null);		
	}
	
	/**
	 * Memory and preferences are updated together; in the Android API, putString with null removes
	 * the key, which is how logout erases the stored pair.
	 */
	private void setAccessToken(String token, String tokenSecret)
	{
		accessToken = token;
		accessTokenSecret = tokenSecret;
		
		SharedPreferences.Editor editor = settings.edit();		
		
		editor.putString("twitter_access_token", token);
		editor.putString("twitter_access_token_secret", tokenSecret);
		
		editor.commit();
	}

public void syncContext(Context context) {
		
		_mContext = context;
		
		syncPref(context);
	}


OscSharable _lastSharingObject;

public void share(OscSharable shareObject) {
	
	// Without a context or consumer key the request fails at once through the sharing delegate, or
	// silently if no delegate is set.
	if (_mContext == null || _key == null)
	{			
		if (_SharingDelegate != null)
			_SharingDelegate.sharingFail(shareObject, PlatformName(), "API not initialized");
		
		return;
	}
	
	if (!isAuth())
	{
		// The object is parked so AuthDialogListener.onComplete can call share again after the
		// tokens are saved; the else branch clears it, so the object is sent once.
		_lastSharingObject = shareObject;
		login();
	}
	else
	{
		_lastSharingObject = null;
		new ShareTask().execute(shareObject);
	}
	
}


/**
 * Handles every passed object in turn and picks the post format from its Type; the switch has no
 * default, so any other type is skipped.
 */
private class ShareTask extends AsyncTask<OscSharable, Integer, OscSharable>
{
	@Override
	protected OscSharable doInBackground(OscSharable... sharableArray) {

		for (OscSharable shareObject: sharableArray)
		{
		
			switch (shareObject.Type())
			{
				case PlainText: 
					
					// Text over 254 characters is cut to 252 and given an ellipsis, so a
					// 300-character message is posted as 255 characters.
					if  (shareObject.Message.length() > 254)
						shareObject.Message = shareObject.Message.substring(0, 252) + "...";
					
						// A fresh client is built for each post, so the token pair in use is the
						// current one, even after a new login.
						ConfigurationBuilder builder = new ConfigurationBuilder();
						builder.setOAuthConsumerKey(_key);
						builder.setOAuthConsumerSecret(_secret);
						builder.setOAuthAccessToken(accessToken);
						builder.setOAuthAccessTokenSecret(accessTokenSecret);
						
						Configuration configuration = builder.build();
						
						_twitterClient  = new TwitterFactory(configuration).getInstance();
						

						try {
							Status statusSnd = _twitterClient.updateStatus(shareObject.Message);
							
							// The new status ID goes to the delegate as a decimal string.
							String msgId = String.format("%d", statusSnd.getId());
														
							if (_SharingDelegate != null)
								_SharingDelegate.sharingSuccess(shareObject, PlatformName(), msgId);
														
						} catch (TwitterException e) {
							if (_SharingDelegate != null)
								_SharingDelegate.sharingFail(shareObject, PlatformName(), e.getMessage());
										
						}				
					
				break;
						
				case FullLinkedMessage:
				case ShortLinkedMessage:
					
					try {
						// The URL is shortened first because its final length sets the budget for
						// title and message; a shortening failure lands in the catch below and is
						// reported as a sharing failure.
						shareObject.Url = BitLy.ShortenURL(shareObject.Url);
						
						StringBuilder sbMessage = new StringBuilder();
						
						int limit = 254;
						// For example, a 20-character short URL leaves 234 characters.
						int availChars = limit - shareObject.Url.length();
						
						// If the URL alone uses the whole budget, only the URL is posted.
						if (availChars < 1)
						{
							//no chars for title or message
						}
						
						else if (availChars < shareObject.Title.length())
						{
							// A title longer than the budget is cut to availChars - 4 characters
							// and followed by an ellipsis and a newline; with 234 available, 230
							// title characters are kept.
							sbMessage.append(shareObject.Title.substring(0, availChars - 4));
							sbMessage.append("...\n");							
						}
						else
						{
							sbMessage.append(shareObject.Title);
							sbMessage.append("\n");

							
							// Subtracts the title plus two characters; with 234 available and a
							// 34-character title, 198 remain for the message.
							availChars = availChars - shareObject.Title.length() - 2;
							
							// With fewer than 20 characters left, the message is dropped and only
							// the title and URL are posted.
							if (availChars < 20)
							{
								//no chars for message
							}
							else if (availChars < shareObject.Message.length())
							{
								// A message longer than the remainder keeps availChars - 4
								// characters plus an ellipsis; with 198 left, a 500-character
								// message keeps 194.
								sbMessage.append(shareObject.Message.substring(0, availChars - 4));
								sbMessage.append("...\n");
								
							}
							else
							{
								sbMessage.append(shareObject.Message);
								sbMessage.append("\n");
							}
							
						}
						
						// The shortened URL always ends the post, on its own line unless the URL
						// alone used up the budget.
						sbMessage.append(shareObject.Url);
						
						ConfigurationBuilder builder2 = new ConfigurationBuilder();
						builder2.setOAuthConsumerKey(_key);
						builder2.setOAuthConsumerSecret(_secret);
						builder2.setOAuthAccessToken(accessToken);
						builder2.setOAuthAccessTokenSecret(accessTokenSecret);
						
						Configuration configuration2 = builder2.build();
						
						_twitterClient  = new TwitterFactory(configuration2).getInstance();
						
						Status statusSnd = _twitterClient.updateStatus(sbMessage.toString());
						
						String msgId = String.format("%d", statusSnd.getId());
						
						if (_SharingDelegate != null)
							_SharingDelegate.sharingSuccess(shareObject, PlatformName(), msgId);

						
						
					} catch (Exception e) {
						if (_SharingDelegate != null)
							_SharingDelegate.sharingFail(shareObject, PlatformName(), e.getMessage());
						
						e.printStackTrace();
					}
					
					
					
				break;
						
				case PhotoUpload:
			        
			        // Photos bypass twitter4j and go through a separate multipart upload endpoint,
			        // with consumer and access credentials and the message sent as parameters.
			        HttpPost post = new HttpPost("http://api.twitpic.com/1/upload.json");
			        
			        post.addHeader("method","multipart/form-data");
			        
			        try 
			        {
			        	HttpParams params = new BasicHttpParams();
			        	
			        	params.setParameter("key", "YOUR_TWITPIC_API_KEY");
			        	params.setParameter("consumer_token", _key);
			        	params.setParameter("consumer_secret", _secret);

			        	params.setParameter("oauth_token", accessToken);

			        	params.setParameter("oauth_secret", accessTokenSecret);
			        	params.setParameter("message", shareObject.Message);


                        // The file at the LocalPhoto path becomes the "pic" part; the params
                        // object carries the remaining fields.
                        MultipartEntity reqEntity = new MultipartEntity(new Part[] { new FilePart("pic", new File(shareObject.LocalPhoto)) }, params);
			        	
			        	post.setEntity(reqEntity);
			             
			             DefaultHttpClient httpClient = new DefaultHttpClient();
			             
			             HttpResponse response = httpClient.execute(post);
			             HttpEntity resEntity = response.getEntity();
			             String body = null;
			 
			             System.out.println("----------------------------------------");
			             if (resEntity != null) {
			                 body = EntityUtils.toString(resEntity);
			                 System.out.println("Response content length: " + resEntity.getContentLength());
			                 System.out.println(body);			                 			                 
			             }			             
			 
			             if (_SharingDelegate != null) {
			                 // Only HTTP 200 counts as success, and then the raw response body,
			                 // not a status ID, is passed as the third argument; other codes
			                 // report the reason phrase.
			                 if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
			                     _SharingDelegate.sharingSuccess(shareObject, PlatformName(), body);
			                 else
			                     _SharingDelegate.sharingFail(shareObject, PlatformName(), response.getStatusLine().getReasonPhrase());
			             }
					} catch (UnsupportedEncodingException e) {
						if (_SharingDelegate != null)
							_SharingDelegate.sharingFail(shareObject, PlatformName(), e.getMessage());
					} 
					catch (ClientProtocolException e) {
						if (_SharingDelegate != null)
							_SharingDelegate.sharingFail(shareObject, PlatformName(), e.getMessage());
						e.printStackTrace();
					} catch (IOException e) {
						if (_SharingDelegate != null)
							_SharingDelegate.sharingFail(shareObject, PlatformName(), e.getMessage());
						e.printStackTrace();
					}
					
					
				break;
					
			}
			
		}
			
			
		return sharableArray[0];
	}	
}

	
	
	/**
	 * Only checks that a token pair is held; the tokens are not validated with Twitter here.
	 */
	public boolean isAuth() {
		
		return accessToken != null && accessTokenSecret != null;
		
	}

	public void getUserInfo(String userId) {
		
	}

	public void getMyInfo() {
		
		new GetMyInfoTask().execute((Void) null);
		
	}
	
	
	/**
	 * Fetches the signed-in account and all friend IDs in the background, then hands both to the
	 * auth delegate.
	 */
	private class GetMyInfoTask extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected Void doInBackground(Void... params) {

			if (Looper.myLooper() == null)
				Looper.prepare(); 

			
			try {
				// A client is built only when none exists; otherwise the one left by login or the
				// last share is reused.
				if (_twitterClient == null)
				{
					ConfigurationBuilder builder = new ConfigurationBuilder();
					builder.setOAuthConsumerKey(_key);
					builder.setOAuthConsumerSecret(_secret);
					builder.setOAuthAccessToken(accessToken);
					builder.setOAuthAccessTokenSecret(accessTokenSecret);
					_twitterClient = new TwitterFactory(builder.build()).getInstance();
				}
				
				User user = _twitterClient.verifyCredentials();
				
				// Friend IDs are paged by cursor: -1 requests the first page, and a next cursor of
				// 0 ends the loop.
				long cursor = -1;
				
				HashMap<String, String> friendsMap = new HashMap<String, String>();
				
			    do {
			          IDs ids = _twitterClient.getFriendsIDs(cursor);
			          
			          cursor = ids.getNextCursor();
			          
			          for (long id : ids.getIDs())
			          {
			        	  String friendId = String.format("%d",  id);
			        	  // Each friend ID is a key with an empty value, so the map acts as a set
			        	  // of IDs.
			        	  friendsMap.put(friendId, ""); 
			          }
			          
			     } while (cursor > 0);
				
				
				if (_AuthDelegate != null)				
					_AuthDelegate.userInfoDownloaded(TwitterMemberFactory.DefaultFactory().MemberFromObject(user), friendsMap);
				
			} catch (Exception e)
			{
				// As in FacebookWrapper, a failed profile or friends request goes to the sharing delegate.
				if (_SharingDelegate != null)
					_SharingDelegate.sharingFail(null, PlatformName(), e.getMessage());
			}
			
			
			
			return null;
		}
	}
	
	
	/**
	 * Starts OAuth with the consumer key only: it gets a request token and shows TwitterDialog at
	 * the authentication URL, and AuthDialogListener receives the outcome.
	 */
	public void login() {
		
		
		try {
			
			ConfigurationBuilder builder = new ConfigurationBuilder();
			builder.setOAuthConsumerKey(_key);
			builder.setOAuthConsumerSecret(_secret);
			
			Configuration configuration = builder.build();
			
			// Without the INTERNET permission, login returns with no callback to any delegate.
			int result = _mContext.getApplicationContext().checkCallingOrSelfPermission(
	                android.Manifest.permission.INTERNET);
	        if (PackageManager.PERMISSION_GRANTED != result) {
	            return;
	        }
			
			
			_twitterClient = new TwitterFactory(configuration).getInstance();
			
			// The pending request token stays with this client instance, which is why onComplete
			// exchanges the verifier on the same _twitterClient.
			mRequestToken = _twitterClient.getOAuthRequestToken("twitter-callback:///");
			String authUrl = mRequestToken.getAuthenticationURL();
			
			// A CookieSyncManager instance must exist before onComplete calls getInstance.
			CookieSyncManager.createInstance(_mContext);			
				
			TwitterDialog dialogBoxCreator = new TwitterDialog(_mContext, authUrl,new AuthDialogListener());
			
			dialogBoxCreator.show();
			
		} catch (TwitterException e) {

			if (_AuthDelegate != null)
				_AuthDelegate.loginFail(PlatformName());
		}
	}
	
	
	  private class AuthDialogListener implements DialogListener 
	    {
		  	
	        public void onComplete(Bundle values) 
	        {	  
	        	
	        	CookieSyncManager.getInstance().sync();
	        	
	        	// The verifier arrives in the bundle the dialog returns.
	        	String oauth_verifier = values.getString("oauth_verifier");
	        	        	       		        	
	        	 try
	        	   {

	        		 AccessToken accessToken = _twitterClient.getOAuthAccessToken(oauth_verifier);
	        		 
	        		 String token = accessToken.getToken();
	        		 String tokenSecret = accessToken.getTokenSecret();
	        		 
	        		 // Tokens are saved before the delegate is told, so loginSuccess gets the
	        		 // stored values and isAuth is already true when the parked share is retried.
	        		 setAccessToken(token, tokenSecret);
	        		 
	        		 
	        		 
	        		 if (_AuthDelegate != null)
	        				_AuthDelegate.loginSuccess(PlatformName(), TwitterWrapper.this.accessToken, TwitterWrapper.this.accessTokenSecret);				        		 
	        		 
	        		 // The retry goes through share, which now takes the signed-in path and clears
	        		 // _lastSharingObject.
	        		 if (_lastSharingObject != null)
	        			 share(_lastSharingObject);
					
	        	   } catch (TwitterException e) 
	               {		               
	            	   e.printStackTrace();
	            	   
	            	   if (_AuthDelegate != null)
	       				_AuthDelegate.loginFail(PlatformName());
	               }
	        
	        } 
	        
	        /**
	         * An error reported by Twitter counts as a failed login.
	         */
	        public void onTwitterError(TwitterError e) 
	        {
	    		if (_AuthDelegate != null)
	   				_AuthDelegate.loginFail(PlatformName());
	        	
	         
	        }
	        
	        /**
	         * Dialog errors and cancellation notify no delegate and leave any parked share in
	         * place.
	         */
	        public void onError(DialogError e) 
	        {
	        
	        }
	        
	        public void onCancel() {
	        	
	        }
	    }


	  
	
	/**
	 * Clears WebView cookies so the next login dialog starts without a saved session, then erases
	 * the tokens from memory and preferences; syncContext must have run first.
	 */
	public void logout() {
		
		CookieSyncManager.createInstance(_mContext);
		CookieManager cookieManager = CookieManager.getInstance();

		cookieManager.removeAllCookie();
		
		setAccessToken(null, null);
	}

	public void setAuthDelegate(ZalveRaAuthDelegate authDelegate) {
	
		_AuthDelegate = authDelegate;
	}

	@Override
	public void setSharingDelegate(
			ZalveRaSharingDelegate sharingDelegate) {
		
		_SharingDelegate = sharingDelegate;
	}

	/**
	 * This name identifies the platform in every delegate callback.
	 */
	@Override
	public String PlatformName() {
		
		return "twitter";
	}

}
