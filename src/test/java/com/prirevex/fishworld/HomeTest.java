/*
 * Robolectric tests that start the app from its launch intent through Launcher and check the home
 * screen. They cover its buttons and music, the sound toggle's flags and icon, the eight-page
 * tutorial with its Next, Prev and finish buttons, and Back on the home screen. Each test begins
 * with Launcher.start(), which resets the shared static game state, so no test depends on another
 * having run first.
 */
package com.prirevex.fishworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.prirevex.utility.C;
import com.prirevex.utility.Music_Manager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen, the sound toggle, the tutorial and the home screen's Back, from the start. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void startOpensHomeScreenWithMusicAndScreenSize() {
        Activity home = Launcher.start();

        assertTrue(home instanceof HomeScreen);
        assertEquals("Play", ((Button) home.findViewById(R.id.play)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.sound).getVisibility());
        assertEquals("Help", ((Button) home.findViewById(R.id.help)).getText().toString());
        assertTrue(Music_Manager.background.isPlaying());
        assertEquals(720f, C.Width, 0f);
        assertEquals(1280f, C.Height, 0f);
    }

    @Test
    public void soundMutesAndUnmutes() {
        Activity home = Launcher.start();

        // Each click idles the main looper before the flags are read. The toggle is tried both
        // ways, so the second click must restore the music and the icon.
        Launcher.click(home, R.id.sound);
        assertFalse(C.is_sound_on);
        assertTrue(Music_Manager.Mute);
        assertFalse(Music_Manager.background.isPlaying());
        // The icon is compared by the resource id its drawable was created from, not by pixels.
        assertEquals(R.drawable.sound_off, background(home.findViewById(R.id.sound)));

        Launcher.click(home, R.id.sound);
        assertTrue(C.is_sound_on);
        assertFalse(Music_Manager.Mute);
        assertTrue(Music_Manager.background.isPlaying());
        assertEquals(R.drawable.sound_on, background(home.findViewById(R.id.sound)));
    }

    @Test
    public void helpWalksTheTutorialAndFinishes() {
        Activity home = Launcher.start();
        Launcher.click(home, R.id.help);
        // follow() fails the test if Help started no activity, so this step also checks that the
        // tutorial was launched.
        Activity help = Launcher.follow(home);

        int[] pages = {R.drawable.t1, R.drawable.t2, R.drawable.t3, R.drawable.t4,
                R.drawable.t5, R.drawable.t6, R.drawable.t7, R.drawable.t8};
        assertEquals(View.GONE, help.findViewById(R.id.btn_pre).getVisibility());
        // Eight Next clicks: the first seven step from t1 to t8, and the eighth leaves t8 and
        // replaces Next and Prev with the finish button.
        for (int page = 0; page < pages.length; page++) {
            assertEquals(pages[page], image(help));
            assertEquals(View.GONE, help.findViewById(R.id.all_set_play).getVisibility());
            Launcher.click(help, R.id.btn_nxt);
        }
        assertEquals(View.GONE, help.findViewById(R.id.btn_nxt).getVisibility());
        assertEquals(View.GONE, help.findViewById(R.id.btn_pre).getVisibility());
        assertEquals(View.VISIBLE, help.findViewById(R.id.all_set_play).getVisibility());

        Launcher.click(help, R.id.all_set_play);
        // isFinishing shows that the finish button called finish(); the screen does not need to be
        // torn down for this check.
        assertTrue(help.isFinishing());
    }

    @Test
    public void prevStepsBackAndBackClosesTheTutorial() {
        Activity home = Launcher.start();
        Launcher.click(home, R.id.help);
        Activity help = Launcher.follow(home);

        // Two Nexts reach t3, and each Prev steps back one page. On t1, Prev is hidden again.
        Launcher.click(help, R.id.btn_nxt);
        Launcher.click(help, R.id.btn_nxt);
        Launcher.click(help, R.id.btn_pre);
        assertEquals(R.drawable.t2, image(help));
        Launcher.click(help, R.id.btn_pre);
        assertEquals(R.drawable.t1, image(help));
        assertEquals(View.GONE, help.findViewById(R.id.btn_pre).getVisibility());

        help.onBackPressed();
        assertTrue(help.isFinishing());
    }

    @Test
    public void backLeavesHomeScreenWhenNoInterstitialIsLoaded() {
        Activity home = Launcher.start();

        // The idle lets any work posted by Back run before the check. With no interstitial loaded,
        // Back finishes the home screen.
        home.onBackPressed();
        Launcher.idle();

        assertTrue(home.isFinishing());
    }

    /**
     * Returns the resource id that the tutorial image's current drawable was created from, which
     * tells the page shown.
     */
    private static int image(Activity help) {
        return shadowOf(((ImageView) help.findViewById(R.id.tutorial_img)).getDrawable()).getCreatedFromResId();
    }

    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
