/*
 * Loads the background track and the sound effects, then plays them through static methods that
 * any code can call. The constructor must run first, because it fills the static MediaPlayer, the
 * SoundPool and the sample IDs that every play method reads, and the effect methods use spool
 * without a null check. Each effect method plays its sample once unless Mute is true. startBGM
 * also honours Mute, while stopBGM pauses the music in every case.
 */
package com.prirevex.utility;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.prirevex.fishworld.R;

public class Music_Manager {
    public static MediaPlayer background;
    private static int[] soundID = new int[3];
    /**
     * These hold the sample IDs that the constructor gets from load; they stay 0 until it runs.
     */
    static int perfect, incredeble, great, good, success;
    static int bomb, shortchain, candy_blast, power_Arrive, line_blast;
    static int button, gameover, thunder, unbelievable;
    static int sel_one, sel_two, sel_three, sel_four, sel_five;
    static int sel_six, sel_Sev, sel_eig, sel_nine, sel_ten;
    static Context context;
    private static SoundPool spool;
    /**
     * This is a Boolean wrapper that each play method unboxes, so assigning null would throw
     * NullPointerException on the next sound.
     */
    public static Boolean Mute = false;
    Context mcontext;

    public Music_Manager(Context context) {
        // The context, player, pool and IDs are all static, so each new Music_Manager replaces
        // them for every caller.
        Music_Manager.context = context;
        // MediaPlayer.create returns a prepared player, so startBGM can call start without a
        // prepare step; looping keeps it repeating until it is paused.
        background = MediaPlayer.create(context, R.raw.game_bgm);
        background.setLooping(true);
        // At most three streams sound together; when a further play starts, SoundPool stops one of
        // the playing streams to make room.
        spool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        // load returns its ID at once but loads in the background, so playing an ID before its
        // sample has finished loading gives no sound.
        bomb = spool.load(context, R.raw.bomb_blast, 1);
        button = spool.load(context, R.raw.button_down, 1);
        candy_blast = spool.load(context, R.raw.candy_blast, 1);
        good = spool.load(context, R.raw.good, 1);
        great = spool.load(context, R.raw.great, 1);
        incredeble = spool.load(context, R.raw.incredible, 1);
        shortchain = spool.load(context, R.raw.notmatch, 1);
        gameover = spool.load(context, R.raw.over, 1);
        perfect = spool.load(context, R.raw.perfect, 1);
        power_Arrive = spool.load(context, R.raw.power_arrive, 1);
        line_blast = spool.load(context, R.raw.row_col_group_dispose, 1);
        sel_one = spool.load(context, R.raw.select_1, 1);
        sel_two = spool.load(context, R.raw.select_2, 1);
        sel_three = spool.load(context, R.raw.select_3, 1);
        sel_four = spool.load(context, R.raw.select_4, 1);
        sel_five = spool.load(context, R.raw.select_5, 1);
        sel_six = spool.load(context, R.raw.select_6, 1);
        sel_Sev = spool.load(context, R.raw.select_7, 1);
        sel_eig = spool.load(context, R.raw.select_8, 1);
        sel_nine = spool.load(context, R.raw.select_9, 1);
        sel_ten = spool.load(context, R.raw.select_10, 1);
        success = spool.load(context, R.raw.success, 1);
        thunder = spool.load(context, R.raw.thunder, 1);
        unbelievable = spool.load(context, R.raw.unbelievable, 1);


    }

    /**
     * Code to Start the BackGround Music
     */

    public static void startBGM() {
        // Setting Mute does not pause music that is already playing; only stopBGM does that.
        if (!Mute) {
            if (background != null)
                background.start();

        }
    }


    /**
     * Code to Stop The Back Ground Music
     */

    public static void stopBGM() {
        // It uses pause rather than stop, so a later startBGM resumes from the same position and
        // needs no new prepare.
        if (background != null)
            background.pause();

    }

    /**
     * Code to Start The Sound of Bomb Blast when required
     */
    public static void bomb() {
        // The arguments are the sample ID, left and right volume, priority 1, loop 0 to play once,
        // and rate 1 for normal speed; every effect method below uses the same values.
        if (!Mute)
            spool.play(bomb, 100, 100, 1, 0, 1);
    }

    public static void button() {
        if (!Mute)
            spool.play(button, 100, 100, 1, 0, 1);
    }

    /**
     * Code to Start The Sound When Blast Taking Place
     */
    public static void candyBlast() {
        if (!Mute)
            spool.play(candy_blast, 100, 100, 1, 0, 1);
    }

    /**
     * Start Good Voice over
     */
    public static void good() {
        if (!Mute)
            spool.play(good, 100, 100, 1, 0, 1);
    }

    /**
     * Start Great voice over
     */
    public static void great() {
        if (!Mute)
            spool.play(great, 100, 100, 1, 0, 1);
    }

    /**
     * Start Incredible voice over
     */
    public static void incredeble() {
        if (!Mute)
            spool.play(incredeble, 100, 100, 1, 0, 1);
    }

    /**
     * Start ShortChain Voice over
     */
    public static void shortchain() {
        if (!Mute)
            spool.play(shortchain, 100, 100, 1, 0, 1);
    }

    /**
     * Start GameOver Voice over Sound
     */
    public static void gameover() {
        if (!Mute)
            spool.play(gameover, 100, 100, 1, 0, 1);
    }

    /**
     * Start Perfect Voice over
     */
    public static void perfect() {
        if (!Mute)
            spool.play(perfect, 100, 100, 1, 0, 1);
    }

    /**
     * Start PowerObject Sound
     */
    public static void power_arrive() {
        if (!Mute)
            spool.play(power_Arrive, 100, 100, 1, 0, 1);
    }

    /**
     * Start Sound When Power Row Col blast is Performed
     */
    public static void line_blast() {
        if (!Mute)
            spool.play(line_blast, 100, 100, 1, 0, 1);
    }

    /**
     * Selection sounds, one per chain length
     */
    public static void sel_one() {
        if (!Mute)
            spool.play(sel_one, 100, 100, 1, 0, 1);
    }

    public static void sel_two() {
        if (!Mute)
            spool.play(sel_two, 100, 100, 1, 0, 1);
    }

    public static void sel_three() {
        if (!Mute)
            spool.play(sel_three, 100, 100, 1, 0, 1);
    }

    public static void sel_four() {
        if (!Mute)
            spool.play(sel_four, 100, 100, 1, 0, 1);
    }

    public static void sel_five() {
        if (!Mute)
            spool.play(sel_five, 100, 100, 1, 0, 1);
    }

    public static void sel_six() {
        if (!Mute)
            spool.play(sel_six, 100, 100, 1, 0, 1);
    }

    /**
     * This plays the sample held in sel_Sev; the method name and the field name differ only in
     * case.
     */
    public static void sel_sev() {
        if (!Mute)
            spool.play(sel_Sev, 100, 100, 1, 0, 1);
    }

    public static void sel_eig() {
        if (!Mute)
            spool.play(sel_eig, 100, 100, 1, 0, 1);
    }

    public static void sel_nine() {
        if (!Mute)
            spool.play(sel_nine, 100, 100, 1, 0, 1);
    }

    public static void sel_ten() {
        if (!Mute)
            spool.play(sel_ten, 100, 100, 1, 0, 1);
    }

    /**
     * Start Success Sound
     */
    public static void success() {
        if (!Mute)
            spool.play(success, 100, 100, 1, 0, 1);
    }

    /**
     * Start Thunder Sound
     */
    public static void thunder() {
        if (!Mute)
            spool.play(thunder, 100, 100, 1, 0, 1);
    }

    /**
     * Start Unbelievable Voice over
     */
    public static void unbelievable() {
        if (!Mute)
            spool.play(unbelievable, 100, 100, 1, 0, 1);
    }

    public static void release() {
    }


}
