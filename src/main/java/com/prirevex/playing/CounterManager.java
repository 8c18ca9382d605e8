/*
 * Holds static animation counters shared across the game. HVPowerManager indexes the HLINE arrays
 * by row and the VLINE arrays by column, and each _TEMP array counts calls between frame steps of
 * its partner.
 */
package com.prirevex.playing;

public class CounterManager {

	public static int CNT_ANIM_BLAST[][] = new int[16][7];
	public static int CNT_BOMB_BLAST[][] = new int[16][7];
	public static int CNT_VIJLI_BLAST[][] = new int[16][7];
	public static int CNT_ANIM_HLINE_BLAST[]=new int[8];
	public static int CNT_ANIM_HLINE_BLAST_TEMP[]=new int[8];
	public static int CNT_ANIM_VLINE_BLAST_TEMP[]=new int[8];
	public static int CNT_ANIM_VLINE_BLAST[]=new int[7];
	public static int CNT_ANIM_COIN_BLAST[]=new int[3];
	public static int CNT_ANIM_COIN_BLAST_TEMP[]=new int[3];

	public static int coin_cnt = 0;
	public static int coin_cnt_temp = 0;
	public static int CNT_COIN[] = new int[3];
	public static int CNT_COIN_TEMP[] = new int[3];


}
