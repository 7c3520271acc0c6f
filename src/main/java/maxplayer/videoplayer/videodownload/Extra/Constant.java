package maxplayer.videoplayer.videodownload.Extra;

import java.util.ArrayList;

import maxplayer.videoplayer.videodownload.Model.AlbumDetail;

public class Constant {

    public static boolean searchable = false;

    /**
     * The folder list the main screen shows; the player reads a folder's videos from it.
     */
    public static ArrayList<AlbumDetail> groups = new ArrayList<>();
}
