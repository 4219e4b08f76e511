/*
 * Reference-counts one indeterminate ProgressDialog shared through the synchronized getObject,
 * which creates the instance once and afterwards only replaces its Context. start() shows the
 * dialog on the first call only, and stop() dismisses it when the count falls back to zero;
 * startById first resolves optional string resource ids into text.
 */
package general.model.progressBar;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogModel {
	protected final static String tag = "ProgressDialogModel";

	private static ProgressDialogModel progressDialogModel;
	
	private Context context;
	private ProgressDialog progressDialog;
	
	private int count = 0;
	
	// -----------------------------------------------------------------------------------------------------------------
	// methods for construction / destruction
	// -----------------------------------------------------------------------------------------------------------------
	public synchronized static ProgressDialogModel getObject(Context context) {
		if (progressDialogModel == null) {
			progressDialogModel = new ProgressDialogModel(context);
		} else {
			progressDialogModel.context = context;
		}
		
		return progressDialogModel;
	}
	
	public ProgressDialogModel(Context context) {
		this.context = context;
	}
	
	// -----------------------------------------------------------------------------------------------------------------
	// methods
	// -----------------------------------------------------------------------------------------------------------------
	public void startById(Integer titleId, Integer messageId) {
		String title = titleId != null ? context.getResources().getString(titleId) : null;
		String message = messageId != null ? context.getResources().getString(messageId) : null;
		
		start(title, message);
	}
	
	public void start(String title, String message) {
		// Checking both the count and the dialog means a second start never opens another dialog;
		// titles and messages passed while one is open are ignored.
		if (count == 0 && progressDialog == null) {
			progressDialog = ProgressDialog.show(context, title, message, true);
		}
		
		count++;
	}
	
	public void stop() {
		if (count > 0) {
			count--;
		}
		
		if (count == 0) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				// Clearing the reference lets the next start() show a fresh dialog.
				progressDialog = null;
			}
		}
	}
	
	public void clearAll() {
		count = 0;

		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

}
