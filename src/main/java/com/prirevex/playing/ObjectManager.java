/*
 * Runs the match board: a grid of PlayingObjects whose value field encodes each cell's state and
 * whose sprite is drawn at a computed position, plus a FallDownAnimation and a background tile per
 * cell. The constructor sizes objects from the screen, places every cell with a random colour,
 * optionally adds walls, and loads template sprites that later steps copy into cells whenever a
 * cell changes look. A selection grows and shrinks through checkForColorMatch, which keeps the
 * chosen cells in stack. destroySameColor then blasts the chain, fires row, column, bomb and vijli
 * effects that recurse through check_condition, updates ScoreManager and LevelManager counters,
 * places a reward power and empties stack. setFallDownAnimation, isFallingOver and
 * setNewObjectOnBlankPosition handle cells holding C.NIL; checkMatchAvailability and
 * makeNewCombination test for a possible chain and create one; dispose frees each atlas loaded
 * here.
 */
package com.prirevex.playing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prirevex.fishworld.PlayingFrame;
import com.prirevex.utility.C;
import com.prirevex.utility.FallDownAnimation;
import com.prirevex.utility.Music_Manager;
import com.prirevex.utility.SpriteManager;
import com.prirevex.utility.Stack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class ObjectManager {

	/**
	 * Cells are indexed [row][column]; yPosition grows with the row index, so row 0 has the
	 * smallest y. Code here treats values 0 to 5 as plain colours, C.POW_OBJ_HOR or C.POW_OBJ_VER
	 * plus a colour as line powers, and C.BOMB, C.VIJLI, C.WALL, the coin values,
	 * C.ANIMATION_BLAST and C.NIL as special states.
	 */
	PlayingObjects playingObjects[][];
	/**
	 * Uses the same indices as playingObjects; setFallDownAnimation starts entries here and
	 * isFallingOver reads their isAnimationCompleted flags.
	 */
	FallDownAnimation fallDownAnimation[][];
	/**
	 * Receives the cell grid so it can place walls in setPosition and coins in assignObjectBlast;
	 * its own dispose is called from dispose here.
	 */
	ObstacleManager obstacleManager;

	/**
	 * Grid height and width from the constructor. They size the cell arrays and bound
	 * setPosition's loop, while other loops use fixed bounds of 16 or 8 rows and 7 columns.
	 */
	int raw;
	int column;
	Random random;
	/**
	 * Selected cells in selection order: x holds rows, y holds columns, and top is the index of
	 * the newest entry, -1 while nothing is selected, so a chain has top + 1 cells.
	 */
	Stack stack;

	/**
	 * Template sprites indexed by colour value. Cells receive new Sprite copies of these, so
	 * moving a cell's sprite leaves the template unchanged.
	 */
	Sprite normalObject[];
	/**
	 * Highlight templates, indexed by colour value like normalObject and shown while a plain cell
	 * is selected.
	 */
	Sprite highLightObject[] = new Sprite[C.TOTAL_OBJECT];

	/**
	 * Line-power templates indexed by value minus C.POW_OBJ_VER here and minus C.POW_OBJ_HOR in
	 * horPowObj, so one index covers the six colours.
	 */
	Sprite verPowObj[];
	Sprite horPowObj[];

	/**
	 * Selected look of the line powers, indexed the same way as verPowObj and horPowObj.
	 */
	Sprite glow_ver[];
	Sprite glow_hor[];

	PlayingObjects temp;

	/**
	 * One background tile per cell of a fixed 16 by 7 block, each centred on its cell by
	 * setBackTile.
	 */
	Sprite back_tile[][] = new Sprite[16][7];

	/**
	 * Every atlas the board loads, kept so that dispose can free their textures.
	 */
	ArrayList<TextureAtlas> atlases = new ArrayList<TextureAtlas>();
	/**
	 * Rows whose horizontal power cell is part of the pending chain. Every add checks contains
	 * first, so each row appears at most once and removeRawElement has only one entry to drop.
	 */
	ArrayList<Integer> destroy_raw;
	/**
	 * Columns queued the same way for vertical power cells.
	 */
	ArrayList<Integer> destroy_col;

	public int value[][];

	/**
	 * Cells hit by vijli blasts, recorded as parallel lists: index i of the row list and index i
	 * of the column list name one cell. clearVijli replaces both lists.
	 */
	ArrayList<Integer> raw_vijli_blast;
	ArrayList<Integer> col_vijli_blast;
	/**
	 * Cells hit by bomb blasts, recorded and cleared the same way through clearBomb.
	 */
	ArrayList<Integer> raw_bomb_blast;
	ArrayList<Integer> col_bomb_blast;

	/**
	 * Plain and selected templates for the two area powers. They are sized as ordinary objects,
	 * not with C.BASE_OBJECT_SIZE_POWER.
	 */
	Sprite bomb, vijli;
	Sprite bomb_high, vijli_high;

	/**
	 * Raised by vijliBlast and bombBlast; within this class only the constructor sets them false.
	 */
	boolean isVijliBlast, isBombBlast;

	/**
	 * Raised when destroy_raw or destroy_col holds entries after a chain or a blast step.
	 */
	boolean isDrawHP, isDrawVP;

	/**
	 * coin_assigned1 to coin_assigned3 let each target counter place its coin once per
	 * ObjectManager; isFalled keeps the last result of isFallingOver.
	 */
	boolean coin_assigned1, coin_assigned2, coin_assigned3, isFalled;

	/**
	 * Setup order matters. The arrays and cells must exist before setPosition writes into them,
	 * and C.objectSize must be set before any position formula reads it. Back tiles must be loaded
	 * and the cells placed before setBackTile centres one on the other.
	 */
	public ObjectManager(int raw, int column) {

		normalObject = new Sprite[C.TOTAL_OBJECT];

		verPowObj = new Sprite[C.TOTAL_OBJECT];
		horPowObj = new Sprite[C.TOTAL_OBJECT];

		glow_ver = new Sprite[C.TOTAL_OBJECT];
		glow_hor = new Sprite[C.TOTAL_OBJECT];

		destroy_raw = new ArrayList<Integer>();
		destroy_col = new ArrayList<Integer>();

		raw_vijli_blast = new ArrayList<Integer>();
		col_vijli_blast = new ArrayList<Integer>();
		raw_bomb_blast = new ArrayList<Integer>();
		col_bomb_blast = new ArrayList<Integer>();

		isVijliBlast = false;
		isBombBlast = false;

		isDrawHP = false;
		isDrawVP = false;

		this.raw = raw;
		this.column = column;

		random = new Random();

		stack = new Stack();

		playingObjects = new PlayingObjects[raw][column];

		fallDownAnimation = new FallDownAnimation[raw][column];

		obstacleManager = new ObstacleManager();

		// Each cell and animation object must exist before setPosition and setBackTile write
		// fields on them.
		initializeObjects();

		value = new int[raw][column];

		// Writes the shared C.objectSize that setPosition and setBackTile use for spacing.
		setObjectSizeScreenWise();

		getBackTiles();

		// Gives every cell its position, random colour and first sprite. It opens its own atlas
		// because normalObject is filled only later in the constructor.
		setPosition();

		setBackTile();

		getNormalSprite();

		getHighLightSprite();

		getVerPowSprite();
		getHorPowSprite();

		getGlowHorPowSprite();
		getGlowVerPowSprite();

		getPowerObj();

	}

	/**
	 * Fills a fixed 16 by 7 block whatever raw and column are, so both arrays need at least that
	 * many rows and columns or this throws ArrayIndexOutOfBoundsException.
	 */
	void initializeObjects() {

		for (int i = 0; i < 16; i++) {

			for (int j = 0; j < 7; j++) {

				playingObjects[i][j] = new PlayingObjects();

				fallDownAnimation[i][j] = new FallDownAnimation();

			}

		}

	}

	void setObjectSizeScreenWise() {

		// Scales C.BASE_OBJECT_SIZE to the screen through SpriteManager and stores the result in a
		// shared static that other layout code reads.
		C.objectSize = SpriteManager.getWidth(C.BASE_OBJECT_SIZE);

	}

	/**
	 * The column pitch is objectSize plus objectSize/8. With objectSize 80 on a phone, column 2
	 * lands at x = 160 + 30 + 80/3.3 ≈ 214.2, and row 0 at y = 0 + 10 + 80 = 90 when temp_space
	 * stays at objectSize.
	 */
	void setPosition() {

		float temp_space;

		// Every loader opens its own TextureAtlas, even for a file opened before, and adds it to
		// atlases so that dispose frees each copy.
		TextureAtlas textureAtlas = new TextureAtlas(
				Gdx.files.internal("data/objects.txt"));

		atlases.add(textureAtlas);

		String object_Sprite_Name[] = { "1", "2", "3", "4", "5", "6" };

		// temp_space is the extra y offset of the whole grid: a quarter object on ten-inch and
		// seven-inch devices, a whole object otherwise.
		if(C.isTenInch ) {
            
            temp_space = C.objectSize / 4.0F;
            
		} else if(C.isSevInch ) {
            
            temp_space = C.objectSize / 4.0F;
            
        } else {
        
            temp_space = C.objectSize;
		
        }
        
		// This screen-size check runs after the device choice and overrides it, so a matching size
		// places row 0 with no extra offset.
		if ((C.Width >= 750 && C.Height <= 1200)||(C.Width <=350)) {
            
			temp_space = 0;
            
		}

		for (int i = 0; i < raw; i++) {

			for (int j = 0; j < column; j++) {

				// The tablet layout uses a larger left margin, objectSize/1.2 instead of
				// objectSize/3.3; with objectSize 80 that is about 66.7 against 24.2.
				if (C.isTablet)
                    playingObjects[i][j].xPosition = (float) ((j * C.objectSize)
                    + ((j + 1) * C.objectSize / 8.0F) + (C.objectSize / 1.2));
				else
					playingObjects[i][j].xPosition = (float) ((j * C.objectSize)
							+ ((j + 1) * C.objectSize / 8.0F) + ((C.objectSize) / 3.3));

				playingObjects[i][j].yPosition = (i * C.objectSize)
						+ ((i + 1) * C.objectSize / 8.0F) + temp_space;

				// Colours are drawn independently, so the starting board may hold ready chains or
				// none at all.
				playingObjects[i][j].value = random.nextInt(C.TOTAL_OBJECT);

				// The name array maps each colour value to a region name, so a C.TOTAL_OBJECT
				// above 6 would make this index fail.
				playingObjects[i][j].sprite_object = textureAtlas
						.createSprite(object_Sprite_Name[playingObjects[i][j].value]);

				// Sized to the scaled object size and given a centred origin, so any scale or
				// rotation turns about the cell centre.
				playingObjects[i][j].sprite_object
						.setSize(
								SpriteManager.getWidth(C.BASE_OBJECT_SIZE),
								SpriteManager.getWidth(C.BASE_OBJECT_SIZE));
				playingObjects[i][j].sprite_object.setOrigin(
						playingObjects[i][j].sprite_object.getWidth() / 2,
						playingObjects[i][j].sprite_object.getHeight() / 2);
				playingObjects[i][j].sprite_object
						.setPosition(playingObjects[i][j].xPosition,
								playingObjects[i][j].yPosition);

			}

		}

		// Walls are placed only on level types 2, 4 and 7, after every cell already has a value
		// and a sprite.
		if (C.level_type == 2 || C.level_type == 4 || C.level_type == 7)

			obstacleManager.assignWall(playingObjects, LevelManager.level);

	}

	/**
	 * Loads the selected look for each colour; the loop runs C.TOTAL_OBJECT times over a six-name
	 * array.
	 */
	void getHighLightSprite() {

		TextureAtlas textureAtlas = new TextureAtlas(
				Gdx.files.internal("data/objects.txt"));

		atlases.add(textureAtlas);

		String object_High_Sprite_Name[] = { "1h", "2h", "3h", "4h", "5h",
				"6h" };

		for (int i = 0; i < highLightObject.length; i++) {

			highLightObject[i] = textureAtlas
					.createSprite(object_High_Sprite_Name[i]);

			highLightObject[i].setSize(
					SpriteManager.getWidth(C.BASE_OBJECT_SIZE),
					SpriteManager.getWidth(C.BASE_OBJECT_SIZE));
			highLightObject[i].setOrigin(
					highLightObject[i].getWidth() / 2,
					highLightObject[i].getHeight() / 2);

		}

	}

	/**
	 * Loads the plain templates that assignNormalSprite, setNewObjectOnBlankPosition and
	 * makeNewCombination copy into cells.
	 */
	void getNormalSprite() {

		TextureAtlas textureAtlas = new TextureAtlas(
				Gdx.files.internal("data/objects.txt"));

		atlases.add(textureAtlas);

		String object_Sprite_Name[] = { "1", "2", "3", "4", "5", "6" };

		for (int i = 0; i < normalObject.length; i++) {

			normalObject[i] = textureAtlas.createSprite(object_Sprite_Name[i]);

			normalObject[i].setSize(
					SpriteManager.getWidth(C.BASE_OBJECT_SIZE),
					SpriteManager.getWidth(C.BASE_OBJECT_SIZE));
			normalObject[i].setOrigin(normalObject[i].getWidth() / 2,
					normalObject[i].getHeight() / 2);

		}

	}

	/**
	 * Creates 112 separate sprites from the same "block" region so that each can hold its own
	 * position.
	 */
	void getBackTiles() {

		TextureAtlas textureAtlas = new TextureAtlas(
				Gdx.files.internal("data/block.txt"));

		atlases.add(textureAtlas);

		for (int i = 0; i < 16; i++) {

			for (int j = 0; j < 7; j++) {

				back_tile[i][j] = textureAtlas.createSprite("block");

				back_tile[i][j].setSize(
						SpriteManager.getWidth(C.TILE_SIZE),
						SpriteManager.getWidth(C.TILE_SIZE));
				back_tile[i][j].setOrigin(back_tile[i][j].getWidth() / 2,
						back_tile[i][j].getHeight() / 2);

			}

		}

	}

	/**
	 * Centres each tile on its cell: x = cellX + objectSize/2 - tileWidth/2. With objectSize 80
	 * and a tile 96 wide that gives cellX - 8, so the tile overhangs the object by 8 on each side.
	 */
	void setBackTile() {

		for (int i = 0; i < 16; i++) {

			for (int j = 0; j < 7; j++) {

				back_tile[i][j]
						.setPosition(
								playingObjects[i][j].xPosition
										+ (C.objectSize / 2.0F)
										- (back_tile[i][j].getWidth() / 2),
								playingObjects[i][j].yPosition
										+ (C.objectSize / 2.0F)
										- (back_tile[i][j].getHeight() / 2));

			}

		}

	}

	/**
	 * Vertical line powers are sized with C.BASE_OBJECT_SIZE_POWER, not C.BASE_OBJECT_SIZE, and
	 * indexed by the colour they carry.
	 */
	void getVerPowSprite() {

		TextureAtlas textureAtlas = new TextureAtlas(
				Gdx.files.internal("data/ver.txt"));

		atlases.add(textureAtlas);

		String object_Sprite_Name[] = { "0", "1", "2", "3", "4", "5" };

		for (int i = 0; i < verPowObj.length; i++) {

			verPowObj[i] = textureAtlas.createSprite(object_Sprite_Name[i]);

			verPowObj[i].setSize(
					SpriteManager.getWidth(C.BASE_OBJECT_SIZE_POWER),
					SpriteManager.getWidth(C.BASE_OBJECT_SIZE_POWER));
			verPowObj[i].setOrigin(verPowObj[i].getWidth() / 2,
					verPowObj[i].getHeight() / 2);

		}

	}

	/**
	 * Works like getVerPowSprite, reading the horizontal atlas.
	 */
	void getHorPowSprite() {

		TextureAtlas textureAtlas = new TextureAtlas(
				Gdx.files.internal("data/hor.txt"));

		atlases.add(textureAtlas);

		String object_Sprite_Name[] = { "0", "1", "2", "3", "4", "5" };

		for (int i = 0; i < horPowObj.length; i++) {

			horPowObj[i] = textureAtlas.createSprite(object_Sprite_Name[i]);

			horPowObj[i].setSize(
					SpriteManager.getWidth(C.BASE_OBJECT_SIZE_POWER),
					SpriteManager.getWidth(C.BASE_OBJECT_SIZE_POWER));
			horPowObj[i].setOrigin(horPowObj[i].getWidth() / 2,
					horPowObj[i].getHeight() / 2);

		}

	}

	/**
	 * Selected look of horizontal powers, copied into a cell by assignHighLightSprite.
	 */
	void getGlowHorPowSprite() {

		TextureAtlas textureAtlas = new TextureAtlas(
				Gdx.files.internal("data/glow_hor.txt"));

		atlases.add(textureAtlas);

		String object_Sprite_Name[] = { "0", "1", "2", "3", "4", "5" };

		for (int i = 0; i < glow_hor.length; i++) {

			glow_hor[i] = textureAtlas.createSprite(object_Sprite_Name[i]);

			glow_hor[i].setSize(
					SpriteManager.getWidth(C.BASE_OBJECT_SIZE_POWER),
					SpriteManager.getWidth(C.BASE_OBJECT_SIZE_POWER));
			glow_hor[i].setOrigin(glow_hor[i].getWidth() / 2,
					glow_hor[i].getHeight() / 2);

		}

	}

	void getGlowVerPowSprite() {

		TextureAtlas textureAtlas = new TextureAtlas(
				Gdx.files.internal("data/glow_ver.txt"));

		atlases.add(textureAtlas);

		String object_Sprite_Name[] = { "0", "1", "2", "3", "4", "5" };

		// The bound is glow_hor.length, which equals glow_ver.length because both arrays are
		// allocated with C.TOTAL_OBJECT.
		for (int i = 0; i < glow_hor.length; i++) {

			glow_ver[i] = textureAtlas.createSprite(object_Sprite_Name[i]);

			glow_ver[i].setSize(
					SpriteManager.getWidth(C.BASE_OBJECT_SIZE_POWER),
					SpriteManager.getWidth(C.BASE_OBJECT_SIZE_POWER));
			glow_ver[i].setOrigin(glow_ver[i].getWidth() / 2,
					glow_ver[i].getHeight() / 2);

		}

	}

	/**
	 * One atlas supplies the plain and selected bomb and vijli sprites.
	 */
	void getPowerObj() {

		TextureAtlas textureAtlas = new TextureAtlas(
				Gdx.files.internal("data/pow_obj.txt"));

		atlases.add(textureAtlas);

		bomb = textureAtlas.createSprite("bomb");
		bomb.setSize(SpriteManager.getWidth(C.BASE_OBJECT_SIZE),
				SpriteManager.getWidth(C.BASE_OBJECT_SIZE));
		bomb.setOrigin(bomb.getWidth() / 2, bomb.getHeight() / 2);

		bomb_high = textureAtlas.createSprite("bomb_high");
		bomb_high.setSize(SpriteManager.getWidth(C.BASE_OBJECT_SIZE),
				SpriteManager.getWidth(C.BASE_OBJECT_SIZE));
		bomb_high.setOrigin(bomb_high.getWidth() / 2, bomb_high.getHeight() / 2);

		vijli = textureAtlas.createSprite("vijli");
		vijli.setSize(SpriteManager.getWidth(C.BASE_OBJECT_SIZE),
				SpriteManager.getWidth(C.BASE_OBJECT_SIZE));
		vijli.setOrigin(vijli.getWidth() / 2, vijli.getHeight() / 2);

		vijli_high = textureAtlas.createSprite("vijli_high");
		vijli_high.setSize(SpriteManager.getWidth(C.BASE_OBJECT_SIZE),
				SpriteManager.getWidth(C.BASE_OBJECT_SIZE));
		vijli_high.setOrigin(vijli_high.getWidth() / 2,
				vijli_high.getHeight() / 2);

	}

	/**
	 * Handles a touch on (raw, col) during a selection. An empty stack starts a chain with any
	 * cell. Otherwise the cell must share the colour of the first selected cell, with either side
	 * allowed to be a line power of that colour, or it must be a bomb or vijli; it must also touch
	 * the last selected cell in one of the eight directions.
	 */
	void checkForColorMatch(int raw, int col) {

		if (stack.top != -1) {

			// Offsets in both directions let a power and a plain cell match either way round.
			// Example: a first cell of value 2 and a touched cell of C.POW_OBJ_HOR + 2 give
			// touched - C.POW_OBJ_HOR == 2, so the cell joins.
			if (((playingObjects[raw][col].value == playingObjects[stack.x[0]][stack.y[0]].value)
					|| (playingObjects[raw][col].value - C.POW_OBJ_HOR == playingObjects[stack.x[0]][stack.y[0]].value)
					|| (playingObjects[raw][col].value + C.POW_OBJ_HOR == playingObjects[stack.x[0]][stack.y[0]].value)
					|| (playingObjects[raw][col].value - C.POW_OBJ_VER == playingObjects[stack.x[0]][stack.y[0]].value)
					|| (playingObjects[raw][col].value + C.POW_OBJ_VER == playingObjects[stack.x[0]][stack.y[0]].value)

					|| (playingObjects[raw][col].value == C.BOMB) || (playingObjects[raw][col].value == C.VIJLI)

			) && isSurroundedWithLastObject(raw, col)) {

				// An already selected cell matters only when it is the one before the newest
				// entry. Touching it backs the selection out by one step; touching any other
				// selected cell does nothing.
				if (playingObjects[raw][col].isHighLight) {

					// stack.top >= 1 keeps stack.top - 1 a valid index.
					if (stack.top >= 1 && raw == stack.x[stack.top - 1]
							&& col == stack.y[stack.top - 1]) {

						// The popped cell's queued row or column is dropped before the cell loses
						// its selected state.
						if (playingObjects[stack.x[stack.top]][stack.y[stack.top]].value >= C.POW_OBJ_HOR
								&& playingObjects[stack.x[stack.top]][stack.y[stack.top]].value <= C.POW_OBJ_HOR + 5) {

							removeRawElement(stack.x[stack.top]);

						}

						if (playingObjects[stack.x[stack.top]][stack.y[stack.top]].value >= C.POW_OBJ_VER
								&& playingObjects[stack.x[stack.top]][stack.y[stack.top]].value <= C.POW_OBJ_VER + 5) {

							removeColElement(stack.y[stack.top]);

						}

						// Called before pop, so the cue chosen by playMusic still reflects the
						// longer selection.
						assignNormalSprite(stack.x[stack.top], stack.y[stack.top]);

						stack.pop();

					}

				} else {

					// The push comes before assignHighLightSprite because playMusic reads
					// stack.top to pick the cue: the first cell has top 0 and plays sel_one.
					stack.push(raw, col);

					assignHighLightSprite(raw, col);

					addToDestroyList(raw, col);

				}

			}

		} else {

			stack.push(raw, col);

			assignHighLightSprite(raw, col);

			addToDestroyList(raw, col);

		}

	}

	/**
	 * Queues the row of a horizontal power or the column of a vertical power found at (raws, col);
	 * any other value queues nothing. It must run before assignObjectBlast, which overwrites the
	 * value.
	 */
	void addToDestroyList(int raws, int col) {

		if (playingObjects[raws][col].value >= C.POW_OBJ_HOR
				&& playingObjects[raws][col].value <= C.POW_OBJ_HOR + 5) {

			if (!destroy_raw.contains(raws)) {

				destroy_raw.add(raws);

			}

		}

		if (playingObjects[raws][col].value >= C.POW_OBJ_VER
				&& playingObjects[raws][col].value <= C.POW_OBJ_VER + 5) {

			if (!destroy_col.contains(col)) {

				destroy_col.add(col);

			}

		}

	}

	/**
	 * Removes the first entry equal to raw through the iterator, which avoids a
	 * ConcurrentModificationException; the break stops after one removal.
	 */
	void removeRawElement(int raw) {

		Iterator<Integer> itr = destroy_raw.iterator();

		while (itr.hasNext()) {

			int j = itr.next();

			if (raw == j) {

				itr.remove();

				break;

			}

		}

	}

	/**
	 * Does the same as removeRawElement for destroy_col.
	 */
	void removeColElement(int col) {

		Iterator<Integer> itr = destroy_col.iterator();

		while (itr.hasNext()) {

			int j = itr.next();

			if (col == j) {

				itr.remove();

				break;

			}

		}

	}

	/**
	 * Reads stack.x[stack.top], so it needs a non-empty stack; with top at -1 the index is out of
	 * range.
	 */
	boolean isLast(int raw, int col) {

		if (raw == stack.x[stack.top] && col == stack.y[stack.top]) {

			return true;

		}

		return false;

	}

	/**
	 * Resolves the current selection. It resets the chain sprites, blasts a chain of three or more
	 * cells, charges a two-cell chain, raises the draw flags, places a reward power chosen by
	 * chain length and empties the stack.
	 */
	void destroySameColor() {

		// Runs first, while the chain cells still hold their values, so each cell gets its plain
		// sprite before being blasted.
		assignNormalAllSprite();

		// top > 1 means at least three selected cells.
		if (stack.top > 1) {

			Music_Manager.candyBlast();

			int s = stack.top; // temporary stack top for maintaining number of
								// elements in stack

			for (int i = 0; i <= stack.top; i++) {

				// The power cell is blasted before its row or column fires. The sweep then finds
				// C.ANIMATION_BLAST there and skips the cell instead of firing the same line
				// again.
				if (playingObjects[stack.x[i]][stack.y[i]].value >= C.POW_OBJ_HOR
						&& playingObjects[stack.x[i]][stack.y[i]].value <= C.POW_OBJ_HOR + 5) {

					assignObjectBlast(playingObjects, stack.x[i], stack.y[i]);

					destroyRaw(stack.x[i]);

				} else if (playingObjects[stack.x[i]][stack.y[i]].value >= C.POW_OBJ_VER
						&& playingObjects[stack.x[i]][stack.y[i]].value <= C.POW_OBJ_VER + 5) {

					assignObjectBlast(playingObjects, stack.x[i], stack.y[i]);

					destroyCol(stack.y[i]);

				} else if (playingObjects[stack.x[i]][stack.y[i]].value == C.BOMB) {

					// Bomb and vijli cells are scored inside their blast methods and scored again
					// by the addScore call below.
					bombBlast(stack.x[i], stack.y[i]);

				} else if (playingObjects[stack.x[i]][stack.y[i]].value == C.VIJLI) {

					vijliBlast(stack.x[i], stack.y[i]);

				}

				addScore();

				// For a line power this second call sees C.ANIMATION_BLAST, so target counters are
				// not charged twice.
				assignObjectBlast(playingObjects, stack.x[i], stack.y[i]);

				playingObjects[stack.x[i]][stack.y[i]].isHighLightAnimation = false;

			}

			// The thresholds compare the top index, which is one less than the cell count. Nine or
			// more cells play unbelievable, and six cells (s = 5) play great.
			if (s > 7) {

				Music_Manager.unbelievable();

			} else if (s > 6) {

				Music_Manager.incredeble();

			} else if (s > 5) {

				Music_Manager.perfect();

			} else if (s > 4) {

				Music_Manager.great();

			} else if (s > 3) {

				Music_Manager.good();

			}

			// Only level types 6 and 7 spend a move here, and only for chains of three or more.
			if (C.level_type == 6 || C.level_type == 7) {

				LevelManager.no_move--;

				PlayingFrame.checkForMoveOver();

			}

		} else // if stack top <=1
		{

			// top 1 is a two-cell selection, which costs score through minScore; a single cell
			// costs nothing. In both cases the queued lines are discarded, so powers in a failed
			// selection do not fire.
			if (stack.top > 0) {

				Music_Manager.shortchain();

				minScore();

			}

			clearCol();
			clearRaw();

		}

		// In the short-chain branch the lists were just emptied, so these flags rise only after a
		// real blast.
		if (destroy_raw.size() > 0) {

			isDrawHP = true;

		}

		if (destroy_col.size() > 0) {

			isDrawVP = true;

		}

		// Rewards follow the top index: eight or more cells give a vijli, seven a bomb and six a
		// line power. They run after the blasts, so the random pick accepts only cells that still
		// hold a plain colour.
		if (stack.top >= 7) {

			assignVijliPower();

		} else if (stack.top >= 6) {

			assignBombPower();

		} else if (stack.top >= 5) {

			assignVerHorPower();

		}

		// The reset comes last because every step above reads the stack.
		stack.reset();

	}

	/**
	 * Scans rows 0 to 7 and columns 0 to 6 for a plain-coloured cell that could centre a chain of
	 * three, and returns at the first hit. Only values 0 to 5 are tested as centres.
	 */
	boolean checkMatchAvailability() {
		for (int row = 0; row < 8; row++) {
			for (int col = 0; col < 7; col++) {
				int value = playingObjects[row][col].value;
				if (value < 0 || value > 5) {
					continue;
				}

				if (isMatchAvailable(row, col, value)) {
					return true;
				}
			}
		}
		return false;
	}

	// Helper method to check if a match is available for a given cell
	private boolean isMatchAvailable(int row, int col, int value) {
		// A corner has three neighbours, so three pairs cover every combination.
		if (row == 0 && col == 0) {
			if (this.playingObjects[row][col].value == this.playingObjects[row][col + 1].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row + 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col + 1].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col + 1].value) {
				return true;
			}
		} else if (row == 0 && col == 6) {
			if (this.playingObjects[row][col].value == this.playingObjects[row][col - 1].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row + 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col - 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col - 1].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col - 1].value) {
				return true;
			}
		} else if (row == 7 && col == 0) {
			if (this.playingObjects[row][col].value == this.playingObjects[row][col + 1].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row - 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col + 1].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col + 1].value) {
				return true;
			}
		} else if (row == 7 && col == 6) {
			if (this.playingObjects[row][col].value == this.playingObjects[row][col - 1].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row - 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col - 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col - 1].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col - 1].value) {
				return true;
			}
		} else if (row == 0) {
			// An edge cell has five neighbours, which gives the ten pairs tested here.
			if (this.playingObjects[row][col].value == this.playingObjects[row][col - 1].value && this.playingObjects[row][col].value == this.playingObjects[row][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col - 1].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col - 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col + 1].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col - 1].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row + 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row + 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col - 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row + 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row + 1][col - 1].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col - 1].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col + 1].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col - 1].value) {
				return true;
			}
		} else if (row == 7) {
			if (this.playingObjects[row][col].value == this.playingObjects[row][col - 1].value && this.playingObjects[row][col].value == this.playingObjects[row][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col - 1].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col - 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col + 1].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col - 1].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row - 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row - 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col - 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row - 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row - 1][col - 1].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col - 1].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col + 1].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col - 1].value) {
				return true;
			}
		} else if (col == 0) {
			if (this.playingObjects[row][col].value == this.playingObjects[row - 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row - 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row + 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col + 1].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row + 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col + 1].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col + 1].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row - 1][col + 1].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row - 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row + 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col + 1].value) {
				return true;
			}
		} else if (col == 6) {
			if (this.playingObjects[row][col].value == this.playingObjects[row - 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row - 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col - 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row + 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col - 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col - 1].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row + 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row][col - 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col - 1].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col - 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col - 1].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col - 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row - 1][col - 1].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col - 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row - 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col - 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row + 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col - 1].value) {
				return true;
			}
		} else {
			// An interior cell tests pairs drawn from all eight neighbours.
			if (this.playingObjects[row][col].value == this.playingObjects[row + 1][col - 1].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row + 1][col + 1].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col - 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row - 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col + 1].value && this.playingObjects[row][col].value == this.playingObjects[row][col - 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row - 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row - 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col - 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row + 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col - 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col - 1].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col - 1].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col - 1].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col - 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col - 1].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col - 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row - 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row - 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row + 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col + 1].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col + 1].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col + 1].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col + 1].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col - 1].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col - 1].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col + 1].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col - 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row][col + 1].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col - 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row + 1][col + 1].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col - 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row - 1][col + 1].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col - 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row + 1][col - 1].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col - 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row + 1][col + 1].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row - 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row + 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col + 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row - 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row + 1][col - 1].value) {
				return true;
			}
			if (this.playingObjects[row][col].value == this.playingObjects[row + 1][col].value && this.playingObjects[row][col].value == this.playingObjects[row - 1][col - 1].value) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Each blasted cell adds C.SCORE_OBJ to the shared score and then calls
	 * PlayingFrame.per_progress.
	 */
	void addScore() {

		ScoreManager.score += C.SCORE_OBJ;

		PlayingFrame.per_progress();

	}

	/**
	 * Only level 1 and levels divisible by 7 charge a short chain. The score is clamped at 0: with
	 * 6 points, 6 - 10 = -4 becomes 0.
	 */
	void minScore() {

		if (LevelManager.level == 1 || LevelManager.level % 7 == 0) {

			ScoreManager.score -= 10;

			if (ScoreManager.score < 0) {

				ScoreManager.score = 0;

			}

			PlayingFrame.per_progress();

		}

	}

	/**
	 * Swaps in a new empty list rather than clearing the old one.
	 */
	void clearRaw() {

		destroy_raw = new ArrayList<Integer>();

	}

	void clearCol() {

		destroy_col = new ArrayList<Integer>();

	}

	void clearBomb() {

		raw_bomb_blast = new ArrayList<Integer>();
		col_bomb_blast = new ArrayList<Integer>();

	}

	void clearVijli() {

		raw_vijli_blast = new ArrayList<Integer>();
		col_vijli_blast = new ArrayList<Integer>();

	}

	/**
	 * Sweeps columns 0 to 6 of the row. A vertical power found there blasts its own column, giving
	 * a cross, and bombs and vijli chain on. Walls, coins and already blasted cells are left
	 * alone. Anything else, including a horizontal power in the same row, is scored and blasted
	 * without firing its row again.
	 */
	void destroyRaw(int raw) {

		Music_Manager.line_blast();

		// Row sweeps cover columns 0 to 6 whatever the value of column is.
		for (int i = 0; i < 7; i++) {

			if (playingObjects[raw][i].value >= C.POW_OBJ_VER
					&& playingObjects[raw][i].value <= C.POW_OBJ_VER + 5) {

				// Blasted before destroyCol, so the crossing sweep meets C.ANIMATION_BLAST at this
				// cell and does not turn back into this row.
				assignObjectBlast(playingObjects, raw, i);

				addScore();

				// Queued in destroy_col, so the column is listed with the others fired in this
				// chain.
				if (!destroy_col.contains(i)) {

					destroy_col.add(i);

				}

				destroyCol(i);

			} else if (playingObjects[raw][i].value == C.BOMB) {

				bombBlast(raw, i);

			} else if (playingObjects[raw][i].value == C.VIJLI) {

				vijliBlast(raw, i);

			} else if (playingObjects[raw][i].value == C.WALL
					|| playingObjects[raw][i].value == C.COIN1
					|| playingObjects[raw][i].value == C.COIN2
					|| playingObjects[raw][i].value == C.COIN3
					|| playingObjects[raw][i].value == C.ANIMATION_BLAST) {
			} else {

				addScore();

				assignObjectBlast(playingObjects, raw, i);

			}

		}

	}

	/**
	 * Column counterpart of destroyRaw over rows 0 to 7; a horizontal power in the column fires
	 * its row.
	 */
	void destroyCol(int col) {

		Music_Manager.line_blast();

		// Column sweeps cover rows 0 to 7 only, so rows from 8 up are never hit.
		for (int i = 0; i < 8; i++) {

			if (playingObjects[i][col].value >= C.POW_OBJ_HOR
					&& playingObjects[i][col].value <= C.POW_OBJ_HOR + 5) {

				// Uses the same order as destroyRaw: the power is blasted first so the row sweep
				// skips it.
				assignObjectBlast(playingObjects, i, col);

				addScore();

				if (!destroy_raw.contains(i)) {

					destroy_raw.add(i);

				}

				// destroyRaw on the crossing row can in turn meet vertical powers and fire more
				// columns, so one line power can chain across the board.
				destroyRaw(i);

			} else if (playingObjects[i][col].value == C.BOMB) {

				bombBlast(i, col);

			} else if (playingObjects[i][col].value == C.VIJLI) {

				vijliBlast(i, col);

			} else if (playingObjects[i][col].value == C.WALL
					|| playingObjects[i][col].value == C.COIN1
					|| playingObjects[i][col].value == C.COIN2
					|| playingObjects[i][col].value == C.COIN3
					|| playingObjects[i][col].value == C.ANIMATION_BLAST) {
			} else {

				addScore();

				assignObjectBlast(playingObjects, i, col);

			}

		}

	}

	/**
	 * Blasts the bomb cell and then up to eight neighbours inside rows 0 to 7 and columns 0 to 6.
	 * The bomb is set to C.ANIMATION_BLAST first, so a neighbouring bomb or vijli that blasts back
	 * meets an already blasted cell and the recursion ends.
	 */
	void bombBlast(int raw, int col) {

		Music_Manager.bomb();

		isBombBlast = true;

		// The position is recorded before the neighbours, so bombs set off in a chain follow in
		// firing order.
		raw_bomb_blast.add(raw);

		col_bomb_blast.add(col);

		assignObjectBlast(playingObjects, raw, col);

		addScore();

		int r1 = raw - 1;

		int r2 = raw + 1;

		int c1 = col - 1;

		int c2 = col + 1;

		// The bounds trim the ring at the edges: a bomb at (0,6) gives r1 = -1 and c2 = 7, leaving
		// only (1,6), (0,5) and (1,5).
		if (r1 >= 0)
		{

			check_condition(r1, col);

		}

		if (r2 < 8)
		{

			check_condition(r2, col);

		}

		if (c1 >= 0)
		{

			check_condition(raw, c1);

		}

		if (c2 < 7)
		{

			check_condition(raw, c2);

		}

		if (r1 >= 0 && c1 >= 0)
		{

			check_condition(r1, c1);

		}

		if (r1 >= 0 && c2 < 7)
		{

			check_condition(r1, c2);

		}

		if (r2 < 8 && c1 >= 0)
		{

			check_condition(r2, c1);

		}

		if (r2 < 8 && c2 < 7)
		{

			check_condition(r2, c2);

		}

	}

	/**
	 * Blasts one cell reached by a bomb or vijli. Bombs and vijli chain on, and line powers are
	 * queued and fire their row or column. Values 6-9 and cells already blasted (500) are left,
	 * and every other value is scored and set to 500.
	 */
	void check_condition(int raw, int col) {

		// Branch order matters: bombs and vijli recurse, while line powers are queued, scored and
		// blasted before their sweep.
		if (playingObjects[raw][col].value == C.VIJLI) {

			vijliBlast(raw, col);

		} else if (playingObjects[raw][col].value == C.BOMB) {

			bombBlast(raw, col);

		} else if (playingObjects[raw][col].value >= C.POW_OBJ_HOR
				&& playingObjects[raw][col].value <= C.POW_OBJ_HOR + 5) {

			// Queued while the value still names the power, because assignObjectBlast overwrites
			// it next.
			addToDestroyList(raw, col);

			addScore();

			assignObjectBlast(playingObjects, raw, col);

			destroyRaw(raw);

		} else if (playingObjects[raw][col].value >= C.POW_OBJ_VER
				&& playingObjects[raw][col].value <= C.POW_OBJ_VER + 5) {

			addToDestroyList(raw, col);

			addScore();

			assignObjectBlast(playingObjects, raw, col);

			destroyCol(col);

		} else if (playingObjects[raw][col].value == C.WALL
				|| playingObjects[raw][col].value == C.COIN1
				|| playingObjects[raw][col].value == C.COIN2
				|| playingObjects[raw][col].value == C.COIN3
				|| playingObjects[raw][col].value == C.ANIMATION_BLAST) {
		} else {

			addScore();

			assignObjectBlast(playingObjects, raw, col);

		}

		// The flags are updated after each step, so a chain of blasts raises them as soon as a
		// line is queued.
		if (destroy_raw.size() > 0) {

			isDrawHP = true;

		}

		if (destroy_col.size() > 0) {

			isDrawVP = true;

		}

	}

	/**
	 * Follows the same pattern as bombBlast and adds the cells two columns left and right in the
	 * same row, for up to ten cells. At (4,1), c3 = -1 drops out and c4 = 3 stays, so nine cells
	 * are checked.
	 */
	void vijliBlast(int raw, int col) {

		Music_Manager.thunder();

		isVijliBlast = true;

		raw_vijli_blast.add(raw);

		col_vijli_blast.add(col);

		assignObjectBlast(playingObjects, raw, col);

		addScore();

		int r1 = raw - 1;

		int r2 = raw + 1;

		int c1 = col - 1;

		int c2 = col + 1;

		// c3 and c4 have no matching row offsets, so the reach is wider only along the row.
		int c3 = col - 2;

		int c4 = col + 2;

		if (r1 >= 0)
		{

			check_condition(r1, col);

		}

		if (r2 < 8)
		{

			check_condition(r2, col);

		}

		if (c1 >= 0)
		{

			check_condition(raw, c1);

		}

		if (c2 < 7)
		{

			check_condition(raw, c2);

		}

		if (c3 >= 0)
		{

			check_condition(raw, c3);

		}

		if (c4 < 7)
		{

			check_condition(raw, c4);

		}

		if (r1 >= 0 && c1 >= 0)
		{

			check_condition(r1, c1);

		}

		if (r1 >= 0 && c2 < 7)
		{

			check_condition(r1, c2);

		}

		if (r2 < 8 && c1 >= 0)
		{

			check_condition(r2, c1);

		}

		if (r2 < 8 && c2 < 7)
		{

			check_condition(r2, c2);

		}

	}

	/**
	 * Marks one cell as blasted. On level types 3 to 7 it first charges the matching target
	 * counter when the cell's value equals PlayingFrame.obj_t1, obj_t2 or obj_t3. The value is
	 * overwritten only at the end, so these comparisons read the pre-blast value.
	 */
	void assignObjectBlast(PlayingObjects playingObjects[][], int raw, int col) {

		if (C.level_type == 3 || C.level_type == 4 || C.level_type == 5
				|| C.level_type == 6 || C.level_type == 7) {

			if (playingObjects[raw][col].value == PlayingFrame.obj_t1) {

				LevelManager.ot1--;

				// Clamped at 0 so later hits on an emptied target cannot go negative; per_progress
				// still runs on each such hit.
				if (LevelManager.ot1 <= 0) {

					LevelManager.ot1 = 0;

					// On level type 5 an emptied target places one coin. The coin_assigned flags
					// allow this once per target for the life of this object.
					if (C.level_type == 5) {

						if (!coin_assigned1) {

							coin_assigned1 = true;

							obstacleManager.assignCoin(playingObjects, 7);

						}

					}

					PlayingFrame.per_progress();

				}

			}

			if (playingObjects[raw][col].value == PlayingFrame.obj_t2) {

				LevelManager.ot2--;

				if (LevelManager.ot2 <= 0) {

					LevelManager.ot2 = 0;

					if (C.level_type == 5) {

						if (!coin_assigned2) {

							coin_assigned2 = true;

							obstacleManager.assignCoin(playingObjects, 8);

						}

					}

					PlayingFrame.per_progress();

				}

			}

			if (playingObjects[raw][col].value == PlayingFrame.obj_t3) {

				LevelManager.ot3--;

				if (LevelManager.ot3 <= 0) {

					LevelManager.ot3 = 0;

					if (C.level_type == 5) {

						if (!coin_assigned3) {

							coin_assigned3 = true;

							obstacleManager.assignCoin(playingObjects, 9);

						}

					}

					PlayingFrame.per_progress();

				}

			}

		}

		// Set for every level type; the skip branches in destroyRaw, destroyCol and
		// check_condition leave such cells alone afterwards.
		playingObjects[raw][col].value = C.ANIMATION_BLAST;

	}

	/**
	 * Turns a random plain cell into a line power of the same colour. The pick repeats until it
	 * lands on a value from 0 to 5, so at least one such cell must exist in rows 0 to 7. Example:
	 * value 3 and temp 0 give C.POW_OBJ_HOR + 3 and the sprite horPowObj[3].
	 */
	void assignVerHorPower() {

		int raw = random.nextInt(8);

		int col = random.nextInt(7);

		int temp = random.nextInt(2); // 0 for horizontal and 1 for vertical

		while (playingObjects[raw][col].value < 0
				|| playingObjects[raw][col].value >= 6) {

			raw = random.nextInt(8);

			col = random.nextInt(7);

		}

		if (temp == 0) {

			playingObjects[raw][col].value += C.POW_OBJ_HOR;

			playingObjects[raw][col].sprite_object = new Sprite(
					horPowObj[playingObjects[raw][col].value - C.POW_OBJ_HOR]);

		} else {

			playingObjects[raw][col].value += C.POW_OBJ_VER;

			playingObjects[raw][col].sprite_object = new Sprite(
					verPowObj[playingObjects[raw][col].value - C.POW_OBJ_VER]);

		}

	}

	/**
	 * Uses the same pick as assignVerHorPower and replaces the colour with C.BOMB.
	 */
	void assignBombPower() {

		int raw = random.nextInt(8);

		int col = random.nextInt(7);

		while (playingObjects[raw][col].value < 0
				|| playingObjects[raw][col].value >= 6) {

			raw = random.nextInt(8);

			col = random.nextInt(7);

		}

		playingObjects[raw][col].value = C.BOMB;

		playingObjects[raw][col].sprite_object = new Sprite(bomb);

	}

	/**
	 * Uses the same pick again and replaces the colour with C.VIJLI.
	 */
	void assignVijliPower() {

		int raw = random.nextInt(8);

		int col = random.nextInt(7);

		while (playingObjects[raw][col].value < 0
				|| playingObjects[raw][col].value >= 6) {

			raw = random.nextInt(8);

			col = random.nextInt(7);

		}

		playingObjects[raw][col].value = C.VIJLI;

		playingObjects[raw][col].sprite_object = new Sprite(vijli);

	}

	/**
	 * Checks every slot of stack.y, including slots past top.
	 */
	boolean isColContain(int col) {

		for (int i = 0; i < stack.y.length; i++) {

			if (stack.y[i] == col) {

				return true;

			}

		}

		return false;

	}

	/**
	 * Returns the lowest row among stack slots in column col, scanning the whole array; 100 is
	 * returned when no slot matches.
	 */
	int getMinimumRawWithSameColumn(int raw, int col) {

		int min = 100;

		for (int i = 0; i < stack.x.length; i++) {

			if (stack.y[i] == col) {

				if (stack.x[i] < min) {

					min = stack.x[i];

				}

			}

		}

		return min;

	}

	/**
	 * True when (raw, col) is one of the eight cells around the newest selection. The newest cell
	 * itself and any cell farther away give false. With the newest cell at (3,4), (2,5) passes and
	 * (3,6) fails.
	 */
	boolean isSurroundedWithLastObject(int raw, int col) {

		if ((stack.x[stack.top] - 1 == raw) && (stack.y[stack.top] == col)) {

			return true;

		} else if ((stack.x[stack.top] + 1 == raw)
				&& (stack.y[stack.top] == col)) {

			return true;

		} else if ((stack.x[stack.top] == raw)
				&& (stack.y[stack.top] + 1 == col)) {

			return true;

		} else if ((stack.x[stack.top] == raw)
				&& (stack.y[stack.top] - 1 == col)) {

			return true;

		} else if ((stack.x[stack.top] + 1 == raw)
				&& (stack.y[stack.top] + 1 == col)) {

			return true;

		} else if ((stack.x[stack.top] + 1 == raw)
				&& (stack.y[stack.top] - 1 == col)) {

			return true;

		} else if ((stack.x[stack.top] - 1 == raw)
				&& (stack.y[stack.top] + 1 == col)) {

			return true;

		} else if ((stack.x[stack.top] - 1 == raw)
				&& (stack.y[stack.top] - 1 == col)) {

			return true;

		}

		return false;

	}

	/**
	 * Picks a cue from the selection size: top 0 plays sel_one, and so on up to top 8 for
	 * sel_nine. Any other top, including 9 or more, plays sel_ten.
	 */
	void playMusic() {

		if (stack.top == 0) {

			Music_Manager.sel_one();

		} else if (stack.top == 1) {

			Music_Manager.sel_two();

		} else if (stack.top == 2) {

			Music_Manager.sel_three();

		} else if (stack.top == 3) {

			Music_Manager.sel_four();

		} else if (stack.top == 4) {

			Music_Manager.sel_five();

		} else if (stack.top == 5) {

			Music_Manager.sel_six();

		} else if (stack.top == 6) {

			Music_Manager.sel_sev();

		} else if (stack.top == 7) {

			Music_Manager.sel_eig();

		} else if (stack.top == 8) {

			Music_Manager.sel_nine();

		} else {

			Music_Manager.sel_ten();

		}

	}

	/**
	 * Marks the cell as selected and swaps in a copy of the selected template for its kind; cells
	 * of other kinds keep their sprite.
	 */
	void assignHighLightSprite(int raw, int col) {

		playMusic();

		playingObjects[raw][col].isHighLightAnimation = true;

		playingObjects[raw][col].isHighLight = true;

		// Values 0 to 5 pick a template by colour, and the two power ranges pick by colour offset.
		if (playingObjects[raw][col].value >= 0
				&& playingObjects[raw][col].value <= 5) {

			playingObjects[raw][col].sprite_object = new Sprite(
					highLightObject[playingObjects[raw][col].value]);

		} else if (playingObjects[raw][col].value >= C.POW_OBJ_HOR
				&& playingObjects[raw][col].value <= C.POW_OBJ_HOR + 5) {

			playingObjects[raw][col].sprite_object = new Sprite(
					glow_hor[playingObjects[raw][col].value - C.POW_OBJ_HOR]);

		} else if (playingObjects[raw][col].value >= C.POW_OBJ_VER
				&& playingObjects[raw][col].value <= C.POW_OBJ_VER + 5) {

			playingObjects[raw][col].sprite_object = new Sprite(
					glow_ver[playingObjects[raw][col].value - C.POW_OBJ_VER]);

		} else if (playingObjects[raw][col].value == C.BOMB) {

			playingObjects[raw][col].sprite_object = new Sprite(bomb_high);

		} else if (playingObjects[raw][col].value == C.VIJLI) {

			playingObjects[raw][col].sprite_object = new Sprite(vijli_high);

		}

		// The position is set again because a copied sprite carries the template's position, not
		// the cell's.
		playingObjects[raw][col].sprite_object.setPosition(
				playingObjects[raw][col].xPosition,
				playingObjects[raw][col].yPosition);

	}

	/**
	 * Mirror of assignHighLightSprite that restores the plain look; it is called while backing out
	 * of a selection.
	 */
	void assignNormalSprite(int raw, int col) {

		playMusic();

		playingObjects[raw][col].isHighLightAnimation = false;

		playingObjects[raw][col].isHighLight = false;

		if (playingObjects[raw][col].value >= 0
				&& playingObjects[raw][col].value <= 5) {

			playingObjects[raw][col].sprite_object = new Sprite(
					normalObject[playingObjects[raw][col].value]);

		} else if (playingObjects[raw][col].value >= C.POW_OBJ_HOR
				&& playingObjects[raw][col].value <= C.POW_OBJ_HOR + 5) {

			playingObjects[raw][col].sprite_object = new Sprite(
					horPowObj[playingObjects[raw][col].value - C.POW_OBJ_HOR]);

		} else if (playingObjects[raw][col].value >= C.POW_OBJ_VER
				&& playingObjects[raw][col].value <= C.POW_OBJ_VER + 5) {

			playingObjects[raw][col].sprite_object = new Sprite(
					verPowObj[playingObjects[raw][col].value - C.POW_OBJ_VER]);

		} else if (playingObjects[raw][col].value == C.BOMB) {

			playingObjects[raw][col].sprite_object = new Sprite(bomb);

		} else if (playingObjects[raw][col].value == C.VIJLI) {

			playingObjects[raw][col].sprite_object = new Sprite(vijli);

		}

		playingObjects[raw][col].sprite_object.setPosition(
				playingObjects[raw][col].xPosition,
				playingObjects[raw][col].yPosition);

	}

	/**
	 * Restores the plain look of every selected cell, from index 0 to top, without playing a
	 * sound.
	 */
	void assignNormalAllSprite() {

		for (int t = 0; t <= stack.top; t++) {

			playingObjects[stack.x[t]][stack.y[t]].isHighLightAnimation = false;

			playingObjects[stack.x[t]][stack.y[t]].isHighLight = false;

			if (playingObjects[stack.x[t]][stack.y[t]].value >= 0
					&& playingObjects[stack.x[t]][stack.y[t]].value <= 5) {

				playingObjects[stack.x[t]][stack.y[t]].sprite_object = new Sprite(
						normalObject[playingObjects[stack.x[t]][stack.y[t]].value]);

			} else if (playingObjects[stack.x[t]][stack.y[t]].value >= C.POW_OBJ_HOR
					&& playingObjects[stack.x[t]][stack.y[t]].value <= C.POW_OBJ_HOR + 5) {

				playingObjects[stack.x[t]][stack.y[t]].sprite_object = new Sprite(
						horPowObj[playingObjects[stack.x[t]][stack.y[t]].value - C.POW_OBJ_HOR]);

			} else if (playingObjects[stack.x[t]][stack.y[t]].value >= C.POW_OBJ_VER
					&& playingObjects[stack.x[t]][stack.y[t]].value <= C.POW_OBJ_VER + 5) {

				playingObjects[stack.x[t]][stack.y[t]].sprite_object = new Sprite(
						verPowObj[playingObjects[stack.x[t]][stack.y[t]].value - C.POW_OBJ_VER]);

			} else if (playingObjects[stack.x[t]][stack.y[t]].value == C.BOMB) {

				playingObjects[stack.x[t]][stack.y[t]].sprite_object = new Sprite(
						bomb);

			} else if (playingObjects[stack.x[t]][stack.y[t]].value == C.VIJLI) {

				playingObjects[stack.x[t]][stack.y[t]].sprite_object = new Sprite(
						vijli);

			}

			playingObjects[stack.x[t]][stack.y[t]].sprite_object.setPosition(
					playingObjects[stack.x[t]][stack.y[t]].xPosition,
					playingObjects[stack.x[t]][stack.y[t]].yPosition);

		}

	}

	/**
	 * For each C.NIL cell in rows 0 to 14, starts the fall of the nearest non-wall cell above it,
	 * skipping up to seven walls. The fall runs from that cell's y to the empty cell's y. An
	 * animation that has already started is left running.
	 */
	void setFallDownAnimation() {

		for (int i = 0; i < 15; i++) {

			for (int j = 0; j < 7; j++) {

				// Only C.NIL cells start a fall; cells holding C.ANIMATION_BLAST are not handled
				// here.
				if (playingObjects[i][j].value == C.NIL) {

					// Example: (3,2) is C.NIL and (4,2) is a wall, so this test fails. (5,2) is
					// plain, so its animation runs from row 5's y down to row 3's y.
					if (playingObjects[i + 1][j].value != C.WALL) {

						// index 0 and isAnimationCompleted false restart the animation, and
						// isAnimationStarted stops later passes from restarting it.
						if (!fallDownAnimation[i + 1][j].isAnimationStarted) {

							fallDownAnimation[i + 1][j].isAnimationCompleted = false;

							fallDownAnimation[i + 1][j].index = 0;

							fallDownAnimation[i + 1][j].isAnimationStarted = true;

							fallDownAnimation[i + 1][j].startAnimation(
									playingObjects[i + 1][j].yPosition,
									playingObjects[i][j].yPosition);

						}

					}

					// skip over cells holding value 6 and start the fall from the first other cell above

					else if (playingObjects[i + 1][j].value == C.WALL) {

						if (playingObjects[i + 2][j].value != C.WALL) {

							// Rows past 14 can be a fall source only on the first step; the deeper
							// skips require a source row index below 15.
							if ((i + 2) < 15) {

								if (!fallDownAnimation[i + 2][j].isAnimationStarted) {

									fallDownAnimation[i + 2][j].isAnimationCompleted = false;

									fallDownAnimation[i + 2][j].index = 0;

									fallDownAnimation[i + 2][j].isAnimationStarted = true;

									fallDownAnimation[i + 2][j]
											.startAnimation(
													playingObjects[i + 2][j].yPosition,
													playingObjects[i][j].yPosition);

								}

							}

						}

						else if (playingObjects[i + 2][j].value == C.WALL) {

							if (playingObjects[i + 3][j].value != C.WALL) {

								if ((i + 3) < 15) {

									if (!fallDownAnimation[i + 3][j].isAnimationStarted) {

										fallDownAnimation[i + 3][j].isAnimationCompleted = false;

										fallDownAnimation[i + 3][j].index = 0;

										fallDownAnimation[i + 3][j].isAnimationStarted = true;

										fallDownAnimation[i + 3][j]
												.startAnimation(
														playingObjects[i + 3][j].yPosition,
														playingObjects[i][j].yPosition);

									}

								}

							}

							else if (playingObjects[i + 3][j].value == C.WALL) {

								if (playingObjects[i + 4][j].value != C.WALL) {

									if ((i + 4) < 15) {

										if (!fallDownAnimation[i + 4][j].isAnimationStarted) {

											fallDownAnimation[i + 4][j].isAnimationCompleted = false;

											fallDownAnimation[i + 4][j].index = 0;

											fallDownAnimation[i + 4][j].isAnimationStarted = true;

											fallDownAnimation[i + 4][j]
													.startAnimation(
															playingObjects[i + 4][j].yPosition,
															playingObjects[i][j].yPosition);

										}

									}

								}

								else if (playingObjects[i + 4][j].value == C.WALL) {

									if (playingObjects[i + 5][j].value != C.WALL) {

										if ((i + 5) < 15) {

											if (!fallDownAnimation[i + 5][j].isAnimationStarted) {

												fallDownAnimation[i + 5][j].isAnimationCompleted = false;

												fallDownAnimation[i + 5][j].index = 0;

												fallDownAnimation[i + 5][j].isAnimationStarted = true;

												fallDownAnimation[i + 5][j]
														.startAnimation(
																playingObjects[i + 5][j].yPosition,
																playingObjects[i][j].yPosition);

											}

										}

									}

									else if (playingObjects[i + 5][j].value == C.WALL) {

										if (playingObjects[i + 6][j].value != C.WALL) {

											if ((i + 6) < 15) {

												if (!fallDownAnimation[i + 6][j].isAnimationStarted) {

													fallDownAnimation[i + 6][j].isAnimationCompleted = false;

													fallDownAnimation[i + 6][j].index = 0;

													fallDownAnimation[i + 6][j].isAnimationStarted = true;

													fallDownAnimation[i + 6][j]
															.startAnimation(
																	playingObjects[i + 6][j].yPosition,
																	playingObjects[i][j].yPosition);

												}

											}

										}

										else if (playingObjects[i + 6][j].value == C.WALL) {

											if (playingObjects[i + 7][j].value != C.WALL) {

												if ((i + 7) < 15) {

													if (!fallDownAnimation[i + 7][j].isAnimationStarted) {

														fallDownAnimation[i + 7][j].isAnimationCompleted = false;

														fallDownAnimation[i + 7][j].index = 0;

														fallDownAnimation[i + 7][j].isAnimationStarted = true;

														fallDownAnimation[i + 7][j]
																.startAnimation(
																		playingObjects[i + 7][j].yPosition,
																		playingObjects[i][j].yPosition);

													}

												}

											}

											else if (playingObjects[i + 7][j].value == C.WALL) {

												if (playingObjects[i + 8][j].value != C.WALL) {

													if ((i + 8) < 15) {

														if (!fallDownAnimation[i + 8][j].isAnimationStarted) {

															fallDownAnimation[i + 8][j].isAnimationCompleted = false;

															fallDownAnimation[i + 8][j].index = 0;

															fallDownAnimation[i + 8][j].isAnimationStarted = true;

															fallDownAnimation[i + 8][j]
																	.startAnimation(
																			playingObjects[i + 8][j].yPosition,
																			playingObjects[i][j].yPosition);

														}

													}

												}

											}

										}

									}

								}

							}

						}

					}

				}

			}

		}

	}

	/**
	 * Returns true only when every one of the 16 by 7 animations reports completion; the result is
	 * also kept in isFalled.
	 */
	boolean isFallingOver() {

		isFalled = true;

		for (int i = 0; i < 16; i++) {

			for (int j = 0; j < 7; j++) {

				if (!fallDownAnimation[i][j].isAnimationCompleted) {

					isFalled = false;

				}

			}

		}

		return isFalled;

	}

	/**
	 * Gives each C.NIL cell a random colour and a sized copy of its plain template; the position
	 * is not set here.
	 */
	void setNewObjectOnBlankPosition() {

		for (int i = 0; i < 16; i++) {

			for (int j = 0; j < 7; j++) {

				if (playingObjects[i][j].value == C.NIL) {

					// Uses the same random draw as setPosition, independent of the neighbours.
					playingObjects[i][j].value = random.nextInt(C.TOTAL_OBJECT);

					playingObjects[i][j].sprite_object = new Sprite(
							normalObject[playingObjects[i][j].value]);

					playingObjects[i][j].sprite_object
							.setSize(
									SpriteManager
											.getWidth(C.BASE_OBJECT_SIZE),
									SpriteManager
											.getWidth(C.BASE_OBJECT_SIZE));
					playingObjects[i][j].sprite_object.setOrigin(
							playingObjects[i][j].sprite_object.getWidth() / 2,
							playingObjects[i][j].sprite_object.getHeight() / 2);

				}

			}

		}

	}

	/**
	 * Makes sure a chain exists by recolouring up to two plain neighbours of a random plain base
	 * cell to the base's colour. Base rows 1 to 6 and columns 1 to 5 keep all eight neighbours
	 * inside the 8 by 7 area.
	 */
	void makeNewCombination() {

		// Counts the base plus the recoloured cells; the steps after bottom run only while fewer
		// than three are in place.
		int target_combination_index = 1;

		int temp_comb_raw = random.nextInt(6) + 1;// base combination raw

		int temp_comb_col = random.nextInt(5) + 1;// base combination column

		// Repeats until the base holds a plain colour, so such a cell must exist in that inner
		// block.
		while (playingObjects[temp_comb_raw][temp_comb_col].value < 0
				|| playingObjects[temp_comb_raw][temp_comb_col].value > 5) {

			temp_comb_raw = random.nextInt(6) + 1;

			temp_comb_col = random.nextInt(5) + 1;

		}

		// top object
		if (playingObjects[temp_comb_raw - 1][temp_comb_col].value >= 0
				&& playingObjects[temp_comb_raw - 1][temp_comb_col].value <= 5) {

			// Top and bottom are recoloured whenever they are plain. Example: the base (4,3) is 2
			// and (3,3) is a wall, so top is skipped. Bottom (5,3) becomes 2 (count 2), left (4,2)
			// becomes 2 (count 3), and the later steps are skipped.
			playingObjects[temp_comb_raw - 1][temp_comb_col].value = playingObjects[temp_comb_raw][temp_comb_col].value;

			playingObjects[temp_comb_raw - 1][temp_comb_col].sprite_object = new Sprite(
					normalObject[playingObjects[temp_comb_raw - 1][temp_comb_col].value]);

			playingObjects[temp_comb_raw - 1][temp_comb_col].sprite_object
					.setSize(
							SpriteManager.getWidth(C.BASE_OBJECT_SIZE),
							SpriteManager.getWidth(C.BASE_OBJECT_SIZE));
			playingObjects[temp_comb_raw - 1][temp_comb_col].sprite_object
					.setOrigin(
							playingObjects[temp_comb_raw - 1][temp_comb_col].sprite_object
									.getWidth() / 2,
							playingObjects[temp_comb_raw - 1][temp_comb_col].sprite_object
									.getHeight() / 2);

			// Setting 2 here equals an increment from the start value 1.
			target_combination_index = 2;

		}

		// bottom object
		if (playingObjects[temp_comb_raw + 1][temp_comb_col].value >= 0
				&& playingObjects[temp_comb_raw + 1][temp_comb_col].value <= 5) {

			playingObjects[temp_comb_raw + 1][temp_comb_col].value = playingObjects[temp_comb_raw][temp_comb_col].value;

			playingObjects[temp_comb_raw + 1][temp_comb_col].sprite_object = new Sprite(
					normalObject[playingObjects[temp_comb_raw + 1][temp_comb_col].value]);

			playingObjects[temp_comb_raw + 1][temp_comb_col].sprite_object
					.setSize(
							SpriteManager.getWidth(C.BASE_OBJECT_SIZE),
							SpriteManager.getWidth(C.BASE_OBJECT_SIZE));
			playingObjects[temp_comb_raw + 1][temp_comb_col].sprite_object
					.setOrigin(
							playingObjects[temp_comb_raw + 1][temp_comb_col].sprite_object
									.getWidth() / 2,
							playingObjects[temp_comb_raw + 1][temp_comb_col].sprite_object
									.getHeight() / 2);

			target_combination_index++;

		}

		// left object
		if (target_combination_index < 3) {

			if (playingObjects[temp_comb_raw][temp_comb_col - 1].value >= 0
					&& playingObjects[temp_comb_raw][temp_comb_col - 1].value <= 5) {

				playingObjects[temp_comb_raw][temp_comb_col - 1].value = playingObjects[temp_comb_raw][temp_comb_col].value;

				playingObjects[temp_comb_raw][temp_comb_col - 1].sprite_object = new Sprite(
						normalObject[playingObjects[temp_comb_raw][temp_comb_col - 1].value]);

				playingObjects[temp_comb_raw][temp_comb_col - 1].sprite_object
						.setSize(
								SpriteManager
										.getWidth(C.BASE_OBJECT_SIZE),
								SpriteManager
										.getWidth(C.BASE_OBJECT_SIZE));
				playingObjects[temp_comb_raw][temp_comb_col - 1].sprite_object
						.setOrigin(
								playingObjects[temp_comb_raw][temp_comb_col - 1].sprite_object
										.getWidth() / 2,
								playingObjects[temp_comb_raw][temp_comb_col - 1].sprite_object
										.getHeight() / 2);

				target_combination_index++;

			}

		}

		// right object
		if (target_combination_index < 3) {

			if (playingObjects[temp_comb_raw][temp_comb_col + 1].value >= 0
					&& playingObjects[temp_comb_raw][temp_comb_col + 1].value <= 5) {

				playingObjects[temp_comb_raw][temp_comb_col + 1].value = playingObjects[temp_comb_raw][temp_comb_col].value;

				playingObjects[temp_comb_raw][temp_comb_col + 1].sprite_object = new Sprite(
						normalObject[playingObjects[temp_comb_raw][temp_comb_col + 1].value]);

				playingObjects[temp_comb_raw][temp_comb_col + 1].sprite_object
						.setSize(
								SpriteManager
										.getWidth(C.BASE_OBJECT_SIZE),
								SpriteManager
										.getWidth(C.BASE_OBJECT_SIZE));
				playingObjects[temp_comb_raw][temp_comb_col + 1].sprite_object
						.setOrigin(
								playingObjects[temp_comb_raw][temp_comb_col + 1].sprite_object
										.getWidth() / 2,
								playingObjects[temp_comb_raw][temp_comb_col + 1].sprite_object
										.getHeight() / 2);

				target_combination_index++;

			}

		}

		// Bottom-Right
		if (target_combination_index < 3) {

			if (playingObjects[temp_comb_raw + 1][temp_comb_col + 1].value >= 0
					&& playingObjects[temp_comb_raw + 1][temp_comb_col + 1].value <= 5) {

				playingObjects[temp_comb_raw + 1][temp_comb_col + 1].value = playingObjects[temp_comb_raw][temp_comb_col].value;

				playingObjects[temp_comb_raw + 1][temp_comb_col + 1].sprite_object = new Sprite(
						normalObject[playingObjects[temp_comb_raw + 1][temp_comb_col + 1].value]);

				playingObjects[temp_comb_raw + 1][temp_comb_col + 1].sprite_object
						.setSize(
								SpriteManager
										.getWidth(C.BASE_OBJECT_SIZE),
								SpriteManager
										.getWidth(C.BASE_OBJECT_SIZE));
				playingObjects[temp_comb_raw + 1][temp_comb_col + 1].sprite_object
						.setOrigin(
								playingObjects[temp_comb_raw + 1][temp_comb_col + 1].sprite_object
										.getWidth() / 2,
								playingObjects[temp_comb_raw + 1][temp_comb_col + 1].sprite_object
										.getHeight() / 2);

				target_combination_index++;

			}

		}

		// Bottom-Left
		if (target_combination_index < 3) {

			if (playingObjects[temp_comb_raw + 1][temp_comb_col - 1].value >= 0
					&& playingObjects[temp_comb_raw + 1][temp_comb_col - 1].value <= 5) {

				playingObjects[temp_comb_raw + 1][temp_comb_col - 1].value = playingObjects[temp_comb_raw][temp_comb_col].value;

				playingObjects[temp_comb_raw + 1][temp_comb_col - 1].sprite_object = new Sprite(
						normalObject[playingObjects[temp_comb_raw + 1][temp_comb_col - 1].value]);

				playingObjects[temp_comb_raw + 1][temp_comb_col - 1].sprite_object
						.setSize(
								SpriteManager
										.getWidth(C.BASE_OBJECT_SIZE),
								SpriteManager
										.getWidth(C.BASE_OBJECT_SIZE));
				playingObjects[temp_comb_raw + 1][temp_comb_col - 1].sprite_object
						.setOrigin(
								playingObjects[temp_comb_raw + 1][temp_comb_col - 1].sprite_object
										.getWidth() / 2,
								playingObjects[temp_comb_raw + 1][temp_comb_col - 1].sprite_object
										.getHeight() / 2);

				target_combination_index++;

			}

		}

		// top-Right
		if (target_combination_index < 3) {

			if (playingObjects[temp_comb_raw - 1][temp_comb_col + 1].value >= 0
					&& playingObjects[temp_comb_raw - 1][temp_comb_col + 1].value <= 5) {

				playingObjects[temp_comb_raw - 1][temp_comb_col + 1].value = playingObjects[temp_comb_raw][temp_comb_col].value;

				playingObjects[temp_comb_raw - 1][temp_comb_col + 1].sprite_object = new Sprite(
						normalObject[playingObjects[temp_comb_raw - 1][temp_comb_col + 1].value]);

				playingObjects[temp_comb_raw - 1][temp_comb_col + 1].sprite_object
						.setSize(
								SpriteManager
										.getWidth(C.BASE_OBJECT_SIZE),
								SpriteManager
										.getWidth(C.BASE_OBJECT_SIZE));
				playingObjects[temp_comb_raw - 1][temp_comb_col + 1].sprite_object
						.setOrigin(
								playingObjects[temp_comb_raw - 1][temp_comb_col + 1].sprite_object
										.getWidth() / 2,
								playingObjects[temp_comb_raw - 1][temp_comb_col + 1].sprite_object
										.getHeight() / 2);

				target_combination_index++;

			}

		}

		// top-Left
		if (target_combination_index < 3) {

			// The last step changes the colour without raising the count, since nothing follows
			// it.
			if (playingObjects[temp_comb_raw - 1][temp_comb_col - 1].value >= 0
					&& playingObjects[temp_comb_raw - 1][temp_comb_col - 1].value <= 5) {

				playingObjects[temp_comb_raw - 1][temp_comb_col - 1].value = playingObjects[temp_comb_raw][temp_comb_col].value;

				playingObjects[temp_comb_raw - 1][temp_comb_col - 1].sprite_object = new Sprite(
						normalObject[playingObjects[temp_comb_raw - 1][temp_comb_col - 1].value]);

				playingObjects[temp_comb_raw - 1][temp_comb_col - 1].sprite_object
						.setSize(
								SpriteManager
										.getWidth(C.BASE_OBJECT_SIZE),
								SpriteManager
										.getWidth(C.BASE_OBJECT_SIZE));
				playingObjects[temp_comb_raw - 1][temp_comb_col - 1].sprite_object
						.setOrigin(
								playingObjects[temp_comb_raw - 1][temp_comb_col - 1].sprite_object
										.getWidth() / 2,
								playingObjects[temp_comb_raw - 1][temp_comb_col - 1].sprite_object
										.getHeight() / 2);

			}

		}

	}

	void fallObject() {

	}

	/**
	 * Frees the textures of the board's atlases and of its walls and coins.
	 */
	void dispose() {

		// Frees every atlas the loaders added, including repeated loads of the same file.
		for (TextureAtlas textureAtlas : atlases) {

			textureAtlas.dispose();

		}

		obstacleManager.dispose();

	}

}
