/*
 * Stand-in for the JPush SDK's TagAliasCallback: the answer to JPushInterface.setAliasAndTags.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

	/**
	 * @param code 0 on success, an error code otherwise
	 */
	void gotResult(int code, String alias, Set<String> tags);
}
