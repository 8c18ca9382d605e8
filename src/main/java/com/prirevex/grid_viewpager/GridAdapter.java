/*
 * Turns an array of GridItems into level-select grid cells for one pager page, and reuses recycled
 * cell views through a ViewHolder kept in each view's tag. The constructor parses the stored
 * level-info JSON once. getView then turns a cell's position on the page into a global level
 * index, and setCatImage looks that index up to choose the lock image, the number text and the
 * star image. The constructor is the only place here that fills level_info, so the adapter keeps
 * showing the progress it read when built unless level_info is replaced.
 */
package com.prirevex.grid_viewpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirevex.fishworld.R;
import com.prirevex.playing.StorageManager;
import com.prirevex.utility.C;
import com.prirevex.utility.JsonProperties;

import org.json.JSONException;
import org.json.JSONObject;

public class GridAdapter extends BaseAdapter {

	Context context;
	private GridItems items[];
	private LayoutInflater mInflater;

	int level_lock = R.drawable.selector_level_lock;
	int level_unlock = R.drawable.selector_level_unlock;
	int star_empty = R.drawable.star_empty;
	int star_one = R.drawable.star_one;
	int star_two = R.drawable.star_two;
	int star_three = R.drawable.start_three;
	int page;

	JSONObject level_info;

	/**
	 * pager_position is the page this adapter fills; getView adds it into every cell's lookup key.
	 */
	public GridAdapter(Context context, GridItems[] items, int pager_position) {
		super();
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.items = items;
		this.page = pager_position;
		try {
			level_info = new JSONObject(StorageManager.getLevelInfo());
		} catch (JSONException e) {
			e.printStackTrace();
			// An unreadable table counts as empty; setCatImage then leaves each cell as it is.
			level_info = new JSONObject();

		}

	}

	public GridItems[] getItems() {
		return items;
	}

	public void setItems(GridItems[] items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items != null ? items.length : 0;
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();

	}

	@Override
	public Object getItem(int position) {
		return (items != null && position >= 0 && position < getCount()) ? items[position]
				: null;
	}

	@Override
	public long getItemId(int position) {
		// Out-of-range positions and a null array give id 0, which a real item may also use.
		return (items != null && position >= 0 && position < getCount()) ? items[position].id
				: 0;
	}

	public void setItemsList(GridItems[] items) {
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// Inflate the layout and look up the child views only for a fresh cell; a recycled
		// convertView already carries its ViewHolder as the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.custom_grid, parent, false);
			holder = new ViewHolder();
			holder.star_score = (ImageView) convertView.findViewById(R.id.star);
			holder.lock_unlock = (ImageView) convertView
					.findViewById(R.id.lock_unlock);
			holder.level_no = (TextView) convertView.findViewById(R.id.level_no);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GridItems item = items[position];

		// The +1 and -1 cancel, so the key index is page * C.ELEMENT_SINGLE_PAGE + position; page
		// 2, position 3 gives 2 * C.ELEMENT_SINGLE_PAGE + 3. The number shown comes from
		// item.level instead.
		setCatImage(((page * C.ELEMENT_SINGLE_PAGE) + (position + 1) - 1), holder, item.level);
		return convertView;
	}

	private void setCatImage(int position, ViewHolder holder, int level_display) {
		try {
			if (level_info.getJSONObject(JsonProperties.KEY_LEVEL + position)
					.getBoolean(JsonProperties.ISLOCKED)) {
				holder.level_no.setText("");
				holder.lock_unlock.setImageResource(level_lock);
			} else {
				holder.level_no.setText("" + level_display);
				holder.lock_unlock.setImageResource(level_unlock);
			}
			// Star counts 0 to 3 pick an image; any other value leaves whatever star image the
			// recycled view last showed.
			if (level_info.getJSONObject(JsonProperties.KEY_LEVEL + position)
					.getInt(JsonProperties.STAR) == 0) {
				holder.star_score.setImageResource(star_empty);
			} else if (level_info.getJSONObject(JsonProperties.KEY_LEVEL + position)
					.getInt(JsonProperties.STAR) == 1) {
				holder.star_score.setImageResource(star_one);
			} else if (level_info.getJSONObject(JsonProperties.KEY_LEVEL + position)
					.getInt(JsonProperties.STAR) == 2) {
				holder.star_score.setImageResource(star_two);
			} else if (level_info.getJSONObject(JsonProperties.KEY_LEVEL + position)
					.getInt(JsonProperties.STAR) == 3) {
				holder.star_score.setImageResource(star_three);
			}

		} catch (JSONException e) {
			// A missing level key or field lands here. The cell keeps the text and images set
			// before the failing lookup, or those of its previous binding if the lock lookup
			// itself failed.
			e.printStackTrace();

		}
	}

	public class ViewHolder {
		public TextView level_no;
		public ImageView star_score;
		public ImageView lock_unlock;
	}
}
