/*
 * Loads the texture atlases and cuts from them the background sprite and four frame sequences used
 * for blast animations. Construct it with the screen size, then call createSprite on the libGDX
 * rendering thread after C.Width is set, before anything is drawn. Every atlas loaded is recorded,
 * so dispose frees them all.
 */
package com.prirevex.utility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;

public class SpriteManager {
    private int total_object = 5;
    private int SUM_ANIM_BLAST = 25;
    public int SUM_ANIM_HBLAST = 13;
    private int SUM_COIN_BLAST = 12;
    public int SUM_COIN = 5;
    TextureAtlas atlas;
    // Every atlas createSprite loads, kept so that dispose can free their textures.
    ArrayList<TextureAtlas> atlases = new ArrayList<TextureAtlas>();
    public Sprite background;
   private float width,height;





    public Sprite[] ANIM_BLAST = new Sprite[SUM_ANIM_BLAST];
    public Sprite[] ANIM_HOR_BLAST = new Sprite[SUM_ANIM_HBLAST];
    public Sprite[] ANIM_VER_BLAST = new Sprite[SUM_ANIM_HBLAST];
    public Sprite[] ANIM_COIN_BLAST = new Sprite[SUM_COIN_BLAST];


public SpriteManager(float width,float height){
    // This is an empty Sprite with no texture until createSprite replaces it with the atlas
    // sprite.
    background=new Sprite();
    this.width=width;
    this.height=height;
}

    public void createSprite(){



        int i;
        //-------------------BACKGROUND---------------------------------------------------------------------------
        atlas = new TextureAtlas(Gdx.files.internal("data/bg.txt"));
        atlases.add(atlas);

        background = atlas.createSprite("bg");
        background.setSize(width, height);
        background.setOrigin(background.getWidth() / 2, background.getHeight() / 2);




        //----------------- BLAST------------------------------------//
        atlas = new TextureAtlas(Gdx.files.internal("data/blast.txt"));
        atlases.add(atlas);

        for ( i = 0; i < SUM_ANIM_BLAST; i++)
        {
            // The frames are named "1" to "25"; createSprite returns null for a name the atlas
            // lacks, and the setSize call that follows would then fail.
            ANIM_BLAST[i] = atlas.createSprite("" + (i + 1));
            // The size comes from a design length of 85: on a screen 1440 wide, getWidth(85) =
            // 85*1440/720 = 170. The height also uses getWidth, which keeps the frames square.
            ANIM_BLAST[i].setSize(getWidth(85), getWidth(85));
            ANIM_BLAST[i].setOrigin(ANIM_BLAST[i].getWidth() / 2, ANIM_BLAST[i].getHeight() / 2);
        }



//----------HORIZONTAL BLAST--------------------------------//

        atlas = new TextureAtlas(Gdx.files.internal("data/anim_clear.txt"));
        atlases.add(atlas);
        for ( i = 0; i < SUM_ANIM_HBLAST; i++) {
            ANIM_HOR_BLAST[i] = atlas.createSprite("" + (i + 1));
            // There is no setSize here, so these frames keep the pixel size of their atlas region,
            // and the origin is the centre of that size.
            ANIM_HOR_BLAST[i].setOrigin(ANIM_HOR_BLAST[i].getWidth() / 2, ANIM_HOR_BLAST[i].getHeight() / 2);


        }


//----------VERTICAL BLAST--------------------------------//
        atlas = new TextureAtlas(Gdx.files.internal("data/clear_v.txt"));
        atlases.add(atlas);

        // This reuses SUM_ANIM_HBLAST, so the vertical atlas must hold frames "1" to "13", as the
        // horizontal one does.
        for ( i = 0; i < SUM_ANIM_HBLAST; i++) {
            ANIM_VER_BLAST[i] = atlas.createSprite("" + (i + 1));
            ANIM_VER_BLAST[i].setOrigin(ANIM_VER_BLAST[i].getWidth() / 2, ANIM_VER_BLAST[i].getHeight() / 2);


        }
//----------COIN BLAST--------------------------------//


        atlas = new TextureAtlas(Gdx.files.internal("data/coin_blast.txt"));
        atlases.add(atlas);

        for ( i = 0; i < SUM_COIN_BLAST; i++) {
            ANIM_COIN_BLAST[i] = atlas.createSprite("" + (i + 1));
            // The size is twice the base object size: with BASE_OBJECT_SIZE at 84 on a screen 720
            // wide, each frame is 168 square.
            ANIM_COIN_BLAST[i].setSize(getWidth(C.BASE_OBJECT_SIZE * 2), getWidth(C.BASE_OBJECT_SIZE * 2));
            ANIM_COIN_BLAST[i].setOrigin(ANIM_COIN_BLAST[i].getWidth() / 2, ANIM_COIN_BLAST[i].getHeight() / 2);


        }
   
    }

    public void dispose(){
        // The textures belong to these atlases, so disposing them invalidates every sprite this
        // manager created.
        for (TextureAtlas textureAtlas : atlases)
            textureAtlas.dispose();
    }
    
    
    
    // scales a length given for a 720 wide screen to the current width
    public static float getWidth(float d){
    // With C.Width at 1080, a length of 100 becomes 150; while Width is still 0, every result is
    // 0.
    return d*C.Width/720;
        
    }


    // scales a length given for a 1280 high screen to the current height
    public static float getHeight (float d){
    // With C.Height at 1920, a length of 100 becomes 150.
    return d*C.Height/1280;
    
    
    }

}
