/*
 * Drives bookings and push messages through the real screens, reached either from Home items or as
 * tabs, against the fake gateway in AppHost.gateway. Each test calls AppHost.prepare first. The
 * booking test moves the default time zone so that the date picker's checks fall at a known hour,
 * and tearDown puts the zone back. Helpers tap list dialogs, press a dialog's positive button,
 * collect NumberPickers in view order and wait until no LoadingProgress is left in a window.
 */
package com.smart;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.smart.common.activity.AppointMainTabActivity;
import com.smart.common.activity.AppointMyActivity;
import com.smart.common.activity.AppointmentActivity;
import com.smart.common.activity.PushDetailActivity;
import com.smart.common.activity.PushListTabActivity;
import com.smart.common.activity.tab.MPlusFrameActivityGroup;
import com.smart.common.data.TitleContent;
import com.smart.common.data.User;
import com.smart.common.view.LoadingProgress;
import com.smart.util.PrefsManager;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.smart.AppHost.text;
import static com.smart.AppHost.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bookings (my bookings, the booking form) and push messages, from Home and as tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { AppHost.RealTabHost.class, AppHost.RealTabSpec.class, AppHost.RealActivity.class,
		AppHost.RealActivityGroup.class, AppHost.RealTabActivity.class })
public class BookingTest {

	private final Context app = RuntimeEnvironment.getApplication();
	// The zone is captured when the test instance is built, before any test changes it, so
	// tearDown can restore it.
	private final TimeZone zone = TimeZone.getDefault();

	@Before
	public void setUp() throws Exception {
		AppHost.prepare();
	}

	@After
	public void tearDown() throws Exception {
		// Without this restore, the fake "Morning" zone would leak into later tests that run in
		// the same JVM.
		TimeZone.setDefault(zone);
	}

	@Test
	public void bookAfterLoginAndSeeItListed() throws Exception {
		// It is eight in the morning where the user is.
		long offset = 8 * 3600000L - System.currentTimeMillis() % 86400000L;
		// The offset is 8 h minus the UTC time of day, which lands between −16 h and +8 h. Offsets
		// below −12 h get a day added. For example, at 22:00 UTC the offset is −14 h, which
		// becomes +10 h, so local time is 08:00. At 20:00 UTC it stays −12 h, which also gives
		// 08:00.
		TimeZone.setDefault(new SimpleTimeZone((int) (offset < -12 * 3600000L ? offset + 86400000L : offset), "Morning"));
		// Home item 1 needs a login, so opening it first shows the vip_error toast before
		// AppHost.answerLogin accepts it.
		AppointMyActivity mine = (AppointMyActivity) AppHost.openHomeItem(AppHost.startApp(), 1);
		assertEquals(app.getString(R.string.vip_error), ShadowToast.getTextOfLatestToast());
		AppHost.answerLogin(mine, true);
		ListView list = (ListView) mine.findViewById(R.id.list_myappoint);
		waitLoaded(mine);
		int booked = list.getCount();
		// The last row is an existing booking made by another user, and the count is kept so the
		// new booking can be seen as one extra row.
		assertTrue(booked > 0);
		assertEquals("预约人：张三", text(list.getChildAt(booked - 1), R.id.txt_order_usr));

		mine.findViewById(R.id.iv_header_right).performClick();
		AppointmentActivity form = (AppointmentActivity) AppHost.follow(mine);
		waitLoaded(form);
		// The phone field is filled from the logged-in account and locked, so the form never
		// submits a typed number.
		assertEquals("13800138000", text(form, R.id.editText_phone));
		assertFalse(form.findViewById(R.id.editText_phone).isEnabled());
		form.findViewById(R.id.commit_button).performClick();
		// The empty-field toast appears because shop, type and date are still blank.
		assertEquals("填写不能为空", ShadowToast.getTextOfLatestToast());
		pick(form, R.id.editText_subshop, 1);
		pick(form, R.id.editText_type, 1);
		// Row 1 of each list dialog selects the second entry, shown here by its display text.
		assertEquals("上海分店", text(form, R.id.editText_subshop));
		assertEquals("售后维修", text(form, R.id.editText_type));
		// A past hour is refused and the picker stays; half past twelve today is taken.
		form.findViewById(R.id.editText_date).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView(), new ArrayList<NumberPicker>());
		// The hour and minute wheels are at indices 3 and 4, and 07:30 is before the fake local
		// 08:00, so this choice must be refused.
		wheels.get(3).setValue(7);
		wheels.get(4).setValue(30);
		confirm(picker);
		assertEquals("选择时间必须大于当前时间！", ShadowToast.getTextOfLatestToast());
		// After a refusal the picker stays open and the date field stays empty, so the same wheels
		// can be changed again.
		assertTrue(picker.isShowing());
		assertEquals("", text(form, R.id.editText_date));
		// Only the hour changes, and the minute wheel keeps 30, so the accepted time is 12:30 on
		// the picker's current day.
		wheels.get(3).setValue(12);
		confirm(picker);
		assertFalse(picker.isShowing());
		String date = text(form, R.id.editText_date);
		// Only the time part is checked, because the date part depends on the current day.
		assertTrue(date, date.endsWith(" 12:30"));

		AppHost.set(form, R.id.editText_name, "李雷");
		AppHost.set(form, R.id.editText_remark, "带上发票");
		form.findViewById(R.id.commit_button).performClick();
		AppHost.waitFinished(form);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		JSONArray bookings = AppHost.gateway.getBookings();
		JSONObject stored = bookings.getJSONObject(bookings.length() - 1);
		// All stored fields are joined with "|" so that one assertion shows every mismatch. Shop
		// row 1 is stored with shop id 2 and its name.
		assertEquals("李雷|13800138000|" + date + "|2|上海分店|售后维修|带上发票", stored.getString("name") + "|" + stored.getString("tel")
				+ "|" + stored.getString("date") + "|" + stored.getString("shopid") + "|" + stored.getString("shopname") + "|"
				+ stored.getString("type") + "|" + stored.getString("remark"));

		// My bookings, opened again, lists it first.
		mine = (AppointMyActivity) AppHost.start(mine.getIntent());
		// The list is fetched again because the activity was restarted from the same intent.
		list = (ListView) mine.findViewById(R.id.list_myappoint);
		// The list must gain exactly one row, and the new booking sorts to position 0.
		waitRows(list, booked + 1);
		View row = list.getChildAt(0);
		assertEquals("上海分店", text(row, R.id.txt_order_name));
		assertEquals("预约人：李雷", text(row, R.id.txt_order_usr));
		assertEquals("预约时间：" + date, text(row, R.id.txt_order_data));
		assertEquals("预约类型：售后维修", text(row, R.id.txt_order_type));
		assertEquals("备注：带上发票", text(row, R.id.txt_order_remark));
		// A booking that has just been submitted shows the pending status text.
		assertEquals("待确认", text(row, R.id.txt_order_res));
	}

	@Test
	public void pushListsRefreshLoadMoreAndDetail() throws Exception {
		Activity push = AppHost.openHomeItem(AppHost.startApp(), 2);
		assertEquals("推送消息", text(push, R.id.tv_header_title));
		ViewGroup pullAll = (ViewGroup) push.findViewById(R.id.pull_list_all);
		ListView all = (ListView) pullAll.getChildAt(1);
		waitRows(all, 10);
		// The second list, for ongoing messages, is fetched through AppHost.rows with index 1.
		ListView ongoing = AppHost.rows(push, 1);
		assertEquals("新年活动已结束", text(all.getChildAt(1), R.id.txt_pushitem_name));
		// The "ongoing" tab swaps visibility: its pull list becomes VISIBLE and the "all"
		// container becomes INVISIBLE, not GONE.
		push.findViewById(R.id.txt_push_ing).performClick();
		assertEquals(View.VISIBLE, push.findViewById(R.id.pull_list).getVisibility());
		assertEquals(View.INVISIBLE, pullAll.getVisibility());
		assertEquals("春季促销进行中", text(ongoing.getChildAt(0), R.id.txt_pushitem_name));
		push.findViewById(R.id.txt_push_all).performClick();
		assertEquals(View.VISIBLE, pullAll.getVisibility());

		// Load more brings the eleventh message; the next load finds no more.
		final TextView footer = (TextView) all.getAdapter().getView(all.getCount() - 1, null, all);
		// The footer is the adapter's last view, so the visible row count includes it, and one
		// more message brings the count to 11.
		footer.performClick();
		waitRows(all, 11);
		assertEquals("往期活动 11", ((TitleContent) all.getItemAtPosition(10)).getTitle());
		footer.performClick();
		// The second load returns nothing new, so the footer text changes to the no-more message
		// while the row count stays the same.
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "没有更多了".equals(footer.getText().toString());
			}
		});
		// Subtracting one for the footer leaves 11 messages.
		assertEquals(11, all.getCount() - 1);

		// Pulling the list down from the top reloads it.
		AppHost.pullDown(pullAll);
		final TextView header = (TextView) pullAll.getChildAt(0);
		// Right after the pull, the header shows the refreshing text, and it is hidden (GONE) once
		// the reload finishes.
		assertEquals("正在刷新...", header.getText().toString());
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return header.getVisibility() == View.GONE;
			}
		});
		// The refresh leaves the row count unchanged at 11 messages plus the footer.
		assertEquals(11, all.getCount() - 1);

		// The time shown in the row is kept to check that the detail screen shows the same date.
		String dates = text(all.getChildAt(0), R.id.txt_pushitem_time);
		all.performItemClick(all.getChildAt(0), 0, 0);
		Activity detail = AppHost.follow(push);
		assertTrue(detail instanceof PushDetailActivity);
		waitLoaded(detail);
		assertEquals(app.getString(R.string.push_detail), text(detail, R.id.tv_header_title));
		assertEquals("春季促销进行中", text(detail, R.id.txt_pushdetail_title));
		assertEquals(dates, text(detail, R.id.txt_pushdetail_date));
		assertEquals("全场八折。", text(detail, R.id.txt_pushdetail_content).trim());
	}

	@Test
	public void orderAndPushAsTabs() throws Exception {
		// Logged in as someone who has booked nothing.
		User user = new User();
		// User id 9 has no stored bookings, so My bookings shows its no-data area.
		user.setId("9");
		user.setName("13900000000");
		PrefsManager.getInstance(app).saveUserConstants(user);
		// The frame starts with tab menu entries of modes 2 and 3, so tab 1 is the order screen
		// and tab 2 is push messages.
		MPlusFrameActivityGroup frame = OrganizationTest.startWithTabs(2, 3);
		frame.getTabHost().setCurrentTab(1);
		Activity order = AppHost.screenOf(frame);
		assertTrue(order instanceof AppointMainTabActivity);
		assertEquals("在线预约", text(order, R.id.tv_header_title));
		order.findViewById(R.id.btn_order).performClick();
		// The "order" button opens the booking form, which carries the same header title as the
		// tab.
		assertEquals("在线预约", text(AppHost.follow(order), R.id.tv_header_title));
		order.findViewById(R.id.btn_my_order).performClick();
		Activity mine = AppHost.follow(order);
		waitLoaded(mine);
		// With no bookings, the no-data area is VISIBLE and the list is GONE instead of empty.
		assertEquals(View.VISIBLE, mine.findViewById(R.id.no_data_load_area).getVisibility());
		assertEquals(View.GONE, mine.findViewById(R.id.list_myappoint).getVisibility());
		mine.findViewById(R.id.iv_header_right).performClick();
		Activity form = AppHost.follow(mine);
		assertTrue(form instanceof AppointmentActivity);
		assertEquals("在线预约", text(form, R.id.tv_header_title));

		// Switching tabs reuses the same frame, and screenOf returns the screen for the tab now
		// selected.
		frame.getTabHost().setCurrentTab(2);
		Activity push = AppHost.screenOf(frame);
		assertTrue(push instanceof PushListTabActivity);
		assertEquals("推送消息", text(push, R.id.tv_header_title));
		ListView ongoing = AppHost.rows(push, 1);
		ongoing.performItemClick(ongoing.getChildAt(0), 0, 0);
		Activity detail = AppHost.follow(push);
		waitLoaded(detail);
		assertEquals("全场八折。", text(detail, R.id.txt_pushdetail_content).trim());
	}

	/** Taps a form field and the given row of the list dialog it opens. */
	private static void pick(Activity form, int field, int row) {
		form.findViewById(field).performClick();
		// Draining the main looper lets the dialog show before the latest dialog is read.
		shadowOf(Looper.getMainLooper()).idle();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dis_dialog_list)).getChildAt(row).performClick();
	}

	// Presses the dialog's positive button, then drains the main looper so the toast and any
	// dismiss are posted before the caller checks them.
	private static void confirm(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The picker's wheels in order: year, month, day, hour, minute. */
	private static List<NumberPicker> wheels(View view, List<NumberPicker> found) {
		// A depth-first walk that adds NumberPickers in child order, so the list order follows the
		// picker's layout, and a view with no pickers gives an empty list.
		if (view instanceof NumberPicker) {
			found.add((NumberPicker) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				wheels(((ViewGroup) view).getChildAt(i), found);
			}
		}
		return found;
	}

	/** Waits until the screen's request has come back (its loading overlay is gone). */
	static void waitLoaded(final Activity screen) throws Exception {
		// Polls until no LoadingProgress remains anywhere in the window's view tree.
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !hasLoading(screen.getWindow().getDecorView());
			}
		});
	}

	private static boolean hasLoading(View view) {
		if (view instanceof LoadingProgress) {
			return true;
		}
		// The instanceof check inside the loop condition means a view that is not a ViewGroup
		// skips the loop and returns false.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (hasLoading(((ViewGroup) view).getChildAt(i))) {
				return true;
			}
		}
		return false;
	}
}
