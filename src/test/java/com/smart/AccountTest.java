/*
 * Drives the account screens under Robolectric against the gateway: logging in and out from the
 * account centre, remembering the phone, refused logins, registration, the SMS-code password reset
 * and password change. Each test starts the app through AppHost and opens the centre from the Home
 * header. It follows each started activity, types into fields and clicks, then waits on the main
 * looper until the submitting button is clickable again or the screen finishes. Results between
 * screens are handed back by hand with giveResult. The assertions read the latest toast, result
 * codes, PrefsManager and the gateway's stored rows.
 */
package com.smart;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.smart.common.activity.CenterActivity;
import com.smart.common.activity.ChangePassActivity;
import com.smart.common.activity.FindPassActivity;
import com.smart.common.activity.LoginActivity;
import com.smart.common.activity.RegisterActivity;
import com.smart.common.activity.SetNewPassActivity;
import com.smart.common.activity.tab.MPlusFrameActivityGroup;
import com.smart.util.PrefsManager;
import com.sunny.SMfdNmxSoKSc.R;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.smart.AppHost.set;
import static com.smart.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * These shadows replace Robolectric's own for tabs and activity groups, so the main frame really
 * starts the Home tab's activities.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { AppHost.RealTabHost.class, AppHost.RealTabSpec.class, AppHost.RealActivity.class,
		AppHost.RealActivityGroup.class, AppHost.RealTabActivity.class })
public class AccountTest {

	// The test's application, used for resource strings and for PrefsManager lookups.
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// Runs before every test: it waits out app threads left by the previous test, resets the
		// gateway's data and clears the app's static singletons.
		AppHost.prepare();
	}

	@Test
	public void accountCentreAsksForLoginThenChangesOrLogsOut() throws Exception {
		// With no user stored, opening the centre shows vip_error and starts the login screen.
		CenterActivity center = openCentre();
		assertEquals(app.getString(R.string.vip_error), ShadowToast.getTextOfLatestToast());
		LoginActivity login = (LoginActivity) AppHost.follow(center);
		logIn(login, "13800138000", "123456");
		// Handing the login's result back to the centre keeps it open, now for a logged-in user.
		giveResult(center, login);
		assertFalse(center.isFinishing());
		// The change button is usable only once logged in, and it starts the change-password
		// screen.
		center.findViewById(R.id.center_change).performClick();
		assertTrue(AppHost.follow(center) instanceof ChangePassActivity);
		// Exit starts the main frame, finishes the centre and clears both the stored user and its
		// constants.
		center.findViewById(R.id.center_exit).performClick();
		assertTrue(AppHost.follow(center) instanceof MPlusFrameActivityGroup);
		assertTrue(center.isFinishing());
		assertNull(PrefsManager.getInstance(app).getUserConstants());
		assertNull(PrefsManager.getInstance(app).getUser());
	}

	@Test
	public void logInRemembersUserAndPhone() throws Exception {
		CenterActivity center = openCentre();
		LoginActivity login = (LoginActivity) AppHost.follow(center);
		// Tapping the row, not the box itself, toggles the remember checkbox.
		login.findViewById(R.id.login_remember_lin).performClick();
		assertTrue(((CheckBox) login.findViewById(R.id.login_remember)).isChecked());
		// The password goes to the gateway over TLS: with the cleartext route closed, the login still gets through.
		System.setProperty("http.proxyPort", "1");
		logIn(login, "13800138000", "123456");
		// Points the HTTP proxy back at the gateway, the route the other requests in these tests
		// take.
		System.setProperty("http.proxyPort", String.valueOf(AppHost.gateway.getPort()));
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		// A successful login finishes with result code 803 and stores the gateway's account and
		// user id "1" for this seed phone.
		assertEquals(803, shadowOf(login).getResultCode());
		assertTrue(login.isFinishing());
		assertEquals("张三", PrefsManager.getInstance(app).getUser().getAccount());
		assertEquals("1", PrefsManager.getInstance(app).getUserConstants().getId());
		// Logged out, the next login screen offers the phone from its history.
		giveResult(center, login);
		center.findViewById(R.id.center_exit).performClick();
		// After exit, the frame the centre started is used to open the centre again, which starts
		// a fresh login screen.
		LoginActivity again = (LoginActivity) AppHost.follow(openCentre((MPlusFrameActivityGroup) AppHost.follow(center)));
		AutoCompleteTextView name = (AutoCompleteTextView) again.findViewById(R.id.login_name);
		// The phone history is the login field's adapter, with the remembered phone at position 0.
		assertEquals("13800138000", name.getAdapter().getItem(0));
	}

	@Test
	public void logInRefusesEmptyBadPhoneAndWrongPassword() throws Exception {
		LoginActivity login = (LoginActivity) AppHost.follow(openCentre());
		// An empty phone is refused with suggestion_error; a 5-digit one fails with illegal_phone.
		logIn(login, "", "123456");
		assertEquals(app.getString(R.string.suggestion_error), ShadowToast.getTextOfLatestToast());
		logIn(login, "12345", "123456");
		assertEquals(app.getString(R.string.illegal_phone), ShadowToast.getTextOfLatestToast());
		// A wrong password for a known phone clears only the password field, keeps the screen open
		// and stores no user constants.
		logIn(login, "13800138000", "654321");
		assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(login, R.id.login_pass));
		assertFalse(login.isFinishing());
		assertNull(PrefsManager.getInstance(app).getUserConstants());
	}

	@Test
	public void registerAddsUserAndLogsIn() throws Exception {
		LoginActivity login = (LoginActivity) AppHost.follow(openCentre());
		login.findViewById(R.id.login_register).performClick();
		RegisterActivity register = (RegisterActivity) AppHost.follow(login);
		// Mismatched passwords show find_pass1 and clear the password field.
		register(register, "15800158000", "Li", "abcd", "abce");
		assertEquals(app.getString(R.string.find_pass1), ShadowToast.getTextOfLatestToast());
		assertEquals("", text(register, R.id.register_pass));
		// Passwords of 3 and of 11 characters are refused with pass_toast, while the 4-character
		// "abcd" is accepted further down.
		register(register, "15800158000", "Li", "abc", "abc");
		assertEquals(app.getString(R.string.pass_toast), ShadowToast.getTextOfLatestToast());
		register(register, "15800158000", "Li", "abcdefghijk", "abcdefghijk");
		assertEquals(app.getString(R.string.pass_toast), ShadowToast.getTextOfLatestToast());
		// A number starting with 2 fails the phone check.
		register(register, "23900139000", "Li", "abcd", "abcd");
		assertEquals(app.getString(R.string.illegal_phone), ShadowToast.getTextOfLatestToast());
		// The seed user's phone is refused by the gateway as already registered.
		register(register, "13800138000", "Li", "abcd", "abcd");
		assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
		register(register, "15800158000", "Li", "abcd", "abcd");
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		// The nickname is stored as the gateway row's username, and the id the gateway assigned is
		// the one kept in PrefsManager.
		JSONObject user = gatewayUser("15800158000");
		assertEquals("Li", user.getString("username"));
		assertEquals(user.get("id").toString(), PrefsManager.getInstance(app).getUserConstants().getId());
		// Handing the register result to the login screen finishes it with the same 803 that a
		// direct login gives.
		giveResult(login, register);
		assertEquals(803, shadowOf(login).getResultCode());
		assertTrue(login.isFinishing());
	}

	@Test
	public void forgotPasswordResetsItWithTheCode() throws Exception {
		LoginActivity login = (LoginActivity) AppHost.follow(openCentre());
		login.findViewById(R.id.login_link).performClick();
		final FindPassActivity find = (FindPassActivity) AppHost.follow(login);
		final TextView codeLink = (TextView) find.findViewById(R.id.code_txt);
		set(find, R.id.registerfirst_phone, "13600136000");
		// The toast appears at once, but the gateway holds a code only after the request arrives,
		// hence the wait.
		codeLink.performClick();
		assertEquals("短信已发送！", ShadowToast.getTextOfLatestToast());
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AppHost.gateway.getAuthCode("13600136000") != null;
			}
		});
		// The link stays off for the whole minute, the answer notwithstanding.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		// Halfway through, the link shows a countdown ending in " 秒" and stays disabled.
		assertTrue(codeLink.getText().toString().endsWith(" 秒"));
		assertFalse(codeLink.isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		// After the full 60 seconds of main-looper time, the link shows its retry text and is
		// enabled again.
		assertEquals("重新获取验证码", codeLink.getText().toString());
		assertTrue(codeLink.isEnabled());
		// The code is read from the gateway. Prefixing "0" below makes a different string, which
		// the screen refuses as wrong.
		String code = AppHost.gateway.getAuthCode("13600136000").toString();
		set(find, R.id.registerfirst_code, "0" + code);
		find.findViewById(R.id.registerfirst_submit).performClick();
		assertEquals("验证码有误！", ShadowToast.getTextOfLatestToast());
		set(find, R.id.registerfirst_code, code);
		find.findViewById(R.id.registerfirst_submit).performClick();
		SetNewPassActivity newPass = (SetNewPassActivity) AppHost.follow(find);
		set(newPass, R.id.find_ed, "7777");
		set(newPass, R.id.find_ed1, "7777");
		newPass.findViewById(R.id.find_submit).performClick();
		// The reset is answered asynchronously; the new-password screen finishes once the gateway
		// accepts it.
		AppHost.waitFinished(newPass);
		assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
		giveResult(find, newPass);
		assertTrue(find.isFinishing());
		// The reset result finishes the find screen, but passed on to the login screen it leaves
		// that screen open for the next login.
		giveResult(login, find);
		assertFalse(login.isFinishing());
		logIn(login, "13600136000", "7777");
		// Logging in with 7777 succeeds, which shows the gateway stored the reset password.
		assertTrue(login.isFinishing());
	}

	@Test
	public void forgotPasswordRefusesBadPhoneAndEmptyCode() throws Exception {
		LoginActivity login = (LoginActivity) AppHost.follow(openCentre());
		login.findViewById(R.id.login_link).performClick();
		final FindPassActivity find = (FindPassActivity) AppHost.follow(login);
		TextView codeLink = (TextView) find.findViewById(R.id.code_txt);
		// With no phone typed, the link only shows suggestion_error.
		codeLink.performClick();
		assertEquals(app.getString(R.string.suggestion_error), ShadowToast.getTextOfLatestToast());
		set(find, R.id.registerfirst_phone, "1360013");
		// A 7-digit phone is refused with judge_phone_error.
		codeLink.performClick();
		assertEquals(app.getString(R.string.judge_phone_error), ShadowToast.getTextOfLatestToast());
		set(find, R.id.registerfirst_phone, "13500135000");
		codeLink.performClick();
		// The gateway refuses an unregistered phone, and the screen shows this by clearing the
		// phone field; the wait ends there.
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(find, R.id.registerfirst_phone).length() == 0;
			}
		});
		assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
		// A refused phone may be corrected at once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// One second later the link is enabled again, so no 60-second countdown was started.
		assertTrue(codeLink.isEnabled());
		// Submitting with no code typed is refused with suggestion_error, and the submit button
		// stays clickable.
		find.findViewById(R.id.registerfirst_submit).performClick();
		assertEquals(app.getString(R.string.suggestion_error), ShadowToast.getTextOfLatestToast());
		assertTrue(find.findViewById(R.id.registerfirst_submit).isClickable());
	}

	@Test
	public void changePasswordChecksTheOldOne() throws Exception {
		CenterActivity center = openCentre();
		logIn((LoginActivity) AppHost.follow(center), "13700137000", "123456");
		center.findViewById(R.id.center_change).performClick();
		final ChangePassActivity change = (ChangePassActivity) AppHost.follow(center);
		// With the gateway out of reach, the change says so and gives the form back.
		AppHost.gateway.setDown(true);
		changePass(change, "123456", "abcdef");
		// The gateway is brought back before the assertions; changePass already waited, so the
		// failure toast has been shown.
		AppHost.gateway.setDown(false);
		assertEquals(app.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
		// The loading overlay is looked up by its layout id; null means it was removed after the
		// failure.
		assertNull(change.findViewById(R.layout.loading_progress));
		// A wrong old password clears the old-password field.
		changePass(change, "111111", "abcdef");
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(change, R.id.changepass_ed));
		changePass(change, "123456", "abcdef");
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// Success finishes the change screen with result code 805, and the gateway row then holds
		// the new password.
		assertEquals(805, shadowOf(change).getResultCode());
		assertTrue(change.isFinishing());
		assertEquals("abcdef", gatewayUser("13700137000").getString("password"));
	}

	/** Home tab, header icon: the account centre. */
	private static CenterActivity openCentre() throws Exception {
		// Every call starts the app afresh through AppHost.startApp.
		return openCentre(AppHost.startApp());
	}

	private static CenterActivity openCentre(MPlusFrameActivityGroup frame) throws Exception {
		// Right after start, the top screen of the current tab is Home, the frame's first tab.
		Activity home = AppHost.screenOf(frame);
		home.findViewById(R.id.iv_header_right).performClick();
		return (CenterActivity) AppHost.follow(home);
	}

	/** The gateway's stored row for this phone. */
	private static JSONObject gatewayUser(String phone) throws Exception {
		// A linear search over the gateway's users; a missing phone fails the test with
		// AssertionError.
		JSONArray users = AppHost.gateway.getUsers();
		for (int i = 0; i < users.length(); i++) {
			if (users.getJSONObject(i).getString("phone").equals(phone)) {
				return users.getJSONObject(i);
			}
		}
		throw new AssertionError(phone + " not stored");
	}

	/** Hands the finished child's result back to the screen that started it. */
	private static void giveResult(Activity parent, Activity child) {
		// Passes the child's start intent as the request, together with the child's result code
		// and no data.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), null);
	}


	/** Types the phone and password, taps Login and waits for the gateway's answer. */
	static void logIn(final LoginActivity login, String phone, String password) throws Exception {
		set(login, R.id.login_name, phone);
		set(login, R.id.login_pass, password);
		login.findViewById(R.id.login_login).performClick();
		// The wait ends once the login button is clickable. waitFor's final idle then lets the
		// posted answer, such as its toast, run.
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return login.findViewById(R.id.login_login).isClickable();
			}
		});
	}

	private static void register(final RegisterActivity register, String phone, String nick, String pass, String repass)
			throws Exception {
		set(register, R.id.register_phone, phone);
		set(register, R.id.register_nick, nick);
		set(register, R.id.register_pass, pass);
		set(register, R.id.register_repass, repass);
		register.findViewById(R.id.register_submit).performClick();
		// The same wait as in logIn, on the register submit button.
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return register.findViewById(R.id.register_submit).isClickable();
			}
		});
	}

	private static void changePass(final ChangePassActivity change, String old, String pass) throws Exception {
		set(change, R.id.changepass_ed, old);
		set(change, R.id.changepass_ed1, pass);
		set(change, R.id.changepass_ed2, pass);
		change.findViewById(R.id.changepass_submit).performClick();
		// The same wait, on the change-password submit button.
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return change.findViewById(R.id.changepass_submit).isClickable();
			}
		});
	}
}
