/*
 * Robolectric tests for branch organizations, the route map and one-key call, each reached from
 * the Home grid and, for two of them, as tabs. Screens are opened through AppHost, their lists are
 * awaited with waitRows, and every dialling path goes through assertCallAfterConfirm, which checks
 * the confirm dialog before the call intent. CityGeocoder stands in for the phone's geocoder so
 * addresses resolve without a network. startWithTabs builds a tab menu from the gateway's
 * seed.json, so the tab tests see the same items as Home.
 */
package com.smart;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.smart.common.activity.CallActivity;
import com.smart.common.activity.CallTabActivity;
import com.smart.common.activity.OrganizationActivity;
import com.smart.common.activity.OrganizationTabActivity;
import com.smart.common.activity.RoutePlanActivity;
import com.smart.common.activity.tab.MPlusFrameActivityGroup;
import com.smart.common.util.Constant;
import com.smart.common.view.MyRouteMapView;
import com.sunny.SMfdNmxSoKSc.R;

import gateway.GatewayServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.smart.AppHost.text;
import static com.smart.AppHost.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Organizations (list, area filter, call, route), the route map and one-key call, from Home and as tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { AppHost.RealTabHost.class, AppHost.RealTabSpec.class, AppHost.RealActivity.class,
		AppHost.RealActivityGroup.class, AppHost.RealTabActivity.class, OrganizationTest.CityGeocoder.class })
public class OrganizationTest {

	// Application context used to read system services and string resources in the tests below.
	private final Context app = RuntimeEnvironment.getApplication();

	/** The phone's geocoder service: every point lies in Beijing. */
	@Implements(Geocoder.class)
	public static class CityGeocoder {
		/**
		 * Reporting the geocoder as present means the app's geocoder path can run under
		 * Robolectric.
		 */
		@Implementation
		protected static boolean isPresent() {
			return true;
		}

		/**
		 * Ignores the coordinates and maxResults and always returns the same single address.
		 */
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address address = new Address(Locale.CHINA);
			address.setAddressLine(0, "北京市东城区东长安街");
			return Arrays.asList(address);
		}
	}

	@Before
	public void setUp() throws Exception {
		AppHost.prepare();
	}

	@Test
	public void organizationsFilterByAreaCallAndOpenRoute() throws Exception {
		// The Shanghai branch has no coordinates.
		AppHost.gateway.change("distributors", 1, "x", "");
		AppHost.gateway.change("distributors", 1, "y", "");
		Activity organ = AppHost.openHomeItem(AppHost.startApp(), 5);
		assertTrue(organ instanceof OrganizationActivity);
		assertEquals("分支机构", text(organ, R.id.tv_header_title));
		ListView list = (ListView) organ.findViewById(R.id.list_organ);
		waitRows(list, 2);
		assertEquals("北京旗舰店", text(list.getChildAt(0), R.id.txt_organ_item_name));
		// Choosing an area reloads from its URL; the filter keeps "all" and the areas once.
		ListView areas = openFilter(organ);
		assertEquals(3, areas.getChildCount());
		assertEquals("上海", text(areas.getChildAt(2), R.id.dialog_item_txt));
		areas.getChildAt(2).performClick();
		waitRows(list, 1);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("上海分店", text(list.getChildAt(0), R.id.txt_organ_item_name));
		areas = openFilter(organ);
		// Reopened after a choice, the dialog still holds 3 rows, so areas are not appended again;
		// index 0 restores both branches.
		assertEquals(3, areas.getChildCount());
		areas.getChildAt(0).performClick();
		waitRows(list, 2);

		View row = list.getChildAt(0);
		assertEquals("电话：01088886666", text(row, R.id.txt_organ_item_tel));
		row.findViewById(R.id.txt_organ_item_tel).performClick();
		assertCallAfterConfirm(organ, "01088886666");
		assertEquals("地址：北京市海淀区中关村大街1号", text(row, R.id.txt_organ_item_address));
		row.findViewById(R.id.txt_organ_item_address).performClick();
		Intent route = shadowOf(organ).getNextStartedActivity();
		assertEquals(RoutePlanActivity.class.getName(), route.getComponent().getClassName());
		// The route intent carries row 0's coordinates as doubles, 116.3105 in jingdu and 39.9826
		// in weidu.
		assertEquals(116.3105, route.getDoubleExtra("jingdu", 0), 1e-9);
		assertEquals(39.9826, route.getDoubleExtra("weidu", 0), 1e-9);
		// ... and without coordinates no route opens.
		list.getChildAt(1).findViewById(R.id.txt_organ_item_address).performClick();
		// With blank coordinates the click starts nothing, so the next started activity is null.
		assertNull(shadowOf(organ).getNextStartedActivity());
	}

	@Test
	public void routeMapDrawsDrivingRouteOnceLocatedAndSwitchesMode() throws Exception {
		// A new process: no fix stored yet.
		Constant.locationLat = Constant.locationLng = 0;
		Activity organ = AppHost.openHomeItem(AppHost.startApp(), 5);
		ListView list = (ListView) organ.findViewById(R.id.list_organ);
		waitRows(list, 2);
		list.getChildAt(0).findViewById(R.id.txt_organ_item_address).performClick();
		Intent route = shadowOf(organ).getNextStartedActivity();
		RoutePlanActivity map = (RoutePlanActivity) AppHost.start(route);
		assertEquals(app.getString(R.string.map_navigator), text(map, R.id.tv_header_title));
		MyRouteMapView mapView = (MyRouteMapView) map.findViewById(R.id.bmapView);
		// No fix yet: the screen keeps waiting and the popup does not open.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(mapView.getOverlays().isEmpty());
		map.findViewById(R.id.iv_header_right).performClick();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(39.9042);
		here.setLongitude(116.4074);
		here.setTime(System.currentTimeMillis());
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).simulateLocation(here);
		// The simulated fix only reaches the screen once the main looper is idled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		RouteOverlay driving = (RouteOverlay) mapView.getOverlays().get(0);
		// Spans are the gaps between fix and branch: (39.9826 - 39.9042) × 1e6 = 78400 and
		// (116.4074 - 116.3105) × 1e6 = 96900, allowed to differ by up to 2 for rounding.
		assertEquals(Math.round((39.9826 - 39.9042) * 1e6), driving.getLatSpanE6(), 2);
		assertEquals(Math.round((116.4074 - 116.3105) * 1e6), driving.getLonSpanE6(), 2);

		assertEquals(RouteOverlay.class, switchRoute(map, R.id.walk).getClass());
		// Walking also draws a RouteOverlay, so identity rather than class shows that a new route
		// replaced the driving one.
		assertNotSame(driving, mapView.getOverlays().get(0));
		assertEquals(TransitOverlay.class, switchRoute(map, R.id.bus).getClass());
		assertEquals(RouteOverlay.class, switchRoute(map, R.id.drive).getClass());

		// Opened again, the stored fix draws the route at once.
		map.finish();
		// The second start gets no simulated location, so the single overlay after idling comes
		// from the fix kept from the first run.
		mapView = (MyRouteMapView) AppHost.start(route).findViewById(R.id.bmapView);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, mapView.getOverlays().size());
	}

	@Test
	public void oneKeyCallListsNumbersAndDials() throws Exception {
		// Home grid item 11 is the one-key call entry.
		Activity call = AppHost.openHomeItem(AppHost.startApp(), 11);
		assertTrue(call instanceof CallActivity);
		assertEquals("一键呼叫", text(call, R.id.tv_header_title));
		ListView list = (ListView) call.findViewById(R.id.call_list);
		waitRows(list, 2);
		// Row 1 is the after-sales number; tapping the row itself, not a field, asks for
		// confirmation.
		View row = list.getChildAt(1);
		assertEquals("售后服务", text(row, R.id.call_name));
		assertEquals("01088886666", text(row, R.id.call_phone));
		row.performClick();
		assertCallAfterConfirm(call, "01088886666");
	}

	@Test
	public void organizationsAndCallAsTabs() throws Exception {
		// Tab 0 is Home; tabs 1 and 2 are the Home items of modes 6 and 12, in that order.
		MPlusFrameActivityGroup frame = startWithTabs(6, 12);
		frame.getTabHost().setCurrentTab(1);
		Activity organ = AppHost.screenOf(frame);
		assertTrue(organ instanceof OrganizationTabActivity);
		assertEquals(View.GONE, organ.findViewById(R.id.iv_header_left).getVisibility());
		ListView list = (ListView) organ.findViewById(R.id.list_organ);
		waitRows(list, 2);
		// Area index 1 leaves one branch, and reopening the filter still lists 3 entries.
		openFilter(organ).getChildAt(1).performClick();
		waitRows(list, 1);
		assertEquals(3, openFilter(organ).getChildCount());
		View row = list.getChildAt(0);
		assertEquals("北京旗舰店", text(row, R.id.txt_organ_item_name));
		row.findViewById(R.id.txt_organ_item_tel).performClick();
		assertCallAfterConfirm(organ, "01088886666");
		row.findViewById(R.id.txt_organ_item_address).performClick();
		assertEquals(RoutePlanActivity.class.getName(), shadowOf(organ).getNextStartedActivity().getComponent().getClassName());

		// The second tab is the one-key call list, whose first row dials a different number.
		frame.getTabHost().setCurrentTab(2);
		Activity call = AppHost.screenOf(frame);
		assertTrue(call instanceof CallTabActivity);
		list = (ListView) call.findViewById(R.id.call_list);
		waitRows(list, 2);
		list.getChildAt(0).performClick();
		assertCallAfterConfirm(call, "4008001234");
	}

	/** Taps the header's filter icon; returns the laid-out list of the area dialog. */
	private static ListView openFilter(Activity screen) {
		screen.findViewById(R.id.iv_header_right).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The list is read from the latest dialog, which is the area filter just opened.
		return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dis_dialog_list);
	}

	/** Opens the route popup from the header, taps a mode and returns the overlay drawn. */
	private static Object switchRoute(Activity map, int mode) throws Exception {
		map.findViewById(R.id.iv_header_right).performClick();
		final MyRouteMapView mapView = (MyRouteMapView) map.findViewById(R.id.bmapView);
		// The current overlay is kept so the wait ends when a different object takes index 0; the
		// comparison is by identity.
		final Object before = mapView.getOverlays().get(0);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(mode).performClick();
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return mapView.getOverlays().get(0) != before;
			}
		});
		return mapView.getOverlays().get(0);
	}

	/** The confirm dialog names the number; confirming it places the call. */
	static void assertCallAfterConfirm(Activity screen, String phone) {
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The message puts two spaces on each side of the number before the question mark.
		assertEquals("确认拨打电话  " + phone + "  ？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The call intent is read from the application, since the dialog's button starts it from
		// there rather than from the screen.
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + phone, call.getDataString());
	}

	/** Serves a tab menu of Home and the Home grid's items of these modes, then starts the app. */
	static MPlusFrameActivityGroup startWithTabs(int... modes) throws Exception {
		JSONObject seed = seed();
		// Only the first seed tab, Home, is kept, and Home grid items are appended after it.
		JSONArray tabs = new JSONArray().put(seed.getJSONArray("tab_menu").get(0));
		JSONArray items = seed.getJSONArray("home_menu");
		// Modes are taken in the order given; a mode with no matching item adds nothing, and
		// several items of one mode are all appended.
		for (int mode : modes) {
			for (int i = 0; i < items.length(); i++) {
				if (items.getJSONObject(i).getInt("mode") == mode) {
					tabs.put(items.get(i));
				}
			}
		}
		AppHost.gateway.setTabMenu(tabs);
		return AppHost.startApp();
	}

	private static JSONObject seed() throws Exception {
		Scanner in = new Scanner(GatewayServer.class.getResourceAsStream("seed.json"), "UTF-8");
		try {
			// The \A delimiter makes the whole resource a single token; Scanner.next throws if the
			// resource is empty.
			return new JSONObject(in.useDelimiter("\\A").next());
		} finally {
			in.close();
		}
	}
}
