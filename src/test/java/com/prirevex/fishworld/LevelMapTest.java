/*
 * Robolectric tests of the level map, reached through the home screen's Play button. They cover
 * the 45 pages and tabs, and the first page's 20 cells built from the saved level table. They also
 * check that taps open PlayingActivity only for unlocked levels, that an unreadable table is
 * survived, that the banner stays hidden, and what each rate-dialog button does. Tests that change
 * the saved table go back to the home screen and open the map again, so the grid is rebuilt from
 * the new table.
 */
package com.prirevex.fishworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prirevex.playing.StorageManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The level map, the rate dialog and the map's banner, from the start through Play. */
@RunWith(RobolectricTestRunner.class)
public class LevelMapTest {

    @Test
    public void freshInstallShowsLevelOneOpenAndTheRestLocked() {
        Activity map = openMap(Launcher.start());

        ViewPager pager = map.findViewById(R.id.pager);
        assertEquals(45, pager.getAdapter().getCount());
        assertEquals(45, ((TabLayout) map.findViewById(R.id.tab_layout)).getTabCount());
        TextView title = map.findViewById(R.id.title);
        assertEquals("Select Level", title.getText().toString());
        // The title's typeface is checked by the asset path it was created from, the same path
        // FontManager loads.
        assertEquals("fonts/CarterOne.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());

        GridView grid = Launcher.firstPage(map);
        assertEquals(20, grid.getAdapter().getCount());
        assertEquals("1", number(grid, 0));
        assertEquals(R.drawable.selector_level_unlock, image(grid, 0, R.id.lock_unlock));
        // Positions 1 to 19 are levels 2 to 20. On a fresh install each shows no number, the lock
        // selector and an empty star.
        for (int position = 1; position < 20; position++) {
            assertEquals("", number(grid, position));
            assertEquals(R.drawable.selector_level_lock, image(grid, position, R.id.lock_unlock));
            assertEquals(R.drawable.star_empty, image(grid, position, R.id.star));
        }
    }

    @Test
    public void unlockedLevelOpensThePlayScreenAndLockedLevelDoesNot() {
        Activity map = openMap(Launcher.start());

        // Level 2 is still locked, so tapping it starts nothing; only the tap on level 1 starts an
        // activity.
        Launcher.tap(map, 2);
        assertNull(shadowOf(map).getNextStartedActivity());

        Launcher.tap(map, 1);
        Intent started = shadowOf(map).getNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), started.getComponent().getClassName());
        // Reading the extra as "level" with a default of 0 fails if the extra is missing or stored
        // under another key.
        assertEquals(1, started.getIntExtra("level", 0));
    }

    @Test
    public void wonLevelShowsItsStarsAndOpensTheNext() throws Exception {
        Activity home = Launcher.start();
        // Back returns to the same home screen, which is reused below to reopen the map once the
        // table is changed.
        openMap(home).onBackPressed();
        JSONObject table = new JSONObject(StorageManager.getLevelInfo());
        // Entries are keyed "level" plus the zero-based index: level0 is level 1, won with two
        // stars, and level1 is level 2, now unlocked with no stars.
        table.put("level0", new JSONObject().put("star", 2).put("level", 1).put("is_locked", false));
        table.put("level1", new JSONObject().put("star", 0).put("level", 2).put("is_locked", false));
        StorageManager.setLevelInfo(table.toString());

        Activity map = openMap(home);
        assertEquals(R.drawable.star_two, image(Launcher.firstPage(map), 0, R.id.star));
        // An unlocked level shows its number, so level 2 at position 1 shows "2".
        assertEquals("2", number(Launcher.firstPage(map), 1));
        Launcher.tap(map, 2);
        assertEquals(2, shadowOf(map).getNextStartedActivity().getIntExtra("level", 0));
    }

    @Test
    public void unreadableSavedTableStillOpensTheMap() {
        Activity home = Launcher.start();
        openMap(home).onBackPressed();
        // A truncated JSON string: the map must still open with its 20 cells, and level 1 shows no
        // number.
        StorageManager.setLevelInfo("{\"level0\":");

        GridView grid = Launcher.firstPage(openMap(home));
        assertEquals(20, grid.getAdapter().getCount());
        assertEquals("", number(grid, 0));
    }

    @Test
    public void bannerStaysHiddenWhenNoAdLoads() {
        Activity map = openMap(Launcher.start());

        assertEquals(View.GONE, map.findViewById(R.id.adview).getVisibility());
    }

    @Test
    public void rateNowOpensTheStoreAndStopsTheDialog() {
        Activity home = Launcher.start();
        Activity map = openUntilRateDialog(home);

        rateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launcher.idle();

        Intent market = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.prirevex.fishworld"), market.getData());
        // Rate now saves the rate flag as true. The loop then reopens the map 30 times and expects
        // no dialog. At 1 in 6 per opening, the chance of 30 misses would be (5/6)^30, about
        // 0.004.
        assertTrue(StorageManager.getRatePopUp());
        for (int i = 0; i < 30; i++) {
            // Clears the last recorded dialog, so getLatestAlertDialog can only see one shown by
            // this opening.
            ShadowAlertDialog.reset();
            map.onBackPressed();
            map = openMap(home);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
    }

    @Test
    public void rateNowFallsBackToTheWebPageWithoutAStore() {
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.prirevex.fishworld"));
        // Only the web URL resolves, and startActivity is made to check resolution. The market
        // intent therefore finds no handler, and the started intent must carry the web page's URL.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(web, new ResolveInfo());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity map = openUntilRateDialog(Launcher.start());

        rateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launcher.idle();

        assertEquals(web.getData(), shadowOf(map).getNextStartedActivity().getData());
    }

    @Test
    public void laterOnlyClosesTheRateDialog() {
        Activity map = openUntilRateDialog(Launcher.start());
        AlertDialog dialog = rateDialog();

        // The negative button, Later, only closes the dialog: nothing is started and the rate flag
        // stays false.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Launcher.idle();

        assertFalse(dialog.isShowing());
        assertNull(shadowOf(map).getNextStartedActivity());
        assertFalse(StorageManager.getRatePopUp());
    }

    private static Activity openMap(Activity home) {
        Launcher.click(home, R.id.play);
        return Launcher.follow(home);
    }

    /** Opens the level map again and again until the 1 in 6 rate dialog shows. */
    private static Activity openUntilRateDialog(Activity home) {
        // Clears any dialog recorded earlier, so the first one seen comes from these openings.
        ShadowAlertDialog.reset();
        // At 1 in 6 per opening, 200 misses has chance (5/6)^200, so reaching the error means the
        // dialog never shows at all.
        for (int i = 0; i < 200; i++) {
            Activity map = openMap(home);
            if (ShadowAlertDialog.getLatestAlertDialog() != null) {
                return map;
            }
            // Back closes the map so the next Play click starts a new map, which rolls for the
            // dialog again.
            map.onBackPressed();
        }
        throw new AssertionError("the rate dialog never showed");
    }

    private static AlertDialog rateDialog() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Builds a fresh cell view from the adapter instead of reading the grid's child, so any
     * position can be checked whether or not it is laid out.
     */
    private static View cell(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid);
    }

    private static String number(GridView grid, int position) {
        return ((TextView) cell(grid, position).findViewById(R.id.level_no)).getText().toString();
    }

    /**
     * Returns the resource id that the image in the given cell was created from.
     */
    private static int image(GridView grid, int position, int id) {
        return shadowOf(((ImageView) cell(grid, position).findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
