/*
 * Robolectric tests for the message module: the home item that lists my messages and the message
 * tab both require a login first, then list questions with their answers. The tab test also leaves
 * a new message, hands the form's result back to the frame by hand so the tab reloads, and pulls
 * the list down both online and offline. AppHost answers the login screen and waits for rows, and
 * the gateway records guestbook entries and can add an answer later.
 */
package com.smart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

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

	// Used to read the app's string resources for the expected toasts.
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// Runs before every test so each starts from the state AppHost.prepare sets up.
		AppHost.prepare();
	}

	// Reads a row's question and answer texts; the expected values show them joined with "|".
	static String message(ListView list, int position) {
		return AppHost.row(list, position, R.id.reply_item_text1, R.id.reply_item_text2);
	}

	@Test
	public void myMessagesAskForLoginFirstThenListMessagesWithReplies() throws Exception {
		MPlusFrameActivityGroup frame = AppHost.startApp();
		// Home item 3 needs a login: opening it as a guest shows the vip_error toast first.
		Activity closed = AppHost.openHomeItem(frame, 3);
		assertTrue(closed instanceof ReplyActivity);
		assertEquals(app.getString(R.string.vip_error), ShadowToast.getTextOfLatestToast());
		// Back from the login screen without logging in closes My messages.
		AppHost.answerLogin(closed, false);
		assertTrue(closed.isFinishing());

		Activity reply = AppHost.openHomeItem(frame, 3);
		// After a successful login the screen loads its list, and rows waits for it to hold one
		// message.
		AppHost.answerLogin(reply, true);
		ListView list = AppHost.rows(reply, 1);
		assertEquals("问：请问营业时间？|答：工作日 9:00-18:00。", message(list, 0));
		assertEquals("2024-01-03 09:00", AppHost.row(list, 0, R.id.reply_item_time));
	}

	@Test
	public void messageTabLogsInLeavesAMessageAndPullsTheAnswer() throws Exception {
		MPlusFrameActivityGroup frame = AppHost.startApp();
		frame.getTabHost().setCurrentTab(3);
		Activity tab = AppHost.screenOf(frame);
		assertTrue(tab instanceof ReplyTabActivity);
		// The login's result goes through the frame to the tab, which then loads the list.
		AppHost.answerLogin(frame, true);
		final ListView list = AppHost.rows(tab, 1);

		tab.findViewById(R.id.iv_header_right).performClick();
		// The request is peeked before follow consumes it, so the same intent can be used at the
		// end to deliver the form's result.
		Intent request = shadowOf((Activity) frame).peekNextStartedActivityForResult().intent;
		final Activity leave = AppHost.follow(frame);
		assertTrue(leave instanceof MessageActivity);
		EditText input = (EditText) leave.findViewById(R.id.et_input);
		View submit = leave.findViewById(R.id.iv_header_right);
		// An empty input is turned down by the app itself with the suggestion_error toast, without
		// a request.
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
		// A valid message closes the form; waitFinished waits for that before the toast and
		// gateway are checked.
		AppHost.waitFinished(leave);
		assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
		// Guestbook entry 0 already existed, so the new message is entry 1, and no suggestion is
		// recorded along with it.
		assertEquals("周末营业吗？", AppHost.gateway.getGuestbook().getJSONObject(1).getString("message"));
		assertEquals(0, AppHost.gateway.getSuggestions().length());
		// Robolectric does not hand results back by itself; passing the form's result code to the
		// frame makes the tab reload, and the new message must appear first with an empty answer.
		shadowOf((Activity) frame).receiveResult(request, shadowOf(leave).getResultCode(), null);
		AppHost.waitRows(list, 2);
		assertEquals("问：周末营业吗？|答：", message(list, 0));

		// The company answers; pulling the list down shows it.
		AppHost.gateway.answerGuestbook("周末营业吗？", "周六照常营业。");
		// Pulling down reloads the list; the wait ends once row 0 shows the answer the gateway
		// just added.
		AppHost.pullDown(tab.findViewById(R.id.pull_list));
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return message(list, 0).equals("问：周末营业吗？|答：周六照常营业。");
			}
		});
		// With no network the pull still ends, the list kept.
		AppHost.pullDownOffline(tab);
		// Footer views are part of the adapter's count, so they are subtracted to count only the
		// two messages.
		assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
	}
}
