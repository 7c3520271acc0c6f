package maxplayer.videoplayer.videodownload;

import static maxplayer.videoplayer.videodownload.MediaFixture.app;
import static maxplayer.videoplayer.videodownload.MediaFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import maxplayer.videoplayer.videodownload.Extra.preferences;
import maxplayer.videoplayer.videodownload.Model.Video_Data;
import maxplayer.videoplayer.videodownload.Services.GetFileList;
import maxplayer.videoplayer.videodownload.Ui.Activityes.VideoListActivity;
import maxplayer.videoplayer.videodownload.Ui.Activityes.VideoPlayActivity;
import maxplayer.videoplayer.videodownload.Ui.Adapters.FilesGridAdapter;

@RunWith(RobolectricTestRunner.class)
public class FolderScreenTest {

    private MediaFixture media;
    private String pathA;
    private String bucket;

    @Before
    public void setUp() throws Exception {
        media = new MediaFixture();
        pathA = media.video("Movies", "A.mp4", 3725000, 1920, 1080);
        media.video("Movies", "b.mp4", 65000, 1280, 720);
        bucket = GetFileList.getVideoData(app()).get(0).bucket_id;
    }

    @After
    public void tearDown() {
        if (VideoListActivity.scheduler != null) {
            VideoListActivity.scheduler.shutdownNow();
        }
    }

    /** Opens the folder as a tap on the main screen does. */
    private VideoListActivity open(ArrayList<Video_Data> videos) {
        Intent intent = new Intent(app(), VideoListActivity.class);
        intent.putExtra("FilesList", videos);
        intent.putExtra("group_pos", "0");
        intent.putExtra("bucket_id1", bucket);
        return Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
    }

    private VideoListActivity open() {
        return open(GetFileList.getVideoData(app(), bucket));
    }

    private static View row(VideoListActivity activity, int position) {
        return MediaFixture.rows(activity.Image_recyclerview).get(position);
    }

    private static int visibility(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void rowsWithDefaultSettingsShowNameDateAndThumbnail() {
        View row = row(open(), 0);
        assertEquals("A", text(row, R.id.video_name));
        assertEquals("Nov 14", text(row, R.id.date));
        assertEquals(View.GONE, visibility(row, R.id._time));
        assertEquals(View.GONE, visibility(row, R.id.resolution));
        assertEquals(View.GONE, visibility(row, R.id.size));
        assertTrue(row.findViewById(R.id.video_img).getTag() instanceof Request);
        assertEquals(ContextCompat.getColor(app(), R.color.black), ((TextView) row.findViewById(R.id.video_name)).getCurrentTextColor());
    }

    @Test
    public void rowSettingsShowEachDetail() {
        preferences.saveSettings(app(), "Movies", "A.mp4");
        android.content.SharedPreferences.Editor settings = app().getSharedPreferences("video_player_settings", Context.MODE_PRIVATE).edit();
        settings.putInt("file_extention", 2).putInt("length", 1).putInt("resolution", 3).putInt("size", 5).putInt("thumbnail", 1).commit();
        VideoListActivity activity = open();
        View row = row(activity, 0);
        assertEquals("A.mp4", text(row, R.id.video_name));
        assertEquals("1:02:05", text(row, R.id._time));
        assertEquals("1920x1080", text(row, R.id.resolution));
        assertEquals("1280x720", text(row(activity, 1), R.id.resolution));
        assertEquals("2.0 KB", text(row, R.id.size));
        assertEquals(View.GONE, visibility(row, R.id.video_img));
        assertEquals(View.VISIBLE, visibility(row, R.id.default_img));
        assertNull(row.findViewById(R.id.video_img).getTag());
        int accent = ContextCompat.getColor(app(), R.color.colorAccent);
        assertEquals(accent, ((TextView) row.findViewById(R.id.video_name)).getCurrentTextColor());
        assertEquals(accent, ((TextView) row.findViewById(R.id.size)).getCurrentTextColor());
    }

    @Test
    public void gridModeDropsTheDetailRow() {
        VideoListActivity activity = open();
        activity.Image_recyclerview.setAdapter(new FilesGridAdapter(activity, activity, GetFileList.getVideoData(app(), bucket), 0, true));
        View row = row(activity, 0);

        assertEquals(View.GONE, visibility(row, R.id.linearLayout2));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) row.findViewById(R.id.layout1).getLayoutParams();
        assertEquals(R.id.thumbnail, params.getRules()[RelativeLayout.BELOW]);
        assertEquals(1, ((TextView) row.findViewById(R.id.video_name)).getMaxLines());
    }

    @Test
    public void tapPlaysTheFolderFromThatVideo() {
        VideoListActivity activity = open();
        row(activity, 1).findViewById(R.id.mainlayout).performClick();

        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        Intent started = forResult.intent;
        assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("folder", started.getStringExtra("type"));
        assertEquals(1, started.getIntExtra("position", -1));
        assertEquals("0", started.getStringExtra("group"));
        assertEquals(2, ((ArrayList<Video_Data>) started.getSerializableExtra("Data")).size());
        assertEquals(200, forResult.requestCode);
        assertTrue(VideoListActivity.scheduler.isShutdown());
    }

    /** Opens a row's menu and picks an item, as a finger on the popup list would. */
    private static void chooseFromMenu(Activity activity, View row, int index) {
        row.findViewById(R.id.id_more).performClick();
        MediaFixture.idle();
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        List<View> views = windows.getViews();
        ListView list = findList(views.get(views.size() - 1));
        list.performItemClick(list.getChildAt(index), index, list.getItemIdAtPosition(index));
        MediaFixture.idle();
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void propertiesShowTheVideosDetails() {
        VideoListActivity activity = open();
        chooseFromMenu(activity, row(activity, 0), 0);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("A.mp4", text(dialog.getWindow().getDecorView(), R.id.file_name));
        assertEquals(pathA, text(dialog.getWindow().getDecorView(), R.id.path_name));
        assertEquals("2.0 KB", text(dialog.getWindow().getDecorView(), R.id.size_value));
        assertEquals("Nov 14", text(dialog.getWindow().getDecorView(), R.id.create_date));
        assertEquals("1920x1080", text(dialog.getWindow().getDecorView(), R.id.reso_value));
        assertEquals("1:02:05", text(dialog.getWindow().getDecorView(), R.id.len_value));
    }

    private int mediaRows() {
        return GetFileList.getVideoData(app(), bucket).size();
    }

    @Test
    public void deleteYesRemovesTheFileEverywhere() {
        VideoListActivity activity = open();
        chooseFromMenu(activity, row(activity, 0), 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MediaFixture.idle();

        assertFalse(new File(pathA).exists());
        assertEquals(1, mediaRows());
        assertEquals(1, VideoListActivity.imagesListAdapter.getItemCount());
        assertEquals("b", text(row(activity, 0), R.id.video_name));
    }

    @Test
    public void deleteNoKeepsTheFile() {
        VideoListActivity activity = open();
        chooseFromMenu(activity, row(activity, 0), 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        assertTrue(new File(pathA).exists());
        assertEquals(2, mediaRows());
        assertEquals(2, VideoListActivity.imagesListAdapter.getItemCount());
    }

    @Test
    public void shareSendsTheFilesUri() {
        VideoListActivity activity = open();
        chooseFromMenu(activity, row(activity, 0), 2);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(Arrays.asList(Uri.fromFile(new File(pathA))), share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        assertEquals("video/*", share.getType());
    }

    @Test
    public void selectionChangesTheRowBackground() {
        VideoListActivity activity = open();
        FilesGridAdapter adapter = VideoListActivity.imagesListAdapter;

        adapter.selectView(0, true);
        assertEquals(R.drawable.bg_video_selected, shadowOf(row(activity, 0).findViewById(R.id.selection_bg).getBackground()).getCreatedFromResId());
        assertEquals(1, adapter.getSelectedCount());

        adapter.toggleSelection(0);
        assertEquals(ContextCompat.getColor(app(), R.color.white), ((ColorDrawable) row(activity, 0).findViewById(R.id.selection_bg).getBackground()).getColor());

        adapter.toggleSelection(1);
        adapter.removeSelection();
        assertEquals(0, adapter.getSelectedCount());
        assertEquals(ContextCompat.getColor(app(), R.color.white), ((ColorDrawable) row(activity, 1).findViewById(R.id.selection_bg).getBackground()).getColor());
    }

    @Test
    public void adRowHoldsTheNativeAdView() {
        ArrayList<Video_Data> videos = GetFileList.getVideoData(app(), bucket);
        Video_Data ad = new Video_Data();
        ad.setViewType(2);
        videos.add(1, ad);

        FrameLayout frame = (FrameLayout) row(open(videos), 1).findViewById(R.id.nativeframe);
        assertTrue(frame.getChildAt(0) instanceof NativeExpressAdView);
    }

    /** Waits for the scheduler's refresh, which runs off the main thread. */
    private static void awaitRows(int count, int maxMillis) throws InterruptedException {
        for (int waited = 0; VideoListActivity.imagesListAdapter.getItemCount() < count && waited < maxMillis; waited += 100) {
            Thread.sleep(100);
            MediaFixture.idle();
        }
    }

    @Test
    public void schedulerBringsInANewVideoAndBackFromThePlayerRefreshes() throws Exception {
        VideoListActivity activity = open();
        media.video("Movies", "c.mp4", 1000);
        awaitRows(3, 10000);
        assertEquals(3, VideoListActivity.imagesListAdapter.getItemCount());

        row(activity, 0).findViewById(R.id.mainlayout).performClick();
        media.video("Movies", "d.mp4", 1000);
        Intent played = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(played, Activity.RESULT_OK, new Intent());
        awaitRows(4, 2000);
        assertEquals(4, VideoListActivity.imagesListAdapter.getItemCount());
        assertFalse(VideoListActivity.scheduler.isShutdown());
    }

    @Test
    public void formattersHandleTheirEdges() {
        assertEquals("01:05", FilesGridAdapter.getDuration(65000));
        assertEquals("1:02:05", FilesGridAdapter.getDuration(3725000));
        open();
        FilesGridAdapter adapter = VideoListActivity.imagesListAdapter;
        assertEquals("1024.0 B", adapter.humanReadableByteCount(1024));
        assertEquals("1.5 KB", adapter.humanReadableByteCount(1536));
        assertEquals("5.0 MB", adapter.humanReadableByteCount(5L * 1024 * 1024));
        assertEquals("3.0 GB", adapter.humanReadableByteCount(3L * 1024 * 1024 * 1024));
        assertEquals("05", adapter.DigitPad(5));
        assertEquals("12", adapter.DigitPad(12));
    }
}
