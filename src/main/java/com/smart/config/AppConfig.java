/*
 * Fixed settings: an app id, a gateway address ending in '?' for query parameters, and a template
 * number.
 */
package com.smart.config;

public class AppConfig {

	public static final String appId = "YOUR_APP_ID";
	
	public static final String serverUrl = "http://gateway.example/biaozhun_way/gateway.php?";
	
	public static final int templateid = 2;
	
}
