/*
 * Checks the time picked in the appointment dialog against the calendar passed in. It either keeps
 * the dialog open with a toast, or writes the time into the date field and closes the dialog.
 * Keeping the dialog open works by setting the private mShowing flag of the dialog's superclass
 * through reflection.
 */
package com.smart.common.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.smart.util.Logger;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;

class AppointmentTimeConfirmListener implements DialogInterface.OnClickListener{
	AppointmentTimeConfirmListener(AppointmentActivity activity, DateFormat format, Calendar calendar){
		this.activity = activity;
		this.format = format;
		this.calendar = calendar;
	}
	AppointmentActivity activity;
	DateFormat format;
	Calendar calendar;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.calendar = Calendar.getInstance();
		try
		{
			// If parsing fails, activity.calendar keeps the click time set on the line above.
			activity.calendar.setTime(format.parse(activity.timePicker.getTime(true)));
		} catch (ParseException e)
		{
			e.printStackTrace();
		}

		Logger.error("time========", calendar.getTimeInMillis()+"-=-=-=-=-=-=-=-"+activity.calendar.getTimeInMillis());

		// Equal times pass. With calendar at 1000 ms, a pick at 1000 ms is accepted and a pick at
		// 999 ms is rejected.
		if(calendar.getTimeInMillis() > activity.calendar.getTimeInMillis()){
			try
			{
				Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
				field.setAccessible(true);
				//设为false使对话框不会关闭
				field.set(dialog, false);
			} catch (Exception e)
			{
				e.printStackTrace();
			}

			Toast.makeText(activity, "选择时间必须大于当前时间！", Toast.LENGTH_SHORT).show();
		}else{
			try
			{
				Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
				field.setAccessible(true);
				//设为true使对话框可以正常关闭
				field.set(dialog, true);
			} catch (Exception e)
			{
				e.printStackTrace();
			}

			activity.dateEdit.setText(activity.timePicker.getTime(true));
			dialog.cancel();
		}
	}
}
