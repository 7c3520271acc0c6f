/*
 * Contract for a view that receives a loaded video list to show.
 */
package maxplayer.videoplayer.videodownload.newMethord;

public interface VideoListFragmentInterface {
    void bindVideoList(VideoListInfo videoList);
}
