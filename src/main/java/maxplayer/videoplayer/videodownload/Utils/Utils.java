package maxplayer.videoplayer.videodownload.Utils;

import android.content.Context;

import java.util.Formatter;
import java.util.Locale;

public class Utils {

    private Context mContext;

    public Utils(Context context) {
        this.mContext = context;
    }

    /**
     * Formats milliseconds for the players' time labels: "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        Formatter mFormatter = new Formatter(new StringBuilder(), Locale.getDefault());
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }
}
