/*
 * Adds nothing to WebImageHandler. It only narrows the constructor argument to ContactWebActivity.
 */
package com.smart.common.activity;

/**
 * Opens an image tapped in the contact web page in the full-screen image viewer, as WebImageHandler
 * does for the web module page.
 */
class ContactWebHandler extends WebImageHandler {

	ContactWebHandler(ContactWebActivity activity) {
		super(activity);
	}
}
