package com.prirevex.utility;

public class JsonProperties {
	public static String ISLOCKED = "is_locked";
	public static String LEVEL = "level";
	/**
	 * Prefix of the saved table's keys, "level0" to "level899".
	 */
	public static final String KEY_LEVEL = "level";
	public static String STAR = "star";

}
