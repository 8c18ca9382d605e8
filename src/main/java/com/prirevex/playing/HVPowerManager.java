/*
 * Plays the row and column blast animations for the rows listed in objectManager.destroy_raw and
 * the columns in destroy_col while isDrawHP or isDrawVP is set. Each row or column keeps its own
 * frame index in CounterManager, which a matching _TEMP counter advances every second call. A
 * finished animation resets both counters to 0, and when the last listed entry finishes, the flag
 * is cleared and the list is emptied through clearRaw or clearCol. Because Sprite.draw is used,
 * draw must be called between the batch's begin and end.
 */
package com.prirevex.playing;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.prirevex.utility.C;
import com.prirevex.utility.SpriteManager;

public class HVPowerManager {

	public void draw(SpriteBatch spriteBath, ObjectManager objectManager,
			SpriteManager spriteManager) {

		if (objectManager.isDrawHP) {
			for (int i = 0; i < objectManager.destroy_raw.size(); i++) {

				if (CounterManager.CNT_ANIM_HLINE_BLAST[objectManager.destroy_raw
				                                        				.get(i)] < spriteManager.SUM_ANIM_HBLAST) {

					// The strip is SpriteManager.getWidth(705) wide and one object high. It is
					// placed at x 0 and at the yPosition of the row's first cell, so it spans the
					// row from the left edge.
					spriteManager.ANIM_HOR_BLAST[CounterManager.CNT_ANIM_HLINE_BLAST[objectManager.destroy_raw
					                                                                 				.get(i)]]
					                                                                 				.setSize(
					                                                                 						SpriteManager
					                                                                 						.getWidth(705),
					                                                                 						C.objectSize);
					spriteManager.ANIM_HOR_BLAST[CounterManager.CNT_ANIM_HLINE_BLAST[objectManager.destroy_raw
					                                                                 				.get(i)]]
					                                                                 				.setPosition(
					                                                                 						0,
					                                                                 						objectManager.playingObjects[objectManager.destroy_raw
					                                                                 						                             				.get(i)][0].yPosition);
					spriteManager.ANIM_HOR_BLAST[CounterManager.CNT_ANIM_HLINE_BLAST[objectManager.destroy_raw
					                                                                 				.get(i)]]
					                                                                 				.draw(spriteBath);

					// The _TEMP counter makes each frame last two calls. 0 becomes 1 and the frame
					// holds; 1 becomes 2, which is even, so the counter resets to 0 and the frame
					// index steps.
					CounterManager.CNT_ANIM_HLINE_BLAST_TEMP[objectManager.destroy_raw
					                                         				.get(i)]++;
					if (CounterManager.CNT_ANIM_HLINE_BLAST_TEMP[objectManager.destroy_raw
					                                             				.get(i)] % 2 == 0) {
						CounterManager.CNT_ANIM_HLINE_BLAST_TEMP[objectManager.destroy_raw
						                                         				.get(i)] = 0;
						CounterManager.CNT_ANIM_HLINE_BLAST[objectManager.destroy_raw
						                                    				.get(i)]++;
					}

					// A finished row goes back to frame 0 with its sub-count cleared, so it would
					// play again on the next call if the flag stays set.
					if (CounterManager.CNT_ANIM_HLINE_BLAST[objectManager.destroy_raw
					                                        				.get(i)] >= spriteManager.SUM_ANIM_HBLAST) {
						CounterManager.CNT_ANIM_HLINE_BLAST[objectManager.destroy_raw
						                                    				.get(i)] = 0;
						CounterManager.CNT_ANIM_HLINE_BLAST_TEMP[objectManager.destroy_raw
						                                         				.get(i)] = 0;
						// Only the last listed row ends the effect. When all rows start together,
						// they finish in the same pass and this fires once, turning the flag off
						// and emptying destroy_raw.
						if (i == objectManager.destroy_raw.size() - 1) {
							objectManager.isDrawHP = false;
							objectManager.clearRaw();
						}

					}

				}
			}
		}

		// Columns follow the same steps with destroy_col, ANIM_VER_BLAST and the VLINE counters,
		// and they are also bounded by SUM_ANIM_HBLAST.
		if (objectManager.isDrawVP) {
			for (int i = 0; i < objectManager.destroy_col.size(); i++) {

				if (CounterManager.CNT_ANIM_VLINE_BLAST[objectManager.destroy_col
				                                        				.get(i)] < spriteManager.SUM_ANIM_HBLAST) {

					// The strip is one object wide and SpriteManager.getHeight(808) tall. It is
					// placed at the x of the column's cell in row 0 and at y C.objectSize.
					spriteManager.ANIM_VER_BLAST[CounterManager.CNT_ANIM_VLINE_BLAST[objectManager.destroy_col
					                                                                 				.get(i)]]
					                                                                 				.setSize(
					                                                                 						C.objectSize,
					                                                                 						SpriteManager
					                                                                 						.getHeight(808));
					spriteManager.ANIM_VER_BLAST[CounterManager.CNT_ANIM_VLINE_BLAST[objectManager.destroy_col
					                                                                 				.get(i)]]
					                                                                 				.setPosition(
					                                                                 						objectManager.playingObjects[0][objectManager.destroy_col
					                                                                 						                                				.get(i)].xPosition,
																											C.objectSize * 1);
					spriteManager.ANIM_VER_BLAST[CounterManager.CNT_ANIM_VLINE_BLAST[objectManager.destroy_col
					                                                                 				.get(i)]]
					                                                                 				.draw(spriteBath);

					CounterManager.CNT_ANIM_VLINE_BLAST_TEMP[objectManager.destroy_col
					                                         				.get(i)]++;
					if (CounterManager.CNT_ANIM_VLINE_BLAST_TEMP[objectManager.destroy_col
					                                             				.get(i)] % 2 == 0) {
						CounterManager.CNT_ANIM_VLINE_BLAST_TEMP[objectManager.destroy_col
						                                         				.get(i)] = 0;
						CounterManager.CNT_ANIM_VLINE_BLAST[objectManager.destroy_col
						                                    				.get(i)]++;
					}

					if (CounterManager.CNT_ANIM_VLINE_BLAST[objectManager.destroy_col
					                                        				.get(i)] >= spriteManager.SUM_ANIM_HBLAST) {
						CounterManager.CNT_ANIM_VLINE_BLAST[objectManager.destroy_col
						                                    				.get(i)] = 0;
						CounterManager.CNT_ANIM_VLINE_BLAST_TEMP[objectManager.destroy_col
						                                         				.get(i)] = 0;
						// As with rows, only finishing the last listed column clears isDrawVP and
						// empties destroy_col.
						if (i == objectManager.destroy_col.size() - 1) {
							objectManager.isDrawVP = false;
							objectManager.clearCol();
						}

					}

				}
			}
		}

	}

}
