/*
 * Classifies the device as HIGH or LOW once per process, when getInstance first builds the
 * singleton, and returns that fixed level afterwards.
 */
package com.smart.util;

/**
 * Rates the device once, from the heap limit of this process and the number of CPU cores.
 */
public class PerfUtil {

	public enum PerfLevel {
		LOW,
		HIGH,
	}

	/**
	 * 64 × 1024 × 1024 bytes: a heap this large holds a few full-size ARGB_8888 images.
	 */
	private static final long HIGH_HEAP_BYTES = 64L * 1024 * 1024;

	private static PerfUtil instance;

	private PerfLevel perfLevel;

	private PerfUtil() {
		Runtime runtime = Runtime.getRuntime();
		// Both conditions must hold: for example, a 48 MB heap limit with 8 cores, or 256 MB with
		// one core, rates LOW.
		if (runtime.maxMemory() >= HIGH_HEAP_BYTES && runtime.availableProcessors() >= 2)
			perfLevel = PerfLevel.HIGH;
		else
			perfLevel = PerfLevel.LOW;
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance.
	 */
	public static synchronized PerfUtil getInstance() {
		if (instance == null)
			instance = new PerfUtil();
		return instance;
	}

	public PerfLevel getPerfLevel() {
		return perfLevel;
	}
}
