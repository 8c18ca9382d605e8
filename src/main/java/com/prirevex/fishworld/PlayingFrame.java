/*
 * Builds and draws the in-game heads-up display: a progress bar, level and score panels, three
 * target-counter panels and an animated coin. Every sprite and the font are loaded once in the
 * constructor and placed in units of a 720 by 1280 design screen, scaled to C.Width and C.Height.
 * draw chooses which parts appear from C.level_type and reads the live counts from LevelManager,
 * CounterManager and C. The static per_progress and checkForMoveOver decide a win or loss, set
 * ScoreManager.star and post LEVEL_UP or GAMEOVER to PlayingActivity's handler. They share the
 * static prog_fill and obj_t fields with instances, so a PlayingFrame must be built before
 * per_progress runs for level types 1 or 2.
 */
package com.prirevex.fishworld;

import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.prirevex.playing.CounterManager;
import com.prirevex.playing.LevelManager;
import com.prirevex.playing.ScoreManager;
import com.prirevex.utility.C;
import com.prirevex.utility.MSG;

import java.util.ArrayList;
import java.util.Random;

public class PlayingFrame {

    /**
     * Holds whichever atlas is being read at the moment; once the constructor finishes it refers
     * to the coin atlas.
     */
    TextureAtlas atlas;
    // Every atlas the constructor loads, kept so that dispose can free their textures.
    ArrayList<TextureAtlas> atlases = new ArrayList<TextureAtlas>();

    Sprite level_bg, score_bg, move_bg1, move_bg2, move_bg3;

    /**
     * Static so that per_progress can resize it; it is created in the constructor and is null
     * until then.
     */
    static Sprite prog_fill;
    Sprite prog_emp;
    BitmapFont font;
    Sprite[] objects = new Sprite[C.TOTAL_OBJECT];
    public Sprite[] COIN = new Sprite[5];
    /**
     * Indices into objects for the three targets; they are static and drawn again at random by
     * each new PlayingFrame.
     */
    public static int obj_t1, obj_t2, obj_t3;

    public PlayingFrame() {

        atlas = new TextureAtlas(Gdx.files.internal("data/playing.txt"));
        atlases.add(atlas);

        prog_emp = atlas.createSprite("pb_bg");

        prog_emp.setSize(getWidth(700), getHeight(100));
        prog_emp.setOrigin(prog_emp.getWidth() / 2, prog_emp.getHeight() / 2);
        // Centred horizontally and placed 2.5 bar heights below the top edge; with C.Height 1280
        // and an unscaled height of 100, its y is 1030.
        prog_emp.setPosition(C.Width / 2 - prog_emp.getWidth() / 2, (float) (C.Height - prog_emp.getHeight() * 2.5));

        prog_fill = atlas.createSprite("bg");

        // Starts with zero width, so the bar shows empty until per_progress sets a width from the
        // score.
        prog_fill.setSize(0, getHeight(110));
        prog_fill.setOrigin(prog_fill.getWidth() / 2, prog_fill.getHeight() / 2);
        prog_fill.setPosition(C.Width / 2 - prog_fill.getWidth() / 2,
                (float) (C.Height - prog_fill.getHeight() * 2.5
                        - getHeight(7)));


        level_bg = atlas.createSprite("score_bg");

        level_bg.setSize(getWidth(263), getHeight(105));
        level_bg.setOrigin(level_bg.getWidth() / 2, level_bg.getHeight() / 2);


        score_bg = atlas.createSprite("score_bg");

        score_bg.setSize(getWidth(263), getHeight(105));
        score_bg.setOrigin(score_bg.getWidth() / 2, score_bg.getHeight() / 2);


        move_bg1 = atlas.createSprite("move_bg");

        move_bg1.setSize(getWidth(195), getHeight(128));
        move_bg1.setOrigin(move_bg1.getWidth() / 2, move_bg1.getHeight() / 2);

        move_bg2 = atlas.createSprite("move_bg");
        move_bg2.setSize(getWidth(195), getHeight(128));
        move_bg2.setOrigin(move_bg2.getWidth() / 2, move_bg2.getHeight() / 2);

        move_bg3 = atlas.createSprite("move_bg");
        move_bg3.setSize(getWidth(195), getHeight(128));
        move_bg3.setOrigin(move_bg3.getWidth() / 2, move_bg3.getHeight() / 2);


        atlas = new TextureAtlas(Gdx.files.internal("data/objects.txt"));
        atlases.add(atlas);

        for (int i = 0; i < C.TOTAL_OBJECT; i++) {
            // Region names are the numbers 1 to C.TOTAL_OBJECT, so objects[i] holds region i+1.
            objects[i] = atlas.createSprite("" + (i + 1));
            objects[i].setSize(C.objectSize, C.objectSize);
            objects[i].setOrigin(objects[i].getWidth() / 2, objects[i].getHeight() / 2);
        }

        atlas = new TextureAtlas(Gdx.files.internal("data/coins.txt"));
        atlases.add(atlas);

        for (int i = 0; i < 5; i++) {
            COIN[i] = atlas.createSprite("" + (i + 1));

            // Both sides use getWidth, so coins stay square whatever the screen's aspect ratio.
            COIN[i].setSize(getWidth(C.BASE_OBJECT_SIZE), getWidth(C.BASE_OBJECT_SIZE));

            // For level type 5, draw replaces this position with its own on every frame.
            COIN[i].setPosition(getWidth(530), getHeight(1175));
            COIN[i].setOrigin(COIN[i].getWidth() / 2, COIN[i].getHeight() / 2);
        }

        // one target object type from each pair: 0-1, 2-3, 4-5
        Random rand = new Random();
        obj_t1 = rand.nextInt(2);
        obj_t2 = 2 + rand.nextInt(2);
        obj_t3 = 4 + rand.nextInt(2);

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/CarterOne.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        // The font size scales with screen width: 50 on a 720-wide screen and 75 on a 1080-wide
        // one.
        parameter.size = (int) getWidth(50);
        font = generator.generateFont(parameter);
        font.setColor(Color.WHITE);

        // The generator is needed only to build the font, so it is released here; the font itself
        // lives until dispose.
        generator.dispose();
    }

    public void draw(SpriteBatch batch) {
        // Positions are set again on every draw, which keeps the panels 1.2 panel heights below
        // the top edge.
        level_bg.setPosition(getWidth(145),
                (float) (C.Height - level_bg.getHeight() * 1.2));
        level_bg.draw(batch);

        // score_bg sits 20 design units right of level_bg's right edge, so it follows level_bg if
        // that panel moves.
        score_bg.setPosition(level_bg.getX() + level_bg.getWidth() + getWidth(20),
                (float) (C.Height - score_bg.getHeight() * 1.2));
        score_bg.draw(batch);


        // Types 1 and 2 are the score-target types that per_progress measures; the fill is drawn
        // after the empty bar so that it lies on top.
        if (C.level_type == 1 || C.level_type == 2) {
            prog_emp.draw(batch);
            prog_fill.draw(batch);
        }

        // Types 3 to 7 show the three target counters in panels 250 design units apart. Each
        // object is inset 10 right and 20 up from its panel, and its count is drawn 100 right of
        // the panel's x. The %02d format pads a count of 7 to 07.
        if (C.level_type == 3 || C.level_type == 4 || C.level_type == 5 || C.level_type == 6 || C.level_type == 7) {
            move_bg1.setPosition(getWidth(20), getHeight(1005));
            move_bg1.draw(batch);

            objects[obj_t1].setPosition(getWidth(30), getHeight(1025));
            objects[obj_t1].draw(batch);
            font.draw(batch, String.format("%02d", LevelManager.ot1), getWidth(120), getHeight(1090));

            move_bg2.setPosition(getWidth(270), getHeight(1005));
            move_bg2.draw(batch);

            objects[obj_t2].setPosition(getWidth(280), getHeight(1025));
            objects[obj_t2].draw(batch);
            font.draw(batch, String.format("%02d", LevelManager.ot2), getWidth(370), getHeight(1090));

            move_bg3.setPosition(getWidth(520), getHeight(1005));
            move_bg3.draw(batch);

            objects[obj_t3].setPosition(getWidth(530), getHeight(1025));
            objects[obj_t3].draw(batch);
            font.draw(batch, String.format("%02d", LevelManager.ot3), getWidth(620), getHeight(1090));
        }


        if (C.level_type == 5) {
            // animate the coin: advance one frame every 5 draw calls
            COIN[CounterManager.coin_cnt].setPosition(getWidth(500), getHeight(1173));
            COIN[CounterManager.coin_cnt].draw(batch);
            CounterManager.coin_cnt_temp++;
            if (CounterManager.coin_cnt_temp % 5 == 0) {
                CounterManager.coin_cnt_temp = 0;
                CounterManager.coin_cnt++;
            }

            // Wrapping after the advance keeps coin_cnt in the range 0 to 4, so frame 4 is
            // followed by frame 0. The index is used before this check, so it must already be in
            // range on entry.
            if (CounterManager.coin_cnt >= 5)
                CounterManager.coin_cnt = 0;

            font.draw(batch, C.no_coin + "", getWidth(605), getHeight(1240));
        }

    }

    /**
     * Converts an x distance given for a 720-wide design screen to pixels; with C.Width 1080,
     * getWidth(100) returns 150.
     */
    public static float getWidth(float margin) {
        return C.Width * margin / 720f;
    }

    /**
     * Applies the same scaling for y against a 1280-high design screen. Because x and y scale
     * separately, shapes sized with both stretch when the screen is not 9:16.
     */
    public static float getHeight(float margin) {
        return C.Height * margin / 1280f;
    }

    /**
     * Refreshes the progress bar and tests for a win according to C.level_type. Types 1 and 2 win
     * when the score reaches the target, and types 3 to 7 win when all three target counts are at
     * or below zero. Each winning call sets ScoreManager.star and posts another LEVEL_UP.
     */
    public static void per_progress() {
        if (C.level_type == 1 || C.level_type == 2) {

            // This is the percentage of the target reached, capped at 100 below. For example, a
            // score of 450 against a target of 600 gives 75, and 900 gives 150 before the cap.
            float per = ScoreManager.score * 100L / ScoreManager.target_score;
            if (per >= 100)
                per = 100;

            // setSize keeps the position, and the bar is then pinned at x 70. It grows rightward
            // up to 580 design units at 100 percent, so 75 percent fills 435 units.
            prog_fill.setSize(getWidth(580) * per / 100, getHeight(105));
            prog_fill.setPosition(getWidth(70), (float) (C.Height - prog_fill.getHeight() * 2.5 + getHeight(10)));

            if (per >= 100) {

                // Star thresholds on ScoreManager.time differ by type: type 1 needs more than 30
                // for three stars and more than 10 for two, while type 2 needs more than 20 and
                // more than 10. Anything lower gives one star.
                if (C.level_type == 1) {
                    if (ScoreManager.time > 30)
                        ScoreManager.star = 3;
                    else if (ScoreManager.time > 10)
                        ScoreManager.star = 2;
                    else
                        ScoreManager.star = 1;
                } else {
                    if (ScoreManager.time > 20)
                        ScoreManager.star = 3;
                    else if (ScoreManager.time > 10)
                        ScoreManager.star = 2;
                    else
                        ScoreManager.star = 1;
                }
                // Every completion branch sends the same LEVEL_UP to PlayingActivity's handler.
                Message msg = new Message();
                msg.what = MSG.LEVEL_UP;
                PlayingActivity.handler.sendMessage(msg);
            }
        } else if (C.level_type == 3 || C.level_type == 4) {
            // Types 3 and 4 win once all three counters are at or below zero; these are the same
            // ot values that draw shows beside the target sprites.
            if (LevelManager.ot1 <= 0 && LevelManager.ot2 <= 0 && LevelManager.ot3 <= 0) {
                if (C.level_type == 3) {
                    // Type 3 needs time above 8 for three stars and above 5 for two, while type 4
                    // needs above 5 and above 3. A type 3 win with time 6 gets two stars.
                    if (ScoreManager.time > 8)
                        ScoreManager.star = 3;
                    else if (ScoreManager.time > 5)
                        ScoreManager.star = 2;
                    else
                        ScoreManager.star = 1;
                } else {
                    if (ScoreManager.time > 5)
                        ScoreManager.star = 3;
                    else if (ScoreManager.time > 3)
                        ScoreManager.star = 2;
                    else
                        ScoreManager.star = 1;
                }
                Message msg = new Message();
                msg.what = MSG.LEVEL_UP;
                PlayingActivity.handler.sendMessage(msg);
            }
        } else if (C.level_type == 5 || C.level_type == 6 || C.level_type == 7) {
            if (LevelManager.ot1 <= 0 && LevelManager.ot2 <= 0 && LevelManager.ot3 <= 0) {
                // Type 5 rates by time, above 15 or above 10. Types 6 and 7 rate by the moves left
                // in LevelManager.no_move: type 6 needs above 6 or above 5, and type 7 above 5 or
                // above 2. For example, 4 moves left earns two stars on type 7 but one on type 6.
                if (C.level_type == 5) {
                    if (ScoreManager.time > 15)
                        ScoreManager.star = 3;
                    else if (ScoreManager.time > 10)
                        ScoreManager.star = 2;
                    else
                        ScoreManager.star = 1;
                } else if (C.level_type == 6) {
                    if (LevelManager.no_move > 6)
                        ScoreManager.star = 3;
                    else if (LevelManager.no_move > 5)
                        ScoreManager.star = 2;
                    else
                        ScoreManager.star = 1;
                } else {
                    if (LevelManager.no_move > 5)
                        ScoreManager.star = 3;
                    else if (LevelManager.no_move > 2)
                        ScoreManager.star = 2;
                    else
                        ScoreManager.star = 1;
                }
                Message msg = new Message();
                msg.what = MSG.LEVEL_UP;
                PlayingActivity.handler.sendMessage(msg);
            }
        } else if (C.level_type == 6 || C.level_type == 7) {
            if (LevelManager.ot1 <= 0 && LevelManager.ot2 <= 0 && LevelManager.ot3 <= 0) {
                if (LevelManager.no_move > 6)
                    ScoreManager.star = 3;
                else if (LevelManager.no_move > 5)
                    ScoreManager.star = 2;
                else
                    ScoreManager.star = 1;
            }
            Message msg = new Message();
            msg.what = MSG.LEVEL_UP;
            PlayingActivity.handler.sendMessage(msg);
        }
    }

    /**
     * Posts GAMEOVER when no moves remain. Otherwise it posts LEVEL_UP once all three targets are
     * cleared, rating stars by moves left with the type 6 thresholds from per_progress. With moves
     * left and targets still open, it does nothing.
     */
    public static void checkForMoveOver() {
        // Running out of moves is checked first, so a move that uses the last move and also clears
        // every target sends GAMEOVER, not the completion message.
        if (LevelManager.no_move <= 0) {
            Message msg = new Message();
            msg.what = MSG.GAMEOVER;
            PlayingActivity.handler.sendMessage(msg);
        } else if (LevelManager.ot1 <= 0 && LevelManager.ot2 <= 0 && LevelManager.ot3 <= 0) {
            if (LevelManager.no_move > 6)
                ScoreManager.star = 3;
            else if (LevelManager.no_move > 5)
                ScoreManager.star = 2;
            else
                ScoreManager.star = 1;
            Message msg = new Message();
            msg.what = MSG.LEVEL_UP;
            PlayingActivity.handler.sendMessage(msg);
        }
    }

    /**
     * Frees every loaded atlas and the font. Sprites made from these atlases use their textures,
     * so none of them may be drawn afterwards.
     */
    public void dispose() {
        for (TextureAtlas textureAtlas : atlases)
            textureAtlas.dispose();
        font.dispose();
    }
}
