/*
 * Maps each home menu module to an integer code from 1 to 15 with no gaps, and maps a code back to
 * its module.
 */
package com.smart.common.data;

/**
 * 首页菜单模块类型, value() 与服务器 home_menu 的 "mode" 字段一致
 */
public enum ItemMode {
	SMS(1), ORDER(2), PUSH(3), MYMESSAGE(4), TEAMS(5), ORGANIZATION(6), COMPANY_INFORMATION(7),
	DEVELOPMENT(8), NEWS(9), JOIN_US(10), CONTACT(11), CALLING(12), PRODUCT(13), MMP(14), WEB(15);

	private final int value;

	private ItemMode(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}

	/**
	 * Returns the mode whose value() is the given code, or null for an unknown code.
	 */
	public static ItemMode fromValue(int value) {
		// A linear scan of all fifteen constants; for example 14 returns MMP, and 0 or 16 fall
		// through to null.
		for (ItemMode mode : values()) {
			if (mode.value == value) {
				return mode;
			}
		}
		return null;
	}
}
