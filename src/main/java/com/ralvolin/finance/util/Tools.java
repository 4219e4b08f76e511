/*
 * A lazily created single instance that groups app-wide helpers. It stores a back-navigation flag
 * in Storage, launches view and share intents, and reads colors, drawables, strings and dimensions
 * through the GlobalApp application context. It also converts between dp and pixels, parses and
 * formats numbers leniently, decodes downsampled bitmaps with EXIF rotation, requests runtime
 * permissions and parses HTML according to the SDK level. Most helpers use the application
 * context, so they need no Activity. Intents, toasts and permission requests use the context or
 * activity the caller passes in.
 */
package com.ralvolin.finance.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.Storage;
import com.obmemex.finance.R;

import java.util.Locale;

public class Tools {
	private static final String TAG = "Tools";
	
	/**
	 * Created on the first getInstance call and then reused, so every caller shares one object.
	 */
	private static Tools mInstance = null;
	
	public static Tools getInstance(){
		if( mInstance == null ){
			mInstance = new Tools();
		}
		return mInstance;
	}
	public void setBackFromActivity(boolean isback){
		Storage.put("from_activity",isback);
	}
	/**
	 * Reads the key written by setBackFromActivity and returns false when nothing has been stored
	 * under it.
	 */
	public boolean isBackFromActivity(){
		return Storage.get("from_activity",false);
	}
	public void openBrowser(Context context, String url){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		context.startActivity(intent);
	}
	public void ShareText(Context context, String share){
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, share);
		// The send intent is wrapped in a chooser titled with R.string.sharing, so the user picks
		// the receiving app each time.
		context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.sharing)));
	}
	public WindowManager.LayoutParams getAttributes(Activity activity){
		Window window = activity.getWindow();
		// Returns null when the activity has no window, so callers must check the result before
		// using it.
		if( null != window ){
			return window.getAttributes();
		} else {
			return null;
		}
	}
	/**
	 * True only when an active network exists and is connected or still connecting; no active
	 * network gives false.
	 */
	public boolean isNetworkConnected(){
		ConnectivityManager connMgr = (ConnectivityManager) GlobalApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		return !( networkInfo == null || !networkInfo.isConnectedOrConnecting() );

	}
	public int getColor(int id){
		return ContextCompat.getColor(GlobalApp.getInstance(),id);
	}
	public Drawable getDrawable(int id){
		return ContextCompat.getDrawable(GlobalApp.getInstance(),id);
	}
	public String getString(int stringId){
		return GlobalApp.getInstance().getString(stringId);
	}
	public int convertDpToPixel(int dp){
		Resources resources = GlobalApp.getInstance().getResources();
		// The density is multiplied in and the result truncated, so 10 dp at density 2.75 gives
		// 27.5, which becomes 27.
		float pixels = (float) dp * resources.getDisplayMetrics().density;
		return (int) pixels;
	}
	public int convertPixelToDp(int pixel){
		Resources resources = GlobalApp.getInstance().getResources();
		// This is the inverse with truncation, so 27 px at density 2.75 gives 9.8, which becomes
		// 9; a round trip can lose one unit.
		float dp = ((float) pixel / resources.getDisplayMetrics().density);
		return (int) dp;
	}
	public int getAdControlHeight(){
		// getDimension already returns pixels scaled for the screen, so the returned value is in
		// pixels and truncated.
		float heightDp = GlobalApp.getInstance().getResources().getDimension(R.dimen.adcontrol_height);
		return (int)heightDp;
	}
	public void showMessage(Context context, int id){
		// A null context shows nothing, and failures while building the toast are only logged.
		if( context != null ){
			try {
				Toast toast = Toast.makeText(context,id, Toast.LENGTH_SHORT);
				toast.show();
			}
			catch(Exception e){
				Log.e(TAG,"showMessage: "+ e.getMessage());
			}
		}
	}
	public int getIntValue(String str) {
		int val = 0;
		try {
			// Every character except digits, dot and minus is removed first. So "1,234元" parses to
			// 1234, but "12.5" keeps its dot and fails, returning 0. str must not be null, because
			// only NumberFormatException is caught.
			val = Integer.parseInt(str.replaceAll("[^0-9.\\-]",""));
		} catch (NumberFormatException ex) {
		}
		return val;
	}

	public long getLongValue(String str) {
		long val = 0;
		try {
			val = Long.parseLong(str.replaceAll("[^0-9.\\-]",""));
		} catch (NumberFormatException ex) {
		}
		return val;
	}
	public double getDoubleValue(String str) {
		// NaN marks failure here, and every exception is caught, null input included.
		double val = Double.NaN;
		try {
			val = Double.parseDouble(str.replaceAll("[^0-9.\\-]",""));
		} catch (Exception ignored) {
		}
		return val;
	}
	public String getNumberText(String number, int pos, boolean isPlus){
		String strNumber = "";
		try {
			double displayNumber = Double.parseDouble(number.replaceAll("[^0-9.\\-]", ""));
			String a = (isPlus && displayNumber>0)?"+":"";
			// Builds the pattern from pos, uses US grouping and adds "+" only to positive values.
			// For example, "1234.5" with pos 2 and isPlus true gives "+1,234.50". Unparsable input
			// returns "".
			strNumber = String.format(Locale.US, a+"%,."+ pos +"f", displayNumber);
		} catch(Exception ex) {
			Log.e(TAG,"getNumberText: "+ ex.getMessage());
		}
		return strNumber;
	}
	/*
     * 數字加中文數位
     * */
	public String numberToChiUnit(double number){
		// The unit is chosen from the absolute value, so negatives use the same unit as positives:
		// -25000 has absolute value 25000, falls in the ten-thousand band and passes -2.5 to that
		// format.
		double absPrice = Math.abs(number);
		String showPrice = "";
		if (absPrice >= 100000000f){
			showPrice = String.format(Locale.US,getInstance().getString(R.string.chi_unit_onehundredmillion), number / 100000000f);
		}else if (absPrice >= 10000f ){
			showPrice = String.format(Locale.US,getInstance().getString(R.string.chi_unit_tenthousand), number / 10000f);
		}else{
			showPrice = String.format(Locale.US,getInstance().getString(R.string.chi_unit), number);
		}
		return showPrice;
	}
	/*
	 * 讀取圖片，並且做縮放
	 * */
	public Bitmap decodeSampledBitmapFromFile(String filePath, int reqWidth, int reqHeight){
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass only fills outWidth and outHeight; no pixels are allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);

		// Calculate inSampleSize
		int inSampleSize = 1;

		// Example: a 4000x3000 image requested at 1000x1000 gives a height ratio of 3 and a width
		// ratio of 4, so inSampleSize becomes 3.
		if (options.outHeight > reqHeight || options.outWidth > reqWidth) {

			// Calculate ratios of height and width to requested height and width
			final int heightRatio = Math.round((float) options.outHeight / (float) reqHeight);
			final int widthRatio = Math.round((float) options.outWidth / (float) reqWidth);

			// Choose the smallest ratio as inSampleSize value, this will guarantee
			// a final image with both dimensions larger than or equal to the
			// requested height and width.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

		}

		options.inSampleSize = inSampleSize;

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		// The second pass decodes the pixels at the reduced size, and returns null if the file
		// cannot be decoded.
		Bitmap bitmap  =  BitmapFactory.decodeFile(filePath, options);

		//給予正確的解碼
		try {
			ExifInterface ei = new ExifInterface(filePath);

			// Only the 90, 180 and 270 degree orientations rotate the image; any other value
			// leaves the identity matrix, giving an unrotated copy.
			int or = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			Matrix m = new Matrix();
			if(or == ExifInterface.ORIENTATION_ROTATE_90){
				m.postRotate(90);
			}else if(or == ExifInterface.ORIENTATION_ROTATE_180){
				m.postRotate(180);
			}else if(or == ExifInterface.ORIENTATION_ROTATE_270){
				m.postRotate(270);
			}

			// A null bitmap makes this line throw. The exception is caught and logged, and null is
			// returned.
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);

		} catch (Exception e) {
			Log.e("Tools",""+e.getMessage());
		}
		return bitmap;
	}
	/*
     * 將圖片縮放為原尺寸
     * */
	public Bitmap scaleBitmapByDPI(Bitmap bitmap) {
		// Null input returns null without reading the display metrics.
		if(bitmap==null) return null;

		float density = 1.0f;
		try {
			DisplayMetrics dm = GlobalApp.getInstance().getResources().getDisplayMetrics();
			if(dm != null) density = dm.density;
		} catch( Exception ex ){
			Log.e(TAG,"scaleBitmapByDPI:"+ex);
		}
		// Scaling is relative to density 2: at density 3 a 200x100 bitmap becomes 300x150, and at
		// density 1 it becomes 100x50. The false argument turns off filtering.
		float scaling = density / 2;

		return Bitmap.createScaledBitmap(bitmap,
				(int)(bitmap.getWidth() * scaling),
				(int)(bitmap.getHeight() * scaling), false);
	}
	/**
	 * 設定背景
	 * */
	public void setBackground(View view, Drawable background){
		// Views below Jelly Bean only have the deprecated setBackgroundDrawable.
		if( Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			//noinspection deprecation
			view.setBackgroundDrawable(background);
		}else{
			view.setBackground(background);
		}
	}

    public boolean checkPermissions(Activity activity, String[] permissions, int reqCode){
        try {
            boolean ret = true;
            // Below Marshmallow, permissions are granted at install, so this returns true without
            // checking.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)return ret;
            for( String p: permissions ) {
                // On the first missing permission, the whole array is requested and false is
                // returned. The outcome reaches the activity's permission result callback with
                // reqCode. Any exception also returns false.
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    ret = false;
                    ActivityCompat.requestPermissions(activity, permissions, reqCode);
                    break;
                }
            }
            return ret;
        }
        catch( Exception ex ){
            Log.e(TAG,"checkPermission: "+ex.getMessage());
            return false;
        }
    }
	public Spanned fromHtml(String string){
		// From Nougat on, the legacy mode flag is passed to get the behaviour of the older
		// one-argument call.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
			return Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY);
		} else {
			//noinspection deprecation
			return  Html.fromHtml(string);
		}
	}
}
