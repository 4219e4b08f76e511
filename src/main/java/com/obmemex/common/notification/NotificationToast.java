/*
 * Shows and hides a short, centered toast without calling Toast.show(), by reading the Toast's
 * private "mTN" field through reflection and calling that object's no-argument show or hide
 * method. Any reflection failure is silently ignored.
 */
package com.obmemex.common.notification;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationToast
{

	private Toast toast;

	public NotificationToast(final Context context, final String msg)
	{
		toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
	}

	public void show()
	{
		toast.setGravity(Gravity.CENTER, 0, 0);
		try
		{
			Object mTN;
			Field mTNField;
			// getDeclaredField throws NoSuchFieldException rather than returning null, so a
			// missing field ends in the catch block.
			mTNField = toast.getClass().getDeclaredField("mTN");
			if (mTNField != null)
			{
				mTNField.setAccessible(true);
				mTN = mTNField.get(toast);
				if (mTN != null)
				{
					Method mNextView = mTN.getClass().getDeclaredMethod("show", new Class<?>[]
					{});
					mNextView.invoke(mTN, new Object[]
					{});

				}
			}
		}
		catch (final Exception e)
		{
			// Reflection failed; the toast is simply not shown.
		}
	}

	public void close()
	{
		try
		{
			Object mTN;
			Field mTNField;
			mTNField = toast.getClass().getDeclaredField("mTN");
			if (mTNField != null)
			{
				mTNField.setAccessible(true);
				mTN = mTNField.get(toast);
				if (mTN != null)
				{
					// Uses the same mTN lookup as show, but calls its "hide" method.
					Method mNextView = mTN.getClass().getDeclaredMethod("hide", new Class<?>[]
					{});
					mNextView.invoke(mTN, new Object[]
					{});

				}
			}
		}
		catch (final Exception e)
		{
			// Reflection failed; the toast is simply not hidden.
		}

	}
}
