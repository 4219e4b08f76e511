/*
 * Keeps one shared, reference-counted busy indicator backed by either a ProgressBar or a
 * RelativeLayout area. The synchronized getObject overloads build the single instance on first use
 * and afterwards only swap in the given view, so the count carries across callers. start()
 * increments the count and stop() decrements it, so the view stays visible from the first start
 * until the matching last stop; clearAll() hides it at once. If both views have been set, every
 * method acts on the ProgressBar.
 */
package general.model.progressBar;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class ProgressBarModel {
	protected final static String tag = "ProgressBarModel";

	private static ProgressBarModel progressBarModel;

	private ProgressBar progressBar = null;
	private RelativeLayout progressBarArea = null;

	/**
	 * Number of start() calls not yet matched by stop(); stop() only decrements while it is
	 * positive, so the count never goes negative.
	 */
	private int count = 0;

	// -----------------------------------------------------------------------------------------------------------------
	// methods for construction / destruction
	// -----------------------------------------------------------------------------------------------------------------

	public synchronized static ProgressBarModel getObject(ProgressBar progressBar) {
		if (progressBarModel == null) {
			progressBarModel = new ProgressBarModel(progressBar);
		} else {
			progressBarModel.setProgressBar(progressBar);
		}

		return progressBarModel;
	}

	public synchronized static ProgressBarModel getObject(RelativeLayout progressBarArea) {
		if (progressBarModel == null) {
			progressBarModel = new ProgressBarModel(progressBarArea);
		} else {
			progressBarModel.setProgressBarArea(progressBarArea);
		}

		return progressBarModel;
	}

	public ProgressBarModel(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	public ProgressBarModel(RelativeLayout progressBarArea) {
		this.progressBarArea = progressBarArea;
	}

	// -----------------------------------------------------------------------------------------------------------------
	// methods
	// -----------------------------------------------------------------------------------------------------------------

	public void start() {
		if (progressBar != null) {
			// Only the first of nested starts shows the view; for example, three starts show it
			// once and leave count at 3.
			if (count == 0) {
				Log.i(tag, "start(), show");
				progressBar.setVisibility(View.VISIBLE);
			}

			count++;
		} else if (progressBarArea != null) {
			if (count == 0) {
				Log.i(tag, "start(), show");
				progressBarArea.setVisibility(View.VISIBLE);
			}

			count++;
		} else {
			Log.e(tag, "progressBar/progressBarArea is null");
		}
	}

	public void stop() {
		if (progressBar != null) {
			if (count > 0) {
				count--;
			}

			// With count 2, one stop() leaves 1 and the view stays visible; the next stop()
			// reaches 0 and hides the view through clearAll().
			if (count == 0) {
				Log.i(tag, "stop(), gone");

				clearAll();
			} else {
				Log.i(tag, "stop(), count > 0, not gone");
			}
		} else if (progressBarArea != null) {
			if (count > 0) {
				count--;
			}

			if (count == 0) {
				Log.i(tag, "stop(), gone");

				clearAll();
			} else {
				Log.i(tag, "stop(), count > 0, not gone");
			}
		} else {
			Log.e(tag, "progressBar/progressBarArea is null");
		}
	}

	public void clearAll() {
		Log.i(tag, "clearAll()");

		// Because the count goes back to zero, a later start() shows the view again even when
		// earlier starts were never stopped.
		count = 0;
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		} else if (progressBarArea != null) {
			progressBarArea.setVisibility(View.GONE);
		} else {
			Log.e(tag, "progressBar/progressBarArea is null");
		}
	}

	// -----------------------------------------------------------------------------------------------------------------
	// setter / getter
	// -----------------------------------------------------------------------------------------------------------------

	public RelativeLayout getProgressBarArea() {
		return progressBarArea;
	}

	public void setProgressBarArea(RelativeLayout progressBarArea) {
		this.progressBarArea = progressBarArea;
	}

	public ProgressBar getProgressBar() {
		return progressBar;
	}

	public void setProgressBar(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}
}
