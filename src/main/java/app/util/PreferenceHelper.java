/*
 * Reads and writes single keys in one private SharedPreferences file. Every call re-fetches that
 * file from the given Context into a shared static field before using it. Missing keys read as
 * false, -1 or null. Writes go through apply, so later reads in the process see them at once while
 * the disk write happens asynchronously.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper
{
    private static   SharedPreferences preferences ;

    public static boolean getBoolean(Context context, String key)
    {
        PreferenceHelper.initPreferences(context);
        return preferences.getBoolean(key, false);
    }

    public static int getInt(Context context, String key)
    {
        PreferenceHelper.initPreferences(context);
        return preferences.getInt(key, -1);
    }


    public static String getString(Context context, String key)
    {
        PreferenceHelper.initPreferences(context);
        return preferences.getString(key, null);
    }

    /**
     * Exceptions are printed and swallowed, and the field then keeps whatever value it held
     * before.
     */
    private static void initPreferences(Context context) {

        try {

            preferences = context.getSharedPreferences("szjy", Context.MODE_PRIVATE);

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putInt(Context context,String key, int value)
    {

        PreferenceHelper.initPreferences(context);

        preferences.edit()
                .putInt(key, value)
                .apply();
    }

    public static void putBoolean(Context context,String key, boolean value)
    {
        PreferenceHelper.initPreferences(context);
        preferences.edit()
                .putBoolean(key, value)
                .apply();
    }

    public static void putString(Context context,String key, String value)
    {
        PreferenceHelper.initPreferences(context);
        preferences.edit()
                .putString(key, value)
                .apply();
    }


    public static void remove(Context context,String key)
    {
        PreferenceHelper.initPreferences(context);
        preferences.edit().remove(key).apply();
    }
}
