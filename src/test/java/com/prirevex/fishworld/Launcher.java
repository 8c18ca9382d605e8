package com.prirevex.fishworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.prirevex.playing.LevelManager;
import com.prirevex.playing.ScoreManager;
import com.prirevex.utility.C;
import com.prirevex.utility.Music_Manager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as the launcher does and follows it from screen to screen, as a player would.
 */
public final class Launcher {

    private Launcher() {
    }

    /** Starts the launcher activity that the manifest names, on a fresh install. */
    public static Activity start() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(250, 0));
        // A new process starts with these; the test JVM keeps them from the test before.
        C.is_sound_on = true;
        Music_Manager.Mute = false;
        LevelManager.level = 0;
        ScoreManager.reset();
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

    private static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
