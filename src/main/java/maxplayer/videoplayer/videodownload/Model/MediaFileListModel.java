package maxplayer.videoplayer.videodownload.Model;

import java.util.Date;

/**
 * One file's details, as GetFileList.FileDetails reads them from the disk.
 */
public class MediaFileListModel {

    public String fileName;
    public String filePath;
    public String parentDirectory;
    public String parentDirectoryPath;
    public String fileSize;
    public String fileCreatedTime;
    public Date fileCreatedTimeDate;
    public String fileType;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setParentDirectory(String parentDirectory) {
        this.parentDirectory = parentDirectory;
    }

    public void setParentDirectoryPath(String parentDirectoryPath) {
        this.parentDirectoryPath = parentDirectoryPath;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileCreatedTime(String fileCreatedTime) {
        this.fileCreatedTime = fileCreatedTime;
    }

    public void setFileCreatedTimeDate(Date fileCreatedTimeDate) {
        this.fileCreatedTimeDate = fileCreatedTimeDate;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
