/*
 * Plays one local video file on a SurfaceView and drives its on-screen controls. onCreate calls
 * init, which makes the MediaPlayer, sets a fixed file path as its source and registers this
 * activity as every listener; surfaceCreated then prepares the player, and onPrepared starts
 * playback along with a one-second thread that moves the seek bars. Separately, a 200 ms scheduled
 * tick posts to monitorHandler, which rewrites the time labels on the main thread. The player, the
 * views, CURRENT_STATE, mHandler and mRunnable are static, so the static control methods can reach
 * them. onDestroy stops the tick and releases the player.
 */
package maxplayer.videoplayer.videodownload.Extra;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.IllegalFormatConversionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import maxplayer.videoplayer.videodownload.Model.Video_Data;
import maxplayer.videoplayer.videodownload.R;
import maxplayer.videoplayer.videodownload.Utils.Utils;

/**
 * One object takes the player callbacks, the surface callbacks and the clicks, and its run method
 * is the body of the progress thread started in onPrepared.
 */
public class Extra_activiry extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, View.OnClickListener, Runnable {
    public static final String LOGTAG = "CUSTOM_VIDEO_PLAYER";
    /**
     * Of these states, the code here assigns only PREPAREING (in surfaceCreated) and PLAYING (in
     * onPrepared), and updateStartImage tests only PLAYING.
     */
    public static final int CURRENT_STATE_PREPAREING = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 1;
    public static final int CURRENT_STATE_NORMAL = 4;
    public static final int CURRENT_STATE_OVER = 3;
    private static final int FULL_SCREEN_NORMAL_DELAY = 5000;
    /**
     * These views are static so the static control methods can use them; each call to init points
     * them at the newest activity.
     */
    public static ResizeSurfaceView surfaceView;
    public static RelativeLayout.LayoutParams mRootParam;
    public static ImageView ivStart;
    public static SeekBar seekBar;
    public static SeekBar seekbar_vol;
    public static LinearLayout llTitleContainer;
    public static LinearLayout llBottomControl;
    /**
     * Holds the pending hide runnable that onClickToggleClear posts and that
     * startDismissControlViewTimer removes.
     */
    public static Handler mHandler = new Handler();
    public static Activity activity;
    public static boolean ifShowTitle = false;
    public static String uuid;
    public static ImageView vol_image;
    public static ImageView bright_image;
    /**
     * -1 until a surface is created, so updateStartImage shows the play icon for it, as for any
     * state other than PLAYING.
     */
    public static int CURRENT_STATE = -1;
    public static RelativeLayout forward_layout;
    boolean isLandscape = false;
    private boolean ifMp3 = false;
    ScheduledExecutorService myScheduledExecutorService;
    SurfaceHolder surfaceHolder;
    Display currentDisplay;
    ImageView ivBack;
    TextView tvTitle;
    TextView tvTimeCurrent;
    TextView tvTimeTotal;
    TextView tvTimeCurrent1;
    TextView tvTimeTotal1;
    SeekBar skProgress;
    SeekBar skProgress1;
    RelativeLayout rlParent;
    ImageView ivThumb;
    ImageView ivCover;
    ImageView ivFullScreen;
    ImageView rotate;
    ArrayList<Video_Data> videoDatas;
    ImageButton forward;
    ImageButton backword;
    ImageButton previous;
    ImageButton next;
    private String thumb;
    private String title;
    private boolean touchingProgressBar = false;
    /**
     * Step for the forward and backward buttons, in milliseconds, the same unit as MediaPlayer
     * positions.
     */
    private int seekForwardTime = 1000 * 5; // 5 seconds
    private int seekBackwardTime = 1000 * 5; // 5 seconds
    private String url;
    private ScaleGestureDetector mScaleGestureDetector;
    private View.OnTouchListener mSeekbarOnTouchListener;
    int videoWidth = 0;
    int videoHeight = 0;
    /**
     * Set in onPrepared, so a surface created again does not call prepare a second time on a
     * player that has already started.
     */
    boolean readyToPlay = false;
    private static long clickfullscreentime;
    private static boolean isFromFullScreenBackHere = false;
    private static ImageView.ScaleType speScalType = null;
    public static Runnable mRunnable;
    static boolean isClickFullscreen = false;
    /**
     * Built on the main thread with the activity, so mediaPlayerMonitor runs there and may touch
     * TextViews even though the messages come from the executor thread.
     */
    Handler monitorHandler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mediaPlayerMonitor();

        }
    };
    /**
     * Static and set to null in onDestroy; run, onClick and mediaPlayerMonitor check for null
     * before using it.
     */
    public static MediaPlayer mediaPlayer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before init looks up views, and init must
        // create the views and the executor before setdata uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
        }
        intentData();
        init();
        setdata();
        seekBarProgresschanged();
    }

    public void intentData() {
    }

    public void init() {
        // Exposes this instance through the static field.
        activity = this;
        surfaceView = (ResizeSurfaceView) findViewById(R.id.SurfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        forward_layout = (RelativeLayout) findViewById(R.id.forward);
        forward_layout.setVisibility(View.GONE);
        mRootParam = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
        ivStart = (ImageView) findViewById(R.id.start);
        ivFullScreen = (ImageView) findViewById(R.id.fullscreen);
        skProgress = (SeekBar) findViewById(R.id.progress);
        skProgress1 = (SeekBar) findViewById(R.id.progress1);
        tvTimeCurrent = (TextView) findViewById(R.id.current);
        tvTimeTotal = (TextView) findViewById(R.id.total);
        tvTimeCurrent1 = (TextView) findViewById(R.id.current1);
        tvTimeTotal1 = (TextView) findViewById(R.id.total1);
        llBottomControl = (LinearLayout) findViewById(R.id.bottom_control);
        tvTitle = (TextView) findViewById(R.id.title);
        ivBack = (ImageView) findViewById(R.id.back);
        ivThumb = (ImageView) findViewById(R.id.thumb);
        rlParent = (RelativeLayout) findViewById(R.id.parentview);
        llTitleContainer = (LinearLayout) findViewById(R.id.title_container);
        previous = (ImageButton) findViewById(R.id.btn_pre);
        next = (ImageButton) findViewById(R.id.btnNext);
        forward = (ImageButton) findViewById(R.id.btn_forward);
        backword = (ImageButton) findViewById(R.id.btn_backword);
        bright_image = (ImageView) findViewById(R.id.brightness);
        seekBar = (SeekBar) findViewById(R.id.broght_seek);
        vol_image = (ImageView) findViewById(R.id.volume);
        seekbar_vol = (SeekBar) findViewById(R.id.volume_seek);
        rotate = (ImageView) findViewById(R.id.ratio);
        // A single-thread pool runs the repeating tick; onDestroy shuts it down.
        myScheduledExecutorService = Executors.newScheduledThreadPool(1);

        // The new player is idle; setDataSource moves it to initialized, and prepare waits for the
        // surface in surfaceCreated.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource("/storage/emulated/0/Movies/abcdefd/MyVideo1454472652.mp4");
            Log.d("TAG", "init1233: "+Environment.getExternalStorageDirectory().getPath() + "/screencast/2016-03-22-10-54-37.mp4");
        } catch (Exception e) {
            // finish() only asks for the activity to close, so init still goes on to register the
            // listeners; if prepare later fails, surfaceCreated calls finish() again.
            Log.v(LOGTAG, e.getMessage());
            finish();
        }
        // Listeners are set before prepare, so onPrepared is sure to reach this activity.
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        currentDisplay = getWindowManager().getDefaultDisplay();
    }

    public void setdata() {
        // The volume bar's range matches the music stream's steps, so one unit of progress is one
        // volume step.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        seekbar_vol.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // Both bars start at zero until onPrepared sets their maximum to the duration.
        skProgress1.setProgress(0);
        skProgress.setProgress(0);
        // Refreshes the time labels every 200 ms on the main thread
        this.myScheduledExecutorService.scheduleWithFixedDelay(new Runnable() {
            public void run() {
                monitorHandler.sendMessage(monitorHandler.obtainMessage());
            }
        }, 200, 200, TimeUnit.MILLISECONDS);
        // The root layout gets a listener too, so a tap anywhere on the player shows or hides the
        // controls.
        ivBack.setOnClickListener(this);
        next.setOnClickListener(this);
        previous.setOnClickListener(this);
        forward.setOnClickListener(this);
        backword.setOnClickListener(this);
        ivFullScreen.setOnClickListener(this);
        rlParent.setOnClickListener(this);
    }

    /**
     * Only skProgress gets a listener; skProgress1 just mirrors the position written by run.
     */
    public void seekBarProgresschanged() {
        skProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (mediaPlayer != null) {
                        // The fromUser check keeps the progress thread's own setProgress calls
                        // from seeking the player again, which would loop.
                        if (fromUser) {
                            Log.e("progressdvvvddsdsdsdsv", String.valueOf(progress));

                            int totalDuration = mediaPlayer.getDuration();
                            int currentDuration = mediaPlayer.getCurrentPosition();
                            Log.e("musictimeghsufeghh", totalDuration + "  " + currentDuration);
                            // Progress is already in milliseconds, because onPrepared sets the
                            // maximum to the duration, so it can be passed straight to seekTo.
                            mediaPlayer.seekTo(progress);
                            tvTimeCurrent.setText(Utils.stringForTime(currentDuration));
                        }
                    } else if (mediaPlayer == null) {
                    }
                } catch (Exception e) {
                    Log.e("seek bar", "" + e);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The surface is attached before prepare, and prepare runs synchronously on the main
        // thread; onPrepared then starts playback, sets the seek bar maximums and starts the
        // progress thread. A surface made again, back from the background, only gets attached to
        // the player, which is already prepared.
        mediaPlayer.setDisplay(holder);
        if (readyToPlay) {
            return;
        }
        // Marked before prepare, which blocks the main thread until the file is parsed.
        CURRENT_STATE = CURRENT_STATE_PREPAREING;
        try {
            mediaPlayer.prepare();
        } catch (Exception ex) {
            // Also covers a player that was released or never given its source.
            finish();
        }
    }

    /**
     * Returns 0 until the view has been laid out.
     */
    public static int getSurfsceviewWidth() {
        return surfaceView.getWidth();
    }

    public static int getSurfsceviewHeight() {
        return surfaceView.getHeight();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    /**
     * Returning false tells MediaPlayer the error was not handled, so it goes on to call
     * onCompletion, which does nothing here.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED)
            Log.v(LOGTAG, "Media Error, Server Died " + extra);
        else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN)
            Log.v(LOGTAG, "Media Error, Error Unknown " + extra);
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The size is kept for layout use; it is 0 when the file has no video track.
        this.videoWidth = mp.getVideoWidth();
        this.videoHeight = mp.getVideoHeight();

        CURRENT_STATE = CURRENT_STATE_PLAYING;
        // Progress is measured in milliseconds: for a 90000 ms file, progress 45000 is the
        // midpoint.
        skProgress.setMax(mp.getDuration());
        skProgress1.setMax(mp.getDuration());

        readyToPlay = true;
        mp.start();
        // Each prepare starts one polling thread; readyToPlay keeps a later surface from preparing
        // again and starting another.
        new Thread(this).start();
        // Playback has begun, so the start icon is hidden.
        ivStart.setVisibility(View.GONE);

    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {


    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {


    }

    @Override
    public void onClick(View v) {
        // The ids of the views wired in setdata choose the action.
        switch (v.getId()) {

            case R.id.back:
                Log.e("next", "next");
                onBackPressed();
                break;
            case R.id.start:

                break;

            case R.id.btnNext:
                Log.e("next", "next");
                break;

            case R.id.btn_pre:
                Log.e("next", "next");
                break;
            case R.id.btn_forward:
                if (mediaPlayer != null) {
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    // check if the forward target is within the duration
                    if (currentPosition + seekForwardTime <= mediaPlayer.getDuration()) {
                        mediaPlayer.seekTo(currentPosition + seekForwardTime);
                    } else {
                        // forward to end position
                        mediaPlayer.seekTo(mediaPlayer.getDuration());
                    }
                }
                break;
            case R.id.btn_backword:
                if (mediaPlayer != null) {
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    // check if the backward target is not before 0 sec
                    if (currentPosition - seekBackwardTime >= 0) {
                        mediaPlayer.seekTo(currentPosition - seekBackwardTime);
                    } else {
                        // backward to starting position
                        mediaPlayer.seekTo(0);
                    }
                }
                break;

            case R.id.fullscreen:
                // isLandscape records the orientation last requested and is flipped after the
                // request, so each tap alternates between the two.
                if (isLandscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                }


                isLandscape = !isLandscape;
                break;
            case R.id.parentview:
                // The hide runnable must exist before onClickToggleClear posts it; the order of
                // these calls matters.
                startDismissControlViewTimer();
                onClickToggleClear();
                break;
            default:
                // Any other id leaves the controls as they are.
                return;
        }
    }

    /**
     * This only builds the runnable that hides the controls, in place of the one before, whose
     * pending hide is removed; the delay is posted by onClickToggleClear.
     */
    public static void startDismissControlViewTimer() {
        mHandler.removeCallbacks(mRunnable);
        mRunnable = new Runnable() {
            @Override
            public void run() {
                dismissControlView();
            }
        };
    }


    /**
     * INVISIBLE keeps each control's space in the layout, so the video does not shift when they
     * hide.
     */
    public static void dismissControlView() {
        llBottomControl.setVisibility(View.INVISIBLE);
        llTitleContainer.setVisibility(View.INVISIBLE);
        ivStart.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown stops further ticks; releasing the player and setting it to null ends the run
        // loop and the monitor, which check for null.
        myScheduledExecutorService.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Showing the controls posts a hide after 2000 ms; any pending hide is removed first, so taps
     * close together cannot queue two. Hiding them leaves any pending post alone, and that post
     * has no effect on views already invisible.
     */
    public static void onClickToggleClear() {
        if (llBottomControl.getVisibility() == View.VISIBLE) {
            updateStartImage();
            llBottomControl.setVisibility(View.INVISIBLE);
            llTitleContainer.setVisibility(View.INVISIBLE);
            ivStart.setVisibility(View.INVISIBLE);
        } else {
            updateStartImage();
            ivStart.setVisibility(View.VISIBLE);
            llBottomControl.setVisibility(View.VISIBLE);
            llTitleContainer.setVisibility(View.VISIBLE);
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, 2000);
        }
    }

    public static void updateStartImage() {
        if (CURRENT_STATE == CURRENT_STATE_PLAYING) {
            ivStart.setImageResource(R.drawable.click_video_pause_selector);
        } else {
            ivStart.setImageResource(R.drawable.click_video_play_selector);
        }
    }

    /**
     * Polls once a second until the position reaches the duration read at the start. For a 60000
     * ms file the loop ends on the first poll at or past 60000, so a paused player keeps the
     * thread waiting.
     */
    @Override
    public void run() {
        if (mediaPlayer != null) {
            int position = mediaPlayer.getCurrentPosition();
            int total = mediaPlayer.getDuration();
            while (mediaPlayer != null && position < total) {
                try {
                    Thread.sleep(1000);
                    position = mediaPlayer.getCurrentPosition();
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    // After release the position call can throw IllegalStateException, which ends
                    // the thread instead of crashing it.
                    return;
                }
                // Both bars are updated from this background thread, not through a Handler.
                skProgress.setProgress(position);
                skProgress1.setProgress(position);

            }
        }
    }

    /**
     * Runs on the main thread for each tick and updates the labels only while playing, so they
     * hold their last values when paused.
     */
    private void mediaPlayerMonitor() {

        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {

                mediaPlayer.getDuration();
                int currentDuration = mediaPlayer.getCurrentPosition();
                // Worked example: 125000 ms gives sec = 125 % 60 = 5.0 and min = 2.08, and the
                // casts print "02 : 05 ".
                float sec = (currentDuration / 1000.0f) % 60;
                float min = (currentDuration / 60000.0f) % 60;

                // The casts to int match %02d; a float passed here would throw
                // IllegalFormatConversionException, which the catch below swallows.
                tvTimeCurrent.setText(String.format("%02d : %02d ", (int) min, (int) sec));
                tvTimeTotal.setText(Utils.stringForTime(mediaPlayer.getDuration()));

                tvTimeCurrent1.setText(String.format("%02d : %02d ", (int) min, (int) sec));
                tvTimeTotal1.setText(Utils.stringForTime(mediaPlayer.getDuration()));

            }
        }catch(IllegalFormatConversionException e){

        }

    }
}
