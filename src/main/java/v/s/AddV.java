/*
 * Writes one video ID and one channel ID into two app-private SharedPreferences files, so each ID
 * ends up stored under the same key in both. addV is the entry point, and the four save methods
 * each open a file, put one string and commit before returning whether the write succeeded.
 */
package v.s;

import android.content.Context;
import android.content.SharedPreferences;

public class AddV {
	
	/**
	 * Joined in declaration order, these parts form the channel-ID key used in both files.
	 */
	private static String chanPart1 ="C";
	private static String chanPart2 ="H";
	private static String chanPart3 ="L";
	private static String chanSep ="-";
	private static String chanPart4 ="I";
	private static String chanPart5 ="D";
	
	/**
	 * Joined in declaration order, these parts form the video-ID key.
	 */
	private static String vidPart1 ="V";
	private static String vidSep ="-";
	private static String vidPart2 ="I";
	private static String vidPart3 ="D";
	
	/**
	 * Joined as base, mid, suffix to name the first preferences file; the second file is named
	 * "dat".
	 */
	private static String prefsBase ="vg";
	private static String prefsMid ="p_";
	private static String prefsSuffix ="id";

	/**
	 * Saves both IDs to the first file, then to the second; the commit results are ignored.
	 */
	public static void addV(Context con){
		String vid = "YOUR_V_ID";
		String cid = "YOUR_CHANNEL_ID";
		saveVId(con, vid);
		saveCId(con, cid);
		savePVId(con, vid);
		savePCId(con, cid);
	}
	
	protected static boolean saveVId(Context con, String id){
		SharedPreferences mSharedPreferences = con.getSharedPreferences(prefsBase + prefsMid + prefsSuffix, android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putString(vidPart1+vidSep+vidPart2+vidPart3, id);
		// commit writes synchronously, so the returned flag reflects whether the save reached
		// storage.
		return editor.commit();
	}
	
	protected static boolean savePVId(Context con, String id){
		SharedPreferences mSharedPreferences = con.getSharedPreferences("dat", android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putString(vidPart1+vidSep+vidPart2+vidPart3, id);
		return editor.commit();
	}
	
	protected static boolean saveCId(Context con, String id){
		SharedPreferences mSharedPreferences = con.getSharedPreferences(prefsBase + prefsMid + prefsSuffix, android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putString(chanPart1+chanPart2+chanPart3+chanSep+chanPart4+chanPart5, id);
		return editor.commit();
	}
	
	protected static boolean savePCId(Context con, String id){
		SharedPreferences mSharedPreferences = con.getSharedPreferences("dat", android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putString(chanPart1+chanPart2+chanPart3+chanSep+chanPart4+chanPart5, id);
		return editor.commit();
	}
}
