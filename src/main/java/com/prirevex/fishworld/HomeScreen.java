/*
 * Start screen with play, sound-toggle and help buttons. On creation it builds the music manager
 * and stores the screen size in static C fields, flagging larger screens by their width in dp. The
 * sound setting lives in C.is_sound_on. checkSound copies it into Music_Manager.Mute and into the
 * button artwork on every resume and after each toggle. Leaving with back asks AdManager to show
 * an interstitial if one is loaded.
 */
package com.prirevex.fishworld;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.prirevex.ads.AdManager;
import com.prirevex.utility.C;
import com.prirevex.utility.Music_Manager;

import java.util.Random;

public class HomeScreen extends Activity implements View.OnClickListener {

    private Button play;
    private Button sound;
    private Button help;
    Music_Manager music_manager;
    Random random;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_screen);
        random = new Random();
        random.nextInt(6);
        // Built here before onResume, which calls startBGM.
        music_manager = new Music_Manager(getApplicationContext());
        findViewIds();
        onClickListener();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Screen width in density-independent pixels
        float xInches = dm.widthPixels / dm.density;

        // The checks run from the largest width down, so a width over 720 dp sets only isTenInch.
        if (xInches > 720) {
            C.isTenInch = true;
        } else if (xInches > 600) {
            C.isSevInch = true;
        }
        // Raw pixel sizes, unlike the dp value used for the size flags.
        C.Height = dm.heightPixels;
        C.Width = dm.widthPixels;
        determineScreenDensity(dm.widthPixels, dm.heightPixels);

    }

    public void determineScreenDensity(int w, int h) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int density = metrics.densityDpi;
    }

    private void findViewIds() {
        play = (Button) findViewById(R.id.play);
        sound = (Button) findViewById(R.id.sound);
        help = (Button) findViewById(R.id.help);
    }

    private void onClickListener() {
        play.setOnClickListener(this);
        sound.setOnClickListener(this);
        help.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // checkSound runs first so that Mute already matches C.is_sound_on when startBGM is
        // called.
        checkSound();
        Music_Manager.startBGM();

    }

    @Override
    protected void onPause() {
        super.onPause();
        Music_Manager.stopBGM();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Music_Manager.release();
    }

    private void checkSound() {
        if (C.is_sound_on) {
            Music_Manager.Mute = false;
            sound.setBackgroundResource(R.drawable.sound_on);
        } else {
            Music_Manager.Mute = true;
            sound.setBackgroundResource(R.drawable.sound_off);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Needs AdManager.loadInterstitialAds to have run earlier, because this reads its static
        // ad; nothing shows if the ad is not yet loaded.
        AdManager.showInterstitialAds(getApplicationContext());
    }

    @Override
    public void onClick(View view) {
        // The click sound plays before Mute changes, so it uses the state from before the toggle.
        Music_Manager.button();
        if (view == play) {
            startActivity(new Intent(this, LevelSelectionActivity.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else if (view == sound) {
            // The toggle updates Mute, the music and the stored flag together, then checkSound
            // redraws the icon from the new flag.
            if (C.is_sound_on) {
                Music_Manager.Mute = true;
                Music_Manager.stopBGM();
                C.is_sound_on = false;
            } else {
                Music_Manager.Mute = false;
                Music_Manager.startBGM();
                C.is_sound_on = true;
            }
            checkSound();
        } else if (view == help) {
            startActivity(new Intent(this, HelpActivity.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }
}
