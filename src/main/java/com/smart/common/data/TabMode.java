/*
 * Lists the tab type codes and maps each one to the activity group class that hosts that tab. The
 * codes are 0 and then 2 to 16; there is no code 1, so getActivity(1) returns null. For codes 2 to
 * 15 the numbers equal the ItemMode values, so ORDER is 2 in both. 0 and 16 have no ItemMode
 * counterpart, because ItemMode runs only from 1 to 15.
 */
package com.smart.common.data;

import com.smart.common.activity.tab.CallActivityGroup;
import com.smart.common.activity.tab.CompanyActivityGroup;
import com.smart.common.activity.tab.ContactUsActivityGroup;
import com.smart.common.activity.tab.DevelopmentActivityGroup;
import com.smart.common.activity.tab.HomeActivityGroup;
import com.smart.common.activity.tab.JoinActivityGroup;
import com.smart.common.activity.tab.MMPActivityGroup;
import com.smart.common.activity.tab.MoreActivityGroup;
import com.smart.common.activity.tab.MyMessageActivityGroup;
import com.smart.common.activity.tab.NewsActivityGroup;
import com.smart.common.activity.tab.OrderActivityGroup;
import com.smart.common.activity.tab.OrganizationActivityGroup;
import com.smart.common.activity.tab.ProductActivityGroup;
import com.smart.common.activity.tab.PushActivityGroup;
import com.smart.common.activity.tab.TeamActivityGroup;
import com.smart.common.activity.tab.WebActivityGroup;

/**
 * 选项卡类型, 与服务器 tab_menu 的 "mode" 字段一致
 */
public class TabMode {
	/**
	 * The home tab, which uses 0 where ItemMode would use 1 for SMS; ItemMode has no home entry.
	 */
	public static final int TAB_INDEX = 0;
	public static final int TAB_ORDER = 2;
	public static final int TAB_PUSH = 3;
	public static final int TAB_MYMESSAGE = 4;
	public static final int TAB_TEAMS = 5;
	public static final int TAB_ORGANIZATION = 6;
	public static final int TAB_COMPANY_INFORMATION = 7;
	public static final int TAB_DEVELOPMENT = 8;
	public static final int TAB_NEWS = 9;
	public static final int TAB_JOIN_US = 10;
	public static final int TAB_CONTACT = 11;
	public static final int TAB_CALLING = 12;
	public static final int TAB_PRODUCT = 13;
	public static final int TAB_MMP = 14;
	public static final int TAB_WEB = 15;
	/**
	 * Lies beyond ItemMode's range and selects the More tab group.
	 */
	public static final int TAB_MORE = 16;

	/**
	 * Returns the activity group that hosts the tab of this mode, or null for an unknown mode
	 * (setupTabs then adds no tab for it).
	 */
	public static Class getActivity(int mode) {
		// Every case returns at once, so nothing falls through. For example, 9 gives
		// NewsActivityGroup.class and 14 gives MMPActivityGroup.class.
		switch (mode) {
		case TAB_INDEX:
			return HomeActivityGroup.class;
		case TAB_ORDER:
			return OrderActivityGroup.class;
		case TAB_PUSH:
			return PushActivityGroup.class;
		case TAB_MYMESSAGE:
			return MyMessageActivityGroup.class;
		case TAB_TEAMS:
			return TeamActivityGroup.class;
		case TAB_ORGANIZATION:
			return OrganizationActivityGroup.class;
		case TAB_COMPANY_INFORMATION:
			return CompanyActivityGroup.class;
		case TAB_DEVELOPMENT:
			return DevelopmentActivityGroup.class;
		case TAB_NEWS:
			return NewsActivityGroup.class;
		case TAB_JOIN_US:
			return JoinActivityGroup.class;
		case TAB_CONTACT:
			return ContactUsActivityGroup.class;
		case TAB_CALLING:
			return CallActivityGroup.class;
		case TAB_PRODUCT:
			return ProductActivityGroup.class;
		case TAB_MMP:
			return MMPActivityGroup.class;
		case TAB_WEB:
			return WebActivityGroup.class;
		case TAB_MORE:
			return MoreActivityGroup.class;
		// Reached for 1, for negative codes and for anything above 16.
		default:
			return null;
		}
	}
}
