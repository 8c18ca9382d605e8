/*
 * Holds static values shared across the program: screen size and margins, device flags, counts,
 * object type codes, star thresholds and preference values. The fields that are not final are
 * process-wide state, so a value set by one part of the code is what every other reader sees;
 * SpriteManager.getWidth and getHeight, for example, divide by 720 and 1280 and multiply by Width
 * and Height.
 */
package com.prirevex.utility;

public class C {
    public static int BASE_OBJECT_SIZE = 84;
    public static int BASE_OBJECT_SIZE_POWER = 101;
    public static float objectSize = 0;
    public static boolean isSevInch = false;
    public static boolean isTenInch = false;
    public static boolean isTablet = false;
    public static int TILE_SIZE = 97;
    public static final int TOTAL_LEVELS = 900;
    public static final int TOTAL_OBJECT = 6;
    public static final int RAW = 16;
    public static final int COLUMN = 7;
    public static final int NIL = -1;
    /**
     * Both start at 0, so they must be assigned before SpriteManager scales anything, or every
     * scaled size comes out as 0.
     */
    public static float Width, Height;
    public static float leftMargin = 0;
    public static float bottomMargin = 0;
    // --------------------Preference ----------------------------
    public static int no_coin = 0;
    public static boolean is_touch = true;
    public static boolean is_sound_on = true;

    // --------------------------------------OBJECT-----------------------------------
    public static final int RED = 0;
    public static final int ORANGE = 1;
    public static final int GREEN = 2;
    public static final int PURPLE = 3;
    public static final int YELLOW = 4;
    public static final int BLUE = 5;
    public static final int WALL = 6;
    public static final int COIN1 = 7;
    public static final int COIN2 = 8;
    public static final int COIN3 = 9;

    public static final int BASE_TARGET_OBJ = 6;
    public static final int SCORE_OBJ = 11;
    /**
     * The power, bomb and animation codes start at 100, well clear of the 0 to 11 range used by
     * the colour, wall, coin and score codes, and MIN_SCORE_OBJ is negative.
     */
    public static final int POW_OBJ_HOR = 200;
    public static final int POW_OBJ_VER = 100;
    public static final int VIJLI = 300;
    public static final int BOMB = 250;
    public static final int ANIMATION_BLAST = 500;
    public static final int ANIMATION_CB1 = 501;
    public static final int ANIMATION_CB2 = 502;
    public static final int ANIMATION_CB3 = 503;
    public final static int MIN_SCORE_OBJ = -5;
    // ---------- Star Calculation------------------------
    public final static int STAR_THREE = 85;
    public final static int STAR_TWO = 80;


 //------------level Type--------------

    public final static int TOTAL_LEVEL_TYPE = 7;

    public static int level_type = 1;

    public static final int ZOOM_RATIO = 10;

    public final static int ELEMENT_SINGLE_PAGE = 20;





    public static final int EARN_STAR_PER_AD=3;




}
