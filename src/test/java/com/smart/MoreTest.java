/*
 * Robolectric tests for the More tab's screens: the update check, the feedback form and technical
 * support. Each test starts the app through AppHost, switches the frame to the More tab, taps a
 * row and drives the screen it opened with clicks. It then checks toasts, dialogs and started
 * intents. The shared AppHost.gateway is changed mid-test (served apk version, network down) to
 * steer what the screens see. Results that arrive later are awaited by handing AppHost.waitFor a
 * condition, never by a fixed sleep.
 */
package com.smart;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;

import com.smart.common.activity.ContactWebActivity;
import com.smart.common.activity.MoreActivity;
import com.smart.common.activity.SuggestionActivity;
import com.smart.common.activity.SupportActivity;
import com.smart.common.activity.tab.MPlusFrameActivityGroup;
import com.smart.common.service.DownloadService;
import com.sunny.SMfdNmxSoKSc.R;

import java.io.File;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.smart.AppHost.set;
import static com.smart.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Only the shadows named here replace Robolectric's defaults for this class; the tab frame and the
 * screens inside it depend on AppHost's Real* shadows, so a new test class that opens tabs needs
 * the same list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { AppHost.RealTabHost.class, AppHost.RealTabSpec.class, AppHost.RealActivity.class,
		AppHost.RealActivityGroup.class, AppHost.RealTabActivity.class })
public class MoreTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so each one starts from whatever AppHost.prepare sets up,
		// including the gateway state that individual tests then alter.
		AppHost.prepare();
	}

	@Test
	public void checkUpdateSaysLatestOrDownloadsNewer() throws Exception {
		// The first check runs against the gateway's default apk version, so it must end in the
		// up-to-date toast; the version is raised only afterwards.
		final MoreActivity more = openMore(AppHost.startApp());
		more.findViewById(R.id.more_check).performClick();
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// Serving version 2 named "2.0" makes the second check find a newer build, so it answers
		// with a dialog whose title carries the version name instead of a toast.
		AppHost.gateway.setApkVersion(2, "2.0");
		more.findViewById(R.id.more_check).performClick();
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本 2.0", shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button's work is posted to the main looper; idling it lets the service
		// start be recorded before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("http://api.example/apk/app-2.0.apk", download.getStringExtra(DownloadService.EXTRA_URL));
		// The recorded service intent is replayed into a built DownloadService with flags 0 and
		// start id 1; the download then runs until the service starts an activity, which is the
		// condition awaited below.
		final DownloadService service = Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1).get();
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(service).peekNextStartedActivity() != null;
			}
		});
		Intent install = shadowOf(service).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// Checks that the whole download reached disk: the file behind the install intent's data
		// URI must be exactly 4096 bytes long.
		assertEquals(4096, new File(install.getData().getPath()).length());
	}

	@Test
	public void feedbackSuggestsMailSuffixesAndIsStored() throws Exception {
		// open returns whatever screen the tapped row started; the cast fails the test if the row
		// leads anywhere else.
		SuggestionActivity suggest = (SuggestionActivity) open(AppHost.startApp(), R.id.more_suggestion);
		AutoCompleteTextView mail = (AutoCompleteTextView) suggest.findViewById(R.id.et_input_email);
		mail.setText("li");
		// With only a local part typed, the adapter offers completed addresses, and the first one
		// carries the qq.com suffix.
		assertEquals("li@qq.com", mail.getAdapter().getItem(0));
		set(suggest, R.id.et_input, "希望增加夜间模式");
		set(suggest, R.id.et_input_phone, "13800138000");
		set(suggest, R.id.et_input_email, "li@qq.com");
		// Once the address is complete the adapter has nothing left to offer, so its count drops
		// to 0.
		assertEquals(0, mail.getAdapter().getCount());
		// With no network the screen says so and stays, to send again.
		AppHost.gateway.setDown(true);
		suggest.findViewById(R.id.iv_header_right).performClick();
		// With the gateway down the send fails; waitLoaded is used rather than waitFinished
		// because the screen must stay open so the user can send again.
		AppHost.waitLoaded(suggest);
		assertEquals(app.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
		AppHost.gateway.setDown(false);
		// The same screen and the same field values are sent again with the network back; this
		// time the screen must finish.
		suggest.findViewById(R.id.iv_header_right).performClick();
		AppHost.waitFinished(suggest);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// The newest stored suggestion is the last element of the gateway's array, so the row just
		// sent is read from index length minus 1.
		JSONObject row = AppHost.gateway.getSuggestions().getJSONObject(AppHost.gateway.getSuggestions().length() - 1);
		assertEquals("希望增加夜间模式", row.getString("content"));
		assertEquals("li@qq.com", row.getString("mail"));
		assertEquals("13800138000", row.getString("phone"));
	}

	@Test
	public void feedbackRefusesEmptyTextBadPhoneAndBadMail() throws Exception {
		SuggestionActivity suggest = (SuggestionActivity) open(AppHost.startApp(), R.id.more_suggestion);
		suggest.findViewById(R.id.iv_header_right).performClick();
		// Checks run in order: empty content is refused first, before the phone or address is
		// looked at.
		assertEquals(app.getString(R.string.suggestion_error), ShadowToast.getTextOfLatestToast());
		set(suggest, R.id.et_input, "好用");
		set(suggest, R.id.et_input_phone, "1380013");
		// A 7-digit phone is refused; the refusal also clears the phone field, as the next
		// assertion shows.
		suggest.findViewById(R.id.iv_header_right).performClick();
		assertEquals(app.getString(R.string.illegal_phone), ShadowToast.getTextOfLatestToast());
		assertEquals("", text(suggest, R.id.et_input_phone));
		set(suggest, R.id.et_input_phone, "13800138000");
		set(suggest, R.id.et_input_email, "li@");
		// With a valid 11-digit phone, an address with nothing after the @ is refused and its
		// field is cleared in turn.
		suggest.findViewById(R.id.iv_header_right).performClick();
		assertEquals(app.getString(R.string.illegal_email), ShadowToast.getTextOfLatestToast());
		assertEquals("", text(suggest, R.id.et_input_email));
		// None of the three refusals closes the form.
		assertFalse(suggest.isFinishing());
	}

	@Test
	public void techSupportCallsAfterConfirmOrOpensSite() throws Exception {
		SupportActivity support = (SupportActivity) open(AppHost.startApp(), R.id.more_support);
		support.findViewById(R.id.support_tel).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Tapping the number only shows a confirm dialog; no activity starts until the positive
		// button is pressed.
		assertTrue(shadowOf(support).peekNextStartedActivity() == null);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(support).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The dialled URI is built from the very text the support_tel view shows.
		assertEquals("tel:" + text(support, R.id.support_tel), call.getDataString());
		support.findViewById(R.id.support_web).performClick();
		Activity web = AppHost.follow(support);
		assertTrue(web instanceof ContactWebActivity);
		assertEquals("技术支持", text(web, R.id.tv_header_title));
		assertEquals("http://" + text(support, R.id.support_web), web.getIntent().getStringExtra("url"));
	}

	/** The 5th tab of the seed's tab_menu. */
	private static MoreActivity openMore(MPlusFrameActivityGroup frame) {
		// Index 4 is the fifth tab; screenOf then returns the activity that tab is showing.
		frame.getTabHost().setCurrentTab(4);
		return (MoreActivity) AppHost.screenOf(frame);
	}

	/** Taps this row of the More tab; returns the screen it opens. */
	static Activity open(MPlusFrameActivityGroup frame, int row) {
		MoreActivity more = openMore(frame);
		more.findViewById(row).performClick();
		// follow yields the activity that the row click started on the More screen.
		return AppHost.follow(more);
	}
}
