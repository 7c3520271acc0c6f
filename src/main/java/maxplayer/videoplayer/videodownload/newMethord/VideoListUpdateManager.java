/*
 * Contract for updating a video list after a video is deleted or renamed.
 */
package maxplayer.videoplayer.videodownload.newMethord;

public interface VideoListUpdateManager {

    void updateForDeleteVideo(int selectedVideoPosition);
    void updateForRenameVideo(int selectedVideoPosition, String oldFilePath, String newFileName);
}
