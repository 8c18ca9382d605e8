/*
 * Tutorial screen that steps through a fixed run of images with next and previous buttons.
 * currentPageId is its only navigation state: each click changes it, and setTutorial then sets the
 * image and which buttons are visible for that page. Pages 1 to 8 show an image. Any other value
 * hides both navigation buttons and shows only the finish button, which closes the screen with a
 * fade. Background music starts on resume and stops on pause through static Music_Manager calls,
 * and is released on destroy.
 */
package com.prirevex.fishworld;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirevex.utility.Music_Manager;

import java.util.Random;

public class HelpActivity extends Activity implements
        View.OnClickListener {

    private TextView next_btn;
    private TextView prev_btn;
    private TextView all_set_btn;

    private ImageView tutorial_img;

    /**
     * 1-based page index; the screen opens on the first tutorial image.
     */
    private int currentPageId = 1;
    private Random random;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        // The views must be looked up first, because setClickListener and setTutorial both use
        // these fields.
        findViewIds();
        setClickListener();
        random = new Random();
        random.nextInt(3);
        // Draws page 1 so that the initial buttons match the first image.
        setTutorial(currentPageId);
    }

    private void findViewIds() {
        next_btn = (TextView) findViewById(R.id.btn_nxt);
        prev_btn = (TextView) findViewById(R.id.btn_pre);
        all_set_btn = (TextView) findViewById(R.id.all_set_play);

        tutorial_img = (ImageView) findViewById(R.id.tutorial_img);

    }

    private void setClickListener() {
        next_btn.setOnClickListener(this);
        prev_btn.setOnClickListener(this);
        all_set_btn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Music_Manager is called statically, so these calls are not tied to this activity
        // instance.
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

    @Override
    public void onClick(View view) {
        // The click sound plays for every button, including the finish button just before the
        // screen closes.
        Music_Manager.button();
        if (view == next_btn) {
            // The pre-increment updates the field before the call, so the stored page and the
            // drawn page stay equal. For example, next on page 8 moves to 9, which falls to the
            // default case.
            setTutorial(++currentPageId);
        } else if (view == prev_btn) {
            // Page 1 and the default page both hide this button, so in practice the index does not
            // go below 1.
            setTutorial(--currentPageId);
        } else if (view == all_set_btn) {
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

    }

    /**
     * The parameter shadows the field; the method draws whatever page number it is passed.
     */
    private void setTutorial(int currentPageId) {
        switch (currentPageId) {
            case 1:
                next_btn.setVisibility(View.VISIBLE);
                // The first page hides the previous button, so the counter cannot reach 0 through
                // the UI.
                prev_btn.setVisibility(View.GONE);
                all_set_btn.setVisibility(View.GONE);
                tutorial_img.setImageResource(R.drawable.t1);
                break;
            case 2:
                next_btn.setVisibility(View.VISIBLE);
                prev_btn.setVisibility(View.VISIBLE);
                all_set_btn.setVisibility(View.GONE);
                tutorial_img.setImageResource(R.drawable.t2);
                break;
            case 3:
                next_btn.setVisibility(View.VISIBLE);
                prev_btn.setVisibility(View.VISIBLE);
                all_set_btn.setVisibility(View.GONE);
                tutorial_img.setImageResource(R.drawable.t3);
                break;
            case 4:
                next_btn.setVisibility(View.VISIBLE);
                prev_btn.setVisibility(View.VISIBLE);
                all_set_btn.setVisibility(View.GONE);
                tutorial_img.setImageResource(R.drawable.t4);
                break;
            case 5:
                next_btn.setVisibility(View.VISIBLE);
                prev_btn.setVisibility(View.VISIBLE);
                all_set_btn.setVisibility(View.GONE);
                tutorial_img.setImageResource(R.drawable.t5);
                break;
            case 6:
                next_btn.setVisibility(View.VISIBLE);
                prev_btn.setVisibility(View.VISIBLE);
                all_set_btn.setVisibility(View.GONE);
                tutorial_img.setImageResource(R.drawable.t6);
                break;
            case 7:
                next_btn.setVisibility(View.VISIBLE);
                prev_btn.setVisibility(View.VISIBLE);
                all_set_btn.setVisibility(View.GONE);
                tutorial_img.setImageResource(R.drawable.t7);
                break;
            case 8:
                next_btn.setVisibility(View.VISIBLE);
                prev_btn.setVisibility(View.VISIBLE);
                all_set_btn.setVisibility(View.GONE);
                tutorial_img.setImageResource(R.drawable.t8);
                break;
            // Past page 8 (for example 9), no image is set, so the page 8 image stays on screen
            // while only the finish button is visible.
            default:
                next_btn.setVisibility(View.GONE);
                prev_btn.setVisibility(View.GONE);
                all_set_btn.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Uses the same fade as the finish button, so leaving by back looks the same.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

}
