/*
 * The app's Application class. In onCreate it stores itself in a static field and starts the
 * Mobile Ads SDK. It also creates the shared Storage on first request and shows a confirm dialog
 * for leaving the app. getInstance returns null until onCreate has run, so Storage's static
 * helpers, which reach their store through it, work only after that point.
 */
package com.ralvolin.finance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.ralvolin.finance.data.MenuInfo;
import com.ralvolin.finance.view.DFPController;
import com.obmemex.finance.R;

public class GlobalApp extends MultiDexApplication {

	// ---------------------------------------------
	// Singleton
	// ---------------------------------------------
	private static GlobalApp mInstance;
	public static GlobalApp getInstance(){ return mInstance;}
	
	// ---------------------------------------------
	// Global Setting
	// ---------------------------------------------
	private static final String TAG = "GlobalApp";
	/**
	 * The field is volatile so that double-checked locking never lets a thread see a Storage
	 * object that is only partly built.
	 */
	private volatile Storage mDataStore;
	public static int NOTIFY_ID = 1000;


	@Override
	public void onCreate() {
		super.onCreate();
		
		mInstance = this;

		// Initialize the Mobile Ads SDK with the app id
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
	}

	public void exitApp(final Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.simpleAlert);
		builder.setMessage(R.string.confirmExitApp);
		builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.i(TAG, "exitApp");
				// On confirm, the menu data and all stored key-value pairs are cleared before
				// finish. Only the given activity is finished; the process itself keeps running.
				MenuInfo.destroy();
				Storage.clear();
                DFPController.TODO();
                activity.finish();
			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.i(TAG, "cancel exitApp");
			}
		});
		builder.show();
	}

    public Storage getDataStore(){
    	// The first check skips the lock once the store exists. The second check, inside the lock,
    	// ensures that if two threads both pass the first check, only one Storage is created.
    	if(mDataStore == null){
	    	synchronized (GlobalApp.class) {
				if(mDataStore == null){
					mDataStore = new Storage();
				}
			}
    	}
    	return mDataStore;
    }    
}
