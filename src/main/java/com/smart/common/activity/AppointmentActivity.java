/*
 * Appointment form. onCreate reads the user and titles the header from the show_flag HomeItem, or
 * else from the tab_intent TabItem. initForm then queries the order description URL with
 * AppointmentInitCallback and sets up the fields. Clicking the type or shop field goes through
 * listener classes to showSelectDialog, and the picked row comes back in onDataUpdate; the date
 * field opens showTimePicker. onRightClick checks the required fields and posts the form to the
 * order URL, and AppointmentSubmitCallback handles the reply.
 */
package com.smart.common.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.smart.common.data.HomeItem;
import com.smart.common.data.TabItem;
import com.smart.common.data.User;
import com.smart.common.util.ApiUrls;
import com.smart.dialog.ListDialog;
import com.smart.dialog.ListDialogAdapter;
import com.smart.framework.BaseHeaderActivity;
import com.smart.util.AppUtil;
import com.smart.util.PrefsManager;
import com.smart.util.StringUtil;
import com.sunny.SMfdNmxSoKSc.R;
import com.widget.time.DateTimeHelper;
import com.widget.time.TimePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class AppointmentActivity extends BaseHeaderActivity implements DialogInterface.OnDismissListener, ListDialogAdapter.OnDataUpdateListener {

	private EditText nameEdit;
	private EditText remarkEdit;
	private EditText phoneEdit;
	EditText dateEdit;
	private EditText subshopEdit;
	private EditText typeEdit;
	
	Calendar calendar;
	private ImageView commitButton;
	private ListDialog dialog;
	
	private User user;
	TimePicker timePicker;
	
	/**
	 * These package-visible lists are what showSelectDialog offers; when either is empty, the
	 * net_error toast is shown instead of a dialog.
	 */
	ArrayList shops = new ArrayList();
	ArrayList types = new ArrayList();
	/**
	 * Set in onDataUpdate from the picked shop row and sent as shopid with the form.
	 */
	private String shopId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_appoinment);
		AppUtil.checkVip(this);
		
		user = PrefsManager.getInstance(this).getUserConstants();
		HomeItem homeItem = (HomeItem) getIntent().getSerializableExtra("show_flag");
		TabItem tabItem = (TabItem)getIntent().getSerializableExtra("tab_intent");
		
		if(homeItem != null)
			setHeaderWithText(R.drawable.head_back, homeItem.getItemName(), -1);
		else
			setHeaderWithText(R.drawable.head_back, tabItem.getItemName(), -1);
		
		initForm();
	}
	
	private void initForm() {
		loadQuery(ApiUrls.getOrderDisUrl(), new AppointmentInitCallback(this));
		initViews();
	}
	
	
	private void initViews() {
		nameEdit = (EditText) this.findViewById(R.id.editText_name);
		remarkEdit = (EditText) this.findViewById(R.id.editText_remark);
		phoneEdit = (EditText) this.findViewById(R.id.editText_phone);
		subshopEdit = (EditText) this.findViewById(R.id.editText_subshop);
		typeEdit = (EditText) this.findViewById(R.id.editText_type);
		commitButton = (ImageView) this.findViewById(R.id.commit_button);
		// The phone field is filled from the user's name and locked, so the tel value sent is the
		// login name.
		if(this.user != null) {
			phoneEdit.setText(this.user.getName());
			phoneEdit.setEnabled(false);
		}else {
			// finish only schedules closing, so the listeners below are still set.
			Toast.makeText(this, "用户名失效，请注销后重新登录！", Toast.LENGTH_SHORT).show();
			finish();
		}
			
		typeEdit.setOnClickListener(new AppointmentTypeClickListener(this));
		subshopEdit.setOnClickListener(new AppointmentShopClickListener(this));
		dateEdit = (EditText) this.findViewById(R.id.editText_date);
		dateEdit.setOnClickListener(new AppointmentDateClickListener(this));
		commitButton.setOnClickListener(new AppointmentCommitClickListener(this));
	}
	
	
	final void showTimePicker() {
		View timepickerview=LayoutInflater.from(this).inflate(R.layout.timepicker, null);
        DateTimeHelper timePickerHelper = new DateTimeHelper(this);
        timePicker=new TimePicker(timepickerview,true);
        timePicker.screenHeight = timePickerHelper.getScreenHeight();
        
        // The picker gives a 24-hour hour.
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year=calendar.get(Calendar.YEAR);
        int month=calendar.get(Calendar.MONTH);
		int day=calendar.get(Calendar.DAY_OF_MONTH);
		int hour=calendar.get(Calendar.HOUR_OF_DAY);
		int minute=calendar.get(Calendar.MINUTE);
        // The picker starts five hours after the current time, with the month as Calendar gives it
        // (zero-based).
        timePicker.setDateTime(year, month, day,hour+5,minute);

        // The confirm listener receives the format and the local calendar made above, not the
        // calendar field.
        AlertDialog.Builder DateTimeDialog=new AlertDialog.Builder(this)
        .setTitle("选择时间").setView(timepickerview)
        .setPositiveButton("确定", new AppointmentTimeConfirmListener(this, df, calendar))
        .setNegativeButton("取消",new AppointmentClearDialogListener(this));
        
        DateTimeDialog.show();
	}
	
	
	 @Override
	protected void onLeftClick(View v) {
		onBackPressed();
	}
	
	 @Override
	protected void onRightClick(View v) {
		String name = nameEdit.getText().toString();
		String phone = phoneEdit.getText().toString();
		String time = dateEdit.getText().toString();
		String subshop = subshopEdit.getText().toString();
		String remark = remarkEdit.getText().toString();
		String type = typeEdit.getText().toString();
		
		// Name, phone, date, shop and type are required; remark may be blank.
		if(StringUtil.isBlank(phone) || StringUtil.isBlank(time) || StringUtil.isBlank(subshop) || StringUtil.isBlank(name)
				|| StringUtil.isBlank(type))
			Toast.makeText(this, "填写不能为空", Toast.LENGTH_SHORT).show();
		else {
			// Seven pairs are posted in this order, and shopid comes from the last shop pick, not
			// from the text field.
			List value = new ArrayList();
			value.add(new BasicNameValuePair("name", name));
			value.add(new BasicNameValuePair("tel", phone));
			value.add(new BasicNameValuePair("date", time));
			value.add(new BasicNameValuePair("shopid", shopId));
			value.add(new BasicNameValuePair("shopname", subshop));
			value.add(new BasicNameValuePair("remark", remark));
			value.add(new BasicNameValuePair("type", type));
			loadData(ApiUrls.getOrderUrl(), value, new AppointmentSubmitCallback(this));
		}
			
	}
	
	
	void showSelectDialog(String tag) {
		// Only the tags "type" and "shop" open a dialog; any other tag does nothing.
		if(tag.equals("type")) {
			if(this.types != null && this.types.size() > 0) {
				ListDialogAdapter adapter = new ListDialogAdapter(this, this.types);
				adapter.setOnDataUpdateListenter(this);
				// Only the type dialog gets a title. Both kinds share the dialog field, which
				// onDataUpdate dismisses.
				dialog = new ListDialog.Builder(this)
						       .setTitle(getString(R.string.app_type))
						       .setAdapter(adapter)
						       .setOnDismissListener(this).build();
				dialog.show();
			}else
				Toast.makeText(getApplicationContext(), getString(R.string.net_error), Toast.LENGTH_SHORT).show();
		}else if(tag.equals("shop")) {
			if(this.shops != null && this.shops.size() > 0) {
				ListDialogAdapter adapter = new ListDialogAdapter(this, this.shops);
				adapter.setOnDataUpdateListenter(this);
				dialog = new ListDialog.Builder(this).setAdapter(adapter).setOnDismissListener(this).build();
				dialog.show();
			}else
				Toast.makeText(getApplicationContext(), getString(R.string.net_error), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onDismiss(DialogInterface arg0) {
	}

	@Override
	public void onDataUpdate(String value, String id) {
		// The id "type" marks a type row; any other id is taken as a shop id and stored for
		// submission.
		if(id.equals("type"))
			typeEdit.setText(value);
		else {
			shopId = id;
			subshopEdit.setText(value);
		}
		// This closes whichever dialog showSelectDialog built most recently.
		dialog.dismiss();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(resultCode) {
		// Result 803 reloads the user and runs initForm again, which repeats the query and finds
		// the views anew.
		case 803:
			user = PrefsManager.getInstance(this.getApplicationContext()).getUserConstants();
			initForm();
			break;
		default:
			// Any other result closes the form, but only while no user is known.
			if(this.user == null)
				this.finish();
			break;
		}
	}
}
