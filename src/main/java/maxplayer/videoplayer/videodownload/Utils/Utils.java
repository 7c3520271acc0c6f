package maxplayer.videoplayer.videodownload.Utils;

import android.content.Context;

import maxplayer.videoplayer.videodownload.Ui.Activityes.VideoPlayActivity;

public class Utils {

    private Context mContext;

    public Utils(Context context) {
        this.mContext = context;
    }

    /**
     * Formats milliseconds for the players' time labels: "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String stringForTime(int timeMs) {
        return VideoPlayActivity.getDuration(timeMs);
    }
}
