package com.smart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullListLayout;
import com.smart.common.activity.LoginActivity;
import com.smart.common.activity.MessageActivity;
import com.smart.common.activity.ReplyActivity;
import com.smart.common.activity.ReplyTabActivity;
import com.smart.common.activity.tab.MPlusFrameActivityGroup;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { AppHost.RealTabHost.class, AppHost.RealTabSpec.class, AppHost.RealActivity.class,
		AppHost.RealActivityGroup.class, AppHost.RealTabActivity.class })
public class MessageTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		AppHost.prepare();
	}

	/** Taps the Home grid item at this position (one per mode, in the seed's order). */
	static void tapHomeItem(Activity home, int position) {
		GridView grid = (GridView) home.findViewById(R.id.banner_menu);
		grid.performItemClick(null, position, grid.getAdapter().getItemId(position));
	}

	/**
	 * On the login screen just opened, logs in as the seed user (or backs out), and hands its
	 * result to the screen that asked.
	 */
	static void answerLogin(Activity asker, boolean logIn) throws Exception {
		Intent request = shadowOf(asker).peekNextStartedActivityForResult().intent;
		final Activity login = AppHost.follow(asker);
		assertTrue(login instanceof LoginActivity);
		if (logIn) {
			((EditText) login.findViewById(R.id.login_name)).setText("13800138000");
			((EditText) login.findViewById(R.id.login_pass)).setText("123456");
			login.findViewById(R.id.login_login).performClick();
		} else {
			login.onBackPressed();
		}
		waitFinished(login);
		shadowOf(asker).receiveResult(request, shadowOf(login).getResultCode(), null);
	}

	static void waitFinished(final Activity screen) throws Exception {
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return screen.isFinishing();
			}
		});
	}

	static ListView listOf(Activity screen) {
		return (ListView) ((PullListLayout) screen.findViewById(R.id.pull_list)).getChildAt(1);
	}

	/** The text of the row's views, joined by "|". */
	static String row(ListView list, int position, int... ids) {
		ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		View row = adapter.getView(position, null, list);
		StringBuilder text = new StringBuilder();
		for (int id : ids) {
			text.append(text.length() == 0 ? "" : "|").append(((TextView) row.findViewById(id)).getText());
		}
		return text.toString();
	}

	static Callable<Boolean> rowCount(final ListView list, final int count) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null
						&& ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == count;
			}
		};
	}

	static String message(ListView list, int position) {
		return row(list, position, R.id.reply_item_text1, R.id.reply_item_text2);
	}

	@Test
	public void myMessagesAskForLoginFirstThenListMessagesWithReplies() throws Exception {
		Activity home = AppHost.screenOf(AppHost.startApp());
		tapHomeItem(home, 3);
		Activity closed = AppHost.follow(home);
		assertTrue(closed instanceof ReplyActivity);
		assertEquals(app.getString(R.string.vip_error), ShadowToast.getTextOfLatestToast());
		// Back from the login screen without logging in closes My messages.
		answerLogin(closed, false);
		assertTrue(closed.isFinishing());

		tapHomeItem(home, 3);
		Activity reply = AppHost.follow(home);
		answerLogin(reply, true);
		ListView list = listOf(reply);
		AppHost.waitFor(rowCount(list, 1));
		assertEquals("问：请问营业时间？|答：工作日 9:00-18:00。", message(list, 0));
		assertEquals("2024-01-03 09:00", row(list, 0, R.id.reply_item_time));
	}

	@Test
	public void messageTabLogsInLeavesAMessageAndPullsTheAnswer() throws Exception {
		MPlusFrameActivityGroup frame = AppHost.startApp();
		frame.getTabHost().setCurrentTab(3);
		Activity tab = AppHost.screenOf(frame);
		assertTrue(tab instanceof ReplyTabActivity);
		// The login's result goes through the frame to the tab, which then loads the list.
		answerLogin(frame, true);
		final ListView list = listOf(tab);
		AppHost.waitFor(rowCount(list, 1));

		tab.findViewById(R.id.iv_header_right).performClick();
		Intent request = shadowOf((Activity) frame).peekNextStartedActivityForResult().intent;
		final Activity leave = AppHost.follow(frame);
		assertTrue(leave instanceof MessageActivity);
		EditText input = (EditText) leave.findViewById(R.id.et_input);
		View submit = leave.findViewById(R.id.iv_header_right);
		submit.performClick();
		assertEquals(app.getString(R.string.suggestion_error), ShadowToast.getTextOfLatestToast());
		// Blanks pass the app but the server refuses them; the screen stays for another try.
		input.setText("   ");
		submit.performClick();
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "留言不能为空".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertFalse(leave.isFinishing());
		input.setText("周末营业吗？");
		submit.performClick();
		waitFinished(leave);
		assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
		assertEquals("周末营业吗？", AppHost.gateway.getGuestbook().getJSONObject(1).getString("message"));
		assertEquals(0, AppHost.gateway.getSuggestions().length());
		shadowOf((Activity) frame).receiveResult(request, shadowOf(leave).getResultCode(), null);
		AppHost.waitFor(rowCount(list, 2));
		assertEquals("问：周末营业吗？|答：", message(list, 0));

		// The company answers; pulling the list down shows it.
		AppHost.gateway.answerGuestbook("周末营业吗？", "周六照常营业。");
		pullDown((PullListLayout) tab.findViewById(R.id.pull_list));
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return message(list, 0).equals("问：周末营业吗？|答：周六照常营业。");
			}
		});
	}

	/** Drags the list down from its top by 200 px and lets go. */
	static void pullDown(PullListLayout pull) {
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 60, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 410, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 410, 0));
	}
}
