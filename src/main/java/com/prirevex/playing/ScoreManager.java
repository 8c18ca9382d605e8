/*
 * Draws the on-screen text for a level and runs the countdown clock. Score, time and targets live
 * in static fields. startTimer launches a Timer thread that rebuilds the time string each second
 * and counts time down. At zero it cancels itself and sends a game-over message to
 * PlayingActivity's handler. draw prints that string or the move count, plus the level number and
 * score.
 */
package com.prirevex.playing;

import android.os.Message;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.prirevex.fishworld.PlayingActivity;
import com.prirevex.utility.C;
import com.prirevex.utility.MSG;

import java.util.Timer;
import java.util.TimerTask;

public class ScoreManager {

    public static int star;
    /**
     * Written by the timer thread and read while drawing, hence volatile, as is ts.
     */
    public static volatile int time;
    public static long target_score;
    public static int target_time;
    public static long score;
    public static Timer myTimer;
    public static volatile boolean pause;

    static volatile String ts = "Time: 00:00";
    int seconds, minutes;

    //********** Reset Method ***********************
    public static void reset(){

        score = 0;
        time = 0;
        target_time = 0;
        target_score = 0;

        // Nulling the timer lets startTimer create a new one; star and pause are left unchanged.
        if(myTimer != null){
            myTimer.cancel();
            myTimer = null;
        }
    }

    //********** DRAW Method ***********************
    public void draw(SpriteBatch batch, BitmapFont move_no, BitmapFont level, BitmapFont levelNo, BitmapFont score){

        // Level types 6 and 7 show the move count instead of the clock; the 7 or 10 inch flags
        // raise the text from 950 to 995.
        if (C.level_type == 6 || C.level_type == 7){
            if (C.isSevInch || C.isTenInch){
                move_no.draw(batch, "Move: " + LevelManager.no_move, getWidth(220),getHeight(995));
            }else move_no.draw(batch, "Move: " + LevelManager.no_move, getWidth(220),getHeight(950));
        }else {
            if (C.isSevInch || C.isTenInch){
                move_no.draw(batch, ts, getWidth(200),getHeight(995));
            }else move_no.draw(batch, ts, getWidth(200),getHeight(950));
        }
        // The label moves left as the level number gains digits: under 10, under 100, then 100 and
        // up.
        if (LevelManager.level < 10) {
            level.draw(batch, "LEVEL", getWidth(180), getHeight(1235));
            levelNo.draw(batch, LevelManager.level + "", getWidth(350), getHeight(1240));
        }else if (LevelManager.level < 100){
            level.draw(batch, "LEVEL", getWidth(165), getHeight(1235));
            levelNo.draw(batch, LevelManager.level + "", getWidth(320), getHeight(1240));
        }else {
            level.draw(batch, "LEVEL", getWidth(162), getHeight(1235));
            levelNo.draw(batch, LevelManager.level + "", getWidth(303), getHeight(1240));
        }
        if (C.level_type != 5) {
            // The score parameter hides the static field, so the field is named through the class;
            // %05d turns 42 into 00042.
            score.draw(batch,String.format("%05d", ScoreManager.score), getWidth(485), getHeight(1235));
        }
    }

    void getTimeString() {
        // 125 seconds gives 2 minutes and 5 seconds, so Time: 02:05; 45 gives Time: 00:45.
        if (time >= 60) {
            seconds = time % 60;
            minutes = time / 60;
            ts = "Time: " + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        } else ts = "Time: 00:" + String.format("%02d", time);
    }

    void startTimer(){
        // A cancelled timer stays non-null, so after game over a new countdown starts only once
        // reset has cleared it.
        if(myTimer == null) {
            myTimer = new Timer();
            myTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The string is built before the decrement, so it shows the value from before
                    // this tick; the first run comes at once, with zero delay.
                    getTimeString();
                    // Pause holds the clock only while time is above 0.
                    if (pause)
                        if (time > 0) {
                            return;
                        }
                    time--;
                    if (time <= 0) {
                        ts = "Time: 00:" + "00";
                        myTimer.cancel();

                        //*************** GameOver Code ***************

                        Message msg = new Message();
                        msg.what = MSG.GAMEOVER;
                        PlayingActivity.handler.sendMessage(msg);

                        //*************************************************
                    }
                }
            }, 0, 1000);
        }
    }

    //*************** width height resolution ************
    public static float getWidth(float x) {
        return (x * C.Width) / 720;
    }

    public static float getHeight(float y) {
        return (y * C.Height) / 1280;
    }
}
