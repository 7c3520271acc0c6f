package maxplayer.videoplayer.videodownload.Extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import maxplayer.videoplayer.videodownload.MediaFixture;
import maxplayer.videoplayer.videodownload.R;

@RunWith(RobolectricTestRunner.class)
public class ExtraPlayerTest {

    private static final String FIXED_FILE = "/storage/emulated/0/Movies/abcdefd/MyVideo1454472652.mp4";
    private ActivityController<Extra_activiry> controller;
    private Extra_activiry activity;

    @Before
    public void setUp() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FIXED_FILE), new ShadowMediaPlayer.MediaInfo(125000, 0));
        controller = Robolectric.buildActivity(Extra_activiry.class).setup();
        activity = controller.get();
        MediaFixture.createSurface(Extra_activiry.surfaceView);
    }

    @After
    public void tearDown() {
        activity.myScheduledExecutorService.shutdownNow();
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    @Test
    public void playsItsFileWithTimeLabels() throws Exception {
        assertTrue(Extra_activiry.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(FIXED_FILE), shadowOf(Extra_activiry.mediaPlayer).getDataSource());
        assertEquals(125000, activity.skProgress.getMax());

        idle(65000);
        Thread.sleep(400);
        idle(0);
        assertEquals("01 : 05 ", ((TextView) activity.findViewById(R.id.current)).getText().toString());
        assertEquals("02:05", ((TextView) activity.findViewById(R.id.total)).getText().toString());

        // Away and back: the surface is destroyed and made again while the video plays on. The
        // decoder refuses calls in the wrong state, as a device's does.
        shadowOf(Extra_activiry.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        activity.surfaceDestroyed(activity.surfaceHolder);
        MediaFixture.createSurface(Extra_activiry.surfaceView);
        assertFalse(activity.isFinishing());
        assertTrue(Extra_activiry.mediaPlayer.isPlaying());

        MediaPlayer player = Extra_activiry.mediaPlayer;
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(activity.myScheduledExecutorService.isShutdown());
    }

    @Test
    public void forwardAndBackwardStepFiveSeconds() {
        Extra_activiry.mediaPlayer.pause();
        Extra_activiry.mediaPlayer.seekTo(12000);
        idle(0);
        click(R.id.btn_forward);
        assertEquals(17000, Extra_activiry.mediaPlayer.getCurrentPosition());
        click(R.id.btn_backword);
        click(R.id.btn_backword);
        click(R.id.btn_backword);
        assertEquals(2000, Extra_activiry.mediaPlayer.getCurrentPosition());
        click(R.id.btn_backword);
        assertEquals(0, Extra_activiry.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void seekBarDragSeeks() {
        Extra_activiry.mediaPlayer.pause();
        shadowOf(activity.skProgress).getOnSeekBarChangeListener().onProgressChanged(activity.skProgress, 42000, true);
        idle(0);
        assertEquals(42000, Extra_activiry.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void fullScreenTogglesTheOrientation() {
        click(R.id.fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        click(R.id.fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void tapShowsTheControlsAndHidesThemAfterTwoSeconds() {
        click(R.id.parentview);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_control).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_container).getVisibility());
        assertEquals(R.drawable.click_video_pause_selector, shadowOf(Extra_activiry.ivStart.getDrawable()).getCreatedFromResId());

        idle(2000);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.bottom_control).getVisibility());
        assertEquals(View.INVISIBLE, Extra_activiry.ivStart.getVisibility());
    }
}
