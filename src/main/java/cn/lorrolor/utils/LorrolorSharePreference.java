/*
 * Wraps one private SharedPreferences file so that string values can be written asynchronously
 * with apply and read back, with null returned for a missing key.
 */
package cn.lorrolor.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class LorrolorSharePreference {
	public static String spname_heyper_snap = "heyper_snap";
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	public LorrolorSharePreference(Context context, String spname) {
		sp = context.getSharedPreferences(spname, Context.MODE_PRIVATE);
	}

	public void putString(String key, String value) {
		editor = sp.edit();
		editor.putString(key, value);
		editor.apply();
	}

	public String getString(String key) {
		return sp.getString(key, null);
	}

}
