/*
 * Builds one page of the level grid as a four-column GridView filled by GridAdapter. On a tap it
 * reads the saved level table from StorageManager to decide whether the tapped level may be
 * played. An unlocked level plays the button sound and starts PlayingActivity with the level
 * number as an extra. A locked level does nothing, and so does a table that fails to parse.
 */
package com.prirevex.grid_viewpager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.prirevex.fishworld.PlayingActivity;
import com.prirevex.fishworld.R;
import com.prirevex.playing.StorageManager;
import com.prirevex.utility.JsonProperties;
import com.prirevex.utility.MSG;
import com.prirevex.utility.Music_Manager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of the level grid. A tap on an unlocked level opens the play screen at that level.
 */
public class GridFragment extends Fragment {

	private int page;
	private GridItems[] gridItems;
	private Activity activity;

	/**
	 * The activity passed here, not the fragment's host, creates the grid, the adapter and the
	 * play intent.
	 */
	public GridFragment(int page, GridItems[] gridItems, Activity activity) {
		this.page = page;
		this.gridItems = gridItems;
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		GridView gridView = new GridView(activity);
		gridView.setNumColumns(4);
		gridView.setAdapter(new GridAdapter(activity, gridItems, page));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position indexes gridItems directly because the adapter was built
				// from the same array. Levels are one-based, so tapping level 3 reads the key
				// KEY_LEVEL + 2.
				int level = gridItems[position].level;
				try {
					// Same key as GridAdapter: "level" plus the zero-based level index.
					JSONObject level_info = new JSONObject(StorageManager.getLevelInfo());
					if (level_info.getJSONObject(JsonProperties.KEY_LEVEL + (level - 1))
							.getBoolean(JsonProperties.ISLOCKED)) {
						return;
					}
				} catch (JSONException e) {
					// A table that fails to parse, or has no entry or ISLOCKED flag for this
					// level, is treated as locked: the trace is printed and the tap is ignored.
					e.printStackTrace();
					return;
				}
				Music_Manager.button();
				Intent intent = new Intent(activity, PlayingActivity.class);
				intent.putExtra(MSG.LEVEL, level);
				startActivity(intent);
				// Comes right after startActivity, so the fade replaces the default transition of
				// this start.
				activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});
		return gridView;
	}
}
