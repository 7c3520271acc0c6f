/*
 * Robolectric tests of the main screen and of the GetFileList scanning service, run against a
 * small media library that each test builds afresh. setUp makes three videos: two in "Movies" and
 * one in a folder named "0". After MediaFixture.launchMain runs the scan service the activity
 * starts, the screen shows two folder rows. Tests click rows, drive the adapter's selection, open
 * options menu items and the about screen, or call GetFileList's static queries and an unstarted
 * service directly. They then check started intents and extras, text colours, and the messages the
 * service posts to MainActivity.handler. State crosses between the app and the tests through
 * shared preferences and through static fields such as Constant.groups and MainActivity.handler.
 */
package maxplayer.videoplayer.videodownload;

import static maxplayer.videoplayer.videodownload.MediaFixture.app;
import static maxplayer.videoplayer.videodownload.MediaFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import maxplayer.videoplayer.videodownload.Extra.Constant;
import maxplayer.videoplayer.videodownload.Extra.preferences;
import maxplayer.videoplayer.videodownload.Model.AlbumDetail;
import maxplayer.videoplayer.videodownload.Model.Video_Data;
import maxplayer.videoplayer.videodownload.Services.GetFileList;
import maxplayer.videoplayer.videodownload.Ui.Activityes.ActivityAboutUs;
import maxplayer.videoplayer.videodownload.Ui.Activityes.MainActivity;
import maxplayer.videoplayer.videodownload.Ui.Activityes.VideoListActivity;
import maxplayer.videoplayer.videodownload.Ui.Activityes.VideoPlayActivity;
import maxplayer.videoplayer.videodownload.Ui.Adapters.AlbumAdapter;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private MediaFixture media;
    /**
     * Absolute path of Movies/b.mp4, kept so one test can save it as the last played path and
     * another can compare its parent directory with a folder's path.
     */
    private String moviesB;

    @Before
    public void setUp() throws Exception {
        media = new MediaFixture();
        // b.mp4 is inserted before A.mp4, so the later checks that expect A.mp4 first show that
        // lists are ordered by title and not by insertion.
        moviesB = media.video("Movies", "b.mp4", 65000);
        // This is the only video given a frame size; the other two get 0x0 from the shorter
        // overload.
        media.video("Movies", "A.mp4", 3725000, 1920, 1080);
        // The launch test expects the row for this folder, named "0", to read "Internal Memory".
        media.video("0", "c.mp4", 1000);
    }

    private static RecyclerView folderList(MainActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.album_recyclerview);
    }

    @Test
    public void launchListsEachVideoFolderOnce() throws Exception {
        // Rows exist only after this returns, because launchMain also runs the scan service the
        // activity asked for.
        MainActivity activity = MediaFixture.launchMain();

        // rows measures and lays the list out first; without a layout pass the RecyclerView would
        // have no child views to read.
        List<View> rows = MediaFixture.rows(folderList(activity));
        List<String> shown = new ArrayList<>();
        for (View row : rows) {
            shown.add(text(row, R.id.folder_name) + ": " + text(row, R.id.no_video));
        }
        System.out.println("Main screen rows: " + shown);
        // Movies is expected first with both of its videos, and the count label reads "Video" even
        // for two.
        assertEquals(Arrays.asList("Movies: 2 Video", "Internal Memory: 1 Video"), shown);
        // The scan fills Constant.groups with one entry per folder, so a folder entered twice
        // would make this three.
        assertEquals(2, Constant.groups.size());
    }

    @Test
    public void launchWithoutStorageAsksForItFirst() {
        // Storage is not granted here, so no scan service may start and a permission request with
        // code 100 must be made instead.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(activity).getNextStartedService());
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void tappingAFolderOpensItsVideos() throws Exception {
        MainActivity activity = MediaFixture.launchMain();
        // Row 0 is Movies; the click goes to its rootview child, where the row's click handling is
        // expected.
        MediaFixture.rows(folderList(activity)).get(0).findViewById(R.id.rootview).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), started.getComponent().getClassName());
        // The unchecked cast reads the folder's Video_Data list, which is expected to be sorted
        // A.mp4 then b.mp4.
        ArrayList<Video_Data> videos = (ArrayList<Video_Data>) started.getSerializableExtra("FilesList");
        assertEquals(Arrays.asList("A.mp4", "b.mp4"), Arrays.asList(videos.get(0).title, videos.get(1).title));
        // The row index is passed as the string "0", not as an int extra.
        assertEquals("0", started.getStringExtra("group_pos"));
        assertEquals(Constant.groups.get(0).getBucket_id(), started.getStringExtra("bucket_id1"));
    }

    @Test
    public void lastOpenedFolderShowsInTheAccentColour() throws Exception {
        // Both preferences are saved before launch, so the adapter sees them when it binds. With
        // last_bucket set to Movies, row 0 gets the accent colour on both texts, while row 1 keeps
        // a black name and a gray count.
        preferences.saveSettings(app(), "last_played", "1");
        preferences.saveSettings(app(), "last_bucket", "Movies");
        List<View> rows = MediaFixture.rows(folderList(MediaFixture.launchMain()));

        int accent = ContextCompat.getColor(app(), R.color.colorAccent);
        assertEquals(accent, ((TextView) rows.get(0).findViewById(R.id.folder_name)).getCurrentTextColor());
        assertEquals(accent, ((TextView) rows.get(0).findViewById(R.id.no_video)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(app(), R.color.black), ((TextView) rows.get(1).findViewById(R.id.folder_name)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(app(), R.color.gray), ((TextView) rows.get(1).findViewById(R.id.no_video)).getCurrentTextColor());
    }

    @Test
    public void selectionShowsTheCountAndBackClearsIt() throws Exception {
        MainActivity activity = MediaFixture.launchMain();
        AlbumAdapter adapter = (AlbumAdapter) folderList(activity).getAdapter();
        View bar = activity.findViewById(R.id.bottom_menu);

        // selectView and toggleSelection together select two rows, which shows the bottom bar with
        // "2 Selected".
        adapter.selectView(0, true);
        adapter.toggleSelection(1);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("2 Selected", ((TextView) activity.findViewById(R.id.selected_count)).getText().toString());

        // Toggling both rows off again must hide the bar.
        adapter.toggleSelection(1);
        adapter.toggleSelection(0);
        assertEquals(View.GONE, bar.getVisibility());

        adapter.selectView(1, true);
        // With one row still selected, back must clear the selection and keep the activity open
        // rather than finish it.
        activity.onBackPressed();
        assertFalse(adapter.isMultiSelected());
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void lastPlayedPlaysTheSavedFolderAndPosition() throws Exception {
        MainActivity activity = MediaFixture.launchMain();
        RoboMenu menu = new RoboMenu(activity);
        // onCreateOptionsMenu fills the menu; onPrepareOptionsMenu then decides whether the
        // last-played item is visible.
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        // No last video path has been saved yet, so the item stays hidden.
        assertFalse(menu.findItem(R.id.id_last_played).isVisible());

        // These three keys together make the item visible once the menu is prepared again.
        preferences.saveSettings(app(), "LAST_VIDEO_PATH", moviesB);
        preferences.saveSettings(app(), "LAST_GROUP_POSITON", "0");
        preferences.saveSettings(app(), "LAST_POSITON", "1");
        activity.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.id_last_played).isVisible());
        shadowOf(activity).clickMenuItem(R.id.id_last_played);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());
        // The player is started with type "lastplay", the group as the string "0" and the position
        // as the int 1.
        assertEquals("lastplay", started.getStringExtra("type"));
        assertEquals("0", started.getStringExtra("group"));
        assertEquals(1, started.getIntExtra("position", -1));
    }

    @Test
    public void aboutShowsNameAndVersionAndGoesBack() throws Exception {
        MainActivity activity = MediaFixture.launchMain();
        shadowOf(activity).clickMenuItem(R.id.id_about);
        Intent started = shadowOf(activity).getNextStartedActivity();

        // The about screen is built from the very intent the menu click started.
        ActivityAboutUs about = Robolectric.buildActivity(ActivityAboutUs.class, started).setup().get();
        assertEquals("Video Player (V 1.0)", ((TextView) about.findViewById(R.id.version_name)).getText().toString());
        assertEquals("Video Player", about.getSupportActionBar().getTitle().toString());
        // The home (up) item must finish the about screen.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    /** Records what GetFileList hands to the main screen. */
    private static List<Message> handOn(String action) {
        final List<Message> received = new ArrayList<>();
        // Replacing the static handler before the service runs routes its posts here. Because this
        // handler is bound to the main looper, the idle inside runService delivers them.
        MainActivity.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Each message is copied, because the looper recycles the original once
                // handleMessage returns.
                received.add(Message.obtain(msg));
            }
        };
        MediaFixture.runService(new Intent(app(), GetFileList.class).putExtra("action", action));
        return received;
    }

    @Test
    public void albumListsImageFoldersWithTheirVideos() throws Exception {
        media.image("Movies", "poster.jpg");
        media.image("Pictures", "p.jpg");
        List<Message> received = handOn("album");

        // Both the album and the photo actions are expected to post what 21 as their first
        // message.
        assertEquals(21, received.get(0).what);
        ArrayList<AlbumDetail> folders = (ArrayList<AlbumDetail>) received.get(0).obj;
        assertEquals("Movies", folders.get(0).getFoldername());
        // Movies holds poster.jpg and the two videos, yet pathlist counts only the two videos;
        // Pictures holds just an image, so its count is 0.
        assertEquals(2, folders.get(0).getPathlist().size());
        assertEquals(new java.io.File(moviesB).getParent(), folders.get(0).getFolderPath());
        assertEquals("Pictures", folders.get(1).getFoldername());
        assertEquals(0, folders.get(1).getPathlist().size());
        // Every cursor the scan obtained from the tracked provider must have been closed by the
        // time the handler has its message.
        assertEquals(0, MediaFixture.openCursors());
    }

    @Test
    public void photoHandsOnTheImagePathsNewestFirst() throws Exception {
        String poster = media.image("Movies", "poster.jpg");
        // A second image row is inserted with DATE_TAKEN one greater than the fixture's, and no
        // file is created for it. It is expected first because it is the newest.
        ContentValues newer = new ContentValues();
        newer.put(MediaStore.Images.Media.DATA, media.root + "/Pictures/new.jpg");
        newer.put(MediaStore.Images.Media.DATE_TAKEN, MediaFixture.DATE_TAKEN + 1);
        app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, newer);

        List<Message> received = handOn("photo");
        assertEquals(21, received.get(0).what);
        assertEquals(Arrays.asList(media.root + "/Pictures/new.jpg", poster), received.get(0).obj);
    }

    @Test
    public void getVideoDataSortsByTitleAndFormatsTheDate() {
        // The static query runs without the service and spans all folders, so the titles come back
        // A, b, c.
        ArrayList<Video_Data> all = GetFileList.getVideoData(app());
        assertEquals(Arrays.asList("A.mp4", "b.mp4", "c.mp4"), Arrays.asList(all.get(0).title, all.get(1).title, all.get(2).title));
        assertEquals("Nov 14", all.get(0).date);
        assertEquals(3725000, all.get(0).duration);
        // Size is the byte count as a string; every fixture video file is 2048 bytes.
        assertEquals("2048", all.get(0).size);
        assertEquals("1920x1080", all.get(0).width + "x" + all.get(0).height);

        // The bucket overload filters to one folder. The bucket of c.mp4 holds only that file, and
        // an unknown bucket gives an empty list.
        ArrayList<Video_Data> folder = GetFileList.getVideoData(app(), all.get(2).bucket_id);
        assertEquals(1, folder.size());
        assertEquals("c.mp4", folder.get(0).title);
        assertEquals("0", folder.get(0).bucket_name);
        assertTrue(GetFileList.getVideoData(app(), "no such bucket").isEmpty());
    }

    @Test
    public void coversListTheFilesOfOneBucket() throws Exception {
        String poster = media.image("Movies", "poster.jpg");
        // The service is created but never started, so only the helper methods called here run.
        GetFileList service = Robolectric.buildService(GetFileList.class).create().get();
        // Index 0 is A.mp4, so this is the bucket id of Movies.
        String bucket = GetFileList.getVideoData(app()).get(0).bucket_id;

        // The image query for the bucket finds only poster.jpg, while the video query finds both
        // videos.
        assertEquals(Arrays.asList(poster), service.getCameraCover(bucket));
        assertEquals(2, service.getCameraVideoCover(bucket).size());
        assertTrue(service.getCameraCover("no such bucket").isEmpty());
    }

    @Test
    public void thumbnailPathComesFromTheThumbnailRow() {
        Video_Data video = GetFileList.getVideoData(app()).get(0);
        long id = Long.parseLong(video.video_id);
        // No thumbnail row exists yet, so the lookup gives null.
        assertNull(GetFileList.getThumbnailPathForLocalFile(app(), id));

        ContentValues thumb = new ContentValues();
        thumb.put(MediaStore.Video.Thumbnails.VIDEO_ID, id);
        thumb.put(MediaStore.Video.Thumbnails.DATA, "/thumbs/a.jpg");
        // A thumbnail row keyed by the video id makes both the direct lookup and getVideoData's
        // video_thumnail field return its DATA path.
        app().getContentResolver().insert(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumb);
        assertEquals("/thumbs/a.jpg", GetFileList.getThumbnailPathForLocalFile(app(), id));
        assertEquals("/thumbs/a.jpg", GetFileList.getVideoData(app()).get(0).video_thumnail);
    }
}
