/*
 * Serializable base for extras passed between tab screens under KEY_DATA; each instance records
 * its runtime subclass in mClass when constructed.
 */
package com.smart.framework;

import java.io.Serializable;

/**
 * 传递数据抽象类
 */
public abstract class IntentData implements Serializable {
	private static final long serialVersionUID = -5226171580651076660L;
	public static String KEY_DATA = "intent_data";

	public Class mClass;

	public IntentData() {
		mClass = getClass();
	}
}
