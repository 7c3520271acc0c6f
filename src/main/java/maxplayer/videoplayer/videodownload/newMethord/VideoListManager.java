/*
 * Contract for a source of video lists that pushes updates to a registered listener and can reload
 * them in a new sort order.
 */
package maxplayer.videoplayer.videodownload.newMethord;

public interface VideoListManager {
    void registerListener(VideoListManagerListener listener);
    void unRegisterListener();
    void getVideosWithNewSorting(int newSorting);

    interface VideoListManagerListener {
        void onVideoListUpdate(VideoListInfo videoListInfo);
    }

    public interface AlbumListManagerListener {
        void onAlbumListUpdate(VideoListInfo videoListInfo);
    }

}
