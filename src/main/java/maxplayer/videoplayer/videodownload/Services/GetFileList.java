/*
 * Reads images and videos from MediaStore and turns the rows into lists for the app's main screen.
 * onStartCommand picks one job from the "action" extra, and the photo and album jobs post their
 * results to MainActivity.handler under what code 21. The album jobs keep one AlbumDetail per
 * distinct bucket id and fill each with that bucket's videos through the static getVideoData.
 * getVideoData calls getThumbnailPathForLocalFile for every row, so a large folder costs one
 * thumbnail query per video. The static helpers take a Context and hold no fields, so other
 * classes can call them without starting the service.
 */
package maxplayer.videoplayer.videodownload.Services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.TreeMap;

import maxplayer.videoplayer.videodownload.Model.AlbumDetail;
import maxplayer.videoplayer.videodownload.Model.MediaFileListModel;
import maxplayer.videoplayer.videodownload.Model.Video_Data;
import maxplayer.videoplayer.videodownload.Ui.Activityes.MainActivity;

/**
 * Started service that runs MediaStore queries on the main thread. Each result is wrapped in a
 * Message and handed to the main screen's handler.
 */
public class GetFileList extends Service {


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Read inside a try so that a null intent, which a sticky restart can deliver, leaves
        // action null instead of ending the method.
        String action = null;
        try {
            action = intent.getStringExtra("action");
        } catch (Exception e) {

        }

        // Maps "photo" to the image path list, "tools" to the video album list and "album" to
        // GetPhotoAlbumLis, ignoring case. Any other value runs nothing. A null action throws on
        // the first comparison and is caught, so no query runs either.
        try {
            if(action.equalsIgnoreCase("photo"))
            GetAllPhotos();
            else if (action.equalsIgnoreCase("tools"))
                GetVideoAlbumLis();
            else if (action.equalsIgnoreCase("album"))
                GetPhotoAlbumLis();
        } catch (Exception ignored) {
        }

        // The work above is done, so the service stops; the base Service's sticky return value then
        // no longer has the system restart it.
        stopSelf(startId);
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Collects the file path of every image, newest DATE_TAKEN first. The list is posted only when
     * at least one row exists, so an empty result sends no message.
     */
    public void GetAllPhotos() {

        try {
            String[] projection = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.DATA};
            Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // A null cursor throws and is swallowed by the outer catch.
            Cursor cur = getContentResolver().query(images, projection, null, null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
            ArrayList<String> Image_List = new ArrayList<>();
            if (cur.moveToFirst()) {
                int bucketColumn = cur.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                cur.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
                int column_index = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                do {
                    // Get the field values
                    cur.getString(bucketColumn);
                    String data = cur.getString(column_index);
                    Image_List.add(data);


                } while (cur.moveToNext());

                Message message = new Message();
                message.what = 21;
                // This puts an ArrayList<String> under code 21, the code the album lists use for
                // an ArrayList<AlbumDetail>, so code 21 alone does not say which list type obj
                // holds.
                message.obj = Image_List;
                MainActivity.handler.sendMessage(message);

            }
            cur.close();
        } catch (Exception e) {

        }
    }

    /**
     * Groups every video by the day its file was last modified, in a map from day to
     * MediaFileListModel entries. The TreeMap uses reverse order, so iteration runs newest day
     * first.
     */
    public void GetAllVideos() {

        try {
            TreeMap<Date, ArrayList<MediaFileListModel>> hashmap = new TreeMap<Date, ArrayList<MediaFileListModel>>(Collections.<Date>reverseOrder());
            ArrayList<MediaFileListModel> Image_List = new ArrayList<>();
            // Formatting to dd/MM/yyyy and parsing back drops the time of day, so each key is
            // midnight of its day. Files modified at 09:00 and 18:30 on the same day both map to
            // one Date key and share a list.
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            String[] projection = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.DATA};
            Uri images = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

            Cursor cur = getContentResolver().query(images, projection, null, null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
            if (cur.moveToFirst()) {
                int bucketColumn = cur.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                cur.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
                int column_index = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                do {
                    // Get the field values
                    cur.getString(bucketColumn);
                    String data = cur.getString(column_index);
                    File file = new File(data);
                    Date lastModDate = new Date(file.lastModified());
                    String dateString = formatter.format(lastModDate);
                    try {
                        // A fresh list is made for each row but becomes a map value only when this
                        // row opens a new day; otherwise the row is appended to that day's
                        // existing list.
                        Image_List = new ArrayList<>();
                        if (hashmap.containsKey(formatter.parse(dateString))) {

                            ArrayList<MediaFileListModel> list = hashmap.get(formatter.parse(dateString));
                            list.add(FileDetails(new File(data)));
                            hashmap.put(formatter.parse(dateString), list);

                        } else {

                            Image_List.add(FileDetails(new File(data)));
                            hashmap.put(formatter.parse(dateString), Image_List);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                } while (cur.moveToNext());

                Message message = new Message();
                message.what = 2;
                message.obj = hashmap;

            }
            cur.close();
        } catch (Exception e) {

        }
    }


    /**
     * Builds one AlbumDetail per distinct image bucket. Name, parent directory and row id come
     * from the first row seen in that bucket, and pathlist is filled through getVideoData with the
     * bucket id. The list is then posted under what 21.
     */
    public void GetPhotoAlbumLis() {
        try {
            ArrayList<AlbumDetail> folderListArray = new ArrayList<>();
            Uri uri;
            Cursor cursor;
            int columnIndex;
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Files.FileColumns.DATA};
            cursor = getContentResolver().query(uri, projection, null, null, null);
            AlbumDetail folderList;
            // Holds the bucket ids already turned into an AlbumDetail, and the contains check
            // keeps only the first row of each bucket. Rows from buckets A, A, B give two entries,
            // built from the first A row and the B row. The query has no sort order, so which row
            // counts as first depends on the provider's order.
            ArrayList<String> ids = new ArrayList<String>();
            Log.e("array size", ids.size() + "===" + cursor.getCount());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    folderList = new AlbumDetail();

                    columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                    folderList.bucket_id = cursor.getString(columnIndex);
                    if (!ids.contains(folderList.bucket_id)) {

                        columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                        folderList.foldername = cursor.getString(columnIndex);

                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        String result = cursor.getString(column_index);
                        String ParentPath = GetParentPath(result);

                        folderList.FolderPath = ParentPath;

                        columnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                        folderList.id = cursor.getString(columnIndex);

                        // Runs a separate query for each new bucket, plus one thumbnail query per
                        // video it returns.
                        folderList.pathlist = getVideoData(getApplicationContext(), "" + folderList.bucket_id);

                        folderListArray.add(folderList);

                        ids.add(folderList.bucket_id);
                    }
                }
                cursor.close();

                Message message = new Message();
                message.what = 21;
                message.obj = folderListArray;
                MainActivity.handler.sendMessage(message);
            }

            Log.e("array size folder", folderListArray.size() + "");

        } catch (Exception e) {

        }
    }


    /**
     * Returns the absolute parent directory of a path: "/a/b/clip.mp4" gives "/a/b". A relative
     * path is first resolved against the working directory.
     */
    public String GetParentPath(String path) {
        File file = new File(path);
        return file.getAbsoluteFile().getParent();
    }

    /**
     * Walks the video table the same way GetPhotoAlbumLis walks images, keeping one entry per
     * bucket, so each AlbumDetail's pathlist holds that folder's videos. The list is also posted
     * under what 21.
     */
    public void GetVideoAlbumLis() {
        try {

            ArrayList<AlbumDetail> folderListArray = new ArrayList<>();
            Uri uri;
            Cursor cursor;
            int columnIndex;
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Files.FileColumns.DATA};
            cursor = getContentResolver().query(uri, projection, null, null, null);
            AlbumDetail folderList;
            ArrayList<String> ids = new ArrayList<String>();
            Log.e("array size", ids.size() + "===" + cursor.getCount());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    folderList = new AlbumDetail();

                    columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                    folderList.bucket_id = cursor.getString(columnIndex);
                    if (!ids.contains(folderList.bucket_id)) {

                        columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                        folderList.foldername = cursor.getString(columnIndex);

                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        String result = cursor.getString(column_index);
                        String ParentPath = GetParentPath(result);

                        folderList.FolderPath = ParentPath;

                        columnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                        folderList.id = cursor.getString(columnIndex);

                        folderList.pathlist = getVideoData(getApplicationContext(), "" + folderList.bucket_id);

                        folderListArray.add(folderList);
                        ids.add(folderList.bucket_id);
                    }
                }
                cursor.close();
                Message message = new Message();
                message.what = 21;
                message.obj = folderListArray;
                MainActivity.handler.sendMessage(message);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Returns the DATA path of every video whose BUCKET_ID equals the argument, in the provider's
     * default order since no sort is given. No match gives an empty list.
     */
    public ArrayList<String> getCameraVideoCover(String CameraId) {
        ArrayList<String> result = new ArrayList<String>();

        final String[] projection = new String[]{
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME
        };

        // The id is bound to the "?" placeholder, so it is matched as a value and not spliced into
        // the selection text.
        final String[] selectionArgs = new String[]{
                CameraId
        };

        final Cursor cursor = getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Video.Media.BUCKET_ID + " = ?", selectionArgs, null);
        if (cursor.moveToFirst()) {
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);

            do {
                final String data = cursor.getString(dataColumn);
                result.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    /**
     * Orders by title ignoring case, so "apple.mp4" comes before "Banana.mp4". A null title on
     * either side throws NullPointerException.
     */
    public static Comparator<Video_Data> stringTitle = new Comparator<Video_Data>() {
        public int compare(Video_Data c1, Video_Data c2) {
            return c1.title.compareToIgnoreCase(c2.title);
        }
    };

    /**
     * Loads every video in one bucket into Video_Data records. The query returns rows oldest
     * DATE_TAKEN first, and the final sort by title is stable. So rows with equal titles stay in
     * date order while the list as a whole ends up alphabetical.
     */
    static public ArrayList<Video_Data> getVideoData(Context context, String bucket_id1) {
        ArrayList<Video_Data> videoDatas = new ArrayList<>();
        final String[] selectionArgs = new String[]{
                bucket_id1
        };
        String[] recent_parameter = new String[]{

                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.RESOLUTION,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DISPLAY_NAME,
        };

        Cursor videocursor = context.getContentResolver().query(MediaStore.Video
                        .Media.EXTERNAL_CONTENT_URI,
                recent_parameter, MediaStore.Video.Media.BUCKET_ID + " = ?", selectionArgs, MediaStore.Video.Media.DATE_TAKEN + " ASC");
        if (videocursor.moveToFirst()) {
            do {


                String path = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DATA));
                videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                int duration = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                String bucket_id = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                String bucket_name = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                String mime_type = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                String displayName = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));

                String video_id = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media._ID));


                String size = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                // Parses the row id as a long for the thumbnail lookup, which may also make
                // MediaStore generate one. It yields null when no thumbnail row exists.
                String v_thumbnail = getThumbnailPathForLocalFile(context, Long.parseLong(video_id));

                long date = videocursor.getLong(videocursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));
                Log.e("TAG", "getVideoData:>>> " + bucket_id);
                Log.e("size", size);

                Video_Data video_data = new Video_Data();
                video_data.path = path;
                // title takes DISPLAY_NAME, the file name with its extension, and that is what
                // stringTitle sorts on.
                video_data.title = displayName;
                video_data.duration = duration;
                video_data.bucket_id = bucket_id;
                video_data.video_thumnail = v_thumbnail;
                video_data.video_id = video_id;
                video_data.size = size;
                video_data.mime_type = mime_type;
                video_data.bucket_name = bucket_name;
                video_data.width = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
                video_data.height = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                // DATE_TAKEN is epoch milliseconds. "MMM dd" keeps only the month abbreviation and
                // day, so this string drops the year.
                video_data.date = DateFormat.format("MMM dd", new Date(date)).toString();
                videoDatas.add(video_data);

            } while (videocursor.moveToNext());
        }
        videocursor.close();
        Collections.sort(videoDatas, stringTitle);
        return videoDatas;
    }

    /**
     * Same as the overload above but over all videos on external storage.
     */
    static public ArrayList<Video_Data> getVideoData(Context context) {
        ArrayList<Video_Data> videoDatas = new ArrayList<>();

        String[] recent_parameter = new String[]{

                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.RESOLUTION,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DISPLAY_NAME,
        };

        // With no selection, every row in the video table is read, so N videos mean N thumbnail
        // lookups.
        Cursor videocursor = context.getContentResolver().query(MediaStore.Video
                        .Media.EXTERNAL_CONTENT_URI,
                recent_parameter, null, null, MediaStore.Video.Media.DATE_TAKEN + " ASC");
        if (videocursor.moveToFirst()) {

            do {


                String path = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DATA));
                videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                int duration = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                String bucket_id = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                String bucket_name = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                String mime_type = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                String displayName = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));

                String video_id = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media._ID));


                String size = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                String v_thumbnail = getThumbnailPathForLocalFile(context, Long.parseLong(video_id));

                long date = videocursor.getLong(videocursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));
                Log.e("TAG", "getVideoData:>>> " + bucket_id);
                Log.e("size", size);

                Video_Data video_data = new Video_Data();
                video_data.path = path;
                video_data.title = displayName;
                video_data.duration = duration;
                video_data.bucket_id = bucket_id;
                video_data.video_thumnail = v_thumbnail;
                video_data.video_id = video_id;
                video_data.size = size;
                video_data.mime_type = mime_type;
                video_data.bucket_name = bucket_name;
                video_data.width = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
                video_data.height = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                video_data.date = DateFormat.format("MMM dd", new Date(date)).toString();
                videoDatas.add(video_data);

            } while (videocursor.moveToNext());
        }
        videocursor.close();
        Collections.sort(videoDatas, stringTitle);
        return videoDatas;
    }


    /**
     * Returns the file path of the MICRO_KIND thumbnail for a video id, or null when the
     * thumbnails table has no row for it.
     */
    public static String getThumbnailPathForLocalFile(Context context, long fileId) {

        String thumbnailPath = null;

        String[] projection = {MediaStore.Video.Thumbnails.DATA};

        // Makes the media store generate the thumbnail before its path is looked up
        MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), fileId, MediaStore.Video.Thumbnails.MICRO_KIND, null);

        Cursor cursor = null;
        try {
            // The id is a long, so concatenating it gives a plain numeric comparison such as
            // "video_id = 42".
            cursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection, MediaStore.Video.Thumbnails.VIDEO_ID + " = " + fileId, null, null);

            if (cursor.moveToFirst()) {
                thumbnailPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
            }
        } finally {
            // Runs on both the found and not-found paths, so the cursor is released either way.
            cursor.close();
        }

        return thumbnailPath;
    }

    /**
     * Image counterpart of getCameraVideoCover: returns the DATA paths of every image in the given
     * bucket and logs each one with its bucket name.
     */
    public ArrayList<String> getCameraCover(String CameraId) {
        ArrayList<String> result = new ArrayList<String>();

        final String[] projection = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        };

        final String[] selectionArgs = new String[]{
                CameraId
        };

        final Cursor cursor = getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.Media.BUCKET_ID + " = ?", selectionArgs, null);
        if (cursor.moveToFirst()) {
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int bucketName = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

            do {
                final String data = cursor.getString(dataColumn);
                Log.e("data", data + "==" + cursor.getString(bucketName));
                result.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    /**
     * Builds a MediaFileListModel from a file on disk. It sets the name, absolute path, parent
     * folder name and path, a rounded-down size label, the last-modified time and the text after
     * the last dot as the type.
     */
    private MediaFileListModel FileDetails(File file) {
        MediaFileListModel mediaFileListModel = new MediaFileListModel();

        mediaFileListModel.setFileName(file.getName());
        mediaFileListModel.setFilePath(file.getAbsolutePath());


        File parentFile = new File(file.getParent());
        mediaFileListModel.setParentDirectory(parentFile.getName());
        mediaFileListModel.setParentDirectoryPath(parentFile.getPath());

        long size;
        try {
            size = file.length();
            // Integer division rounds down at each step. 5,000,000 bytes gives 4882 KB, which is
            // at least 1024, so it becomes 4 MB; 500,000 bytes stays 488 KB.
            size = size / 1024;
            if (size >= 1024) {
                size = size / 1024;
                mediaFileListModel.setFileSize(size + " MB");
            } else {
                mediaFileListModel.setFileSize(size + " KB");
            }
            Date lastModDate = new Date(file.lastModified());
            mediaFileListModel.setFileCreatedTime(lastModDate.toString());

            mediaFileListModel.setFileCreatedTimeDate(lastModDate);

        } catch (Exception e) {
            // On failure the size reads "unknown" and the times stay unset, while name, paths and
            // type are still filled.
            mediaFileListModel.setFileSize("unknown");
        }
        String path = file.toString();
        // "clip.mp4" gives "mp4". With no dot, lastIndexOf returns -1, so substring(0) returns the
        // whole path as the type.
        String sub_ext = path.substring(path.lastIndexOf(".") + 1);
        mediaFileListModel.setFileType(sub_ext);
        return mediaFileListModel;

    }

}
