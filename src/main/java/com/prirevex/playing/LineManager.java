/*
 * Draws the connecting path through the cells recorded in objectManager.stack, using four line
 * sprites cut from one texture atlas. Stack x values index the first dimension of playingObjects
 * and y values the second. So equal x means two cells share a row and get a horizontal segment,
 * and equal y gives a vertical one. Anything else gets a diagonal whose sprite and offset follow
 * the signs of the two differences. dispose frees the atlas, after which none of the sprites can
 * be drawn.
 */
package com.prirevex.playing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prirevex.utility.C;
import com.prirevex.utility.SpriteManager;

public class LineManager {

	ObjectManager objectManager;
	TextureAtlas atlas;
	Sprite line_horizontal, line_vertical, line_rightslope, line_leftslop;

	public LineManager(final ObjectManager objectManager) {

		// The atlas load below creates textures, so the constructor has to run on the thread that
		// holds the GL context.
		this.objectManager = objectManager;

		// Create horizontal line.
		atlas = new TextureAtlas(Gdx.files.internal("data/lines.txt"));
		line_horizontal = atlas.createSprite("horizontal");
		// The horizontal line is one object long and 14 base units thick; like each sprite here,
		// it has its origin set to its centre.
		line_horizontal.setSize(SpriteManager
				.getWidth(C.BASE_OBJECT_SIZE), SpriteManager.getHeight(14));
		line_horizontal
				.setOrigin(line_horizontal.getWidth() / 2, line_horizontal
						.getHeight() / 2);

		// Create vertical line.
		line_vertical = atlas.createSprite("vertical");
		line_vertical.setSize(SpriteManager.getWidth(14),
				SpriteManager
				.getHeight(C.BASE_OBJECT_SIZE));
		line_vertical.setOrigin(line_vertical.getWidth() / 2,
				line_vertical.getHeight() / 2);

		// Create right diagonal line.
		line_rightslope = atlas.createSprite("right");
		line_rightslope.setSize(SpriteManager
				.getWidth(C.BASE_OBJECT_SIZE), SpriteManager
						.getHeight(C.BASE_OBJECT_SIZE));
		line_rightslope.setOrigin(line_rightslope.getWidth() / 2,
				line_rightslope.getHeight() / 2);

		// Create left diagonal line.
		line_leftslop = atlas.createSprite("left");
		line_leftslop.setSize(SpriteManager
				.getWidth(C.BASE_OBJECT_SIZE), SpriteManager
						.getHeight(C.BASE_OBJECT_SIZE));
		line_leftslop.setOrigin(line_leftslop.getWidth() / 2,
				line_leftslop.getHeight() / 2);

	}

	/**
	 * Draws a connecting line between each pair of consecutive coordinates on
	 * the stack, choosing horizontal, vertical or diagonal sprites from how
	 * the two coordinates relate. Does nothing if there is no stack.
	 */

	public void drawLines(final SpriteBatch sprite_batch) {

		// Without a stack nothing is drawn. The loop below reads x[top], so top is treated as the
		// index of the newest entry, and a stack holding one cell at top 0 draws nothing.
		if (objectManager.stack == null) {
			return;
		}

		// Draw the line sequences.
		for (int i = 0; i < objectManager.stack.top; i++) {
			// Draw horizontal line.
			if (objectManager.stack.x[i] == objectManager.stack.x[i + 1]) {
				// Position horizontal line to the right of an object.
				if (objectManager.stack.y[i] < objectManager.stack.y[i + 1]) {
					// The segment is anchored on the cell with the smaller y. Its x is the cell's
					// x plus one object width minus half the line width, so with an object width
					// of 100 it starts at cell x + 50, the cell's horizontal centre. Its y centres
					// it on the cell, using the object width as the cell height.
					line_horizontal.setPosition(
							objectManager.playingObjects[objectManager.stack.x[i]][objectManager.stack.y[i]].xPosition
					+ SpriteManager
									.getWidth(C.BASE_OBJECT_SIZE)
									- line_horizontal.getWidth() / 2,
									objectManager.playingObjects[objectManager.stack.x[i]][objectManager.stack.y[i]].yPosition
							+ SpriteManager
											.getWidth(C.BASE_OBJECT_SIZE)
											/ 2
											- line_horizontal.getHeight() / 2);
				} else {
					// Position horizontal line to the right of the next object.
					line_horizontal
							.setPosition(
									objectManager.playingObjects[objectManager.stack.x[i + 1]][objectManager.stack.y[i + 1]].xPosition
							+ SpriteManager
											.getWidth(C.BASE_OBJECT_SIZE)
											- line_horizontal.getWidth() / 2,
											objectManager.playingObjects[objectManager.stack.x[i]][objectManager.stack.y[i]].yPosition
									+ SpriteManager
													.getWidth(C.BASE_OBJECT_SIZE)
													/ 2
													- line_horizontal.getHeight() / 2);
				}
				// When y[i+1] is smaller, the next cell supplies x and the current cell supplies
				// y, which works because both share a row; two identical consecutive entries also
				// take that branch.
				line_horizontal.draw(sprite_batch);
				// Draw vertical line.
			} else if (objectManager.stack.y[i] == objectManager.stack.y[i + 1]) {
				// Both branches use the first cell of the pair for the horizontal centre and
				// centre the line vertically on the yPosition of the cell with the larger x.
				if (objectManager.stack.x[i] < objectManager.stack.x[i + 1]) {
					line_vertical.setPosition(
							objectManager.playingObjects[objectManager.stack.x[i]][objectManager.stack.y[i]].xPosition
					+ SpriteManager
							.getWidth(C.BASE_OBJECT_SIZE)
							/ 2 - line_vertical.getWidth() / 2,
											objectManager.playingObjects[objectManager.stack.x[i + 1]][objectManager.stack.y[i + 1]].yPosition
									- line_vertical.getHeight() / 2);
				} else {
					line_vertical
							.setPosition(
									objectManager.playingObjects[objectManager.stack.x[i]][objectManager.stack.y[i]].xPosition
							+ SpriteManager
											.getWidth(C.BASE_OBJECT_SIZE)
											/ 2
											- line_vertical.getWidth() / 2,
											objectManager.playingObjects[objectManager.stack.x[i]][objectManager.stack.y[i]].yPosition
									- line_vertical.getHeight() / 2);
				}
				line_vertical.draw(sprite_batch);
			} else {
				// Draw diagonal line. Based on the direction of diagonal,
				// position the line at the correct coordinates.
				if (objectManager.stack.x[i] < objectManager.stack.x[i + 1]) {
					// Offsets are SpriteManager.getWidth(C.BASE_OBJECT_SIZE / 2) on both axes,
					// with the division done before scaling. Moving to a larger x adds half on y;
					// a larger y picks the right slope at +half on x, and a smaller y picks the
					// left slope at -half on x.
					if (objectManager.stack.y[i] < objectManager.stack.y[i + 1]) {
						line_rightslope.setPosition(
								objectManager.playingObjects[objectManager.stack.x[i]][objectManager.stack.y[i]].xPosition
						+ SpriteManager
									.getWidth(C.BASE_OBJECT_SIZE / 2),
										objectManager.playingObjects[objectManager.stack.x[i]][objectManager.stack.y[i]].yPosition
								+ SpriteManager
								.getWidth(C.BASE_OBJECT_SIZE / 2));
								line_rightslope.draw(sprite_batch);
					} else {
						line_leftslop.setPosition(
								objectManager.playingObjects[objectManager.stack.x[i]][objectManager.stack.y[i]].xPosition
						- SpriteManager
								.getWidth(C.BASE_OBJECT_SIZE / 2),
										objectManager.playingObjects[objectManager.stack.x[i]][objectManager.stack.y[i]].yPosition
								+ SpriteManager
								.getWidth(C.BASE_OBJECT_SIZE / 2));
								line_leftslop.draw(sprite_batch);

					}
				}
				else if (objectManager.stack.x[i] > objectManager.stack.x[i + 1]) {
					// Moving to a smaller x subtracts half on y; a smaller y picks the right slope
					// at -half on x, and otherwise the left slope is used at +half on x.
					if (objectManager.stack.y[i] > objectManager.stack.y[i + 1]) {
						line_rightslope.setPosition(
								objectManager.playingObjects[objectManager.stack.x[i]][objectManager.stack.y[i]].xPosition
						- SpriteManager
									.getWidth(C.BASE_OBJECT_SIZE / 2),
										objectManager.playingObjects[objectManager.stack.x[i]][objectManager.stack.y[i]].yPosition
								- SpriteManager
								.getWidth(C.BASE_OBJECT_SIZE / 2));
								line_rightslope.draw(sprite_batch);
					} else {
						line_leftslop.setPosition(
								objectManager.playingObjects[objectManager.stack.x[i]][objectManager.stack.y[i]].xPosition
						+ SpriteManager
								.getWidth(C.BASE_OBJECT_SIZE / 2),
										objectManager.playingObjects[objectManager.stack.x[i]][objectManager.stack.y[i]].yPosition
								- SpriteManager
								.getWidth(C.BASE_OBJECT_SIZE / 2));
								line_leftslop.draw(sprite_batch);
					}
				}
			}

		}

	}

	/**
	 * The textures belong to the atlas, so all four sprites are unusable after this.
	 */
	public void dispose() {

		atlas.dispose();

	}
}
