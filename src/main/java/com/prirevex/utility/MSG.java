package com.prirevex.utility;

/**
 * Distinct message codes 1 to 3. LEVEL matches JsonProperties.KEY_LEVEL.
 */
public class MSG {
	public static final int GO_LOAD = 1;
	public static final int LEVEL_UP = 2;
	public static final int GAMEOVER = 3;

	public static final String LEVEL= "level";
}
