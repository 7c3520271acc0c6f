/*
 * Test helper that builds a small media library and drives the app under Robolectric. A new
 * instance clears the record of cursors, registers TrackedMediaStore under MediaStore.AUTHORITY
 * and creates a fresh temporary root, so it must be constructed before any rows are inserted.
 * video and image write zero-filled files under root/folder and insert matching rows; video also
 * registers the file's duration with ShadowMediaPlayer. Static helpers launch MainActivity with
 * storage granted, run the GetFileList service it starts, fire surface callbacks, drain the main
 * looper, and lay out a RecyclerView to read its rows.
 */
package maxplayer.videoplayer.videodownload;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import maxplayer.videoplayer.videodownload.Services.GetFileList;
import maxplayer.videoplayer.videodownload.Ui.Activityes.MainActivity;
import mediastore.MediaStoreProvider;

/**
 * Makes small files on disk, enters them in the media store stand-in and tells the decoder
 * stand-in their durations, as the device would know them.
 */
public final class MediaFixture {

    /** 14 Nov 2023 at noon UTC: "Nov 14" in any time zone within eleven hours of UTC. */
    public static final long DATE_TAKEN = 1699963200000L;
    /**
     * Temporary directory for this instance; each file it creates sits at root/folder/name.
     */
    public final File root;

    public MediaFixture() throws IOException {
        // The list is static, so clearing it keeps openCursors from counting cursors left over
        // from an earlier test.
        TrackedMediaStore.cursors.clear();
        // Registering under MediaStore.AUTHORITY sends every MediaStore content URI the app
        // queries to TrackedMediaStore.
        Robolectric.setupContentProvider(TrackedMediaStore.class, MediaStore.AUTHORITY);
        root = Files.createTempDirectory("media").toFile();
    }

    /** The media store stand-in, keeping each cursor that its queries hand out. */
    public static class TrackedMediaStore extends MediaStoreProvider {
        /**
         * Shared by all instances; it grows by one entry for each query.
         */
        static final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            // The provider records the same cursor object it returns, so a close by the caller
            // shows in openCursors.
            cursors.add(cursor);
            return cursor;
        }
    }

    /** How many of the cursors that the media store handed out are still open. */
    public static int openCursors() {
        int open = 0;
        for (Cursor cursor : TrackedMediaStore.cursors) {
            // Each cursor adds 1 unless it is closed; for example, three recorded cursors with one
            // still open give 1.
            open += cursor.isClosed() ? 0 : 1;
        }
        return open;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public String video(String folder, String name, int durationMs) throws IOException {
        // The frame size defaults to 0x0.
        return video(folder, name, durationMs, 0, 0);
    }

    public String video(String folder, String name, int durationMs, int width, int height) throws IOException {
        // Every video file is 2048 zero bytes, which is the size getVideoData reports.
        String path = file(folder, name, 2048);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.WIDTH, width);
        values.put(MediaStore.Video.Media.HEIGHT, height);
        values.put(MediaStore.Video.Media.DATA, path);
        values.put(MediaStore.Video.Media.DURATION, durationMs);
        // Every video and image row gets the same DATE_TAKEN.
        values.put(MediaStore.Video.Media.DATE_TAKEN, DATE_TAKEN);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        app().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // The info is keyed by the same DataSource the player derives from the path, so playback
        // reports durationMs for it; the second argument of 0 is the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        return path;
    }

    public String image(String folder, String name) throws IOException {
        String path = file(folder, name, 512);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.DATE_TAKEN, DATE_TAKEN);
        app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return path;
    }

    private String file(String folder, String name, int bytes) throws IOException {
        File dir = new File(root, folder);
        // Existing folders are reused, so files given the same folder share a directory and
        // therefore a bucket.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file.getAbsolutePath();
    }

    /** Opens the manifest's launcher with storage granted and runs the scan it starts. */
    public static MainActivity launchMain() throws Exception {
        // Permission is granted before the activity is built, so it starts the scan service
        // instead of requesting permission.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // The launcher class is read from the manifest and must be MainActivity or a subclass of
        // it, or asSubclass throws ClassCastException.
        Class<? extends MainActivity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The scan service is not run automatically; the intent the activity started is taken and
        // run here.
        runService(shadowOf(activity).getNextStartedService());
        return activity;
    }

    public static void runService(Intent intent) {
        // The service is created and then started with flags 0 and start id 1; the idle that
        // follows delivers whatever it posted to the main looper.
        Robolectric.buildService(GetFileList.class, intent).create().startCommand(0, 1);
        idle();
    }

    /** Creates a SurfaceView's surface, as the host does once the window shows. */
    public static void createSurface(SurfaceView view) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        // The loop iterates over a copy, so a callback that changes the holder's callbacks does
        // not disturb it.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        idle();
    }

    public static void idle() {
        // Runs every task that is due on the main looper now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows a RecyclerView shows, laid out as on a 480x800 screen. */
    public static List<View> rows(RecyclerView list) {
        // Idling first lets pending adapter updates land before the layout pass.
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Only children laid out within the 800 px height are returned, so rows below it do not
        // appear.
        list.layout(0, 0, 480, 800);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
