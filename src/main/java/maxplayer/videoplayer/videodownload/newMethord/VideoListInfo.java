package maxplayer.videoplayer.videodownload.newMethord;

/**
 * A video list handed on by the listeners of this package.
 */
public class VideoListInfo {
}
