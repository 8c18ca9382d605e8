package com.prirevex.fishworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.prirevex.grid_viewpager.GridAdapter;
import com.prirevex.playing.LevelManager;
import com.prirevex.playing.ScoreManager;
import com.prirevex.utility.C;
import com.prirevex.utility.Music_Manager;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as the launcher does and follows it from screen to screen, as a player would.
 */
public final class Launcher {

    private static final Map<Activity, ActivityController<? extends Activity>> screens = new HashMap<>();

    private Launcher() {
    }

    /** Starts the launcher activity that the manifest names, on a fresh install. */
    public static Activity start() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(250, 0));
        // A new process starts with these; the test JVM keeps them from the test before.
        C.is_sound_on = true;
        Music_Manager.Mute = false;
        LevelManager.level = 0;
        LevelManager.no_move = 0;
        ScoreManager.reset();
        screens.clear();
        Application app = RuntimeEnvironment.getApplication();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Opens the screen that the given activity started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        return (T) launch(intent);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Takes a finishing screen down as Android does: pause, stop, destroy. */
    public static void close(Activity activity) {
        screens.get(activity).pause().stop().destroy();
        idle();
    }

    /** The level map's first page, levels 1 to 20. */
    public static GridView firstPage(Activity map) {
        ViewPager pager = map.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView grid = (GridView) pager.getChildAt(i);
            if (((GridAdapter) grid.getAdapter()).getItems()[0].level == 1) {
                return grid;
            }
        }
        throw new AssertionError("the first page is not shown");
    }

    /** Taps the cell of the given level on the level map's first page. */
    public static void tap(Activity map, int level) {
        GridView grid = firstPage(map);
        int position = level - 1;
        grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()),
                position, grid.getItemIdAtPosition(position));
        idle();
    }

    private static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
            screens.put(controller.get(), controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
