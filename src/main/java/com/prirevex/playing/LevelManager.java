/*
 * Sets the global rules for a level from its number. It maps the number onto a repeating level
 * type, gives types 3 to 7 object timers, and fills ScoreManager's time and target values through
 * setScore; types 6 and 7 also get a move limit. Every result goes into static fields of C,
 * ScoreManager and this class, so each new LevelManager overwrites the previous level's values.
 */
package com.prirevex.playing;

import com.prirevex.utility.C;

public class LevelManager {

	public static int level;

	// Object Timer variable
	public static int ot1;
	public static int ot2;
	public static int ot3;
	ScoreManager scoreManager;

	// move limit variable
	public static int no_move;

	public LevelManager(final int mlevel) {

		level = mlevel;
		scoreManager = new ScoreManager();
		// type of level
		if (level <= C.TOTAL_LEVEL_TYPE) {
			C.level_type = level;
		} else {
			// Levels past C.TOTAL_LEVEL_TYPE cycle through the types. With T types, level T+2
			// gives type 2, and level 2T gives T rather than 0.
			if (level % C.TOTAL_LEVEL_TYPE == 0) {
				C.level_type = C.TOTAL_LEVEL_TYPE;
			} else {
				C.level_type = level % C.TOTAL_LEVEL_TYPE;
			}
		}

		if (C.level_type == 1) {
			// 1.score score with time
			setScore();
		}
		if (C.level_type == 2) {
			setScore();
		}
		if (C.level_type == 3) {
			// 3.killer & score with time

			int timer = (level / 3) + C.BASE_TARGET_OBJ;
			// The timers are set before setScore because setScore reads ot1 to ot3. Integer
			// division makes level 10 give 3 + C.BASE_TARGET_OBJ for each timer.
			ot3 = timer;
			ot2 = timer;
			ot1 = timer;
			setScore();
		}
		if (C.level_type == 4) {
			// 4.timer killer with out card
			int timer = (level / 3) + C.BASE_TARGET_OBJ;
			ot3 = timer;
			ot2 = timer;
			ot1 = timer;
			setScore();
		}
		if (C.level_type == 5) {
			// 5.killer with score with time

			int timer = (level / 3) + C.BASE_TARGET_OBJ;
			ot3 = timer;
			ot2 = timer;
			ot1 = timer;
			setScore();
		}
		if (C.level_type == 6) {
			// 6. 2 ki 4 score 4 + S leval with move & timer

			int timer = (level / 3) + C.BASE_TARGET_OBJ;
			ot3 = timer;
			ot2 = timer;
			ot1 = timer;
			setScore();

		}
		if (C.level_type == 7) {
			// 7.4+ 5 + 6 level
			int timer = (level / 3) + C.BASE_TARGET_OBJ;
			ot3 = timer;
			ot2 = timer;
			ot1 = timer;
			setScore();
		}

		if (C.level_type == 6 || C.level_type == 7) {

			// With timers of 11 at level 27, this is 33 / 2 + 3 + 27 / 13 = 16 + 3 + 2 = 21 moves,
			// and type 7 adds 5 for 26.
			no_move = (ot1 + ot2 + ot3) / 2 + 3 + level / 13;
			if (C.level_type == 7) {
				no_move = no_move + 5;
			}
		}
	}

	private void setScore() {

		C.no_coin = 3;
		// Time starts at 100 plus 6 for each level past the first, so level 5 gives 124, and types
		// 3 to 5 replace it. Types 6 and 7 get only these time values here, with no target score
		// and no timer start.
		ScoreManager.time = 100 + ((level - 1) * 6);
		ScoreManager.target_time = 100 + ((level - 1) * 6);
		if (C.level_type == 1 || C.level_type == 2) {

			if (level > 6) {
				// Level 7 gives 1500 + 6 * 35 = 1710.
				ScoreManager.target_score = 1500 + ((level - 1) * 35);
				scoreManager.startTimer();
			} else {
				ScoreManager.target_score = 1000;
				scoreManager.startTimer();
			}

		}
		if (C.level_type == 3) {
			// 3.killer & score with time
			ScoreManager.time = 25 + ot1 + ot2 + ot3;
			ScoreManager.target_score = 5 + ot1 + ot2 + ot3;
			scoreManager.startTimer();
		}
		if (C.level_type == 4) {
			// 4.timer killer with out card
			ScoreManager.time = level / 3 + ot1 + ot2 + ot3;
			ScoreManager.target_score = 5 + ot1 + ot2 + ot3;
			scoreManager.startTimer();
		}
		if (C.level_type == 5) {
			// 5.killer with score with time
			ScoreManager.time = 90 + ot1 + ot2 + ot3;
			ScoreManager.target_score = 60 + ot1 + ot2 + ot3;
			scoreManager.startTimer();
		}

	}

}
