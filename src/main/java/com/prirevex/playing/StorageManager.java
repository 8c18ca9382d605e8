/*
 * Keeps the game's saved settings and progress in one private SharedPreferences file, and starts
 * the ad services when the app process starts. onCreate, which Android runs before any activity,
 * opens the file and keeps one shared editor in a static field. It then initialises Mobile Ads and
 * asks AdManager to load interstitial and rewarded ads. Each static setter puts one value and
 * commits at once, and each getter reads its key with a fixed default. The static methods rely on
 * onCreate having run, since until then the preferences and editor fields are null.
 */
package com.prirevex.playing;

import android.app.Application;
import android.content.SharedPreferences;

import com.prirevex.ads.AdManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class StorageManager extends Application {
	
	/********* prefrences **************/
	static SharedPreferences preferences;
	/**
	 * All setters share this one editor; each commits right after its put, so every value is saved
	 * on its own, not batched.
	 */
	static SharedPreferences.Editor prefEditor;
	
	@Override
		public void onCreate()
	    {
	        super.onCreate();
	        // MODE_PRIVATE keeps the MyPreference file readable only by this app.
	        preferences = getSharedPreferences("MyPreference",
	                MODE_PRIVATE);
	        
	        prefEditor = preferences.edit();
	        
			 // The completion callback does nothing, and the ad loads below are requested straight
			 // away without waiting for it.
			 MobileAds.initialize(this, new OnInitializationCompleteListener() {
	            @Override
	            public void onInitializationComplete(InitializationStatus initializationStatus) {
	            }
	        });

			 // Application onCreate runs once per process, so both ad types are requested once per
			 // start.
			 AdManager.loadInterstitialAds(getApplicationContext());
			 AdManager.loadRewardedAds(this.getApplicationContext());

	    }
	//*********************************************************************************************
	public static void setShowTutorial(boolean showTutorial) {
	    // commit writes to storage synchronously on the calling thread before returning.
	    prefEditor.putBoolean("isShowTutorial", showTutorial);
	    prefEditor.commit();

	}
	//*********************************************************************************************
	public static boolean isShowTutorial() {
	    // Defaults to true, so the tutorial shows until false is stored.
	    return preferences.getBoolean("isShowTutorial", true);
	}
	//*********************************************************************************************
	public static void setReset(boolean tutReset) {
	    // Saved under isReset, the key isBeenReset reads back.
	    prefEditor.putBoolean("isReset", tutReset);
	    prefEditor.commit();

	}
	//*********************************************************************************************
	public static boolean isBeenReset() {
	    // False until setReset stores true.
	    return preferences.getBoolean("isReset", false);
	}
	//*********************************************************************************************
	public static void setLevelInfo(String levelInfo) {
	    // The whole level data goes in as one string under levelinfo.
	    prefEditor.putString("levelinfo", levelInfo);
	    prefEditor.commit();

	}
	//*********************************************************************************************
	public static String getLevelInfo() {
	    // Returns an empty string when no level data has been saved.
	    return preferences.getString("levelinfo", "");
	}
	//*********************************************************************************************
	public static boolean getRatePopUp() {
	    // False until setRatePopUp stores true under the key rate.
	    return preferences.getBoolean("rate", false);
	}
	//*********************************************************************************************
	public static void setRatePopUp(boolean rate) {
	    prefEditor.putBoolean("rate", rate);
	    prefEditor.commit();

	}
	//*********************************************************************************************
	public static void setStar(int star) {
	    // Replaces any earlier star total under star.
	    prefEditor.putInt("star", star);
	    prefEditor.commit();

	}
	//*********************************************************************************************
	public static int getStar() {
	    // Zero when nothing has been saved.
	    return preferences.getInt("star", 0);
	}
	//*********************************************************************************************
	public static void setLife(int life) {
	    prefEditor.putInt("life", life);
	    prefEditor.commit();

	}
	//*********************************************************************************************
	public static int getLife() {
	    // A first run starts with 5 lives.
	    return preferences.getInt("life", 5);
	}
	//*********************************************************************************************
	public static void setSeconds(int sec) {
	    // Saved under sec, the key getSeconds reads.
	    prefEditor.putInt("sec", sec);
	    prefEditor.commit();

	}
	//*********************************************************************************************
	public static int getSeconds() {
	    // Defaults to 24 * 60, which is 1440.
	    return preferences.getInt("sec", 24 * 60);
	}
	//*********************************************************************************************
	public static void setTutorialOne(boolean one) {
	    prefEditor.putBoolean("one", one);
	    prefEditor.commit();

	}
	//*********************************************************************************************
	public static boolean getTutorialOne() {
	    // Each tutorial step flag, one through eight, defaults to true until its setter stores
	    // false.
	    return preferences.getBoolean("one", true);
	}
	//*********************************************************************************************
	public static void setTutorialTwo(boolean two) {
	    prefEditor.putBoolean("two", two);
	    prefEditor.commit();

	}
	//*********************************************************************************************
	public static boolean getTutorialTwo() {
	    return preferences.getBoolean("two", true);
	}
	//*********************************************************************************************
	public static void setTutorialThree(boolean three) {
	    prefEditor.putBoolean("three", three);
	    prefEditor.commit();

	}
	//*********************************************************************************************
	public static boolean getTutorialThree() {
	    return preferences.getBoolean("three", true);
	}
	//*********************************************************************************************
	public static void setTutorialFour(boolean four) {
	    prefEditor.putBoolean("four", four);
	    prefEditor.commit();

	}
	//*********************************************************************************************
	public static boolean getTutorialFour() {
	    return preferences.getBoolean("four", true);
	}
	//*********************************************************************************************
	public static void setTutorialFive(boolean five) {
	    prefEditor.putBoolean("five", five);
	    prefEditor.commit();

	}
	//*********************************************************************************************
	public static boolean getTutorialFive() {
	    return preferences.getBoolean("five", true);
	}
	//*********************************************************************************************
	public static void setTutorialSix(boolean six) {
	    prefEditor.putBoolean("six", six);
	    prefEditor.commit();

	}
	//*********************************************************************************************
	public static boolean getTutorialSix() {
	    return preferences.getBoolean("six", true);
	}
	//*********************************************************************************************
	public static void setTutorialSeven(boolean seven) {
	    prefEditor.putBoolean("seven", seven);
	    prefEditor.commit();

	}
	//*********************************************************************************************
	public static boolean getTutorialSeven() {
	    return preferences.getBoolean("seven", true);
	}
	//*********************************************************************************************
	public static void setTutorialEight(boolean eight) {
	    prefEditor.putBoolean("eight", eight);
	    prefEditor.commit();

	}
	//*********************************************************************************************
	public static boolean getTutorialEight() {
	    return preferences.getBoolean("eight", true);
	}
	//*********************************************************************************************
	public static void setDeviceId(String did) {
		// Saved under did, the same key getDeviceId_2 reads.
		prefEditor.putString("did", did);
	    prefEditor.commit();

	}
	//*********************************************************************************************
	public static String getDeviceId_2() {
		// Empty string until an id is stored.
		return preferences.getString("did", "");
	}
	//*********************************************************************************************
	public static Boolean isFull(){
		// Returns a boxed Boolean; false until setFull runs.
		return preferences.getBoolean("FULL", false);
	}
	//*********************************************************************************************
	public static void setFull(){
		// Takes no argument and only stores true; no method here sets FULL back to false.
		prefEditor.putBoolean("FULL", true);
	    prefEditor.commit();
	}
	//*********************************************************************************************
	public static void setMute(boolean read) {
	    prefEditor.putBoolean("mute", read);
	    prefEditor.commit();

	}
	//*********************************************************************************************
	public static boolean isMute() {
	    // Defaults to true, so isMute reports muted until setMute stores false.
	    return preferences.getBoolean("mute", true);
	}
	//*********************************************************************************************
	public static void setRegister(boolean read) {
	    prefEditor.putBoolean("reg", read);
	    prefEditor.commit();

	}
	//*********************************************************************************************
	public static boolean isRegistered() {
	    // False until setRegister stores true under reg.
	    return preferences.getBoolean("reg", false);
	}
	//*********************************************************************************************
	public static void setNotification(boolean read) {
	    prefEditor.putBoolean("noti", read);
	    prefEditor.commit();

	}
	//*********************************************************************************************
	public static boolean isNotification() {
	    // Notifications default to on.
	    return preferences.getBoolean("noti", true);
	}
		//*********************************************************************************************
		public static void setShareCoin(String read) {
			prefEditor.putString("sharecoin", read);
			prefEditor.commit();

		}
		//*********************************************************************************************
		public static String getShareCoin() {
			// Empty string until setShareCoin stores a value.
			return preferences.getString("sharecoin", "");
		}
	//*********************************************************************************************
	public static void setTime(String read) {
	    // Stored as text, not a number; getTime returns the text 0 when nothing is set.
	    prefEditor.putString("time", read);
	    prefEditor.commit();

	}
	//*********************************************************************************************
	public static String getTime() {
	    return preferences.getString("time", "0");
	}
	//*********************************************************************************************
	public static void setUserTime(long read) {
		// Stored as a long under the key ut.
		prefEditor.putLong("ut", read);
		prefEditor.commit();
	}
	//*********************************************************************************************
	public static void setExitTime(long read) {
	    // Saved under xt; getExitTime returns 0 when it was never set.
	    prefEditor.putLong("xt", read);
	    prefEditor.commit();
	}
	//*********************************************************************************************
	public static long getExitTime() {
	    return preferences.getLong("xt", 0);
	}
	//*********************************************************************************************
	public static void setLastMap(int read) {
		// Saved under lmap, read back by getLastMap.
		prefEditor.putInt("lmap", read);
		prefEditor.commit();
	}
	//*********************************************************************************************
	public static int getLastMap() {
		// Last map and last level both default to 0 when never saved.
		return preferences.getInt("lmap", 0);
	}
	//*********************************************************************************************
	public static void setLastLevel(int read) {
		prefEditor.putInt("llevel", read);
		prefEditor.commit();
	}
	//*********************************************************************************************
	public static int getLastLevel() {
		return preferences.getInt("llevel", 0);
	}
	//*********************************************************************************************

}
