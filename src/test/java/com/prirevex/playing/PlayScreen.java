package com.prirevex.playing;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.prirevex.fishworld.Launcher;
import com.prirevex.fishworld.PlayingActivity;
import com.prirevex.fishworld.R;
import com.prirevex.utility.C;

import org.json.JSONException;
import org.json.JSONObject;

import standin.RenderThread;

/**
 * The play screen reached from the start through Play and a level cell. The GPU stand-in draws
 * its frames, and touches reach the game view as a finger's would.
 */
public final class PlayScreen {

    public final PlayingActivity activity;
    final GameView game;
    private final RenderThread gpu;
    private final View glView;

    private PlayScreen(PlayingActivity activity) {
        this.activity = activity;
        gpu = RenderThread.start(720, 1280);
        game = (GameView) Gdx.app.getApplicationListener();
        glView = ((ViewGroup) activity.findViewById(R.id.gameview)).getChildAt(0);
        frame();
    }

    /** Starts the app and opens the level from the level map; a level past 1 is first saved as unlocked. */
    public static PlayScreen open(int level) {
        Activity home = Launcher.start();
        Launcher.click(home, R.id.play);
        Activity map = Launcher.follow(home);
        if (level > 1) {
            unlock(level);
            map.onBackPressed();
            Launcher.click(home, R.id.play);
            map = Launcher.follow(home);
        }
        Launcher.tap(map, level);
        return of(Launcher.follow(map));
    }

    /** Draws a play screen that is already open. */
    public static PlayScreen of(Activity playing) {
        return new PlayScreen((PlayingActivity) playing);
    }

    private static void unlock(int level) {
        try {
            JSONObject table = new JSONObject(StorageManager.getLevelInfo());
            table.getJSONObject("level" + (level - 1)).put("is_locked", false);
            StorageManager.setLevelInfo(table.toString());
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    public void frame() {
        gpu.frame();
        Launcher.idle();
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            frame();
        }
    }

    /** Gives each cell, {row, col}, the value (a fish colour, a power, a coin) and a sprite of its own. */
    void paint(int value, int[]... cells) {
        for (int[] cell : cells) {
            PlayingObjects object = game.objectManager.playingObjects[cell[0]][cell[1]];
            object.value = value;
            object.sprite_object = new Sprite(object.sprite_object);
            object.sprite_object.setPosition(object.xPosition, object.yPosition);
        }
    }

    /** How many cells of the visible board, rows 0-7, hold one of the values from low to high. */
    int count(int low, int high) {
        int count = 0;
        for (int row = 0; row < 8; row++) {
            for (int col = 0; col < 7; col++) {
                if (value(row, col) >= low && value(row, col) <= high) {
                    count++;
                }
            }
        }
        return count;
    }

    int value(int row, int col) {
        return game.objectManager.playingObjects[row][col].value;
    }

    /** Presses on the first cell, drags over the others and lifts on the last; each cell is {row, col}. */
    void drag(int[]... cells) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            touch(down, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, cells[i]);
        }
        touch(down, MotionEvent.ACTION_UP, cells[cells.length - 1]);
    }

    private void touch(long down, int action, int[] cell) {
        PlayingObjects object = game.objectManager.playingObjects[cell[0]][cell[1]];
        // The board is drawn y-up; touches come y-down.
        float x = object.xPosition + C.objectSize / 2;
        float y = C.Height - (object.yPosition + C.objectSize / 2);
        glView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
        frame();
    }
}
