/*
 * Runs the libGDX game screen for a grid puzzle: create() builds the fonts, camera, sprite batch
 * and board managers, render() redraws the board every frame and advances its frame-counted
 * animations, and the touch callbacks turn touches on the visible area into calls on
 * ObjectManager. The board is ObjectManager's 16-row by 7-column grid; only rows 0 to 7 are drawn
 * at rest and hit-tested, while higher rows hold objects that appear only as they fall in.
 * Animation progress lives in static CounterManager arrays and in per-cell fields of
 * ObjectManager, and render() changes both, so drawing also changes the board: finished blasts
 * become NIL, finished falls swap cells, and row-0 coins become coin blasts. create() must run
 * before render() or any touch callback, because they use every object it builds.
 */
package com.prirevex.playing;

import android.os.Message;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Vector3;
import com.prirevex.fishworld.PlayingActivity;
import com.prirevex.fishworld.PlayingFrame;
import com.prirevex.utility.C;
import com.prirevex.utility.MSG;
import com.prirevex.utility.Music_Manager;
import com.prirevex.utility.SpriteManager;

public class GameView implements ApplicationListener, InputProcessor{
    /**
     * Public so other code can reach it; render() draws it last, so the score text sits above the
     * board and power effects.
     */
    public ScoreManager scoreManager;

	// Camera for adjusting aspect ratio according to android devices.
	private OrthographicCamera camera;
	private SpriteBatch batch;
	SpriteManager spriteManager;
    ObjectManager objectManager;
    HVPowerManager hvPowerManager;
    PowerManager powerManager;
    LineManager lineManager;
    PlayingFrame playingFrame;
    BitmapFont font,level,achieve_level,ach_score;

    /**
     * Design units taken off BASE_OBJECT_SIZE_POWER before scaling, so horizontal and vertical
     * power objects are drawn smaller than that base size and centred on their back tile.
     */
    private final int TEMP_SIZE_ADJ=20;

    int object_color = 0;
    /**
     * Starts false, so the GO_LOAD message is posted from the first render() call.
     */
    private boolean isRenderDone;
    /**
     * Set once in create(); render() casts it to int for zoom_in_out, so a fractional step is
     * truncated (4.7 gives steps of 4 and -4).
     */
    float zoom_ratio;

    @Override
	public void create() {

        //Initialize Objects
        spriteManager = new SpriteManager(C.Width,C.Height);    //Assign Calculated ScreenSize to Sprite Manager

        // Each font gets its own generator on the same TTF, which is disposed right after
        // generateFont; the BitmapFont is kept and freed in dispose(). The pixel size is a design
        // size passed through spriteManager.getWidth, which is why spriteManager is built first.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/CarterOne.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = (int) spriteManager.getWidth(60);
        font = generator.generateFont(parameter);
        font.setColor(Color.valueOf("F3AF32"));
        generator.dispose();

        FreeTypeFontGenerator generator_level = new FreeTypeFontGenerator(Gdx.files.internal("fonts/CarterOne.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter_level = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter_level.size = (int) spriteManager.getWidth(45);
        level = generator_level.generateFont(parameter_level);
        level.setColor(Color.valueOf("ffffff"));
        generator_level.dispose();

        FreeTypeFontGenerator generator_achieve_level = new FreeTypeFontGenerator(Gdx.files.internal("fonts/CarterOne.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter_achieve_level = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter_achieve_level.size = (int) spriteManager.getWidth(55);
        achieve_level = generator_achieve_level.generateFont(parameter_achieve_level);
        achieve_level.setColor(Color.valueOf("ffffff"));
        generator_achieve_level.dispose();

        FreeTypeFontGenerator generator_ach_score = new FreeTypeFontGenerator(Gdx.files.internal("fonts/CarterOne.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter_ach_score = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter_ach_score.size = (int) spriteManager.getWidth(45);
        ach_score = generator_ach_score.generateFont(parameter_ach_score);
        ach_score.setColor(Color.valueOf("ffffff"));
        generator_ach_score.dispose();

        //Initialize Camera
        camera = new OrthographicCamera(
                Gdx.graphics.getWidth(),
                Gdx.graphics.getHeight());
        // A y-up projection with its origin at the bottom-left, sized to the screen; the touch
        // handlers unproject into this space so they can compare against sprite bounds.
        camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // Registers this object for the touch callbacks below; touches before this line have no
        // handler here.
        Gdx.input.setInputProcessor(this);
        batch = new SpriteBatch();

        //Initialize Sprites
        spriteManager.createSprite();

        //Initialize Object Manager Here
        objectManager = new ObjectManager(C.RAW, C.COLUMN);

        // Built after objectManager because it is handed that instance and must share its board.
        lineManager = new LineManager(objectManager);
        hvPowerManager = new HVPowerManager();
        powerManager =new PowerManager();
        scoreManager = new ScoreManager();
        playingFrame = new PlayingFrame();

        // Step for the highlight pulse: ZOOM_RATIO design units scaled to the screen.
        zoom_ratio = spriteManager.getWidth(C.ZOOM_RATIO);
	}

	@Override
    public void render() {
		// The buffer is cleared each frame and everything is redrawn, so the draw order below sets
		// the layering: background, frame, lines, grid, walls and coin blasts, power effects, then
		// score.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();

        spriteManager.background.draw(batch);
        playingFrame.draw(batch);

        // Lines are drawn only when objectManager's stack has at least one entry above index 0.
        if(objectManager.stack.top>=1)
            lineManager.drawLines(batch);

		// Walks all 16 rows and 7 columns. Rows 8 to 15 take part only through blast and fall
		// handling, because the resting-draw branch below is limited to rows 0 to 7.
		for (int i = 0; i < 16; i++)
        {
			for (int j = 0; j < 7; j++)
            {
                // Back tiles exist only for the visible rows 0 to 7.
                if(i<8)
                    objectManager.back_tile[i][j].draw(batch);

                if(objectManager.playingObjects[i][j].value != C.NIL)
                {
                    // A blast plays one frame per render for this cell, using the per-cell counter
                    // CNT_ANIM_BLAST[i][j].
                    if(objectManager.playingObjects[i][j].value == C.ANIMATION_BLAST)
                    {
                        // Centres the blast frame on the cell: xPosition + objectSize/2 -
                        // frameWidth/2, and likewise for y, so frames of any size stay centred.
                        spriteManager.ANIM_BLAST[CounterManager.CNT_ANIM_BLAST[i][j]].setPosition(objectManager.playingObjects[i][j].xPosition+C.objectSize/2-spriteManager.ANIM_BLAST[CounterManager.CNT_ANIM_BLAST[i][j]].getWidth()/2, objectManager.playingObjects[i][j].yPosition+C.objectSize/2-spriteManager.ANIM_BLAST[CounterManager.CNT_ANIM_BLAST[i][j]].getHeight()/2);
                        spriteManager.ANIM_BLAST[CounterManager.CNT_ANIM_BLAST[i][j]].draw(batch);
                        CounterManager.CNT_ANIM_BLAST[i][j]++;
                        // After frames 0 to 24 have been shown, the counter returns to 0 and the
                        // cell becomes NIL, so a blast lasts 25 renders.
                        if(CounterManager.CNT_ANIM_BLAST[i][j]>=25)
                        {
                            CounterManager. CNT_ANIM_BLAST[i][j] = 0;
                            objectManager.playingObjects[i][j].value=C.NIL;
                        }
                    }

                    else
                    {
                        // While a fall runs, the sprite takes its y from the precomputed y array
                        // at the current index; its x stays the cell's own xPosition.
                        if(objectManager.fallDownAnimation[i][j].isAnimationStarted==true)
                        {
                            // With no y array, the cell is neither drawn nor advanced this frame,
                            // so its fall never reaches completion.
                            if(objectManager.fallDownAnimation[i][j].y!=null)
                            {

                                objectManager.playingObjects[i][j].sprite_object.setPosition(objectManager.playingObjects[i][j].xPosition,objectManager.fallDownAnimation[i][j].y[objectManager.fallDownAnimation[i][j].index]);

                                drawFallDownObjects(i,j);
                            }
                        }

                        else if(objectManager.fallDownAnimation[i][j].isAnimationStarted==false){
                            // Objects at rest snap back to their cell position every frame,
                            // undoing any offset left by a fall.
                            objectManager.playingObjects[i][j].sprite_object.setPosition(objectManager.playingObjects[i][j].xPosition,objectManager.playingObjects[i][j].yPosition);

                            if(objectManager.playingObjects[i][j].isHighLightAnimation)
                            {
                                // Highlight pulse: the size grows by zoom_in_out each frame. With
                                // a base of 100 px and zoom_in_out at 4, the width goes 104 to
                                // 124; above 120 (1.2 times the base) the step flips to -4, and it
                                // shrinks until 96 falls below 100, where the next branch ends the
                                // pulse.
                                objectManager.playingObjects[i][j].sprite_object.setSize(objectManager.playingObjects[i][j].sprite_object.getWidth()+objectManager.playingObjects[i][j].zoom_in_out, objectManager.playingObjects[i][j].sprite_object.getHeight()+objectManager.playingObjects[i][j].zoom_in_out);

                                if(objectManager.playingObjects[i][j].sprite_object.getWidth()>spriteManager.getWidth(C.BASE_OBJECT_SIZE)*1.2)
                                {
                                    objectManager.playingObjects[i][j].zoom_in_out =(int)-zoom_ratio;
                                }

                                // Ends the pulse: the step is reset to +zoom_ratio for the next
                                // highlight, the flag is cleared and the size snaps back to the
                                // exact base size.
                                if(objectManager.playingObjects[i][j].sprite_object.getWidth()<spriteManager.getWidth(C.BASE_OBJECT_SIZE))
                                {
                                    objectManager.playingObjects[i][j].zoom_in_out =(int)zoom_ratio;
                                    objectManager.playingObjects[i][j].isHighLightAnimation=false;
                                    objectManager.playingObjects[i][j].sprite_object.setSize(spriteManager.getWidth(C.BASE_OBJECT_SIZE),spriteManager.getWidth(C.BASE_OBJECT_SIZE));
                                }

                            }
                            else
                                objectManager.playingObjects[i][j].sprite_object.setSize(spriteManager.getWidth(C.BASE_OBJECT_SIZE),spriteManager.getWidth(C.BASE_OBJECT_SIZE));

                            // Only visible rows are drawn at rest; objects in rows 8 to 15 are
                            // placed and sized but not shown.
                            if(i<8)
                            {
                                // value - C.COIN1 selects the coin type's slot in the
                                // CounterManager arrays, so COIN1, COIN2 and COIN3 each need their
                                // own slot.
                                if(objectManager.playingObjects[i][j].value!=C.COIN1 && objectManager.playingObjects[i][j].value!=C.COIN2 && objectManager.playingObjects[i][j].value!=C.COIN3)
                                {
                                    // These size and position calls come after the pulse code, so
                                    // horizontal and vertical power objects are always drawn at
                                    // the reduced power size and do not visibly pulse.
                                    if(objectManager.playingObjects[i][j].value>=C.POW_OBJ_HOR && objectManager.playingObjects[i][j].value<=C.POW_OBJ_HOR + 5)
                                    {
                                        objectManager.playingObjects[i][j].sprite_object.setSize(spriteManager.getWidth(C.BASE_OBJECT_SIZE_POWER-TEMP_SIZE_ADJ),spriteManager.getWidth(C.BASE_OBJECT_SIZE_POWER-TEMP_SIZE_ADJ));
                                        objectManager.playingObjects[i][j].sprite_object.setPosition(objectManager.back_tile[i][j].getX()+objectManager.back_tile[i][j].getWidth()/2-objectManager.playingObjects[i][j].sprite_object.getWidth()/2,objectManager.back_tile[i][j].getY()+objectManager.back_tile[i][j].getHeight()/2-objectManager.playingObjects[i][j].sprite_object.getHeight()/2);

                                    }

                                    else if(objectManager.playingObjects[i][j].value>=C.POW_OBJ_VER && objectManager.playingObjects[i][j].value<=C.POW_OBJ_VER + 5)
                                    {
                                        objectManager.playingObjects[i][j].sprite_object.setSize(spriteManager.getWidth(C.BASE_OBJECT_SIZE_POWER-TEMP_SIZE_ADJ),spriteManager.getWidth(C.BASE_OBJECT_SIZE_POWER-TEMP_SIZE_ADJ));
                                        objectManager.playingObjects[i][j].sprite_object.setPosition(objectManager.back_tile[i][j].getX()+objectManager.back_tile[i][j].getWidth()/2-objectManager.playingObjects[i][j].sprite_object.getWidth()/2,objectManager.back_tile[i][j].getY()+objectManager.back_tile[i][j].getHeight()/2-objectManager.playingObjects[i][j].sprite_object.getHeight()/2);
                                    }
                                    objectManager.playingObjects[i][j].sprite_object.draw(batch);
                                }

                                else
                                {
                                    // Coin frames come from one counter per coin type, shared by
                                    // every coin of that type. Each drawn coin advances it, so two
                                    // coins of one type on the board animate twice as fast.
                                    playingFrame.COIN[CounterManager.CNT_COIN[objectManager.playingObjects[i][j].value-C.COIN1]].setPosition(objectManager.playingObjects[i][j].xPosition,objectManager.playingObjects[i][j].yPosition);
                                    playingFrame.COIN[CounterManager.CNT_COIN[objectManager.playingObjects[i][j].value-C.COIN1]].draw(batch);
                                    CounterManager.CNT_COIN_TEMP[objectManager.playingObjects[i][j].value-C.COIN1]++;

                                    // The frame advances on every 5th draw, and the 5 frames wrap
                                    // back to 0, so one coin cycle takes 25 draws of that type.
                                    if(CounterManager.CNT_COIN_TEMP[objectManager.playingObjects[i][j].value-C.COIN1]%5==0)
                                    {
                                        CounterManager.CNT_COIN_TEMP[objectManager.playingObjects[i][j].value-C.COIN1]=0;
                                        CounterManager.CNT_COIN[objectManager.playingObjects[i][j].value-C.COIN1]++;
                                    }
                                    if(CounterManager.CNT_COIN[objectManager.playingObjects[i][j].value-C.COIN1]>=5)  //wrap the coin animation frame
                                        CounterManager.CNT_COIN[objectManager.playingObjects[i][j].value-C.COIN1]=0;
                                }
                            }

                        }
                    }
                }

            }
		}
        // Runs once per frame after every cell has been drawn and advanced, so it sees the falls
        // and swaps that finished in this pass.
        objectManager.setFallDownAnimation();


		// Second pass over the visible rows, drawn after the grid so walls and coin blasts sit on
		// top of the other objects.
		for (int i =0; i<8; i++) {
			for (int j = 0; j < 7; j++) {
                //Draw Frozen Object
                if (objectManager.playingObjects[i][j].value == C.WALL)
					objectManager.playingObjects[i][j].sprite_object.draw(batch);
                // A coin blast uses one counter slot per blast type (value - C.ANIMATION_CB1),
                // shared by every cell holding that value.
                if(objectManager.playingObjects[i][j].value == C.ANIMATION_CB1 || objectManager.playingObjects[i][j].value == C.ANIMATION_CB2 || objectManager.playingObjects[i][j].value == C.ANIMATION_CB3) //coin blast
                {
                    spriteManager.ANIM_COIN_BLAST[CounterManager.CNT_ANIM_COIN_BLAST[objectManager.playingObjects[i][j].value-C.ANIMATION_CB1]].setPosition(objectManager.playingObjects[i][j].xPosition+C.objectSize/2-spriteManager.ANIM_COIN_BLAST[CounterManager.CNT_ANIM_COIN_BLAST[objectManager.playingObjects[i][j].value-C.ANIMATION_CB1]].getWidth()/2, objectManager.playingObjects[i][j].yPosition+C.objectSize/2-spriteManager.ANIM_COIN_BLAST[CounterManager.CNT_ANIM_COIN_BLAST[objectManager.playingObjects[i][j].value-C.ANIMATION_CB1]].getHeight()/2);
                    spriteManager.ANIM_COIN_BLAST[CounterManager.CNT_ANIM_COIN_BLAST[objectManager.playingObjects[i][j].value-C.ANIMATION_CB1]].draw(batch);
                    CounterManager.CNT_ANIM_COIN_BLAST_TEMP[objectManager.playingObjects[i][j].value-C.ANIMATION_CB1]++;

                    // Advances one frame every 3 draws; the blast ends when the frame counter
                    // reaches 12, so one blast lasts about 36 draws.
                    if(CounterManager.CNT_ANIM_COIN_BLAST_TEMP[objectManager.playingObjects[i][j].value-C.ANIMATION_CB1]%3==0)
                    {
                        CounterManager.CNT_ANIM_COIN_BLAST_TEMP[objectManager.playingObjects[i][j].value-C.ANIMATION_CB1]=0;
                        CounterManager. CNT_ANIM_COIN_BLAST[objectManager.playingObjects[i][j].value-C.ANIMATION_CB1]++;
                    }

                    if(CounterManager.CNT_ANIM_COIN_BLAST[objectManager.playingObjects[i][j].value-C.ANIMATION_CB1]>=12)
                    {
                        CounterManager.CNT_ANIM_COIN_BLAST[objectManager.playingObjects[i][j].value-C.ANIMATION_CB1]=0;
                            objectManager.playingObjects[i][j].value=C.NIL;
                        // Each finished coin blast lowers the remaining-coin count by one and
                        // updates the progress display.
                        C.no_coin--;
                        PlayingFrame.per_progress();
                    }
                }
            }
		}

        // Power effects are drawn after the board so they overlay the objects.
        hvPowerManager.draw(batch,objectManager, spriteManager);
        powerManager.draw(batch,objectManager);

        // Only the first frame posts GO_LOAD. isRenderDone is never cleared in this class.
        if(!isRenderDone)   //Tell Handler that Rendering is Done
        {
            isRenderDone = true;
            Message msg = new Message();
            msg.what = MSG.GO_LOAD;

            PlayingActivity.handler.sendMessage(msg);
        }
        // Runs after drawing, so a coin that reaches row 0 this frame starts its coin blast on the
        // next frame.
        checkFirstRawForCoin();
        // For level types 2, 4 and 7 the board is reshuffled when no match is left, but only once
        // no fall is still running, so the check never sees a half-settled board.
        if(C.level_type==2 || C.level_type==4 || C.level_type==7)
        {
            if(isFallAnimationCompleted())
                if(!objectManager.checkMatchAvailability())  //if no color to match then
                    objectManager.makeNewCombination();    //make a new combination of color
        }

		scoreManager.draw(batch,font,level,achieve_level,ach_score);
		batch.end();
	}

    /*
     *Check for fall Animation is completed or not
    */
    private boolean isFallAnimationCompleted() {
        // Checks all 112 cells and returns false at the first whose fall is not marked complete;
        // true only when every cell is done.
        for (int i = 0; i < 16; i++) {
            for (int j = 0; j < 7; j++) {
                if (!objectManager.fallDownAnimation[i][j].isAnimationCompleted)
                    return false;
            }
        }
        return true;
    }

    /**
     * Turns each coin in row 0 into the blast value for its type, COIN1 to ANIMATION_CB1 and so
     * on, and plays the bomb sound once per coin found. Values that are already blasts are left
     * alone, so each coin triggers only once.
     */
    void checkFirstRawForCoin()
    {
        for(int i=0;i<7;i++)
        {
            if(objectManager.playingObjects[0][i].value == C.COIN1)
            {
                Music_Manager.bomb();
                objectManager.playingObjects[0][i].value = C.ANIMATION_CB1;
            }

            else if(objectManager.playingObjects[0][i].value == C.COIN2)
            {
                Music_Manager.bomb();
                objectManager.playingObjects[0][i].value = C.ANIMATION_CB2;
            }

            else  if(objectManager.playingObjects[0][i].value == C.COIN3)
            {
                Music_Manager.bomb();
                objectManager.playingObjects[0][i].value = C.ANIMATION_CB3;
            }
        }
    }
    /**
     * Scratch holder that drawFallDownObjects refills with a new instance each time a fall
     * completes, to keep one cell's value and sprite during a swap.
     */
    PlayingObjects temp;
    /**
     * Draws one falling cell and advances its fall by one step; when the steps run out it ends the
     * fall and swaps this cell's value and sprite with a lower-numbered row. Called from render()
     * only while isAnimationStarted is true and a y array exists.
     */
    void drawFallDownObjects(int i, int j) {

        // Visible rows always draw; row 8 draws only while its fall is running, so an object
        // entering from the hidden rows appears as it drops, and rows 9 to 15 stay hidden.
        if(i<8)
            objectManager.playingObjects[i][j].sprite_object.draw(batch);
        else if(i<9 && objectManager.fallDownAnimation[i][j].isAnimationStarted)
        {
            objectManager.playingObjects[i][j].sprite_object.draw(batch);
        }

       // One index step per render; index selects the entry of the y array used for the next
       // frame's position.
       objectManager.fallDownAnimation[i][j].index++;
        // Once index reaches step, the cell is marked completed and not started, and the index
        // resets to 0 for the next fall.
        if(objectManager.fallDownAnimation[i][j].index >=objectManager.fallDownAnimation[i][j].step){
            objectManager.fallDownAnimation[i][j].isAnimationCompleted=true;
            objectManager.fallDownAnimation[i][j].isAnimationStarted=false;
            objectManager.fallDownAnimation[i][j].index=0;
            temp =new PlayingObjects();
            // Swaps with the nearest of rows i-1 to i-7 that is not WALL, skipping walls in
            // between. For example, with i=6, row 5 WALL and row 4 not, cell (6,j) trades value
            // and sprite with (4,j).
            if(objectManager.playingObjects[i-1][j].value!=C.WALL)
            {
                temp.value=objectManager.playingObjects[i][j].value;
                temp.sprite_object=objectManager.playingObjects[i][j].sprite_object;
                objectManager.playingObjects[i][j].value=objectManager.playingObjects[i-1][j].value;
                objectManager.playingObjects[i][j].sprite_object=objectManager.playingObjects[i-1][j].sprite_object;
                objectManager.playingObjects[i-1][j].value=temp.value;
                objectManager.playingObjects[i-1][j].sprite_object=temp.sprite_object;
            }
            else if(objectManager.playingObjects[i-2][j].value!=C.WALL){
                temp.value=objectManager.playingObjects[i][j].value;
                temp.sprite_object=objectManager.playingObjects[i][j].sprite_object;
                objectManager.playingObjects[i][j].value=objectManager.playingObjects[i-2][j].value;
                objectManager.playingObjects[i][j].sprite_object=objectManager.playingObjects[i-2][j].sprite_object;
                objectManager.playingObjects[i-2][j].value=temp.value;
                objectManager.playingObjects[i-2][j].sprite_object=temp.sprite_object;
            }else if(objectManager.playingObjects[i-3][j].value!=C.WALL){
                temp.value=objectManager.playingObjects[i][j].value;
                temp.sprite_object=objectManager.playingObjects[i][j].sprite_object;
                objectManager.playingObjects[i][j].value=objectManager.playingObjects[i-3][j].value;
                objectManager.playingObjects[i][j].sprite_object=objectManager.playingObjects[i-3][j].sprite_object;
                objectManager.playingObjects[i-3][j].value=temp.value;
                objectManager.playingObjects[i-3][j].sprite_object=temp.sprite_object;
            }else if(objectManager.playingObjects[i-4][j].value!=C.WALL){
                temp.value=objectManager.playingObjects[i][j].value;
                temp.sprite_object=objectManager.playingObjects[i][j].sprite_object;
                objectManager.playingObjects[i][j].value=objectManager.playingObjects[i-4][j].value;
                objectManager.playingObjects[i][j].sprite_object=objectManager.playingObjects[i-4][j].sprite_object;
                objectManager.playingObjects[i-4][j].value=temp.value;
                objectManager.playingObjects[i-4][j].sprite_object=temp.sprite_object;
            }
            else if(objectManager.playingObjects[i-5][j].value!=C.WALL){
                temp.value=objectManager.playingObjects[i][j].value;
                temp.sprite_object=objectManager.playingObjects[i][j].sprite_object;
                objectManager.playingObjects[i][j].value=objectManager.playingObjects[i-5][j].value;
                objectManager.playingObjects[i][j].sprite_object=objectManager.playingObjects[i-5][j].sprite_object;
                objectManager.playingObjects[i-5][j].value=temp.value;
                objectManager.playingObjects[i-5][j].sprite_object=temp.sprite_object;
            }else if(objectManager.playingObjects[i-6][j].value!=C.WALL){
                temp.value=objectManager.playingObjects[i][j].value;
                temp.sprite_object=objectManager.playingObjects[i][j].sprite_object;
                objectManager.playingObjects[i][j].value=objectManager.playingObjects[i-6][j].value;
                objectManager.playingObjects[i][j].sprite_object=objectManager.playingObjects[i-6][j].sprite_object;
                objectManager.playingObjects[i-6][j].value=temp.value;
                objectManager.playingObjects[i-6][j].sprite_object=temp.sprite_object;
            }
           else if(objectManager.playingObjects[i-7][j].value!=C.WALL){
                temp.value=objectManager.playingObjects[i][j].value;
                temp.sprite_object=objectManager.playingObjects[i][j].sprite_object;
                objectManager.playingObjects[i][j].value=objectManager.playingObjects[i-7][j].value;
                objectManager.playingObjects[i][j].sprite_object=objectManager.playingObjects[i-7][j].sprite_object;
                objectManager.playingObjects[i-7][j].value=temp.value;
                objectManager.playingObjects[i-7][j].sprite_object=temp.sprite_object;
            }else{
               // If rows i-1 to i-7 are all WALL, the swap uses row i-8 without checking it.
               temp.value=objectManager.playingObjects[i][j].value;
               temp.sprite_object=objectManager.playingObjects[i][j].sprite_object;
                objectManager.playingObjects[i][j].value=objectManager.playingObjects[i-8][j].value;
                objectManager.playingObjects[i][j].sprite_object=objectManager.playingObjects[i-8][j].sprite_object;
                objectManager.playingObjects[i-8][j].value=temp.value;
                objectManager.playingObjects[i-8][j].sprite_object=temp.sprite_object;
            }
        }
    }

    /**
     * Frees the fonts, the batch and the managers that have a dispose method; the generators were
     * already freed in create().
     */
    @Override
    public void dispose() {
        // Called once the screen is finishing; frees what create() loaded.
        batch.dispose();
        font.dispose();
        level.dispose();
        achieve_level.dispose();
        ach_score.dispose();
        spriteManager.dispose();
        objectManager.dispose();
        lineManager.dispose();
        powerManager.dispose();
        playingFrame.dispose();
    }

    /**
     * Nothing is recalculated on resize; the camera and font sizes set in create() stay as they
     * are.
     */
    @Override
    public void resize(int width, int height) {

    }

    /**
     * Pausing and resuming need no work here; board and counter state stay in memory.
     */
    @Override
    public void pause() {

    }

    @Override
    public void resume() {
    }


    @Override
    public boolean keyDown(int keycode) {
        // Returning false marks key, mouse-move and scroll events as unhandled.
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Reads the current pointer from Gdx.input rather than the screenX/screenY arguments, then
        // unprojects it into camera space, where y grows upward.
        Vector3 touchPoint = new Vector3();
        touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0);
        camera.unproject(touchPoint);

        // C.is_touch gates all three touch handlers; while it is false, touches are ignored.
        if(C.is_touch) {


            // Any touch while touch is enabled clears the pause flag.
            if (ScoreManager.pause==true)
                ScoreManager.pause = false;

            // Only rows 0 to 7 are hit-tested, since the higher rows are not shown at rest.
            for (int i = 0; i < 8; i++) {
                for (int j = 0; j < 7; j++) {
                    if (objectManager.playingObjects[i][j].sprite_object.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
                        // A touch counts only on values 0 to 5, the six horizontal and six
                        // vertical power values, BOMB or VIJLI; walls, coins, blasts and NIL cells
                        // are ignored.
                        if ((objectManager.playingObjects[i][j].value >= 0 && objectManager.playingObjects[i][j].value <= 5) || ((objectManager.playingObjects[i][j].value >= C.POW_OBJ_HOR && objectManager.playingObjects[i][j].value <= C.POW_OBJ_HOR + 5) || (objectManager.playingObjects[i][j].value >= C.POW_OBJ_VER && objectManager.playingObjects[i][j].value <= C.POW_OBJ_VER + 5)) || objectManager.playingObjects[i][j].value == C.BOMB || objectManager.playingObjects[i][j].value == C.VIJLI) {

                            objectManager.checkForColorMatch(i, j);
                        }
                    }
                }
            }
        }
        // Returns false even after handling the touch.
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        Vector3 touchPoint = new Vector3();
        touchPoint.set(Gdx.input.getX(),Gdx.input.getY(),0);
        camera.unproject(touchPoint);
        if(C.is_touch)
        {
            for (int i = 0; i < 8; i++)
                for (int j = 0; j < 7; j++) {
                    if (objectManager.playingObjects[i][j].sprite_object.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
                        if ((objectManager.playingObjects[i][j].value >= 0 && objectManager.playingObjects[i][j].value <= 5) || ((objectManager.playingObjects[i][j].value >= C.POW_OBJ_HOR && objectManager.playingObjects[i][j].value <= C.POW_OBJ_HOR + 5) || (objectManager.playingObjects[i][j].value >= C.POW_OBJ_VER && objectManager.playingObjects[i][j].value <= C.POW_OBJ_VER + 5)) || objectManager.playingObjects[i][j].value==C.BOMB || objectManager.playingObjects[i][j].value==C.VIJLI) {

                            objectManager.checkForColorMatch(i, j);
                                    // Clears the highlight so the cell stops pulsing at once; the
                                    // next render then snaps it back to base size.
                                    objectManager.playingObjects[i][j].isHighLightAnimation = false;
                                }
                            }
                        }

            // Runs on every release while touch is enabled, even one outside every cell: blanks
            // are refilled first, then destroySameColor runs.
            objectManager.setNewObjectOnBlankPosition();

			objectManager.destroySameColor();
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {

        Vector3 touchPoint = new Vector3();
        touchPoint.set(Gdx.input.getX(),Gdx.input.getY(),0);
        camera.unproject(touchPoint);
        if(C.is_touch)
        {
            for (int i = 0; i < 8; i++)
                for (int j = 0; j < 7; j++) {
                    // Called on every drag event while the finger is inside a matching cell, so
                    // the same cell can be passed to checkForColorMatch many times in a row.
                    if (objectManager.playingObjects[i][j].sprite_object.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
                        if ((objectManager.playingObjects[i][j].value >= 0 && objectManager.playingObjects[i][j].value <= 5) || ((objectManager.playingObjects[i][j].value >= C.POW_OBJ_HOR && objectManager.playingObjects[i][j].value <= C.POW_OBJ_HOR + 5) || (objectManager.playingObjects[i][j].value >= C.POW_OBJ_VER && objectManager.playingObjects[i][j].value <= C.POW_OBJ_VER + 5)) || objectManager.playingObjects[i][j].value==C.BOMB || objectManager.playingObjects[i][j].value==C.VIJLI) {

                            objectManager.checkForColorMatch(i, j);
                        }
                    }
                }
        }
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        // Scroll events are not used on this screen.
        return false;
    }


}
