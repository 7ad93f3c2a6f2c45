/*
 * Picks the action by the clicked view's id for the tab version of the contact screen. Each action
 * reads the company, coordinates, e-mail address or page URL that ContactTabInfoCallback stored on
 * ContactUsTabActivity. Only the phone row differs from the non-tab listener. An id not listed
 * does nothing.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.smart.util.AppUtil;
import com.sunny.SMfdNmxSoKSc.R;

/**
 * The five contact rows: phone calls the company, address opens the route map, e-mail opens a mail
 * app, and the two Weibo rows open their page in ContactWebActivity.
 */
class ContactTabClickListener implements View.OnClickListener {
	final ContactUsTabActivity activity;

	ContactTabClickListener(ContactUsTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.contact_phone:
			// The confirm dialog is built on the parent activity that hosts this tab.
			AppUtil.callPhone(activity.getParent(), activity.company.getTel());
			break;
		case R.id.contact_address:
			Intent routeIntent = new Intent(activity, RoutePlanActivity.class);
			// Longitude travels under "jingdu" and latitude under "weidu", both as doubles. Each
			// is 0 when the reply lacked it.
			routeIntent.putExtra("jingdu", activity.longitude);
			routeIntent.putExtra("weidu", activity.latitude);
			activity.startActivity(routeIntent);
			break;
		case R.id.contact_email:
			activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.email)));
			break;
		case R.id.contact_xinlang:
			openWeb(activity.xinlangUrl, "新浪微博");
			break;
		case R.id.contact_tecent:
			openWeb(activity.tencentUrl, "腾讯微博");
			break;
		default:
			break;
		}
	}

	/**
	 * Shared by both web rows: ContactWebActivity receives the page URL and the header title as
	 * extras.
	 */
	private void openWeb(String url, String title) {
		Intent intent = new Intent(activity, ContactWebActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		activity.startActivity(intent);
	}
}
