/*
 * Serializable record of one MediaStore video row: path, display name, duration, bucket, thumbnail
 * path, size and other metadata, plus a viewType that starts at 1. Equality and hashing go by path
 * alone, so two records for the same file match in lists and hash sets whatever their other fields
 * hold. GetFileList fills these records and sorts lists of them by title.
 */
package maxplayer.videoplayer.videodownload.Model;

import java.io.Serializable;

public class Video_Data implements Serializable {

    public String path;
    public String title;
    public int duration;
    public String bucket_name;
    public String bucket_id;
    public int No_of_Video;
    public String video_thumnail;
    public String video_id;
    public String size;
    public String date;
    public long date1;
    public int height;
    public int width;
    public String mime_type;
    public String folderpath;
    public String frameatTime;
    public int viewType = 1;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Throws NullPointerException when this path is null. hashCode follows the path too, so equal
     * rows share a hash bucket.
     */
    @Override
    public boolean equals(Object object) {
        boolean sameSame = false;

        if (object != null && object instanceof Video_Data) {
            sameSame = this.path.equals(((Video_Data) object).path);
        }

        return sameSame;
    }

    @Override
    public int hashCode() {
        // A null path hashes to 0 and a non-null path gives String's hash, which matches the
        // path-only equals.
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public String toString() {
        // Lists every field except viewType, which suits log output.
        return "Video_Data{" +
                "path='" + path + '\'' +
                ", title='" + title + '\'' +
                ", duration=" + duration +
                ", bucket_name='" + bucket_name + '\'' +
                ", bucket_id='" + bucket_id + '\'' +
                ", No_of_Video=" + No_of_Video +
                ", video_thumnail='" + video_thumnail + '\'' +
                ", video_id='" + video_id + '\'' +
                ", size='" + size + '\'' +
                ", date='" + date + '\'' +
                ", date1=" + date1 +
                ", height=" + height +
                ", width=" + width +
                ", mime_type='" + mime_type + '\'' +
                ", folderpath='" + folderpath + '\'' +
                ", frameatTime='" + frameatTime + '\'' +
                '}';
    }
}
