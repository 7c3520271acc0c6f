/*
 * Robolectric tests of VideoPlayActivity. setUp registers A.mp4 (3725000 ms) and b.mp4 (65000 ms)
 * in Movies and reads them back sorted by title, so index 0 is A.mp4 and index 1 is b.mp4. play
 * builds the activity from an intent and creates its surface. Tests then click controls, dispatch
 * touch gestures to main_layout, call seek bar listeners and ShadowMediaPlayer hooks, and read the
 * activity's static fields such as mediaPlayer, skProgress, surfaceView, mRootParam and
 * isLockEnable, which reflect the player most recently built. tearDown stops each player's
 * executor and resets isLockEnable, because static state outlives an activity.
 */
package maxplayer.videoplayer.videodownload.Ui.Activityes;

import static maxplayer.videoplayer.videodownload.MediaFixture.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import maxplayer.videoplayer.videodownload.Extra.Constant;
import maxplayer.videoplayer.videodownload.Extra.preferences;
import maxplayer.videoplayer.videodownload.MediaFixture;
import maxplayer.videoplayer.videodownload.Model.AlbumDetail;
import maxplayer.videoplayer.videodownload.Model.Video_Data;
import maxplayer.videoplayer.videodownload.R;
import maxplayer.videoplayer.videodownload.Services.GetFileList;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private ArrayList<Video_Data> videos;
    /**
     * Every player built in a test, since some tests build several; tearDown stops the executor of
     * each.
     */
    private final List<VideoPlayActivity> started = new ArrayList<>();
    private ActivityController<VideoPlayActivity> controller;
    private VideoPlayActivity activity;

    @Before
    public void setUp() throws Exception {
        MediaFixture media = new MediaFixture();
        media.video("Movies", "A.mp4", 3725000);
        media.video("Movies", "b.mp4", 65000);
        videos = GetFileList.getVideoData(app());
    }

    @After
    public void tearDown() {
        for (VideoPlayActivity player : started) {
            // Stops each player's scheduled tasks so they do not keep running into later tests.
            player.myScheduledExecutorService.shutdownNow();
        }
        // The lock flag is static and would otherwise carry over into the next test.
        VideoPlayActivity.isLockEnable = false;
    }

    /** Starts the player and creates its surface. */
    private VideoPlayActivity play(Intent intent) {
        controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        activity = controller.get();
        started.add(activity);
        // surfaceView is static, so this creates the surface of the player just built; the tests
        // read playback state only after these callbacks have run.
        MediaFixture.createSurface(VideoPlayActivity.surfaceView);
        return activity;
    }

    private static Intent intent(String type) {
        return new Intent(app(), VideoPlayActivity.class).putExtra("type", type);
    }

    private VideoPlayActivity playFolder(int position) {
        // The folder intent carries the group as the string "0", the position as an int and the
        // whole list under "Data".
        return play(intent("folder").putExtra("group", "0").putExtra("position", position).putExtra("Data", videos));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before the test asserts.
        MediaFixture.idle();
    }

    private int imageRes(int id) {
        // Identifies the drawable by the resource id it was created from.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private int backgroundRes(int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static String playing() {
        return shadowOf(VideoPlayActivity.mediaPlayer).getDataSource().toString();
    }

    private String path(int index) {
        // Uses the same DataSource conversion as the fixture, so the string matches what playing()
        // returns.
        return DataSource.toDataSource(videos.get(index).path).toString();
    }

    @Test
    public void playsTheListFromThePosition() throws Exception {
        playFolder(1);
        // Waits in real time rather than looper time, because myScheduledExecutorService runs on
        // its own threads; the idle then runs what they posted.
        Thread.sleep(1300);
        MediaFixture.idle();

        assertEquals("b.mp4", text(R.id.title));
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());
        assertEquals(path(1), playing());
        // 65000 ms shows as "01:05", and the seek bar's maximum equals the duration in
        // milliseconds.
        assertEquals("01:05", text(R.id.total));
        assertEquals(65000, VideoPlayActivity.skProgress.getMax());
    }

    @Test
    public void playButtonPausesAndResumes() {
        playFolder(0);
        // Playback is already running, so the first click pauses it and shows the play icon with
        // native_ads; the second click resumes and hides native_ads.
        click(R.id.start);
        assertFalse(VideoPlayActivity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, imageRes(R.id.start));
        assertEquals(View.VISIBLE, visibility(R.id.native_ads));

        click(R.id.start);
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause, imageRes(R.id.start));
        assertEquals(View.GONE, visibility(R.id.native_ads));
    }

    @Test
    public void nextAndPreviousMoveThroughTheList() {
        playFolder(0);
        click(R.id.next_layout);
        assertEquals("b.mp4", text(R.id.title));
        assertEquals(path(1), playing());

        click(R.id.previous_layout);
        assertEquals("A.mp4", text(R.id.title));
        assertEquals(path(0), playing());
        // The seek bar's maximum follows the current video back to A.mp4's 3725000.
        assertEquals(3725000, VideoPlayActivity.skProgress.getMax());
    }

    @Test
    public void goingPastEitherEndLeavesThePlayer() {
        playFolder(1);
        // Next at the last index and previous at index 0 each finish the activity rather than wrap
        // around.
        click(R.id.next_layout);
        assertTrue(activity.isFinishing());

        playFolder(0);
        click(R.id.previous_layout);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void draggingTheSeekBarSeeks() {
        playFolder(0);
        // fromUser is true, so the listener seeks the player to 30000 ms.
        shadowOf(VideoPlayActivity.skProgress).getOnSeekBarChangeListener().onProgressChanged(VideoPlayActivity.skProgress, 30000, true);
        MediaFixture.idle();
        assertEquals(30000, VideoPlayActivity.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void lockHidesTheControlsUntilUnlocked() {
        playFolder(0);
        // Locking sets the static flag, shows the unlock icon and the transparent overlay, and
        // makes the bottom control INVISIBLE rather than GONE.
        click(R.id.lock_view);
        assertTrue(VideoPlayActivity.isLockEnable);
        assertEquals(View.VISIBLE, visibility(R.id.ivunlock_view));
        assertEquals(View.VISIBLE, visibility(R.id.rel_transpernt_view));
        assertEquals(View.INVISIBLE, visibility(R.id.bottom_control));

        click(R.id.ivunlock_view);
        assertFalse(VideoPlayActivity.isLockEnable);
        assertEquals(View.GONE, visibility(R.id.ivunlock_view));
        assertEquals(View.VISIBLE, visibility(R.id.bottom_control));
        assertEquals(View.VISIBLE, visibility(R.id.title_container));
    }

    @Test
    public void fullScreenToggles() {
        playFolder(0);
        click(R.id.fullscreeen_layout);
        // The first click requests sensor landscape, sets FLAG_FULLSCREEN and shows the rotate
        // icon; the second click restores portrait and clears the flag.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(R.drawable.rotate, backgroundRes(R.id.fullscreen));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        click(R.id.fullscreeen_layout);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(R.drawable.full_screen, backgroundRes(R.id.fullscreen));
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void scaleButtonCyclesTheFourModes() {
        playFolder(0);
        // The icon is checked after each of five clicks; the fifth matches the first, so the modes
        // repeat every four clicks.
        int[] icons = {R.drawable.scale, R.drawable.original, R.drawable.zoom, R.drawable.strach, R.drawable.scale};
        for (int icon : icons) {
            click(R.id.scale_layout);
            assertEquals(icon, imageRes(R.id.ratio));
        }
        click(R.id.scale_layout);
        click(R.id.scale_layout);
        click(R.id.scale_layout);
        // Three more clicks make eight, which gives the same state as the fourth click (the strach
        // icon). The root must then measure shortSide by shortSide/4*3, for example 480 by 360.
        int shortSide = Math.min(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().heightPixels);
        assertEquals(shortSide / 4 * 3, Math.min(VideoPlayActivity.mRootParam.width, VideoPlayActivity.mRootParam.height));
        assertEquals(shortSide, Math.max(VideoPlayActivity.mRootParam.width, VideoPlayActivity.mRootParam.height));
    }

    /**
     * Shared by drag and touch, so an UP sent later belongs to the same gesture as the DOWN.
     */
    private long downTime;

    private void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        activity.findViewById(R.id.main_layout).dispatchTouchEvent(event);
    }

    private void drag(float x, float y, float dx, float dy) {
        downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y);
        // Only DOWN and MOVE are sent; callers send UP themselves, so a gesture can be left open.
        touch(MotionEvent.ACTION_MOVE, x + dx, y + dy);
    }

    @Test
    public void tapTogglesTheControls() {
        playFolder(0);
        assertEquals(View.INVISIBLE, visibility(R.id.bottom_control));
        // A drag of zero distance followed by UP is a tap. The controls show after 400 ms of
        // looper time and are hidden again after another 3000 ms.
        drag(100, 100, 0, 0);
        touch(MotionEvent.ACTION_UP, 100, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, visibility(R.id.bottom_control));
        assertEquals(View.VISIBLE, visibility(R.id.title_container));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.INVISIBLE, visibility(R.id.bottom_control));
    }

    @Test
    public void leftDragAsksForTheSettingsGrantThenSetsBrightness() {
        playFolder(0);
        // With the write-settings app op refused, a vertical drag near the left edge shows a
        // dialog asking for the grant instead of changing the brightness.
        allowWriteSettings(AppOpsManager.MODE_ERRORED);
        drag(10, 300, 1, -40);
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("Need write setting permission"));

        allowWriteSettings(AppOpsManager.MODE_ALLOWED);
        Settings.System.putInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        // UP ends the first gesture, so the next drag starts a fresh one.
        touch(MotionEvent.ACTION_UP, 11, 260);
        drag(10, 300, 1, -40);
        // From a brightness of 100, a 40 px upward drag on the left is expected to give 110, which
        // the brightness seek bar mirrors.
        assertEquals(110, Settings.System.getInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        assertEquals(110, VideoPlayActivity.seekBar.getProgress());
        assertEquals(View.VISIBLE, visibility(R.id.brightness));
    }

    private static void allowWriteSettings(int mode) {
        // Sets the mode for this app's uid and package name, which is the pair the write-settings
        // check is made for.
        shadowOf((AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app().getPackageName(), mode);
    }

    @Test
    public void rightDragSetsTheVolume() {
        playFolder(0);
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        // Ten pixels inside the right edge places the drag on the volume side.
        float right = activity.getResources().getDisplayMetrics().widthPixels - 10;
        drag(right, 300, 1, -100);

        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        assertTrue(volume > 2);
        // A 100 px upward drag must raise the music volume above 2, and the volume seek bar
        // mirrors the new value.
        assertEquals(volume, VideoPlayActivity.seekbar_vol.getProgress());
        assertEquals(View.VISIBLE, visibility(R.id.volume_seek));
    }

    @Test
    public void horizontalDragSeeksAndShowsTheTarget() {
        playFolder(0);
        // Pausing first keeps the position fixed, so the only change comes from the seek.
        click(R.id.start);
        int before = VideoPlayActivity.mediaPlayer.getCurrentPosition();
        // A 40 px right drag with 1 px down counts as horizontal and is expected to seek 2000 ms
        // forward, with forward_text showing the target in getDuration's format.
        drag(100, 200, 40, 1);
        MediaFixture.idle();

        assertEquals(before + 2000, VideoPlayActivity.mediaPlayer.getCurrentPosition());
        assertEquals(VideoPlayActivity.getDuration(before + 2000), text(R.id.forward_text));
        assertEquals(View.VISIBLE, visibility(R.id.forward_text));
    }

    @Test
    public void pinchZoomsAndShowsThePercentage() {
        playFolder(0);
        int width = VideoPlayActivity.surfaceView.getWidth();
        long down = SystemClock.uptimeMillis();
        // The first pointer goes down alone; the second joins with the two 400 px apart.
        pinch(down, MotionEvent.ACTION_DOWN, 1, 100);
        pinch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 400);
        // Six moves widen the span from 450 to 700 in steps of 50, each followed by 20 ms of
        // looper time, so the scale detector sees a growing spread.
        for (int span = 450; span <= 700; span += 50) {
            pinch(down, MotionEvent.ACTION_MOVE, 2, span);
        }
        assertEquals(View.VISIBLE, visibility(R.id.zoom_percentage));
        assertTrue(VideoPlayActivity.mRootParam.width > width);
        // The label is the width divided by 10 and rounded, for example a width of 1234 shows
        // "123%".
        assertEquals(Math.round(VideoPlayActivity.mRootParam.width / 10.0) + "%", text(R.id.zoom_percentage));
    }

    private void pinch(long down, int action, int pointers, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Pointer 0 sits left of x 200 and pointer 1 right of it on the same y, so the
            // distance between them equals span.
            coords[i].x = 200 + (i == 0 ? -span / 2 : span / 2);
            coords[i].y = 200;
        }
        // The long obtain overload, with metaState 0, buttonState 0, precision 1 and 1, then
        // deviceId, edgeFlags, source and flags all 0.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        activity.findViewById(R.id.main_layout).dispatchTouchEvent(event);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    @Test
    public void volumeButtonShowsAndHidesTheVolumeBar() {
        playFolder(0);
        // The first click shows the volume bar and hides the bottom controls; the second click
        // makes the bar GONE.
        click(R.id.iv_volume);
        assertEquals(View.VISIBLE, visibility(R.id.volume_seek));
        assertEquals(View.INVISIBLE, visibility(R.id.bottom_control));

        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        // Progress 10 with fromUser set must set the music stream volume to 10.
        shadowOf(VideoPlayActivity.seekbar_vol).getOnSeekBarChangeListener().onProgressChanged(VideoPlayActivity.seekbar_vol, 10, true);
        assertEquals(10, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        click(R.id.iv_volume);
        assertEquals(View.GONE, visibility(R.id.volume_seek));
    }

    @Test
    public void equalizerBarsSetTheirBandsAndAPresetMovesThem() {
        playFolder(0);
        Equalizer first = activity.equalizer;
        click(R.id.next_layout);
        assertTrue(activity.equalizer.getEnabled());
        // Moving to the next video brings a new, enabled equalizer, and the first one now throws
        // IllegalStateException as a released effect does.
        assertThrows(IllegalStateException.class, first::getEnabled);
        android.widget.SeekBar[] bars = {VideoPlayActivity.seekbar1, VideoPlayActivity.seekbar2,
                VideoPlayActivity.seekbar3, VideoPlayActivity.seekbar4, VideoPlayActivity.seekbar5};
        // The host's equalizer reports an empty level range; a device's spans -1500..1500 mB.
        activity.mineq = -1500;
        for (int band = 0; band < 5; band++) {
            bars[band].setMax(3000);
            // With mineq at -1500, progress 2000 gives a band level of 2000 + (-1500) = 500.
            bars[band].setProgress(2000);
            assertEquals(500, activity.equalizer.getBandLevel((short) band));
        }

        // The host's equalizer has no presets: set the levels as a device's preset would.
        for (int band = 0; band < 5; band++) {
            // Gives the bands levels of 0, -300, -600, -900 and -1200.
            activity.equalizer.setBandLevel((short) band, (short) (-300 * band));
        }
        // Choosing preset item 3 reads the levels back into the bars as level minus mineq, for
        // example band 2 gives -600 + 1500 = 900; the levels themselves stay unchanged.
        activity.spinnerGo.setSelection(3);
        MediaFixture.idle();
        for (int band = 0; band < 5; band++) {
            assertEquals(1500 - 300 * band, bars[band].getProgress());
            assertEquals(-300 * band, activity.equalizer.getBandLevel((short) band));
        }
    }

    private void savePosition(String path, int seconds) {
        // Each path saves two values: whole seconds and milliseconds.
        preferences.saveDuration(app(), "second" + path, seconds);
        preferences.saveDuration(app(), "duration" + path, seconds * 1000);
    }

    @Test
    public void resumeDialogStartsOverOrResumes() {
        // A resume point of 30 s is saved for A.mp4 only.
        savePosition(videos.get(0).path, 30);
        ArrayList<Video_Data> other = new ArrayList<>(videos.subList(1, 2));
        // b.mp4 has no saved point, so it starts near 0 with no dialog.
        play(intent("file").putExtra("position", 0).putExtra("data", other));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(VideoPlayActivity.mediaPlayer.getCurrentPosition() < 1000);

        playFolder(0);
        // A.mp4 has a saved point, so a dialog titled with its name appears; the negative button
        // resumes near 30000 ms, while the positive button later starts over.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A.mp4", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        MediaFixture.idle();
        int resumedAt = VideoPlayActivity.mediaPlayer.getCurrentPosition();
        assertTrue(resumedAt >= 30000 && resumedAt < 31000);
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());

        playFolder(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MediaFixture.idle();
        assertTrue(VideoPlayActivity.mediaPlayer.getCurrentPosition() < 1000);
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());
    }

    @Test
    public void completionPlaysTheNextThenCloses() {
        playFolder(0);
        // Completion on A.mp4 moves on to b.mp4 without finishing; completion on the last video
        // finishes.
        shadowOf(VideoPlayActivity.mediaPlayer).invokeCompletionListener();
        assertEquals("b.mp4", text(R.id.title));
        assertEquals(path(1), playing());
        assertFalse(activity.isFinishing());

        shadowOf(VideoPlayActivity.mediaPlayer).invokeCompletionListener();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFileTheDecoderRefusesCantPlay() {
        // Setting b.mp4's data source throws, so moving to it shows the "can't play" dialog titled
        // with its name.
        ShadowMediaPlayer.addException(DataSource.toDataSource(videos.get(1).path), new IOException("unsupported"));
        playFolder(0);
        click(R.id.next_layout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This video can't play", shadowOf(dialog).getMessage().toString());
        assertEquals("b.mp4", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void backSavesThePositionAndTheLastPlayed() {
        playFolder(1);
        // Five seconds of looper time advance the player, so about 5000 ms and 5 s are saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        activity.onBackPressed();
        // The saved values are read after pause, together with the last-played keys and the
        // folder-name key that holds the title.
        controller.pause();

        int saved = preferences.getDuration(app(), "duration" + videos.get(1).path);
        assertTrue(saved >= 5000 && saved < 6000);
        assertEquals(5, preferences.getDuration(app(), "second" + videos.get(1).path));
        assertEquals(videos.get(1).path, preferences.getSettings(app(), "LAST_VIDEO_PATH"));
        assertEquals("1", preferences.getSettings(app(), "LAST_POSITON"));
        assertEquals("0", preferences.getSettings(app(), "LAST_GROUP_POSITON"));
        assertEquals("b.mp4", preferences.getSettings(app(), "Movies"));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Stopping and destroying must shut the player's own executor down.
        controller.stop().destroy();
        assertTrue(activity.myScheduledExecutorService.isShutdown());
    }

    @Test
    public void fileGroupLastplayAndUrlIntentsPlayTheirLists() {
        play(intent("file").putExtra("position", 1).putExtra("data", videos));
        assertEquals(path(1), playing());

        // file_selected with list "1" keeps only index 1 of Data, so data holds one video and
        // b.mp4 plays.
        play(intent("file_selected").putExtra("list", "1").putExtra("position", 0).putExtra("Data", videos));
        assertEquals(path(1), playing());
        assertEquals(1, activity.data.size());

        AlbumDetail folder = new AlbumDetail();
        folder.setPathlist(videos);
        Constant.groups = new ArrayList<>();
        Constant.groups.add(folder);
        // group_file_selected reads group 0 from Constant.groups; list "1:0" is expected to give
        // both videos with b.mp4 first.
        play(intent("group_file_selected").putExtra("list", "1:0").putExtra("pos", "0").putExtra("position", 0));
        assertEquals(path(1), playing());
        assertEquals(2, activity.data.size());

        // lastplay reads the group set just above and the position from the intent.
        play(intent("lastplay").putExtra("group", "0").putExtra("position", 1));
        assertEquals("b.mp4", text(R.id.title));

        String url = "http://localhost/clip.mp4";
        // The URL's media info is registered so the player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10000, 0));
        play(intent("URL").putExtra("VURL", url).putExtra("position", 0));
        assertEquals(DataSource.toDataSource(url).toString(), playing());
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());
    }

    private VideoPlayActivity playWithSensor(String autoRotated) {
        // The preference is read when the player starts: "1" registers no listener and "0"
        // registers one accelerometer listener.
        preferences.saveSettings(app(), "AUTO_ROTATED", autoRotated);
        SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        return playFolder(0);
    }

    @Test
    public void sensorRotationFollowsTheDeviceWhenAutoRotateIsOn() {
        SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        playWithSensor("1");
        assertTrue(shadowOf(sensors).getListeners().isEmpty());

        playWithSensor("0");
        assertEquals(1, shadowOf(sensors).getListeners().size());
        // Gravity along y at 9.8 must make the player request sensor portrait.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{0f, 9.8f, 0f}).setTimestamp(1).build());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
    }
}
