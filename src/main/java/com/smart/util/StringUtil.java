/*
 * Treats null, empty and whitespace-only strings alike as blank.
 */
package com.smart.util;

public class StringUtil {
	

	public final static boolean isBlank(String param) {
		if (param == null || "".equals(param.trim()))
			return true;
		else
			return false;
	}
	
}
