/*
 * Robolectric tests of a level's play screen. Each level is opened through PlayScreen.open from a
 * fresh start, so score, moves and the saved table begin anew. The tests set ScoreManager,
 * LevelManager or the saved table directly to bring a level near a win or a loss, then drag over
 * painted cells. They then check the overlays, texts, star images and saved entries, and what Next
 * level, Reload and Menu open.
 */
package com.prirevex.playing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.badlogic.gdx.graphics.g2d.Sprite;

import com.prirevex.fishworld.HelpActivity;
import com.prirevex.fishworld.Launcher;
import com.prirevex.fishworld.PlayingFrame;
import com.prirevex.fishworld.R;
import com.prirevex.utility.C;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Playing, winning, failing and pausing a level, opened from the start through Play and a level cell. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    private static final int[] FIRST = {0, 0};
    private static final int[] SECOND = {0, 1};
    /**
     * FIRST, SECOND and THIRD form a connected path of three cells, (0,0), (0,1) and (1,2); the
     * last step is diagonal.
     */
    private static final int[] THIRD = {1, 2};

    @Test
    public void chainOfThreeIsDestroyedScoredAndRefilled() {
        PlayScreen play = PlayScreen.open(1);
        assertEquals(View.GONE, play.activity.findViewById(R.id.loading).getVisibility());

        play.paint(C.GREEN, FIRST, SECOND, THIRD);
        play.drag(FIRST, SECOND, THIRD);

        // 33 is three cells at 11 points each. The last cell dragged still holds the blast value
        // until later frames.
        assertEquals(33, ScoreManager.score);
        assertEquals(C.ANIMATION_BLAST, play.value(1, 2));
        play.frames(60);
        // After 60 frames every visible cell is refilled, and none holds -1 or the blast value.
        for (int row = 0; row < 8; row++) {
            for (int col = 0; col < 7; col++) {
                int value = play.value(row, col);
                assertTrue("cell " + row + "," + col + " is " + value, value != -1 && value != C.ANIMATION_BLAST);
            }
        }
    }

    @Test
    public void firstPlayOfAFreshInstallOpensTheTutorialOnce() {
        Activity screen = PlayScreen.open(1).activity;
        // The first play of a fresh install starts HelpActivity. After Reload from the pause
        // overlay the new play screen starts nothing, so the tutorial opens only once.
        assertEquals(HelpActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        Launcher.click(screen, R.id.pause);
        Launcher.click(screen, R.id.reload_pause);
        Activity again = Launcher.follow(screen);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void chainOfTwoCostsTenOnlyOnLevelOneAndEverySeventhLevel() {
        PlayScreen play = PlayScreen.open(1);
        play.paint(C.RED, FIRST, SECOND);
        play.drag(FIRST, SECOND);
        // A two-chain on level 1 is not destroyed and scores nothing by itself; the cells keep
        // their colour.
        assertEquals(0, ScoreManager.score);
        assertEquals(C.RED, play.value(0, 0));
        // The helper's three-chain scores 33 and its two-chain then takes 10 away, giving 23 on
        // levels 1 and 7. On level 2 the two-chain costs nothing and the score stays 33.
        assertEquals(23, scoreOfThreeThenTwo(play));

        assertEquals(23, scoreOfThreeThenTwo(PlayScreen.open(7)));
        assertEquals(33, scoreOfThreeThenTwo(PlayScreen.open(2)));
    }

    /**
     * Scores a three-chain, lets 60 frames refill the board, then drags a two-chain and returns
     * the total score.
     */
    private static long scoreOfThreeThenTwo(PlayScreen play) {
        play.paint(C.BLUE, FIRST, SECOND, THIRD);
        play.drag(FIRST, SECOND, THIRD);
        play.frames(60);
        play.paint(C.RED, FIRST, SECOND);
        play.drag(FIRST, SECOND);
        return ScoreManager.score;
    }

    @Test
    public void reachingTheTargetShowsLevelUpSavesStarsAndOpensNextLevel() throws Exception {
        PlayScreen play = PlayScreen.open(1);
        // Starting 33 below the target, one three-chain reaches it exactly, so the level-up
        // overlay shows target_score.
        ScoreManager.score = ScoreManager.target_score - 33;

        play.paint(C.PURPLE, FIRST, SECOND, THIRD);
        play.drag(FIRST, SECOND, THIRD);

        Activity screen = play.activity;
        assertEquals(View.VISIBLE, screen.findViewById(R.id.levelup).getVisibility());
        assertEquals(String.valueOf(ScoreManager.target_score), text(screen, R.id.score_lup));
        assertEquals("1", text(screen, R.id.level_lup));
        // The win shows three stars, saves 3 under level0 and unlocks level1, which is level 2.
        assertEquals(R.drawable.sfthree, image(screen, R.id.sthree));
        JSONObject table = new JSONObject(StorageManager.getLevelInfo());
        assertEquals(3, table.getJSONObject("level0").getInt("star"));
        assertEquals(false, table.getJSONObject("level1").getBoolean("is_locked"));

        Launcher.click(screen, R.id.next_level);
        // Next level opens a new play screen, and drawing it sets LevelManager.level to 2.
        PlayScreen.of(Launcher.follow(screen));
        assertEquals(2, LevelManager.level);
    }

    @Test
    public void replayingAWonLevelWithFewerStarsKeepsTheBest() throws Exception {
        PlayScreen play = PlayScreen.open(1);
        JSONObject table = new JSONObject(StorageManager.getLevelInfo());
        table.getJSONObject("level0").put("star", 3);
        StorageManager.setLevelInfo(table.toString());
        ScoreManager.score = ScoreManager.target_score - 33;
        // With time set to 15 this win earns two stars. The screen shows two and leaves the third
        // star image empty, while the saved best of three is kept.
        ScoreManager.time = 15;

        play.paint(C.PURPLE, FIRST, SECOND, THIRD);
        play.drag(FIRST, SECOND, THIRD);

        assertEquals(R.drawable.sftwo, image(play.activity, R.id.stwo));
        assertEquals(0, image(play.activity, R.id.sthree));
        assertEquals(3, new JSONObject(StorageManager.getLevelInfo()).getJSONObject("level0").getInt("star"));
    }

    @Test
    public void typeFiveLevelWonWithTimeToSpareEarnsThreeStars() throws Exception {
        PlayScreen play = PlayScreen.open(5);
        assertEquals(5, C.level_type);
        // Level 5 is of type 5. With ot1 at 3 and ot2 and ot3 at 0, one three-chain of obj_t1
        // meets every target with time left, and three stars are saved under level4.
        LevelManager.ot1 = 3;
        LevelManager.ot2 = 0;
        LevelManager.ot3 = 0;

        play.paint(PlayingFrame.obj_t1, FIRST, SECOND, THIRD);
        play.drag(FIRST, SECOND, THIRD);

        assertEquals(View.VISIBLE, play.activity.findViewById(R.id.levelup).getVisibility());
        assertEquals(R.drawable.sfthree, image(play.activity, R.id.sthree));
        assertEquals(3, new JSONObject(StorageManager.getLevelInfo()).getJSONObject("level4").getInt("star"));
    }

    @Test
    public void timeRunningOutShowsGameOverAndReloadOpensTheLevelAgain() throws Exception {
        PlayScreen play = PlayScreen.open(1);
        play.drag(FIRST);
        ScoreManager.time = 1;

        Activity screen = play.activity;
        // Waits in real time, up to 50 × 100 ms = 5 s. The looper is idled after each sleep so
        // posted UI updates run, and the loop stops as soon as the fail overlay is visible.
        for (int i = 0; i < 50 && screen.findViewById(R.id.levelfailed).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            Launcher.idle();
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.levelfailed).getVisibility());
        // No chain was made, so the failed score is 0.
        assertEquals("0", text(screen, R.id.score_lfail));
        assertEquals("1", text(screen, R.id.level_lfail));

        Launcher.click(screen, R.id.reload_lfail);
        // Reload finishes this screen and starts a new one carrying the same "level" extra, 1.
        assertTrue(screen.isFinishing());
        Activity again = Launcher.follow(screen);
        assertEquals(1, again.getIntent().getIntExtra("level", 0));
        PlayScreen.of(again);
        assertEquals(1, LevelManager.level);
        assertEquals(View.GONE, again.findViewById(R.id.levelfailed).getVisibility());
    }

    @Test
    public void lastMoveOfAMoveLevelShowsGameOver() {
        PlayScreen play = PlayScreen.open(6);
        assertEquals(6, C.level_type);
        // With one move left, the three-chain uses it up, so the fail overlay shows the chain's 33
        // points and level 6.
        LevelManager.no_move = 1;

        play.paint(C.ORANGE, FIRST, SECOND, THIRD);
        play.drag(FIRST, SECOND, THIRD);

        assertEquals(View.VISIBLE, play.activity.findViewById(R.id.levelfailed).getVisibility());
        assertEquals("33", text(play.activity, R.id.score_lfail));
        assertEquals("6", text(play.activity, R.id.level_lfail));
    }

    @Test
    public void pauseStopsTouchUntilPlayResumes() {
        PlayScreen play = PlayScreen.open(1);
        Activity screen = play.activity;

        Launcher.click(screen, R.id.pause);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lay_pause).getVisibility());
        assertEquals("0", text(screen, R.id.score_pause));
        assertEquals("1", text(screen, R.id.level_pause));
        // While paused, the chain scores nothing and the cells keep their yellow.
        play.paint(C.YELLOW, FIRST, SECOND, THIRD);
        play.drag(FIRST, SECOND, THIRD);
        assertEquals(0, ScoreManager.score);
        assertEquals(C.YELLOW, play.value(1, 2));

        Launcher.click(screen, R.id.play_pause);
        // Advances the looper's clock by one second after Play, so any delayed work it posted runs
        // before the next drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, screen.findViewById(R.id.lay_pause).getVisibility());
        // The cells still hold yellow from before, so the same drag now scores 33.
        play.drag(FIRST, SECOND, THIRD);
        assertEquals(33, ScoreManager.score);
    }

    @Test
    public void backDuringPlayPausesAndMenuLeavesTheLevel() {
        PlayScreen play = PlayScreen.open(1);
        Activity screen = play.activity;

        screen.onBackPressed();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lay_pause).getVisibility());
        assertEquals("1", text(screen, R.id.level_pause));

        ObjectManager board = play.game.objectManager;
        // Collects one sprite of each kind before leaving. playingObjects[8][0] is row 8, past
        // rows 0 to 7 that count() reads.
        Sprite[] sprites = {board.playingObjects[8][0].sprite_object, board.highLightObject[0], board.normalObject[0],
                board.back_tile[0][0], board.verPowObj[0], board.horPowObj[0], board.glow_hor[0], board.glow_ver[0],
                board.bomb, ObstacleManager.wall, ObstacleManager.coin};
        Launcher.click(screen, R.id.menu_pause);
        assertTrue(screen.isFinishing());
        // Launcher.close takes the finishing screen through pause, stop and destroy, after which
        // its textures can be checked.
        Launcher.close(screen);
        assertTrue(screen.isDestroyed());
        // libGDX sets a texture's handle to 0 when it is deleted, so 0 means each texture was
        // released.
        for (Sprite sprite : sprites) {
            assertEquals(0, sprite.getTexture().getTextureObjectHandle());
        }
    }

    @Test
    public void playScreenTextsUseTheGameFont() {
        Activity screen = PlayScreen.open(1).activity;

        // Checks one text from each overlay, plus the pause and next-level buttons.
        for (int id : new int[] {R.id.score_pause, R.id.level_lup, R.id.score_lfail, R.id.pause, R.id.next_level}) {
            TextView view = screen.findViewById(id);
            assertEquals("fonts/CarterOne.ttf", shadowOf(view.getTypeface()).getFontDescription().getFamilyName());
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int image(Activity screen, int id) {
        Drawable drawable = ((ImageView) screen.findViewById(id)).getDrawable();
        // An ImageView with no drawable reads as 0, as the unearned third star does.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }
}
