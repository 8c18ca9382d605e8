/*
 * Hosts a libGDX game view in an Android screen and lays pause, level-up and level-failed panels
 * over it. onCreate reads the level from the launching intent, sets shared sizes on tablets,
 * resets score state, embeds GameView, and installs a static Handler through which game code
 * reports loading done, level up and game over. The flags isPause, isGameUp and isGameOver decide
 * whether a pause or game-over panel may appear. pauseDrawing turns C.is_touch off while a panel
 * is up, and resumeDrawing turns it back on. Restart and next level relaunch this activity with
 * its own intent and a new level extra, and a level up first saves stars and unlocks the next
 * level as JSON through StorageManager.
 */
package com.prirevex.fishworld;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.prirevex.ads.AdManager;
import com.prirevex.playing.GameView;
import com.prirevex.playing.LevelManager;
import com.prirevex.playing.ScoreManager;
import com.prirevex.playing.StorageManager;
import com.prirevex.utility.C;
import com.prirevex.utility.FontManager;
import com.prirevex.utility.JsonProperties;
import com.prirevex.utility.MSG;
import com.prirevex.utility.Music_Manager;
import com.google.android.gms.ads.AdView;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayingActivity extends AndroidApplication implements View.OnClickListener, Animation.AnimationListener {

	/**
	 * Static so game code can post to the activity. Each new instance replaces it in initHandler,
	 * so messages go to the newest screen. MSG.GO_LOAD hides the loading overlay, LEVEL_UP shows
	 * level up, GAMEOVER shows game over.
	 */
	public static Handler handler;
	GameView gameView;
	View view;
	Button pause, menu_pause, play_pause, reload_pause, menu_levelup,
			reload_levelup, next_level, menu_levelfail, reload_levelfail;
	FrameLayout pause_anim, levelup_anim, levelfail_anim;
	RelativeLayout lay_pause, level_up, level_fail;
	FrameLayout play_board_container, loading, parent;
	Animation animFadeOut, animFadeIn, zoomin, zoomout;
	TextView level_pause, level_lup, level_lfail,
			score_pause, score_lup, score_lfail;
	ImageView sOne, sTwo, sThree;
	private Random random = new Random();
	AdView adView;
	/**
	 * Each path that sets one flag clears the other two. The exception is resumeDrawing, which
	 * only clears isPause.
	 */
	boolean isGameUp, isGameOver, isPause;
	/**
	 * Taken from the intent extra MSG.LEVEL, 0 when absent. It is shown on the panels and used to
	 * build the restart and next-level intents.
	 */
	int level;
	LevelManager levelManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.playing_activity);

		// checking tablet
		boolean isTablet = getResources().getBoolean(R.bool.isTablet);
		// Overwrites static sizes in C. There is no else branch, so on phones whatever C already
		// holds is kept.
		if (isTablet) {
			C.isTablet = true;
			C.BASE_OBJECT_SIZE = 74;
			C.BASE_OBJECT_SIZE_POWER = 88;
			C.TILE_SIZE = 85;

		}
		// Score state starts paused. In this class it goes back to false only through the resume
		// and reload buttons.
		ScoreManager.pause = true;
		ScoreManager.reset();

		level = getIntent().getIntExtra(MSG.LEVEL, 0);
		levelManager = new LevelManager(level);

		// Enables touch and clears isPause before the game view exists.
		resumeDrawing();

		findViewIds();
		onClickListener();

		// GameView is created before the handler. Until initHandler runs, the static handler still
		// points at the previous instance's Handler, or null.
		initScreen();
		initHandler();

		if (C.Width >= 750 && C.Height <= 1200) {

		} else if (C.Width < 750 && C.Width >= 480) {

		} else if (C.Width < 480) {

		}

		// Runs after findViewIds so parent is set, and walks the inflated layout under parent.
		new FontManager().overrideFonts(getApplicationContext(), parent);

		animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(),
				android.R.anim.fade_out);
		animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(),
				android.R.anim.fade_in);

		zoomin = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
		zoomout = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
		// Only zoomout reports to this listener, so onAnimationEnd never sees the end of zoomin.
		zoomout.setAnimationListener(this);
		
		// The flag is cleared before HelpActivity starts, so the tutorial opens once, on top of
		// this screen.
		if(StorageManager.isShowTutorial())
		{
			//Show tutorial
			StorageManager.setShowTutorial(false);
			
			Intent intent = new Intent(getApplicationContext(), HelpActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Must run after setContentView, since every lookup searches the inflated playing_activity
	 * layout.
	 */
	void findViewIds() {
		loading = (FrameLayout) findViewById(R.id.loading);
		parent = (FrameLayout) findViewById(R.id.parent);

		pause = (Button) findViewById(R.id.pause);
		lay_pause = (RelativeLayout) findViewById(R.id.lay_pause);
		pause_anim = (FrameLayout) findViewById(R.id.pause_anim);
		menu_pause = (Button) findViewById(R.id.menu_pause);
		play_pause = (Button) findViewById(R.id.play_pause);
		reload_pause = (Button) findViewById(R.id.reload_pause);
		level_pause = (TextView) findViewById(R.id.level_pause);
		score_pause = (TextView) findViewById(R.id.score_pause);
		

		level_up = (RelativeLayout) findViewById(R.id.levelup);
		levelup_anim = (FrameLayout) findViewById(R.id.anim_levelup);
		menu_levelup = (Button) findViewById(R.id.menu_levelup);
		reload_levelup = (Button) findViewById(R.id.reload_levelup);
		next_level = (Button) findViewById(R.id.next_level);
		

		score_lfail = (TextView) findViewById(R.id.score_lfail);
		level_lfail = (TextView) findViewById(R.id.level_lfail);
		sOne = (ImageView) findViewById(R.id.sone);
		sTwo = (ImageView) findViewById(R.id.stwo);
		sThree = (ImageView) findViewById(R.id.sthree);
		level_fail = (RelativeLayout) findViewById(R.id.levelfailed);
		levelfail_anim = (FrameLayout) findViewById(R.id.anim_levelfail);
		menu_levelfail = (Button) findViewById(R.id.menu_lfail);
		reload_levelfail = (Button) findViewById(R.id.reload_lfail);
		score_lup = (TextView) findViewById(R.id.score_lup);
		level_lup = (TextView) findViewById(R.id.level_lup);
		
	}

	/**
	 * All nine buttons share onClick, which tells them apart by reference.
	 */
	void onClickListener() {

		pause.setOnClickListener(this);
		menu_pause.setOnClickListener(this);
		play_pause.setOnClickListener(this);
		reload_pause.setOnClickListener(this);
		menu_levelup.setOnClickListener(this);
		reload_levelup.setOnClickListener(this);
		next_level.setOnClickListener(this);
		menu_levelfail.setOnClickListener(this);
		reload_levelfail.setOnClickListener(this);
		
	}

	/**
	 * initializeForView wraps GameView in an Android view. Adding it at index getChildCount places
	 * it after, and so drawn above, any children the container already has.
	 */
	private void initScreen() {

		gameView = new GameView();
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		view = initializeForView(gameView, cfg);
		play_board_container = (FrameLayout) findViewById(R.id.gameview);
		play_board_container.addView(view, play_board_container.getChildCount());
	}

	@Override
	protected void onStop() {

		super.onStop();
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	protected void onPause() {

		super.onPause();
		// Music stops when the screen leaves the foreground and restarts in onResume.
		Music_Manager.stopBGM();
		
		
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		Music_Manager.release();
	}

	@Override
	protected void onStart() {

		super.onStart();
	}

	@Override
	protected void onRestart() {
		
		super.onRestart();
	}

	@Override
	protected void onResume() {

		super.onResume();
		Music_Manager.startBGM();

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Opens the pause panel only when no panel is showing. In any other state the press does
	 * nothing, and since super is never called, back never closes this screen.
	 */
	@Override
	public void onBackPressed() {

		if (!isGameUp && !isGameOver && !isPause) {
			isPause = true;
			isGameUp = false;
			isGameOver = false;

			pauseDrawing();
			lay_pause.setVisibility(View.VISIBLE);
			pause_anim.startAnimation(zoomin);
			ScoreManager.pause = true;
			score_pause.setText("" + ScoreManager.score);
			level_pause.setText("" + level);
			

		} else if (!isGameUp) {

			if (!isGameOver) {
				
			}
		}
	}

	public void initHandler() {
		// A Handler built without a Looper binds to the calling thread's looper, here the main
		// thread from onCreate. That lets the callback touch views directly.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message message) {

				if (message.what == MSG.GO_LOAD) {
					loading.setAnimation(animFadeOut);
					loading.setVisibility(View.GONE);
				} else if (message.what == MSG.LEVEL_UP) {
					Music_Manager.success();
					isPause = false;
					isGameUp = true;
					isGameOver = false;

					// Fills stars from the left. With star 3 all three images change, with 2 the
					// first two, and with any other value, 0 included, only the first.
					if(ScoreManager.star == 3){
						sOne.setImageResource(R.drawable.sfone);
						sTwo.setImageResource(R.drawable.sftwo);
						sThree.setImageResource(R.drawable.sfthree);
					}else if(ScoreManager.star == 2){
						sOne.setImageResource(R.drawable.sfone);
						sTwo.setImageResource(R.drawable.sftwo);
					}else{
						sOne.setImageResource(R.drawable.sfone);
					}
					// Stops the score timer so it does not keep running behind the level-up panel.
					if (ScoreManager.myTimer != null) {
						ScoreManager.myTimer.cancel();

					}

					pauseDrawing();
					level_up.setVisibility(View.VISIBLE);
					levelup_anim.startAnimation(zoomin);
					score_lup.setText("" + ScoreManager.score);
					level_lup.setText("" + level);
					
					//This will store level info
					String curlevel = JsonProperties.KEY_LEVEL + (LevelManager.level-1);
					// Keys are "level" plus a number. With LevelManager.level at 5, this saves
					// "level4" with the better of its stored and new stars and LEVEL 5. It then
					// unlocks "level5" with LEVEL 6 and keeps that entry's stored STAR.
					try {
						// getJSONObject throws JSONException if the key is absent. The catch then
						// skips the rest, including the unlock, but the ad still loads.
						JSONObject js = new JSONObject(StorageManager.getLevelInfo());
							
							JSONObject lvlinfo = new JSONObject();
							lvlinfo.put(JsonProperties.STAR, Math.max(ScoreManager.star,
									js.getJSONObject(curlevel).getInt(JsonProperties.STAR)));
							lvlinfo.put(JsonProperties.LEVEL, LevelManager.level);

							lvlinfo.put(JsonProperties.ISLOCKED, false);

							js.put(curlevel, lvlinfo);
							
							StorageManager.setLevelInfo(js.toString());
							
							
							
							
							//Start Unlocking Next Level
							String nextlevel = JsonProperties.KEY_LEVEL + (LevelManager.level);
							// Reads storage again, so it sees the entry just written for the
							// current level.
							JSONObject js1 = new JSONObject(StorageManager.getLevelInfo());
							JSONObject lvlinfo1 = new JSONObject();
							// The next level keeps its stored star count and is only marked
							// unlocked.
							lvlinfo1.put(JsonProperties.STAR, js1.getJSONObject(nextlevel).getInt(JsonProperties.STAR));
							lvlinfo1.put(JsonProperties.LEVEL, LevelManager.level+1);

							lvlinfo1.put(JsonProperties.ISLOCKED, false);

							js1.put(nextlevel, lvlinfo1);
							
							StorageManager.setLevelInfo(js1.toString());
							
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					loadAdAfterASec();
				} else if (message.what == MSG.GAMEOVER) {
					// Ignored after a level up or an earlier game over, so a late GAMEOVER cannot
					// cover the level-up panel.
					if (!isGameUp && !isGameOver) {
						Music_Manager.gameover();
						isPause = false;
						isGameUp = false;
						isGameOver = true;

						pauseDrawing();
						random = new Random();
						
						level_fail.setVisibility(View.VISIBLE);
						levelfail_anim.startAnimation(zoomin);
						score_lfail.setText("" + ScoreManager.score);
						level_lfail.setText("" + level);
						
				
						loadAdAfterASec();
					}
				}
				return false;
			}

		});
	}

	/**
	 * Posts on a new main-thread Handler, so the interstitial shows 250 ms after the panel starts
	 * animating. The local variable shadows the static field.
	 */
	private void loadAdAfterASec() {

		Handler handler = new Handler();

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				AdManager.showInterstitialAds(getApplicationContext());

			}

		}, 250);
	}

	@Override
	public void onClick(View clicked) {
		Music_Manager.button();
		// Pause only opens when no panel is showing.
		if (clicked == pause) {
			if (!isGameUp && !isGameOver && !isPause) {

				goPause();

			}

		} else if (clicked == play_pause) {
			// Score resumes at once, but touch stays off until zoomout ends and onAnimationEnd
			// hides the panel.
			pause_anim.startAnimation(zoomout);
			ScoreManager.pause = false;
		} else if (clicked == menu_pause) {
			// Only the pause menu resets stars to 0. The level-up and level-failed menus leave
			// them as they are.
			ScoreManager.star = 0;
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			
		} else if (clicked == menu_levelup || clicked == menu_levelfail) {
			
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		} else if (clicked == reload_pause || clicked == reload_levelup
				|| clicked == reload_levelfail) {
 
			// Cancels the timer before relaunching, so the old run's timer does not continue
			// alongside the new screen.
			if (ScoreManager.myTimer != null) {
				ScoreManager.myTimer.cancel();
			}
			ScoreManager.pause = false;
			recreateActivityCompat(this);

		} else if (clicked == next_level) {
			
			goTonextLevel(PlayingActivity.this);
			

		}
	}

	/**
	 * Builds a dialog that cannot be cancelled, comparing the stars needed for the given level
	 * with the total stars, both taken from LevelSelectionActivity. Dismiss closes it.
	 */
	private void earnStarDialog(int level)
	{
		int requiredStars = LevelSelectionActivity.getStarNeeded(level);
		int stars = LevelSelectionActivity.getStars();
		new AlertDialog.Builder(this.getContext())
		.setMessage("To play next level you need "+requiredStars+" stars and You have total "+stars+" stars. Earn 3 stars by watching video. Click on Play Video to earn stars.")
		.setTitle("You don't have enough stars to play Next level.")
		.setCancelable(false)
		.setPositiveButton("Play Video",
		new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,
		int whichButton){
			
		}
			
		})
		.setNegativeButton("Dismiss",
		new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,
		int whichButton){
		dialog.cancel();
		}
		}).create().show();
	}
	void goPause() {
		isPause = true;
		isGameUp = false;
		isGameOver = false;

		pauseDrawing();
		random.nextInt(3);
		lay_pause.setVisibility(View.VISIBLE);
		pause_anim.startAnimation(zoomin);
		ScoreManager.pause = true;
		score_pause.setText("" + ScoreManager.score);
		level_pause.setText("" + level);

	}

	/**
	 * Reuses the launching intent, so its other extras carry over with MSG.LEVEL set to the
	 * current level. overridePendingTransition(0, 0) after both finish and startActivity
	 * suppresses the exit and enter animations.
	 */
	public void recreateActivityCompat(final Activity a) {
		final Intent intent = a.getIntent();

		intent.putExtra(MSG.LEVEL, level);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		a.finish();
		a.overridePendingTransition(0, 0);
		a.startActivity(intent);
		a.overridePendingTransition(0, 0);
	}

	/**
	 * Same relaunch as a restart, but with level + 1. From level 4 the new screen gets MSG.LEVEL
	 * 5.
	 */
	public void goTonextLevel(final Activity a) {
		final Intent intent = a.getIntent();
		intent.putExtra(MSG.LEVEL,(level+1));
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		a.finish();
		a.overridePendingTransition(0, 0);
		a.startActivity(intent);
		a.overridePendingTransition(0, 0);
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		// Acts only while paused. resumeDrawing clears isPause, so the panel is hidden once per
		// resume.
		if (isPause) {
			if (animation == zoomout) {
				resumeDrawing();
				lay_pause.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Only disables touch. Callers set the flags and panels themselves.
	 */
	void pauseDrawing() {
		C.is_touch = false;
	}

	void resumeDrawing() {

		isPause = false;
		C.is_touch = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
