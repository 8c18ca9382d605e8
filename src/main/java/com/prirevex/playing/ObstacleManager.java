/*
 * Places wall obstacles and coins in random cells of the playing grid. The constructor builds one
 * wall sprite and one coin sprite from two atlases. assignWall and assignCoin write a value code
 * and one of those sprites into chosen PlayingObjects cells and move the sprite to the cell's
 * position. dispose frees both atlases.
 */
package com.prirevex.playing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prirevex.utility.C;
import com.prirevex.utility.Music_Manager;
import com.prirevex.utility.SpriteManager;

import java.util.ArrayList;
import java.util.Random;

public class ObstacleManager {

    /**
     * Static, so a new ObstacleManager replaces these sprites for every instance and for every
     * cell already holding them.
     */
    static Sprite coin,wall;

    Random random;
    // Both atlases are kept, so dispose can free them; it must stay above atlas.
    ArrayList<TextureAtlas> atlases = new ArrayList<TextureAtlas>();
    /**
     * Loaded with the wall atlas when fields are initialised; the constructor then reassigns it to
     * the coin atlas.
     */
    TextureAtlas atlas = new TextureAtlas(Gdx.files.internal("data/wall.txt"));

    public ObstacleManager (){
        atlases.add(atlas);
        //*********************** Wall ***********************
        wall = atlas.createSprite("wall");
        // Width and height both use the same getWidth value, so the sprite is square.
        wall.setSize(SpriteManager.getWidth(C.BASE_OBJECT_SIZE), SpriteManager.getWidth(C.BASE_OBJECT_SIZE));
        wall.setOrigin(wall.getWidth() / 2, wall.getHeight() / 2);
        //*********************** Coin ***********************
        atlas = new TextureAtlas(Gdx.files.internal("data/coins.txt"));
        atlases.add(atlas);
        coin = atlas.createSprite("1");
        coin.setSize(SpriteManager.getWidth(C.BASE_OBJECT_SIZE), SpriteManager.getWidth(C.BASE_OBJECT_SIZE));
        coin.setOrigin(coin.getWidth() / 2, coin.getHeight() / 2);
        //****************************************************
        random = new Random();
    }

    //******************* Assign Wall (Obstacles) param : PlayingObject array , level ****************************************
    void assignWall(PlayingObjects[][] playingObjects, int level){
        int cnt = 6;
        int raw, col;
        // Below level 20 gives 6 walls, 20 to 29 gives 10, 30 to 39 gives 14, and 40 and up gives
        // 18; level 25 places 10.
        if (level < 20){
            cnt = 6;
        }else if (level < 30){
            cnt = 10;
        }else if (level < 40){
            cnt = 14;
        }else{
            cnt = 18;
        }
        for (int i = 0; i < cnt; i++) {
            // Rows run 0 to 7 and columns 0 to 6, so the grid must be at least 8 by 7; a cell that
            // already holds a wall is re-drawn, so each pass adds one new wall.
            raw = random.nextInt(8);
            col = random.nextInt(7);
            while (playingObjects[raw][col].value == C.WALL){
                raw = random.nextInt(8);
                col = random.nextInt(7);
            }
            playingObjects[raw][col].value = C.WALL;
            // Every wall cell stores this one sprite object, so the calls below resize and move
            // that shared sprite.
            playingObjects[raw][col].sprite_object = wall;
            playingObjects[raw][col].sprite_object.setSize(SpriteManager.getWidth(C.BASE_OBJECT_SIZE), SpriteManager.getWidth(C.BASE_OBJECT_SIZE));
            playingObjects[raw][col].sprite_object.setOrigin(playingObjects[raw][col].sprite_object.getWidth() / 2, playingObjects[raw][col].sprite_object.getHeight() / 2);
            playingObjects[raw][col].sprite_object.setPosition(playingObjects[raw][col].xPosition, playingObjects[raw][col].yPosition);
        }
    }

    //******************* Assign Coin param : PlayingObject array ******************
    void assignCoin(PlayingObjects[][] playingObjects, int value){
        Music_Manager.power_arrive();
        // Rows start at 1, so a coin never lands in row 0.
        int raw = random.nextInt(7) + 1;
        int col = random.nextInt(7);
        // Only cells already holding one of the three coin values are re-drawn; a cell with any
        // other value, a wall included, is overwritten.
        while (playingObjects[raw][col].value == C.COIN1 || playingObjects[raw][col].value == C.COIN2 || playingObjects[raw][col].value == C.COIN3){
            raw = random.nextInt(7) + 1;
            col = random.nextInt(7);
        }
        // The caller's value sets the coin type, while all three types get the same coin sprite.
        playingObjects[raw][col].value = value;
        playingObjects[raw][col].sprite_object = coin;
        playingObjects[raw][col].sprite_object.setSize(SpriteManager.getWidth(C.BASE_OBJECT_SIZE), SpriteManager.getWidth(C.BASE_OBJECT_SIZE));
        playingObjects[raw][col].sprite_object.setOrigin(playingObjects[raw][col].sprite_object.getWidth() / 2, playingObjects[raw][col].sprite_object.getHeight() / 2);
        playingObjects[raw][col].sprite_object.setPosition(playingObjects[raw][col].xPosition, playingObjects[raw][col].yPosition);
    }

    void dispose(){
        for (TextureAtlas textureAtlas : atlases)
            textureAtlas.dispose();
    }

}
