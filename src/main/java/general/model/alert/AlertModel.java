package general.model.alert;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Simple message dialogs with one button that closes them.
 */
public class AlertModel {

	/**
	 * Does nothing when the activity is gone or finishing. A null title shows no title.
	 */
	public static void showAlert(Activity activity, String title, int messageRes, int buttonRes) {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		if (title != null) {
			builder.setTitle(title);
		}
		builder.setMessage(messageRes);
		builder.setPositiveButton(buttonRes, null);
		builder.show();
	}
}
