/*
 * Serializable holder for one media folder, grouped by MediaStore bucket. GetFileList's album
 * listers fill its public fields directly, one instance per distinct bucket id. Each gets the
 * display name, the parent directory of the first file seen, that file's row id and a Video_Data
 * list loaded by bucket id. The getters and setters reach the same fields, so either route reads
 * and writes the same state.
 */
package maxplayer.videoplayer.videodownload.Model;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;

public class AlbumDetail implements Serializable {

    public String id;
    public String foldername;
    public Bitmap bitmap;
    public String bucket_id;
    public String FolderPath;
    /**
     * GetFileList fills this from getVideoData for this bucket id, so it arrives already sorted by
     * title.
     */
    public ArrayList<Video_Data> pathlist;
    public String size;
    /**
     * Package-private, unlike the other fields, so code outside this package must use getType and
     * setType.
     */
    int type;
    /**
     * Starts at 0 on each new instance until set.
     */
    public int isLastOpen=0;

    public String getSize() {
        return size;
    }


    public void setSize(String size) {
        this.size = size;
    }


    public int getIsLastOpen() {
        return isLastOpen;
    }

    public void setIsLastOpen(int isLastOpen) {
        this.isLastOpen = isLastOpen;
    }



    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<Video_Data> getPathlist() {
        return pathlist;
    }

    public void setPathlist(ArrayList<Video_Data> pathlist) {
        this.pathlist = pathlist;
    }


    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getFoldername() {
        return foldername;
    }

    public void setFoldername(String foldername) {
        this.foldername = foldername;
    }


    public String getBucket_id() {
        return bucket_id;
    }

    public void setBucket_id(String bucket_id) {
        this.bucket_id = bucket_id;
    }

    public String getFolderPath() {
        return FolderPath;
    }

    public void setFolderPath(String folderPath) {
        FolderPath = folderPath;
    }

}
