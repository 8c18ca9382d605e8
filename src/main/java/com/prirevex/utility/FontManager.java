/*
 * Walks a view tree depth-first and gives each TextView leaf the CarterOne font from the assets;
 * group views are only descended into.
 */
package com.prirevex.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Sets the game's font on every TextView, buttons included, under a view.
 */
public class FontManager {

	public void overrideFonts(final Context context, final View v) {
		if (v instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) v;
			for (int i = 0; i < vg.getChildCount(); i++) {
				overrideFonts(context, vg.getChildAt(i));
			}
		} else if (v instanceof TextView) {
			((TextView) v).setTypeface(Typeface.createFromAsset(
					context.getAssets(), "fonts/CarterOne.ttf"));
		}
	}
}
