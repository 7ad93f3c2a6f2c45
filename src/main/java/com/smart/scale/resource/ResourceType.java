package com.smart.scale.resource;

/**
 * enum used for <code>BaseImageResource</code> subclasses
 *
 */
public enum ResourceType {
	/**
	 * No class is registered for RES_UNKNOWN, so the factory returns null for it.
	 */
	RES_UNKNOWN,
	RES_HTTP,
	RES_LOCAL,
	RES_ASSET,
}
