package com.prirevex.utility;

public class JsonProperties {
	public static String ISLOCKED = "is_locked";
	public static String LEVEL = "level";
	/**
	 * Same key text as LEVEL, but this one is final.
	 */
	public static final String KEY_LEVEL = "level";
	public static String STAR = "star";

}
