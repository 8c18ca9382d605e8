/*
 * Level-selection screen that keeps per-level progress as a JSON string in StorageManager and
 * shows the levels as pages of grid fragments in a ViewPager. On each resume,
 * calculateLevelWiseValue first makes sure the stored JSON exists, creating every level with only
 * level 1 unlocked, or unlocks the entry for LevelManager.level. setLevelsAdapter then rebuilds
 * the pages from C.TOTAL_LEVELS. The stored object maps keys made from KEY_LEVEL plus a 0-based
 * index to objects holding a star count, a 1-based level number and a locked flag. getStars sums
 * those stars plus a separately stored count, and hasEnoughStar compares that sum with twice the
 * index. The create path also loads a banner ad and may show a rating dialog.
 */
package com.prirevex.fishworld;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prirevex.grid_viewpager.GridFragment;
import com.prirevex.grid_viewpager.GridItems;
import com.prirevex.playing.LevelManager;
import com.prirevex.playing.StorageManager;
import com.prirevex.utility.C;
import com.prirevex.utility.Category;
import com.prirevex.utility.JsonProperties;
import com.prirevex.utility.Music_Manager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LevelSelectionActivity extends FragmentActivity {
    private ViewPager awesomePager;
    private PagerAdapter pm;
    private TabLayout tabLayout;
    private TextView title;

    Random random;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_screen);
        awesomePager = (ViewPager) findViewById(R.id.pager);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(awesomePager, true);
        title = (TextView) findViewById(R.id.title);
        Typeface font_Black = Typeface.createFromAsset(getAssets(),
                "fonts/CarterOne.ttf");
        title.setTypeface(font_Black);
        final AdView adView = (AdView) findViewById(R.id.adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Only the load-success callback changes the banner's visibility, setting it to VISIBLE.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });

        random = new Random();
        // Once Rate Now has been pressed, the stored flag stops the dialog for good. Otherwise
        // nextInt(6) returns 0 to 5 and only 3 triggers it, so the dialog appears on about one
        // create in six.
        if (!StorageManager.getRatePopUp()) {
            int test_and_rates = random.nextInt(6);
            if (test_and_rates == 3) {
                popUpDialog();
            }
        }
        random.nextInt(3);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Storage is updated before the pages are rebuilt below.
        calculateLevelWiseValue();

        setLevelsAdapter();

        Music_Manager.startBGM();

        title.setText("Select Level");
    }

    void calculateLevelWiseValue() {
        // The reset flag is set once. The first time it is false, stored progress is wiped so that
        // the branch below rebuilds it from scratch.
        if (!StorageManager.isBeenReset()) {
            StorageManager.setReset(true);
            StorageManager.setLevelInfo("");
        }
        String resultedString = StorageManager.getLevelInfo();
        JSONObject master = new JSONObject();
        // One slot per level; slot i holds level i + 1.
        JSONObject[] levelObjArray = new JSONObject[C.TOTAL_LEVELS];
        if (resultedString.equals("")) {
            int i = 0;
            levelObjArray[0] = new JSONObject();
            try {
                levelObjArray[0].put(JsonProperties.STAR, 0);
                levelObjArray[0].put(JsonProperties.LEVEL, 1);
                levelObjArray[0].put(JsonProperties.ISLOCKED, false);
                // Level 1 is stored under KEY_LEVEL + 0, so keys are 0-based while the LEVEL value
                // is 1-based.
                master.put(JsonProperties.KEY_LEVEL + i, levelObjArray[0]);
                for (i = 1; i < C.TOTAL_LEVELS; i++) {
                    levelObjArray[i] = new JSONObject();
                    levelObjArray[i].put(JsonProperties.STAR, 0);
                    levelObjArray[i].put(JsonProperties.LEVEL, i + 1);
                    // Every level after the first starts locked with 0 stars.
                    levelObjArray[i].put(JsonProperties.ISLOCKED, true);
                    master.put(JsonProperties.KEY_LEVEL + i, levelObjArray[i]);
                }
                StorageManager.setLevelInfo(master.toString());

            } catch (JSONException e) {
                e.printStackTrace();

            }
        } else {
            // LevelManager.level is 1-based, so level 3 maps to KEY_LEVEL + 2. A value of 0 or
            // less unlocks nothing.
            if (LevelManager.level > 0) {
                String rs_index = JsonProperties.KEY_LEVEL + (LevelManager.level - 1);
                try {
                    JSONObject jobj = new JSONObject(
                            StorageManager.getLevelInfo());
                    JSONObject json_obj = new JSONObject();
                    // The earned stars are carried over, so unlocking does not reset them. If the
                    // key is absent, getJSONObject throws, the catch runs and storage is not
                    // written.
                    json_obj.put(JsonProperties.STAR, jobj
                            .getJSONObject(rs_index).getInt(JsonProperties.STAR));
                    json_obj.put(JsonProperties.LEVEL, LevelManager.level);
                    json_obj.put(JsonProperties.ISLOCKED, false);
                    // put replaces the whole entry under that key with the rebuilt object.
                    jobj.put(rs_index, json_obj);
                    StorageManager.setLevelInfo(jobj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * Walks every key in the stored object, so the total does not depend on key order. For
     * example, levels with 3, 2 and 0 stars plus a stored extra of 1 give 6. If the string does
     * not parse, only StorageManager.getStar() is returned.
     */
    public static int getStars() {
        String resultedString = StorageManager.getLevelInfo();
        int dynamic_star = 0;
        try {
            JSONObject jobj = new JSONObject(resultedString);

            JSONArray jsonArray = jobj.names();

            for (int i = 0; i < jobj.length(); i++) {

                 // STAR values were put as ints, so the cast unboxes them.
                 dynamic_star += (int) jobj
                        .getJSONObject(jsonArray.getString(i)).get(
                                JsonProperties.STAR);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return dynamic_star + StorageManager.getStar();
    }

    /**
     * Runs on every resume, so each resume builds a new set of fragments and a new adapter.
     */
    void setLevelsAdapter() {
        ArrayList<Integer> levels = new ArrayList<Integer>();
        for (int i = 0; i < C.TOTAL_LEVELS; i++) {
            levels.add(i, i + 1);
        }
        Category category = new Category();
        ArrayList<Category> categories = new ArrayList<Category>();
        categories.add(category);
        List<GridFragment> fragments = new ArrayList<GridFragment>();
        Iterator<Integer> it = levels.iterator();
        int page = 0;
        // Split the levels into pages of 20 items each
        while (it.hasNext()) {
            int i = 0;
            ArrayList<GridItems> gridItemsTmp = new ArrayList<GridItems>();
            // C.ELEMENT_SINGLE_PAGE caps each page. With 45 levels and 20 per page, the pages hold
            // 20, 20 and 5 levels. i restarts at 0 on each page, so each GridItems gets its slot
            // within the page, its level number and its page index.
            while (it.hasNext() && i < C.ELEMENT_SINGLE_PAGE) {
                int level = it.next();
                gridItemsTmp.add(new GridItems(i, level, page));
                i++;
            }
            GridItems[] gridItems = gridItemsTmp.toArray(new GridItems[] {});
            fragments.add(new GridFragment(page, gridItems, this));
            page++;
        }

        // The new adapter replaces the previous one and holds this fragment list.
        pm = new PagerAdapter(getSupportFragmentManager(), fragments);
        awesomePager.setAdapter(pm);

    }

    private class PagerAdapter extends FragmentStatePagerAdapter {
        private List<GridFragment> fragments;

        public PagerAdapter(FragmentManager fm, List<GridFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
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

    private void popUpDialog() {

        // Not cancelable, so only the two buttons can close the dialog.
        new AlertDialog.Builder(this)
                .setMessage(
                        "Help us by providing your feedback. We continuously improving user experience based on your feedback.")
                .setTitle("Your feedback is important!").setCancelable(false)
                .setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Tries the store app link first and falls back to the web page when no
                        // app can handle it.
                        try {
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.prirevex.fishworld"));
                            startActivity(intent);
                        } catch (ActivityNotFoundException anfe) {
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.prirevex.fishworld"));
                            startActivity(intent);
                        }
                        // Set after either link starts, which stops the dialog on later creates.
                        StorageManager.setRatePopUp(true);
                    }
                }).setNegativeButton("Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Later only dismisses the dialog and leaves the flag false, so it can appear
                // again on a later create.
                dialog.cancel();
            }
        }).create().show();
    }

    public static boolean hasEnoughStar(int index) {
        // Each call parses the stored JSON again through getStars. For example, index 5 needs 10
        // stars.
        return getStars() >= getStarNeeded(index);
    }

    public static int getStarNeeded(int index) {
        return 2 * index;
    }
}
