/*
 * Robolectric tests of the board's rules. Each opens a level from the home screen through
 * PlayScreen.open, paints chosen cells with values and drags across them as touches. They check
 * which power a chain of six, seven or eight awards, and what each power blasts when chained. They
 * also check that level 1 has no walls while level 2 has six that do not move, that a board with
 * no match is rebuilt on the next frame, and that a cleared target on level 5 drops a coin. Calls
 * to frames(100) between steps let blasts, falls and refills finish before the next paint.
 */
package com.prirevex.playing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.prirevex.fishworld.PlayingFrame;
import com.prirevex.fishworld.R;
import com.prirevex.utility.C;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The board's rules: powers, walls, coins and regeneration, on levels opened from the start. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {

    @Test
    public void longChainsAwardALinePowerABombAndAVijli() {
        PlayScreen play = PlayScreen.open(1);
        // The path runs along row 0 and then up into row 1, so any of its first 6, 7 or 8 cells
        // form one connected chain.
        int[][] row = {{0, 0}, {0, 1}, {0, 2}, {0, 3}, {0, 4}, {0, 5}, {0, 6}, {1, 6}};

        chain(play, C.GREEN, row, 6);
        // A line power's value is its base plus a colour, so each range covers base to base + 5.
        // The six-chain must leave exactly one line power of either direction.
        assertEquals(1, play.count(C.POW_OBJ_VER, C.POW_OBJ_VER + 5) + play.count(C.POW_OBJ_HOR, C.POW_OBJ_HOR + 5));
        play.frames(100);
        chain(play, C.RED, row, 7);
        assertEquals(1, play.count(C.BOMB, C.BOMB));
        play.frames(100);
        chain(play, C.BLUE, row, 8);
        assertEquals(1, play.count(C.VIJLI, C.VIJLI));
    }

    @Test
    public void chainedPowersBlastTheirRowColumnOrSurroundings() {
        PlayScreen play = PlayScreen.open(1);

        play.paint(C.GREEN, new int[] {3, 0}, new int[] {3, 2});
        // A green horizontal power in the middle of a green chain blasts all of row 3, columns 0
        // to 6.
        play.paint(C.POW_OBJ_HOR + C.GREEN, new int[] {3, 1});
        play.drag(new int[] {3, 0}, new int[] {3, 1}, new int[] {3, 2});
        for (int col = 0; col < 7; col++) {
            assertEquals(C.ANIMATION_BLAST, play.value(3, col));
        }
        // 88 is eight times the 11 points each cell is worth here.
        assertEquals(88, ScoreManager.score);
        play.frames(100);

        play.paint(C.RED, new int[] {0, 3}, new int[] {2, 3});
        // A red vertical power in the middle of a red chain blasts column 3 in all eight rows.
        play.paint(C.POW_OBJ_VER + C.RED, new int[] {1, 3});
        play.drag(new int[] {0, 3}, new int[] {1, 3}, new int[] {2, 3});
        for (int row = 0; row < 8; row++) {
            assertEquals(C.ANIMATION_BLAST, play.value(row, 3));
        }
        play.frames(100);

        play.paint(C.BLUE, new int[] {2, 2}, new int[] {4, 4});
        play.paint(C.BOMB, new int[] {3, 3});
        long before = ScoreManager.score;
        play.drag(new int[] {2, 2}, new int[] {3, 3}, new int[] {4, 4});
        // 11 for each chained cell, the bomb's own blast and seven neighbours: (2,2) is already
        // blasted and is not scored again.
        assertEquals(before + 121, ScoreManager.score);
        // The bomb's blast covers the 3 by 3 square of rows and columns 2 to 4 around (3,3).
        for (int row = 2; row <= 4; row++) {
            for (int col = 2; col <= 4; col++) {
                assertEquals(C.ANIMATION_BLAST, play.value(row, col));
            }
        }
        play.frames(100);

        play.paint(C.YELLOW, new int[] {2, 2}, new int[] {4, 4});
        // The vijli blasts cells outside its chain; these three are checked.
        play.paint(C.VIJLI, new int[] {3, 3});
        play.drag(new int[] {2, 2}, new int[] {3, 3}, new int[] {4, 4});
        assertEquals(C.ANIMATION_BLAST, play.value(3, 1));
        assertEquals(C.ANIMATION_BLAST, play.value(3, 5));
        assertEquals(C.ANIMATION_BLAST, play.value(2, 4));
    }

    @Test
    public void onlyWallLevelsHaveWallsAndTheyStayPut() {
        assertEquals(0, PlayScreen.open(1).count(C.WALL, C.WALL));

        PlayScreen play = PlayScreen.open(2);
        assertEquals(6, play.count(C.WALL, C.WALL));
        play.paint(C.ORANGE, new int[] {0, 0}, new int[] {0, 1}, new int[] {0, 2});
        // Takes a snapshot of the walls as a 56-character string, one '#' or '.' per cell in row
        // order. It is taken before the chain, so falls and refills can be compared against it.
        String walls = walls(play);
        play.drag(new int[] {0, 0}, new int[] {0, 1}, new int[] {0, 2});
        play.frames(100);
        assertEquals(walls, walls(play));
    }

    private static String walls(PlayScreen play) {
        StringBuilder walls = new StringBuilder();
        for (int row = 0; row < 8; row++) {
            for (int col = 0; col < 7; col++) {
                walls.append(play.value(row, col) == C.WALL ? '#' : '.');
            }
        }
        return walls.toString();
    }

    @Test
    public void noMatchBoardIsRegeneratedOnWallLevels() {
        PlayScreen play = PlayScreen.open(2);
        for (int row = 0; row < 8; row++) {
            for (int col = 0; col < 7; col++) {
                // No cell of this pattern has a neighbour of its own colour.
                play.paint((3 * row + col) % 6, new int[] {row, col});
            }
        }
        assertTrue(!play.game.objectManager.checkMatchAvailability());

        // A single frame is enough for the board to notice that no match is left and rebuild
        // itself.
        play.frame();

        assertTrue(play.game.objectManager.checkMatchAvailability());
    }

    @Test
    public void clearedTargetDropsACoinOnCoinLevelsAndACoinOnTheBottomRowIsCollected() {
        PlayScreen play = PlayScreen.open(5);
        // Setting ot1 to 3 lets one three-chain of obj_t1 bring the target to 0.
        LevelManager.ot1 = 3;
        int[][] cells = {{1, 0}, {1, 1}, {1, 2}};

        chain(play, PlayingFrame.obj_t1, cells, 3);
        assertEquals(0, LevelManager.ot1);
        assertEquals(1, play.count(C.COIN1, C.COIN1));
        // The level-up overlay stays hidden, because ot2 and ot3 keep the values the level gave
        // them.
        assertEquals(View.GONE, play.activity.findViewById(R.id.levelup).getVisibility());

        // A coin is painted on row 0, the bottom row. After 40 frames C.no_coin must read 2.
        play.paint(C.COIN2, new int[] {0, 3});
        play.frames(40);
        assertEquals(2, C.no_coin);
    }

    /** Paints the first cells of the path one colour and drags over them. */
    private static void chain(PlayScreen play, int colour, int[][] path, int length) {
        // Arrays.copyOf keeps the first length cells; length 6 on the eight-cell path takes (0,0)
        // to (0,5).
        int[][] cells = Arrays.copyOf(path, length);
        play.paint(colour, cells);
        play.drag(cells);
    }
}
