/*
 * Parcelable record of a folder name, its path and the paths of the files inside it, so it can
 * travel in an Intent or Bundle. writeToParcel and the Parcel constructor handle the three fields
 * in one fixed order. CREATOR is the hook Android uses to rebuild instances from a parcel.
 */
package maxplayer.videoplayer.videodownload.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AlbumListModel implements Parcelable {
    public String foldername;
    public String folderpath;
    public ArrayList<String> innerfilePath;


    /**
     * Reads in the same order writeToParcel writes: name, path, then the string list. Reordering
     * either side would put values into the wrong fields.
     */
    protected AlbumListModel(Parcel in) {
        foldername = in.readString();
        folderpath = in.readString();
        innerfilePath=in.createStringArrayList();
    }

    public static final Creator<AlbumListModel> CREATOR = new Creator<AlbumListModel>() {
        @Override
        public AlbumListModel createFromParcel(Parcel in) {
            return new AlbumListModel(in);
        }

        @Override
        public AlbumListModel[] newArray(int size) {
            return new AlbumListModel[size];
        }
    };

    public String getFoldername() {
        return foldername;
    }

    public void setFoldername(String foldername) {
        this.foldername = foldername;
    }

    public String getFolderpath() {
        return folderpath;
    }

    public void setFolderpath(String folderpath) {
        this.folderpath = folderpath;
    }

    public ArrayList<String> getInnerfilePath() {
        return innerfilePath;
    }

    public void setInnerfilePath(ArrayList<String> innerfilePath) {
        this.innerfilePath = innerfilePath;
    }

    public AlbumListModel() {
    }



    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(foldername);
        dest.writeString(folderpath);
        dest.writeStringList(innerfilePath);
    }
}
