/*
 * Stand-in for the pull-to-refresh fork's callback (obfuscated name "a", kept as the app calls it):
 * hands the JSON of a requested page back to the adapter.
 */
package com.handmark.pulltorefresh.library.extras;

public interface a {

	/**
	 * @param json the page's response body
	 */
	void a(String json);
}
