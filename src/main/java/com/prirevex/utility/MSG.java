package com.prirevex.utility;

/**
 * Codes of the messages posted to PlayingActivity.handler, and LEVEL, the extra that carries
 * the level number to PlayingActivity.
 */
public class MSG {
	public static final int GO_LOAD = 1;
	public static final int LEVEL_UP = 2;
	public static final int GAMEOVER = 3;

	public static final String LEVEL= "level";
}
