/*
 * Animates bomb and lightning blasts over grid cells. The constructor cuts 15 bomb frames and 25
 * lightning frames from three atlases. draw, called each frame, walks ObjectManager's blast cell
 * lists and draws each cell's current frame from CounterManager's per-cell counters. It then
 * advances those counters and ends the blast once the last listed cell wraps. getWidth and
 * getHeight scale sizes from a 720 by 1280 layout.
 */
package com.prirevex.playing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prirevex.utility.C;

import java.util.ArrayList;

public class PowerManager {
	
	/**
	 * Bomb frames play as atlas regions 1 to 5, then 5 down to 1, then 1 to 5 again, so index 7
	 * shows region 3.
	 */
	Sprite bomb[] = new Sprite[15];
	Sprite vijli[] = new Sprite[25];
	/**
	 * 15, the bomb frame count; a cell's counter wraps to 0 after index 14 has been drawn.
	 */
	int SUM_BOMB_SPRITE = bomb.length;
	
	TextureAtlas atlas;
	// Every atlas loaded below, kept so that dispose can free their textures.
	ArrayList<TextureAtlas> atlases = new ArrayList<TextureAtlas>();
	public PowerManager() {
		int i;
		atlas = new TextureAtlas(Gdx.files.internal("data/bomb.txt"));
		atlases.add(atlas);
		// ****************** Bomb ****************** 
		for (i = 0; i < 5; i++) {
			bomb[i] = atlas.createSprite("" + (i + 1));
			bomb[i].setSize(getWidth(255), getWidth(255));
			bomb[i].setOrigin(bomb[i].getWidth() / 2, bomb[i].getHeight() / 2);
		}
		// i carries on from 5, so this fills indexes 5 to 9 with the regions in reverse.
		for (int j = 5; j > 0; j--, i++) {
			bomb[i] = atlas.createSprite("" + j);
			bomb[i].setSize(getWidth(255), getWidth(255));
			bomb[i].setOrigin(bomb[i].getWidth() / 2, bomb[i].getHeight() / 2);
		}
		// Indexes 10 to 14 repeat regions 1 to 5 in order.
		for (int j = 1; j <= 5; j++, i++) {
			bomb[i] = atlas.createSprite("" + j);
			bomb[i].setSize(getWidth(255), getWidth(255));
			bomb[i].setOrigin(bomb[i].getWidth() / 2, bomb[i].getHeight() / 2);
		}
		// *********************************************
		
		// ****************** Vijli ****************** 
		atlas = new TextureAtlas(Gdx.files.internal("data/thunder.txt"));
		atlases.add(atlas);
		for (i = 0; i < 15; i++) {
			vijli[i] = atlas.createSprite("" + (i + 1));
			vijli[i].setSize(getWidth(340), getWidth(340));
			vijli[i].setOrigin(vijli[i].getWidth() / 2, vijli[i].getHeight() / 2);
		}
		atlas = new TextureAtlas(Gdx.files.internal("data/thunder1.txt"));
		atlases.add(atlas);
		// Regions 16 to 25 come from the second lightning atlas and fill indexes 15 to 24.
		for (i = 15; i < 25; i++) {
			vijli[i] = atlas.createSprite("" + (i + 1));
			vijli[i].setSize(getWidth(340), getWidth(340));
			vijli[i].setOrigin(vijli[i].getWidth() / 2, vijli[i].getHeight() / 2);
		}
		// *********************************************
		
	}
	
	//************** Draw Method ******************
	public void draw(SpriteBatch spriteBatch, ObjectManager objctManager){
		if (objctManager.isBombBlast){
			for (int i = 0; i < objctManager.raw_bomb_blast.size(); i++) {
				
				// The row and column lists are read at the same index, so they must stay the same
				// length and in step.
				int ra = objctManager.raw_bomb_blast.get(i);
				int co = objctManager.col_bomb_blast.get(i);
				// All cells share one sprite per frame index, so it is moved to this cell and
				// drawn at once, before the next cell moves it; adding half the object size and
				// subtracting half the frame width centres the frame on the cell.
				bomb[CounterManager.CNT_BOMB_BLAST[ra][co]].setPosition(
						objctManager.playingObjects[ra][co].xPosition + C.objectSize / 2 
						- bomb[0].getWidth()/ 2, 
                        objctManager.playingObjects[ra][co].yPosition + C.objectSize / 2
								- bomb[0].getHeight()/ 2);
			
				bomb[CounterManager.CNT_BOMB_BLAST[ra][co]].draw(spriteBatch);
				
				// ****************** Bomb Counter ****************** 
				CounterManager.CNT_BOMB_BLAST[ra][co]++;
				if (CounterManager.CNT_BOMB_BLAST[ra][co] > SUM_BOMB_SPRITE - 1) {
					 CounterManager.CNT_BOMB_BLAST[ra][co] = 0;
					 
					 // The blast ends only when the counter of the last listed cell wraps; earlier
					 // cells just restart at frame 0.
					 if (i == objctManager.raw_bomb_blast.size() - 1) {
						 //********************** Clear Bomb Raw,Col *****************
						 objctManager.isBombBlast = false;
						 objctManager.clearBomb();
					}
				}
				// **********************************************
			}
		}
		if (objctManager.isVijliBlast){
			for (int i = 0; i < objctManager.raw_vijli_blast.size(); i++) {
				
				int ra = objctManager.raw_vijli_blast.get(i);
				int co = objctManager.col_vijli_blast.get(i);
				vijli[CounterManager.CNT_VIJLI_BLAST[ra][co]].setPosition(
						objctManager.playingObjects[ra][co].xPosition + C.objectSize / 2 
						- vijli[0].getWidth()/ 2, 
                        objctManager.playingObjects[ra][co].yPosition + C.objectSize / 2
								- vijli[0].getHeight()/ 2);
			
				vijli[CounterManager.CNT_VIJLI_BLAST[ra][co]].draw(spriteBatch);
				
				// ****************** Vijli Blast Counter ****************** 
				CounterManager.CNT_VIJLI_BLAST[ra][co]++;
				// 24 is the last lightning frame index, so each cell plays 25 frames before
				// wrapping.
				if (CounterManager.CNT_VIJLI_BLAST[ra][co] > 24) {
					 CounterManager.CNT_VIJLI_BLAST[ra][co] = 0;
					 
					 if (i == objctManager.raw_vijli_blast.size() - 1) {
						 //********************** Clear Vijli Raw,Col *****************
						 objctManager.isVijliBlast = false;
						 objctManager.clearVijli();
					}
				}
				// **********************************************
			}
		}
	}
	
	public void dispose() {
		for (TextureAtlas textureAtlas : atlases)
			textureAtlas.dispose();
	}

	//***********************************************************************screen resolution
	public static float getWidth(float x) {
		// Scales a length from a 720-wide layout; 255 on a 1080-wide screen gives 382.5.
		return (x * C.Width) / 720;
	}

	public static float getHeight(float y) {
		return (y * C.Height) / 1280;
	}
	//***********************************************************************
	
}
