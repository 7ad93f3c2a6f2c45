/*
 * Normalizes a server-supplied URL by trimming it and percent-encoding its spaces, leaving every
 * other character unchanged.
 */
package com.smart.http;

/**
 * Turns a URL as the server hands it out into one URL can open.
 */
public class UrlHelper {

	/** Drops surrounding blanks and encodes the spaces inside, e.g. " http://a/b c.apk" gives "http://a/b%20c.apk". */
	public static String toRealUrl(String url) {
		return url.trim().replace(" ", "%20");
	}
}
