/*
 * Stand-in for the device's media store (the "media" content provider), which this host lacks.
 * One SQLite table holds the MediaStore columns that the app reads; the images, video and files
 * URIs see its rows by media type, and a second table holds the video thumbnails. Deleting a row
 * deletes its file too, as the device's media store does. A run registers it for authority
 * "media" and inserts the rows of the files it made.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Files.FileColumns;
import android.provider.MediaStore.Video.VideoColumns;

import java.io.File;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {

    private static final int IMAGES = FileColumns.MEDIA_TYPE_IMAGE;
    private static final int VIDEO = FileColumns.MEDIA_TYPE_VIDEO;
    private static final int FILES = 100;
    private static final int THUMBNAILS = 101;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(MediaStore.AUTHORITY, "*/images/media", IMAGES);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/video/media", VIDEO);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/file", FILES);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/video/thumbnails", THUMBNAILS);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // With a null name the helper keeps the database in memory, so rows last only as long as
        // the provider's process, unlike the device's media store, which keeps them on disk.
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE files (" + FileColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + FileColumns.DATA + " TEXT, " + FileColumns.MEDIA_TYPE + " INTEGER, "
                        + VideoColumns.BUCKET_ID + " TEXT, " + VideoColumns.BUCKET_DISPLAY_NAME + " TEXT, "
                        + VideoColumns.DISPLAY_NAME + " TEXT, " + VideoColumns.TITLE + " TEXT, "
                        + VideoColumns.SIZE + " INTEGER, " + VideoColumns.DATE_TAKEN + " INTEGER, "
                        + VideoColumns.DURATION + " INTEGER, " + VideoColumns.RESOLUTION + " TEXT, "
                        + VideoColumns.WIDTH + " INTEGER, " + VideoColumns.HEIGHT + " INTEGER, "
                        + VideoColumns.MIME_TYPE + " TEXT)");
                db.execSQL("CREATE TABLE thumbnails (" + MediaStore.Video.Thumbnails._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + MediaStore.Video.Thumbnails.VIDEO_ID + " INTEGER, " + MediaStore.Video.Thumbnails.DATA + " TEXT, "
                        + MediaStore.Video.Thumbnails.KIND + " INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    private static int match(Uri uri) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            // Only whole-table URIs match here, so the item URI that insert returns is refused,
            // while the device's media store also serves single rows by id.
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return match;
    }

    private static String table(int match) {
        return match == THUMBNAILS ? "thumbnails" : "files";
    }

    /** Narrows the images and video URIs to their media type; files and thumbnails see all rows. */
    private static String where(int match, String selection) {
        if (match != IMAGES && match != VIDEO) {
            return selection;
        }
        String byType = FileColumns.MEDIA_TYPE + " = " + match;
        return selection == null ? byType : byType + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = match(uri);
        return db.query(table(match), projection, where(match, selection), selectionArgs, null, null, sortOrder);
    }

    /**
     * Fills what the device's scanner would derive from the file: its names, folder, size and
     * media type.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = match(uri);
        ContentValues row = new ContentValues(values);
        if (match != THUMBNAILS) {
            File file = new File(values.getAsString(FileColumns.DATA));
            String name = file.getName();
            File folder = file.getParentFile();
            putIfAbsent(row, VideoColumns.DISPLAY_NAME, name);
            putIfAbsent(row, VideoColumns.TITLE, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            putIfAbsent(row, VideoColumns.BUCKET_DISPLAY_NAME, folder.getName());
            putIfAbsent(row, VideoColumns.BUCKET_ID, String.valueOf(folder.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode()));
            if (!row.containsKey(VideoColumns.SIZE)) {
                row.put(VideoColumns.SIZE, file.length());
            }
            if (match != FILES) {
                row.put(FileColumns.MEDIA_TYPE, match);
            }
        }
        long id = db.insert(table(match), null, row);
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    private static void putIfAbsent(ContentValues values, String key, String value) {
        if (!values.containsKey(key)) {
            values.put(key, value);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = match(uri);
        String where = where(match, selection);
        if (match != THUMBNAILS) {
            Cursor cursor = db.query("files", new String[]{FileColumns.DATA}, where, selectionArgs, null, null, null);
            while (cursor.moveToNext()) {
                new File(cursor.getString(0)).delete();
            }
            cursor.close();
        }
        return db.delete(table(match), where, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Unlike the device's media store, which accepts updates, this stub throws on every call.
        throw new UnsupportedOperationException("The app never updates media rows");
    }

    @Override
    public String getType(Uri uri) {
        // The device's media store reports a MIME type for its URIs, but this stub gives null for
        // each.
        return null;
    }
}
