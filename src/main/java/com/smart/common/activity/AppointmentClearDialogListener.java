/*
 * Clears the appointment date field from a dialog button and closes the dialog.
 */
package com.smart.common.activity;

import android.content.DialogInterface;

import java.lang.reflect.Field;

class AppointmentClearDialogListener implements DialogInterface.OnClickListener{
	AppointmentClearDialogListener(AppointmentActivity activity){
		this.activity = activity;
	}
	AppointmentActivity activity;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try
		{
			// AppointmentTimeConfirmListener may have set mShowing to false to keep the dialog
			// open. Restoring it to true lets cancel() below dismiss the dialog.
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			//设为true使对话框可以正常关闭
			field.set(dialog, true);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		activity.dateEdit.setText("");
		dialog.cancel();
	}
}
