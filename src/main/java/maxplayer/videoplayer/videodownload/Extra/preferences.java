package maxplayer.videoplayer.videodownload.Extra;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in one SharedPreferences file. An unset text setting reads "0" and an unset
 * number reads 0.
 */
public class preferences {

    private static final String PREFS_NAME = "video_player_settings";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getSettings(Context context, String key) {
        return getPreferences(context).getString(key, "0");
    }

    public static void saveSettings(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static int getDuration(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static void saveDuration(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static int getThumbnail(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static int getLength(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static int getFileExtention(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static int getResolution(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static int getSize(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }
}
