package maxplayer.videoplayer.videodownload.Ui.Activityes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.IllegalFormatConversionException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import maxplayer.videoplayer.videodownload.Advertize.LoadAds;
import maxplayer.videoplayer.videodownload.Extra.ConnectionDetector;
import maxplayer.videoplayer.videodownload.Extra.Constant;
import maxplayer.videoplayer.videodownload.Extra.ResizeSurfaceView;
import maxplayer.videoplayer.videodownload.Extra.preferences;
import maxplayer.videoplayer.videodownload.Model.Video_Data;
import maxplayer.videoplayer.videodownload.R;
import maxplayer.videoplayer.videodownload.Utils.Utils;
import maxplayer.videoplayer.videodownload.widgets.VerticalSeekBar1;

/**
 * The activity is itself the listener for all six MediaPlayer callbacks and the surface callbacks.
 * It also receives seek bar changes for the volume bar and the five equalizer bars, while the main
 * progress bar gets its own anonymous listener in click.
 */
@SuppressLint("ClickableViewAccessibility")
@SuppressWarnings("all")
public class VideoPlayActivity extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, Runnable, SeekBar.OnSeekBarChangeListener {

    public final static String LOGTAG = "CUSTOM_VIDEO_PLAYER";
    /**
     * Static, so it keeps its value across instances in the same process; init passes it to
     * LockUnlocVideoView, so a lock set in an earlier instance is applied at start. While true,
     * single taps do not toggle the controls and onResume installs no orientation listener.
     */
    public static boolean isLockEnable = false;
    /**
     * Set to this in init; the static helpers use it as the Context for loading animations, and
     * lightDown and lightUp take its window.
     */
    public static Activity activity;
    /**
     * The visibility of this bar and the title container is the state onClickToggleClear reads: if
     * either is VISIBLE the controls count as shown.
     */
    public static LinearLayout llBottomControl;
    public static RelativeLayout llTitleContainer;
    static VerticalSeekBar1 seekbar1, seekbar2, seekbar3, seekbar4,
            seekbar5;
    /**
     * Created at class load, so it is bound to the thread that loads the class, normally the main
     * thread; it only schedules mRunnable, the control auto-hide.
     */
    public static Handler mHandler = new Handler();
    /**
     * Built by startDismissControlViewTimer. Each control interaction removes it and posts it
     * again, so only one hide is pending and the controls hide a fixed delay after the last touch.
     */
    public static Runnable mRunnable;
    public static ImageView ivunlock_view;
    public static ImageView ivlock_view;
    public static ImageView ivStart;
    /**
     * Both progress bars count in milliseconds: their max is set to getDuration and their progress
     * to getCurrentPosition, so a bar value can be passed straight to seekTo.
     */
    public static SeekBar skProgress;
    public static SeekBar skProgress1;
    public static RelativeLayout rel_transpernt_view;
    public static ResizeSurfaceView surfaceView;
    public static MediaPlayer mediaPlayer;
    /**
     * Layout params of the surface view, read in playfunction; every resize path writes width and
     * height here as well as calling setFixedVideoSize.
     */
    public static FrameLayout.LayoutParams mRootParam;
    /**
     * Volume bar, in stream volume steps of STREAM_MUSIC as set by volumeUp, volumeDown and the
     * bar's own drag handler.
     */
    public static SeekBar seekbar_vol;
    /**
     * Brightness bar, showing the raw system brightness setting on the 0 to 255 scale of
     * Screen.Brightness.
     */
    public static SeekBar seekBar;
    public static ImageView vol_image;
    public static ImageView bright_image;
    public static TextView forward_text;
    public static RelativeLayout forward_layout;
    /**
     * A pinch that would make the surface narrower than this many pixels resets the working size
     * to the view's current size instead of shrinking it.
     */
    static final int MIN_WIDTH = 300;
    /**
     * Shown while paused and hidden while playing, always through updateStartImage.
     */
    public static FrameLayout native_ads;
    /**
     * Delay in milliseconds before the controls hide after the last interaction in the click
     * handlers.
     */
    public int WaitingTime = 3000;
    /**
     * The playlist. position indexes it and, after the last item completes, can equal data.size(),
     * which onPause and the completion path allow for.
     */
    public ArrayList<Video_Data> data = new ArrayList<Video_Data>();
    int position = 0;
    boolean isvVolume = false;
    ProgressBar app_video_loading;
    /**
     * Which layout the fullscreen button last set; onVideoSizeChanged also sets it true for wide
     * videos. changeRotation uses it to choose whether sensor changes may flip between the two
     * landscape or the two portrait orientations.
     */
    boolean isLandscape = false;
    FrameLayout main_layout;
    double mScaleFactor;
    ImageView next, previous;
    /**
     * onCreate sets it false before intentData runs. When true, next, previous and completion
     * finish the activity instead of moving through the list, and init shows the arrows as
     * disabled.
     */
    boolean isIntent = false;
    /**
     * Step of the display-mode cycle in setVideDisplay: 0 native size, 1 fit to screen, 2 five
     * times native, 3 fixed box, then back to 0.
     */
    int count = 0;
    boolean isback = false;
    String TAG = "video_view_activity";
    LinearLayout lin_equalizer;
    boolean isGesture = true;
    /**
     * Each brightness gesture step moves the system brightness by this amount on the 0 to 255
     * scale, so going from 5 to 255 takes 25 steps.
     */
    final int BRIGHTNESS_STEP = 10;
    LinearLayout pre_layout, play_layout, next_layout, scale_layout;
    LinearLayout fullscreen_layout;
    TextView zoom_percentage;
    private int startX;
    private int startY;
    /**
     * Nothing assigns this private field, so it stays 0; every threshold test in the touch
     * handlers then compares against 0, and any nonzero movement on an axis counts as past it.
     */
    private int threshold;
    private float mLastMotionX;
    private float mLastMotionY;
    private AudioManager mAudioManager;
    /**
     * height and width are the display size in pixels, captured once in init. width / 2 splits the
     * screen into the brightness half and the volume half, and height scales the volume step.
     */
    float height;
    float width;
    /**
     * Buckets for the raw degrees from OrientationEventListener, assigned in onResume and read by
     * changeRotation.
     */
    private static final int ORIENTATION_PORTRAIT_NORMAL = 1;
    private static final int ORIENTATION_PORTRAIT_INVERTED = 2;
    private static final int ORIENTATION_LANDSCAPE_NORMAL = 3;
    private static final int ORIENTATION_LANDSCAPE_INVERTED = 4;
    String selected_video;
    Gson gson = new Gson();
    Type arry_type = new TypeToken<List<Video_Data>>() {
    }.getType();
    SurfaceHolder surfaceHolder;
    /**
     * Group index as a string, taken from the intent for the folder and lastplay modes, and saved
     * as LAST_GROUP_POSITON in onPause.
     */
    String group_pos = "0";
    /**
     * Launch mode read from the intent extras. It picks how intentData fills data, and later picks
     * URL loading in surfaceCreated and hiding of the loading spinner in onPrepared.
     */
    String type = null;
    /**
     * Collects the chosen items in the selection and file modes; data is then pointed at this
     * list.
     */
    ArrayList<Video_Data> temp = new ArrayList<Video_Data>();
    FrameLayout rlParent;
    ConnectionDetector cd;
    boolean isInterNet = false;
    ImageView backword, forward;
    private ScaleGestureDetector mScaleGestureDetector;
    private OrientationEventListener mOrientationEventListener;
    /**
     * Starts at -1, a value no bucket uses, so the first sensor reading always counts as a change
     * and reaches changeRotation.
     */
    private int mOrientation = -1;
    GestureDetector gestureDetector; // Declare the GestureDetector

    /**
     * Tap handling fed by both touch paths. onDown returns true so the detector keeps tracking the
     * gesture; a single tap is confirmed only after the double-tap timeout, so a double tap never
     * toggles the controls.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // This is called after onSingleTapUp has been ensured not a
            // double-tap event.
            // Handle the single tap event here
            if (!isLockEnable) {
                // Locked mode ignores taps here; only the lock icons can change the lock.
                onClickToggleClear();
            }
            Log.d(TAG, "onSingleTapConfirmed: ");
            // Return true if the event is consumed, or false otherwise
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {

            // Consumes a double tap with no action, so the two taps do not show up as confirmed
            // single taps.
            return true;
        }
    }

    /**
     * Bounds of the system brightness setting used by lightUp and lightDown; setScreenBrightness
     * divides by HIGH to get the 0 to 1 window brightness.
     */
    private static class Screen {
        static class Brightness {
            static final int LOW = 0;
            static final int HIGH = 255;
        }
    }

    /**
     * Pinch zoom. mW and mH are the working surface size, seeded from the view in onScaleBegin and
     * multiplied by the detector's factor on each onScale, so zoom builds up over the gesture.
     */
    private class MyScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        private int mW, mH;

        public boolean onScale(ScaleGestureDetector detector) {


            try {

                // Turns off the one-finger modes and their overlays while pinching; the flags go
                // back to true on ACTION_UP in the touch handlers.
                brightness = false;
                volume = false;
                forward1 = false;
                isGesture = true;
                bright_image.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
                vol_image.setVisibility(View.GONE);
                seekbar_vol.setVisibility(View.GONE);
                forward_layout.setVisibility(View.GONE);
                forward_text.setVisibility(View.GONE);
                zoom_percentage.setVisibility(View.VISIBLE);
                // Compound assignment to an int truncates the product: 1000 times 1.05 gives 1050,
                // and 999 times 1.0009 gives 999.
                mW *= detector.getScaleFactor();
                mH *= detector.getScaleFactor();
                // Below the minimum the working size snaps back to the view's current size; at
                // 10000 pixels or more nothing is applied, so the surface stays at its last
                // accepted size.
                if (mW < MIN_WIDTH) {
                    mW = surfaceView.getWidth();
                    mH = surfaceView.getHeight();
                } else if (mW < 10000) {
                    surfaceView.setFixedVideoSize(mW, mH);
                    mRootParam.height = mH;
                    mRootParam.width = mW;
                    surfaceView.invalidate();
                    mScaleFactor *= detector.getScaleFactor();
                    mScaleFactor = Math.max(mW, Math.min(mScaleFactor, 8.0));
                    zoom_percentage.setText(Math.round(mScaleFactor / 10) + "%");

                }
            } catch (Exception e) {

            }

            return true;
        }

        /**
         * Seeds the working size from what is on screen, so each pinch starts from the current
         * zoom rather than the video's native size.
         */
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            brightness = false;
            volume = false;
            forward1 = false;
            isGesture = true;
            bright_image.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            vol_image.setVisibility(View.GONE);
            seekbar_vol.setVisibility(View.GONE);
            forward_layout.setVisibility(View.GONE);
            forward_text.setVisibility(View.GONE);
            zoom_percentage.setVisibility(View.VISIBLE);
            mW = surfaceView.getWidth();
            mH = surfaceView.getHeight();
            Log.d("onScaleBegin", "scale=" + detector.getScaleFactor()
                    + ", w=" + mW + ", h=" + mH);

            return true;
        }

        /**
         * Only logs; the size reached during the pinch stays applied after the fingers lift.
         */
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d("onScaleEnd", "scale=" + detector.getScaleFactor() + ", w="
                    + mW + ", h=" + mH);
        }
    }

    /**
     * Keeps the play/pause icon and the ad frame in step with isPlaying. Does nothing once
     * onBackPressed has released and nulled the player, so callers need no null check.
     */
    public static void updateStartImage() {

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                native_ads.setVisibility(View.GONE);
                ivStart.setImageResource(R.drawable.pause);
            } else {
                native_ads.setVisibility(View.VISIBLE);
                ivStart.setImageResource(R.drawable.play);
            }
        }

    }

    /**
     * Only builds the hide runnable; it posts nothing. init calls it before LockUnlocVideoView and
     * click because those and every listener pass mRunnable to the handler.
     */
    public static void startDismissControlViewTimer() {
        mRunnable = new Runnable() {

            @Override
            public void run() {
                dismissControlView();
            }
        };
    }

    /**
     * Fired by the handler after the delay; when the controls are showing, the toggle hides them.
     */
    public static void dismissControlView() {
        onClickToggleClear();
    }

    /**
     * Hides both bars with slide animations when either is visible, otherwise shows both and
     * schedules the auto-hide. The static activity field must already be set by init, since the
     * animations load through it.
     */
    public static void onClickToggleClear() {

        if (llBottomControl.getVisibility() == View.VISIBLE || llTitleContainer.getVisibility() == View.VISIBLE) {
            updateStartImage();
            Animation bottomDown = AnimationUtils.loadAnimation(activity, R.anim.bottom_down);

            llBottomControl.startAnimation(bottomDown);
            llBottomControl.setVisibility(View.INVISIBLE);
            // The title slides up by its own height over 500 ms; setFillAfter keeps it at the end
            // offset when the animation stops.
            TranslateAnimation animate = new TranslateAnimation(0, 0, 0, -llTitleContainer.getHeight());
            animate.setDuration(500);
            animate.setFillAfter(true);
            llTitleContainer.startAnimation(animate);
            llTitleContainer.setVisibility(View.INVISIBLE);

        } else {
            updateStartImage();
            ivStart.setVisibility(View.VISIBLE);
            Animation bottomUp = AnimationUtils.loadAnimation(activity, R.anim.bottom_up);

            llBottomControl.startAnimation(bottomUp);
            llBottomControl.setVisibility(View.VISIBLE);
            TranslateAnimation animate = new TranslateAnimation(0, 0, -llTitleContainer.getHeight(), 0);
            animate.setDuration(500);
            animate.setFillAfter(true);
            llTitleContainer.startAnimation(animate);
            llTitleContainer.setVisibility(View.VISIBLE);
            // Removing before posting keeps at most one hide pending, so repeated toggles do not
            // stack timers.
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, 3000);
        }
    }

    /**
     * Order matters: the layout must exist before init finds views, and isIntent is cleared before
     * intentData because init reads it to set the arrow buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The first requested orientation; onVideoSizeChanged can request portrait later for a
        // video taller than wide.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        cd = new ConnectionDetector(getApplicationContext());
        isInterNet = cd.isConnectingToInternet();
        isIntent = false;
        intentData();


    }

    /**
     * mineq and maxeq are the equalizer's band level range from getBandLevelRange, read once in
     * init; the band bars map progress 0 to maxeq - mineq onto that range.
     */
    Equalizer equalizer;
    short band;
    short mineq;
    short maxeq;
    int[] bandValue;
    /**
     * Gesture mode gates. All start true; the first one-finger mode that acts in a gesture sets
     * the other two false, so one drag cannot switch from brightness to volume or seeking until
     * ACTION_UP sets all three true again.
     */
    boolean brightness = true, forward1 = true, volume = true;

    private boolean isClick = true;


    /**
     * Locking shows the unlock icon and the transparent overlay over the video, hides both bars
     * and cancels the auto-hide. Unlocking removes the overlay and shows the bars, also cancelling
     * the auto-hide, so they stay until the next tap.
     */
    private void LockUnlocVideoView(boolean isLock) {
        if (isLock) {
            ivunlock_view.setVisibility(View.VISIBLE);
            rel_transpernt_view.setVisibility(View.VISIBLE);
            updateStartImage();
            Animation bottomDown = AnimationUtils.loadAnimation(activity, R.anim.bottom_down);
            llBottomControl.startAnimation(bottomDown);
            llBottomControl.setVisibility(View.INVISIBLE);
            TranslateAnimation animate = new TranslateAnimation(0, 0, 0, -llTitleContainer.getHeight());
            animate.setDuration(500);
            animate.setFillAfter(true);
            llTitleContainer.startAnimation(animate);
            llTitleContainer.setVisibility(View.INVISIBLE);
            mHandler.removeCallbacks(mRunnable);
        } else {
            rel_transpernt_view.setVisibility(View.GONE);
            ivunlock_view.setVisibility(View.GONE);
            updateStartImage();
            ivStart.setVisibility(View.VISIBLE);
            Animation bottomUp = AnimationUtils.loadAnimation(activity, R.anim.bottom_up);
            llBottomControl.startAnimation(bottomUp);
            llBottomControl.setVisibility(View.VISIBLE);
            TranslateAnimation animate = new TranslateAnimation(0, 0, -llTitleContainer.getHeight(), 0);
            animate.setDuration(500);
            animate.setFillAfter(true);
            llTitleContainer.startAnimation(animate);
            llTitleContainer.setVisibility(View.VISIBLE);
            mHandler.removeCallbacks(mRunnable);
        }

    }

    /**
     * Attaches every control listener. init calls it last, since every handler here uses views and
     * the hide runnable that init has already set up.
     */
    public void click() {
        // Both icons flip the same static flag and apply it, so either one works as the toggle.
        ivlock_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLockEnable) {
                    isLockEnable = false;
                } else {
                    isLockEnable = true;
                }
                LockUnlocVideoView(isLockEnable);
            }
        });
        ivunlock_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLockEnable) {
                    isLockEnable = false;
                } else {
                    isLockEnable = true;
                }
                LockUnlocVideoView(isLockEnable);
            }
        });

        // Because the bar's max is the duration in milliseconds, a drag seeks straight to the bar
        // value, e.g. progress 60000 seeks to one minute. The time label is set from the position
        // read before the seek, so it catches up on the monitor's next tick.
        skProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (mediaPlayer != null) {
                        if (fromUser) {
                            // Reposting on every change keeps the controls visible while the user
                            // drags.
                            mHandler.removeCallbacks(mRunnable);
                            mHandler.postDelayed(mRunnable, WaitingTime);
                            Log.e("progressdvvvddsdsdsdsv", String.valueOf(progress));
                            int totalDuration = mediaPlayer.getDuration();
                            int currentDuration = mediaPlayer.getCurrentPosition();
                            Log.e("musictimeghsufeghh", totalDuration + "  " + currentDuration);
                            mediaPlayer.seekTo(progress);
                            tvTimeCurrent.setText(Utils.stringForTime(currentDuration));
                        }
                    } else if (mediaPlayer == null) {
                    }
                } catch (Exception e) {
                    Log.e("seek bar", e + "");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, WaitingTime);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, WaitingTime);
            }
        });
        // In landscape the button returns to portrait, clears fullscreen and sizes the surface to
        // the video's native pixels. Otherwise it fits the video to the screen by aspect ratio,
        // then goes fullscreen with sensor landscape.
        fullscreen_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, WaitingTime);
                if (isLandscape) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    isLandscape = false;

                    ivFullScreen.setBackgroundResource(R.drawable.full_screen);
                    try {
                        int videoWidth = mediaPlayer.getVideoWidth();
                        int videoHeight = mediaPlayer.getVideoHeight();
                        mRootParam.width = videoWidth;
                        mRootParam.height = videoHeight;
                        surfaceView.setFixedVideoSize(videoWidth, videoHeight);
                        surfaceView.invalidate();
                    } catch (Exception e) {

                    }

                } else {

                    int videoWidth = mediaPlayer.getVideoWidth();
                    int videoHeight = mediaPlayer.getVideoHeight();
                    Log.e("TAG", "setVideDisplay: " + videoWidth + " ?? " + videoHeight);
                    // Aspect fit: a 1920x1080 video gives 1.778; a 1080x2340 display gives 0.4615.
                    // The video is wider, so width becomes 1080 and height 1080 / 1.778, about
                    // 607. The metrics are read before the orientation request takes effect.
                    float dwidth = ((float) videoWidth) / videoHeight;
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    int screenWidth = displaymetrics.widthPixels;
                    int screenHeight = displaymetrics.heightPixels;
                    float dheight = (float) screenWidth / screenHeight;
                    if ((dwidth > dheight)) {
                        mRootParam.width = screenWidth;
                        mRootParam.height = (int) (screenWidth / dwidth);
                    } else {
                        mRootParam.width = (int) (screenHeight * dwidth);
                        mRootParam.height = screenHeight;
                    }
                    surfaceView.setFixedVideoSize(mRootParam.width, mRootParam.height);
                    surfaceView.invalidate();
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    isLandscape = true;
                    ivFullScreen.setBackgroundResource(R.drawable.rotate);
                }
            }
        });
        // Goes through onBackPressed, so progress is saved and the player released as on the
        // system back key.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Calls LoadFullScreenVideoAd on a new LoadAds, then advances. It loads and starts the
        // next item synchronously while one exists and Constant.searchable is false; otherwise it
        // leaves through onBackPressed with position already past the end, which onPause handles
        // by saving the previous item. Any exception goes to cannotplay, which offers to skip
        // ahead again.
        next_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadAds loadAds = new LoadAds(getApplicationContext());
                loadAds.LoadFullScreenVideoAd();
                try {
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.postDelayed(mRunnable, WaitingTime);

                    if (isIntent) {
                        isIntent = false;
                        finish();
                    } else {
                        updateStartImage();
                        position = position + 1;
                        if (data.size() > position && (!Constant.searchable)) {
                            // reset must come before setDataSource on a player that already holds
                            // a source, and the bars' max is set only after prepare, since the
                            // duration is known only then.
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(data.get(position).path);
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                            skProgress.setProgress(0);
                            skProgress.setMax(mediaPlayer.getDuration());
                            skProgress1.setProgress(0);
                            skProgress1.setMax(mediaPlayer.getDuration());
                            tvTitle.setText(data.get(position).title);
                            new Thread(VideoPlayActivity.this).start();
                        } else {

                            onBackPressed();
                        }
                    }

                } catch (Exception e) {
                    cannotplay();

                }
            }
        });
        // Mirror of next: steps back one and loads that item, so pressing it at index 0 leaves
        // through onBackPressed. A load failure opens a dialog that steps one further back.
        pre_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadAds loadAds = new LoadAds(getApplicationContext());
                loadAds.LoadFullScreenVideoAd();
                try {
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.postDelayed(mRunnable, WaitingTime);
                    if (isIntent) {
                        isIntent = false;
                        finish();
                    } else {
                        updateStartImage();
                        position = position - 1;
                        if (position >= 0 && data.size() > 0 && (!Constant.searchable)) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(data.get(position).path);
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                            skProgress.setProgress(0);
                            skProgress.setMax(mediaPlayer.getDuration());
                            skProgress1.setProgress(0);
                            skProgress1.setMax(mediaPlayer.getDuration());
                            tvTitle.setText(data.get(position).title);
                            new Thread(VideoPlayActivity.this).start();
                        } else {
                            onBackPressed();

                        }
                    }
                } catch (Exception e1) {

                    // Both the button and cancelling the dialog step one more item back and
                    // prepare it without calling start; as with the other prepare-only paths, the
                    // start call in this class for it is the one in onPrepared.
                    AlertDialog.Builder build = new AlertDialog.Builder(VideoPlayActivity.this);
                    build.setTitle(data.get(position).title);
                    build.setMessage("This video can't play");
                    build.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {

                                position = position - 1;
                                if (position >= 0) {
                                    mediaPlayer.reset();
                                    mediaPlayer.setDataSource(data.get(position).path);
                                    Log.d(TAG, "intentData: " + position + "     " + data.get(position).path);
                                    mediaPlayer.setDisplay(surfaceHolder);
                                    mediaPlayer.prepare();
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            surfaceView.requestFocus();
                            skProgress.setProgress(0);
                            skProgress1.setProgress(0);
                            skProgress.setMax(mediaPlayer.getDuration());
                            skProgress1.setMax(mediaPlayer.getDuration());
                            new Thread(VideoPlayActivity.this).start();
                            updateStartImage();
                        }
                    });
                    build.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            Log.e("dialogcancle", "dialogcancle");
                            try {

                                position = position - 1;
                                if (position >= 0) {
                                    mediaPlayer.reset();
                                    mediaPlayer.setDataSource(data.get(position).path);
                                    Log.d(TAG, "intentData: " + position + "     " + data.get(position).path);
                                    mediaPlayer.setDisplay(surfaceHolder);
                                    mediaPlayer.prepare();
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            surfaceView.requestFocus();
                            skProgress.setProgress(0);
                            skProgress1.setProgress(0);
                            skProgress.setMax(mediaPlayer.getDuration());
                            skProgress1.setMax(mediaPlayer.getDuration());
                            new Thread(VideoPlayActivity.this).start();
                            updateStartImage();
                        }
                    });
                    build.show();
                }


            }
        });
        // Toggles playback and refreshes the icon and ad frame to match; each press also restarts
        // the auto-hide timer.
        ivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, WaitingTime);
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
                updateStartImage();
            }
        });
        // Each press moves setVideDisplay one step around its four-mode cycle.
        scale_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, WaitingTime);
                Log.d(TAG, "onClick: countdsds  " + count);

                setVideDisplay();

            }
        });
        // Returning true consumes touches on the bar, so they never reach main_layout's gesture
        // handling; each touch restarts the auto-hide so the bar stays up while in use.
        llBottomControl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, WaitingTime);
                return true;
            }
        });

        // Main gesture surface: every event goes to the tap and pinch detectors first, then the
        // switch sorts one-finger drags into brightness, volume or seeking. Returning true keeps
        // this view receiving the rest of the gesture.
        main_layout.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // Handle touch events here

                gestureDetector.onTouchEvent(e);
                float currentX = e.getX();
                float currentY = e.getY();
                mScaleGestureDetector.onTouchEvent(e);

                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mLastMotionX = currentX;
                        mLastMotionY = currentY;
                        startX = (int) currentX;
                        startY = (int) currentY;
                        break;
                    case MotionEvent.ACTION_UP:
                        try {
                            // Restores full player volume after a scrub, which mutes the player,
                            // clears every gesture mode and hides the overlays. If onBackPressed
                            // has already released and nulled the player, setVolume throws and the
                            // activity finishes.
                            mediaPlayer.setVolume(1f, 1f);
                            brightness = true;
                            volume = true;
                            forward1 = true;
                            isGesture = true;
                            zoom_percentage.setVisibility(View.GONE);
                            bright_image.setVisibility(View.GONE);
                            seekBar.setVisibility(View.GONE);
                            vol_image.setVisibility(View.GONE);
                            seekbar_vol.setVisibility(View.GONE);
                            forward_layout.setVisibility(View.GONE);
                            forward_text.setVisibility(View.GONE);
                            if (Math.abs(currentX - startX) > threshold || Math.abs(currentY - startY) > threshold) {
                                isClick = false;

                            }
                            mLastMotionX = 0;
                            mLastMotionY = 0;
                            startX = 0;
                            if (isClick) {
                            } else {
                            }
                            isClick = true;

                            break;
                        } catch (Exception e1) {
                            finish();
                            break;
                        }
                    case MotionEvent.ACTION_MOVE:
                        // Deltas are measured from the last accepted move, so each event adds a
                        // small step. A move past the threshold on both axes goes to the larger
                        // axis: dx 3 and dy 8 is treated as vertical, and a tie as horizontal.
                        float deltaX = currentX - mLastMotionX;
                        float deltaY = currentY - mLastMotionY;
                        float absDeltaX = Math.abs(deltaX);
                        float absDeltaY = Math.abs(deltaY);
                        boolean up = false;
                        if (absDeltaX > threshold && absDeltaY > threshold) {
                            if (absDeltaX < absDeltaY) {
                                up = true;
                            } else {
                                up = false;
                            }
                        } else if (absDeltaX < threshold && absDeltaY > threshold) {
                            up = true;
                        } else if (absDeltaX > threshold && absDeltaY < threshold) {
                            up = false;
                        } else {
                            // Unclassified moves leave the last point unchanged, so small steps
                            // add up until they count.
                            break;
                        }

                        if (up) {
                            // Vertical drags on the left half adjust brightness while that mode is
                            // still allowed; any other vertical drag adjusts volume if volume is
                            // still allowed.
                            if (currentX < width / 2 && brightness) {
                                if (llBottomControl.getVisibility() == View.VISIBLE || llTitleContainer.getVisibility() == View.VISIBLE) {
                                    updateStartImage();
                                    llBottomControl.setVisibility(View.INVISIBLE);
                                    llTitleContainer.setVisibility(View.INVISIBLE);
                                }
                                zoom_percentage.setVisibility(View.GONE);
                                bright_image.setVisibility(View.VISIBLE);
                                seekBar.setVisibility(View.VISIBLE);
                                vol_image.setVisibility(View.GONE);
                                seekbar_vol.setVisibility(View.GONE);
                                forward_layout.setVisibility(View.GONE);
                                forward_text.setVisibility(View.GONE);
                                brightness = true;
                                volume = false;
                                forward1 = false;
                                isGesture = false;
                                // From Android 6.0 writing system settings needs the
                                // write-settings grant, checked with Settings.System.canWrite;
                                // without it the dialog sends the user to the settings page
                                // instead of changing brightness.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (Settings.System.canWrite(VideoPlayActivity.this.getApplicationContext())) {
                                        // Screen y grows downward, so a positive deltaY is a
                                        // downward drag and dims the screen.
                                        if (deltaY > 0) {
                                            lightDown(absDeltaY);
                                        } else if ((deltaY) < 0) {
                                            lightUp(absDeltaY);
                                        }
                                    } else {
                                        setupdialog();
                                    }
                                } else {
                                    if (deltaY > 0) {
                                        lightDown(absDeltaY);
                                    } else if ((deltaY) < 0) {
                                        lightUp(absDeltaY);
                                    }

                                }

                            } else if (volume) {
                                if (llBottomControl.getVisibility() == View.VISIBLE || llTitleContainer.getVisibility() == View.VISIBLE) {
                                    updateStartImage();
                                    llBottomControl.setVisibility(View.INVISIBLE);
                                    llTitleContainer.setVisibility(View.INVISIBLE);
                                }
                                zoom_percentage.setVisibility(View.GONE);
                                vol_image.setVisibility(View.VISIBLE);
                                seekbar_vol.setVisibility(View.VISIBLE);
                                bright_image.setVisibility(View.GONE);
                                seekBar.setVisibility(View.GONE);
                                forward_layout.setVisibility(View.GONE);
                                forward_text.setVisibility(View.GONE);
                                brightness = false;
                                volume = true;
                                forward1 = false;
                                isGesture = false;
                                if (deltaY > 0) {
                                    volumeDown(absDeltaY);
                                } else if ((deltaY) < 0) {
                                    volumeUp(absDeltaY);
                                }
                            }
                            //up -> ausio
                        } else {
                            if (forward1) {
                                if (llBottomControl.getVisibility() == View.VISIBLE || llTitleContainer.getVisibility() == View.VISIBLE) {
                                    updateStartImage();
                                    llBottomControl.setVisibility(View.INVISIBLE);
                                    llTitleContainer.setVisibility(View.INVISIBLE);
                                }
                                zoom_percentage.setVisibility(View.GONE);
                                bright_image.setVisibility(View.GONE);
                                seekBar.setVisibility(View.GONE);
                                vol_image.setVisibility(View.GONE);
                                seekbar_vol.setVisibility(View.GONE);
                                forward_layout.setVisibility(View.VISIBLE);
                                forward_text.setVisibility(View.VISIBLE);
                                brightness = false;
                                volume = false;
                                forward1 = true;
                                isGesture = false;
                                // The player is muted while scrubbing so the rapid seeks are
                                // silent; ACTION_UP sets the volume back to 1.
                                mediaPlayer.setVolume(0, 0);
                                // Dragging right seeks forward and left seeks back, by an amount
                                // proportional to the drag distance.
                                if (deltaX > 0) {
                                    forward(absDeltaX);
                                } else if ((deltaX) < 0) {
                                    backward(absDeltaX);
                                }
                            }
                        }

                        // Only accepted moves advance the reference point.
                        mLastMotionX = currentX;
                        mLastMotionY = currentY;
                        break;
                }
                return true;
            }
        });

        // Shows or hides the volume bar and its icon; showing also hides both control bars.
        // isvVolume records which one was done last.
        ivVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isvVolume) {
                    seekbar_vol.setVisibility(View.GONE);
                    vol_image.setVisibility(View.GONE);
                    isvVolume = false;
                } else {
                    seekbar_vol.setVisibility(View.VISIBLE);
                    vol_image.setVisibility(View.VISIBLE);
                    llBottomControl.setVisibility(View.INVISIBLE);
                    llTitleContainer.setVisibility(View.INVISIBLE);
                    vol_image.setImageResource(R.drawable.volume_on);
                    isvVolume = true;
                }
            }
        });


    }

    /**
     * Each call applies the mode for count and then advances it; case 3 sets it back to 0. An
     * exception is swallowed without advancing count, so the next press retries the same mode.
     */
    private void setVideDisplay() {
        switch (count) {
            case 0:
                try {
                    int videoWidth = mediaPlayer.getVideoWidth();
                    int videoHeight = mediaPlayer.getVideoHeight();
                    mRootParam.width = videoWidth;
                    mRootParam.height = videoHeight;
                    surfaceView.setFixedVideoSize(videoWidth, videoHeight);
                    surfaceView.invalidate();
                    rotate.setImageResource(R.drawable.scale);
                    count++;
                } catch (Exception e) {

                }
                break;
            case 1:
                try {
                    int videoWidth = mediaPlayer.getVideoWidth();
                    int videoHeight = mediaPlayer.getVideoHeight();
                    Log.e("TAG", "setVideDisplay: " + videoWidth + " ?? " + videoHeight);
                    float dwidth = ((float) videoWidth) / videoHeight;
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    int screenWidth = displaymetrics.widthPixels;
                    int screenHeight = displaymetrics.heightPixels;
                    float dheight = (float) screenWidth / screenHeight;
                    if ((dwidth > dheight)) {
                        mRootParam.width = screenWidth;
                        mRootParam.height = (int) (screenWidth / dwidth);
                    } else {
                        mRootParam.width = (int) (screenHeight * dwidth);
                        mRootParam.height = screenHeight;
                    }
                    surfaceView.setFixedVideoSize(mRootParam.width, mRootParam.height);
                    surfaceView.invalidate();
                    rotate.setImageResource(R.drawable.original);
                    count++;
                } catch (Exception e) {

                }
                break;
            case 2:
                try {
                    // Five times native size, e.g. a 1280x720 video asks for a 6400x3600 surface.
                    int videoWidth = mediaPlayer.getVideoWidth() * 5;
                    int videoHeight = mediaPlayer.getVideoHeight() * 5;
                    mRootParam.width = videoWidth;
                    mRootParam.height = videoHeight;
                    surfaceView.setFixedVideoSize(videoWidth, videoHeight);
                    surfaceView.invalidate();
                    rotate.setImageResource(R.drawable.zoom);
                    count++;
                } catch (Exception e) {

                }
                break;
            case 3:
                try {
                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    int width, height;
                    // Integer division comes first: a 1080-pixel side gives 1080 / 4 * 3 = 810. In
                    // portrait that is 1080 wide by 810 high; in landscape the height stays the
                    // full side and the width becomes 810.
                    if (metrics.widthPixels < metrics.heightPixels) {
                        width = metrics.widthPixels;
                        height = metrics.widthPixels / 4 * 3;
                    } else {
                        height = metrics.heightPixels;
                        width = metrics.heightPixels / 4 * 3;
                    }
                    mRootParam.width = width;
                    mRootParam.height = height;
                    surfaceView.setFixedVideoSize(width, height);
                    surfaceView.invalidate();
                    rotate.setImageResource(R.drawable.strach);
                    count = 0;
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Non-cancellable, so the user must press OK, which opens the system write-settings page for
     * this package.
     */
    private void setupdialog() {
        android.support.v7.app.AlertDialog.Builder writesetting_dialog = new android.support.v7.app.AlertDialog.Builder(VideoPlayActivity.this);
        writesetting_dialog.setTitle("Important!");
        writesetting_dialog.setCancelable(false);
        writesetting_dialog.setMessage("Need write setting permission to set screen brightnes, " +
                "screen rotation, sound profile in video plyer & cutter");
        writesetting_dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        writesetting_dialog.show();
    }

    /**
     * Reads position and type from the extras and fills data according to type, then always calls
     * init. An unknown type leaves data as the empty list created first. The "Data" and "data"
     * extras are read as serialized ArrayLists of Video_Data.
     */
    public void intentData() {
        data = new ArrayList<>();
        position = getIntent().getExtras().getInt("position");
        type = getIntent().getExtras().getString("type");
        if (type.equalsIgnoreCase("folder") && type != null) {
            // Uses the intent's list as is; position indexes it directly.
            group_pos = getIntent().getExtras().getString("group");
            data = (ArrayList<Video_Data>) getIntent().getExtras().getSerializable("Data");
        } else if (type.equalsIgnoreCase("file_selected") && type != null) {

            // "list" holds colon-separated indexes, for example "0:3:5", into a copy of the list
            // passed under "Data" as for "folder".
            selected_video = getIntent().getExtras().getString("list");
            // Each index is parsed and looked up in the copied list; for the example list "0:3:5"
            // the playlist becomes those three items in that order.
            String[] indexes = selected_video.split(":");
            data = new ArrayList<>((ArrayList<Video_Data>) getIntent().getExtras().getSerializable("Data"));

            for (int i = 0; i < indexes.length; i++) {
                temp.add(data.get(Integer.parseInt(indexes[i])));
            }
            // clear empties only the list data pointed to before, a fresh copy or the empty list,
            // then data is pointed at temp.
            data.clear();
            data = temp;
        } else if (type.equalsIgnoreCase("group_file_selected") && type != null) {

            // "pos" selects a group in Constant.groups and the indexes select from its path list:
            // pos "2" with list "1:4" plays items 1 and 4 of group 2.
            selected_video = getIntent().getExtras().getString("list");
            String pos = getIntent().getExtras().getString("pos");
            String[] indexes = selected_video.split(":");
            for (int i = 0; i < indexes.length; i++) {
                temp.add(Constant.groups.get(Integer.parseInt(pos)).getPathlist().get(Integer.parseInt(indexes[i])));
            }
            data.clear();
            data = temp;
        } else if (type.equalsIgnoreCase("file") && type != null) {
            getIntent().getExtras().getString("pos");
            // This mode reads the lower-case "data" extra and copies it item by item into temp.
            ArrayList<Video_Data> tempdata = (ArrayList<Video_Data>) getIntent().getSerializableExtra("data");

            for (int i = 0; i < tempdata.size(); i++) {

                temp.add(tempdata.get(i));
            }

            data.clear();
            data = temp;
        } else if (type.equalsIgnoreCase("lastplay") && type != null) {
            group_pos = getIntent().getExtras().getString("group");
            // Plays the group's path list itself, as returned by getPathlist, not a copy.
            data = Constant.groups.get(Integer.parseInt(group_pos)).getPathlist();

        } else if (type.equalsIgnoreCase("URL") && type != null) {
            // A single-item playlist whose path and title are both the stream address from the
            // VURL extra.
            String url = getIntent().getStringExtra("VURL");
            Video_Data video_data = new Video_Data();
            video_data.path = url;
            video_data.title = url;

            data = new ArrayList<>();
            data.add(video_data);
        }
        init();
    }


    /**
     * Runs once per instance from intentData. It finds all views, creates the player and registers
     * this activity for its callbacks, binds the equalizer to its audio session, starts the
     * monitor, sets the initial control state and finally wires the listeners.
     */
    @SuppressLint("SetTextI18n")
    public void init() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = this;
        surfaceView = (ResizeSurfaceView) findViewById(R.id.SurfaceView);
        surfaceHolder = surfaceView.getHolder();
        // Registering the surface callback means loading starts in surfaceCreated, after init has
        // returned and the surface exists.
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);

        forward_layout = (RelativeLayout) findViewById(R.id.forward);
        forward_text = (TextView) findViewById(R.id.forward_text);
        forward_text.setVisibility(View.GONE);
        forward_layout.setVisibility(View.GONE);
        app_video_loading = (ProgressBar) findViewById(R.id.app_video_loading);
        ivStart = (ImageView) findViewById(R.id.start);
        native_ads = (FrameLayout) findViewById(R.id.native_ads);
        ivFullScreen = (ImageView) findViewById(R.id.fullscreen);
        ivVolume = (ImageView) findViewById(R.id.iv_volume);
        skProgress = (SeekBar) findViewById(R.id.progress);
        skProgress1 = (SeekBar) findViewById(R.id.progress1);
        tvTimeCurrent = (TextView) findViewById(R.id.current);
        tvTimeTotal = (TextView) findViewById(R.id.total);
        tvTimeCurrent1 = (TextView) findViewById(R.id.current1);
        tvTimeTotal1 = (TextView) findViewById(R.id.total1);
        llBottomControl = (LinearLayout) findViewById(R.id.bottom_control);
        tvTitle = (TextView) findViewById(R.id.title);
        ivBack = (ImageView) findViewById(R.id.back);
        rlParent = (FrameLayout) findViewById(R.id.parentview);
        llTitleContainer = (RelativeLayout) findViewById(R.id.title_container);

        ivlock_view = (ImageView) findViewById(R.id.lock_view);
        ivunlock_view = (ImageView) findViewById(R.id.ivunlock_view);
        rel_transpernt_view = (RelativeLayout) findViewById(R.id.rel_transpernt_view);
        previous = (ImageView) findViewById(R.id.btn_pre);
        next = (ImageView) findViewById(R.id.btnNext);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        this.mScaleGestureDetector = new ScaleGestureDetector(
                getApplicationContext(), new MyScaleGestureListener());
        this.gestureDetector = new GestureDetector(getApplicationContext(), new GestureListener());
        // Display size in pixels at this moment; the touch handlers use it for the half-screen
        // split and the volume scale.
        width = getResources().getDisplayMetrics().widthPixels;
        height = getResources().getDisplayMetrics().heightPixels;
        forward = (ImageView) findViewById(R.id.btn_forward);
        backword = (ImageView) findViewById(R.id.btn_backword);
        Log.e("TAG", "init: " + width + " >>> " + height);

        fullscreen_layout = (LinearLayout) findViewById(R.id.fullscreeen_layout);
        pre_layout = (LinearLayout) findViewById(R.id.previous_layout);
        play_layout = (LinearLayout) findViewById(R.id.play_layout);
        next_layout = (LinearLayout) findViewById(R.id.next_layout);
        scale_layout = (LinearLayout) findViewById(R.id.scale_layout);
        zoom_percentage = (TextView) findViewById(R.id.zoom_percentage);
        zoom_percentage.setVisibility(View.GONE);
        // isIntent is false on every path through onCreate, so this sets the normal arrow images.
        if (isIntent) {
            previous.setEnabled(false);
            next.setEnabled(false);
            previous.setBackgroundResource(R.drawable.pre_disable);
            next.setBackgroundResource(R.drawable.next_disable);
        } else {
            previous.setEnabled(true);
            next.setEnabled(true);
            previous.setBackgroundResource(R.drawable.pre);
            next.setBackgroundResource(R.drawable.next);
        }
        main_layout = (FrameLayout) findViewById(R.id.main_layout);
        bright_image = (ImageView) findViewById(R.id.brightness);
        seekBar = (SeekBar) findViewById(R.id.broght_seek);
        // Thumbs are removed and padding set to 5 on the progress, brightness and volume bars.
        skProgress.setThumb(null);
        skProgress.setPadding(5, 5, 5, 5);
        seekBar.setThumb(null);
        seekBar.setPadding(5, 5, 5, 5);
        skProgress1.setThumb(null);
        skProgress1.setPadding(5, 5, 5, 5);
        vol_image = (ImageView) findViewById(R.id.volume);
        seekbar_vol = (SeekBar) findViewById(R.id.volume_seek);
        // The activity is the listener here, so volume drags arrive at onProgressChanged under
        // R.id.volume_seek.
        seekbar_vol.setOnSeekBarChangeListener(this);
        seekbar_vol.setThumb(null);
        seekbar_vol.setPadding(5, 5, 5, 5);
        seekbar1 = (VerticalSeekBar1) findViewById(R.id.equilizer_Band1);
        seekbar2 = (VerticalSeekBar1) findViewById(R.id.equilizer_Band2);
        seekbar3 = (VerticalSeekBar1) findViewById(R.id.equilizer_Band3);
        seekbar4 = (VerticalSeekBar1) findViewById(R.id.equilizer_Band4);
        seekbar5 = (VerticalSeekBar1) findViewById(R.id.equilizer_Band5);
        // A fresh player per instance; all six callbacks point at this activity.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);

        bandValue = new int[5];
        // Priority 0 on the new player's audio session. The session id exists as soon as the
        // player is constructed, so the equalizer can be set up before any data source.
        equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
        equalizer.setEnabled(true);
        band = equalizer.getNumberOfBands();
        mineq = equalizer.getBandLevelRange()[0];
        maxeq = equalizer.getBandLevelRange()[1];
        seekbar1.setOnSeekBarChangeListener(this);
        seekbar2.setOnSeekBarChangeListener(this);
        seekbar3.setOnSeekBarChangeListener(this);
        seekbar4.setOnSeekBarChangeListener(this);
        seekbar5.setOnSeekBarChangeListener(this);

        // Bars run from 0 to maxeq - mineq: with a range of -1500 to 1500 millibels the max is
        // 3000 and a flat level of 0 shows as 1500.
        seekbar1.setMax(maxeq - mineq);
        // Each bar shows its own band's level less mineq, the inverse of onProgressChanged, so the
        // level it writes back is the one it read.
        seekbar1.setProgress(equalizer.getBandLevel((short) 0) - mineq);

        seekbar2.setMax(maxeq - mineq);
        seekbar2.setProgress(equalizer.getBandLevel((short) 1) - mineq);

        seekbar3.setMax(maxeq - mineq);
        seekbar3.setProgress(equalizer.getBandLevel((short) 2) - mineq);

        seekbar4.setMax(maxeq - mineq);
        seekbar4.setProgress(equalizer.getBandLevel((short) 3) - mineq);

        seekbar5.setMax(maxeq - mineq);
        seekbar5.setProgress(equalizer.getBandLevel((short) 4) - mineq);

        // Keeps the five band bars in an array in band order.
        bandSeekBars[0] = seekbar1;
        bandSeekBars[1] = seekbar2;
        bandSeekBars[2] = seekbar3;
        bandSeekBars[3] = seekbar4;
        bandSeekBars[4] = seekbar5;

        spinnerGo = (Spinner) findViewById(R.id.spinnergo);

        // Adapter over presetNames, so spinner position i shows presetNames[i].
        ArrayAdapter<String> presetAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, presetNames);
        presetAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
        spinnerGo.setAdapter(presetAdapter);

        // Spinner position i is passed to usePreset as preset number i; positions beyond 9 change
        // nothing.
        spinnerGo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                switch (i) {
                    case 0:
                        equalizer.usePreset((short) 0);
                        break;
                    case 1:
                        equalizer.usePreset((short) 1);
                        break;
                    case 2:
                        equalizer.usePreset((short) 2);
                        break;
                    case 3:
                        equalizer.usePreset((short) 3);
                        break;
                    case 4:
                        equalizer.usePreset((short) 4);
                        break;
                    case 5:
                        equalizer.usePreset((short) 5);
                        break;
                    case 6:
                        equalizer.usePreset((short) 6);
                        break;
                    case 7:
                        equalizer.usePreset((short) 7);
                        break;
                    case 8:
                        equalizer.usePreset((short) 8);
                        break;
                    case 9:
                        equalizer.usePreset((short) 9);
                        break;
                    default:
                        break;
                }


                // Reads the five levels the preset produced, so the bars can be moved to match.
                for (int j = 0; j < 5; j++) {
                    bandValue[j] = equalizer.getBandLevel((short) j);
                }

                // Same mapping as the bars' first setting: the level less mineq, which
                // onProgressChanged turns back into that level.
                seekbar1.setProgress(bandValue[0] - mineq);
                // The equalizer cases in onProgressChanged do not check fromUser, so each of these
                // setProgress calls also calls setBandLevel with the level just read.
                seekbar2.setProgress(bandValue[1] - mineq);
                seekbar3.setProgress(bandValue[2] - mineq);
                seekbar4.setProgress(bandValue[3] - mineq);
                seekbar5.setProgress(bandValue[4] - mineq);
                seekbar1.updateThumb();
                seekbar2.updateThumb();
                seekbar3.updateThumb();
                seekbar4.updateThumb();
                seekbar5.updateThumb();


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        rotate = (ImageView) findViewById(R.id.ratio);
        // One background thread runs the task 200 ms after start and then 1000 ms after each run
        // ends. The task only sends a message, so the UI work happens on the handler's thread;
        // onDestroy shuts the executor down.
        myScheduledExecutorService = Executors.newScheduledThreadPool(1);
        myScheduledExecutorService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // Hand the progress update over to the UI thread once a second
                monitorHandler.sendMessage(monitorHandler.obtainMessage());
            }
        }, 200, 1000, TimeUnit.MILLISECONDS);
        // Status bar colouring needs Android 5.0 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.black_de));
        }
        // The bars start hidden. With the lock off, LockUnlocVideoView then animates them back in
        // and cancels any pending hide, so the controls show at start until the first tap; with
        // the lock on they stay hidden behind the overlay.
        llBottomControl.setVisibility(View.INVISIBLE);
        llTitleContainer.setVisibility(View.INVISIBLE);
        // Must come before LockUnlocVideoView and click, which hand mRunnable to the handler.
        startDismissControlViewTimer();
        LockUnlocVideoView(isLockEnable);
        if (isInterNet) {
        }
        click();
    }

    ScheduledExecutorService myScheduledExecutorService;


    /**
     * Handles the volume bar and the five equalizer bars. Each band's level is mineq plus the bar
     * value, cast to short: with mineq -1500 and progress 2000 the band is set to 500 millibels.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.volume_seek:
                // The bar shows the stream volume (volumeUp and volumeDown set it), so a drag sets
                // the volume to the bar's value; their own updates are not fed back.
                if (fromUser) {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                }
                break;
            case R.id.equilizer_Band1:
                equalizer.setBandLevel((short) 0, (short) (mineq + progress));
                break;
            case R.id.equilizer_Band2:
                equalizer.setBandLevel((short) 1, (short) (mineq + progress));
                break;
            case R.id.equilizer_Band3:
                equalizer.setBandLevel((short) 2, (short) (mineq + progress));
                break;
            case R.id.equilizer_Band4:
                equalizer.setBandLevel((short) 3, (short) (mineq + progress));
                break;
            case R.id.equilizer_Band5:
                equalizer.setBandLevel((short) 4, (short) (mineq + progress));
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {


    }


    /**
     * Created with no looper argument while the activity is constructed, so it runs on that
     * thread, the main one, and each message from the scheduler refreshes the time labels and
     * bars.
     */
    Handler monitorHandler = new Handler() {
        public void handleMessage(Message message) {
            mediaPlayerMonitor();

        }
    };
    /**
     * Native video size recorded in onPrepared.
     */
    int videoWidth, videoHeight;
    TextView tvTitle;
    TextView tvTimeCurrent;
    TextView tvTimeTotal;
    TextView tvTimeCurrent1;
    TextView tvTimeTotal1;
    ImageView ivFullScreen, ivBack;
    ImageView ivVolume;
    ImageView rotate;
    Spinner spinnerGo;
    private SeekBar bandSeekBars[] = new SeekBar[5];

    /**
     * Ten labels; each label's index is the preset number the spinner passes to usePreset.
     */
    String presetNames[] = {"Normal", "Classic", "Dance", "Flat", "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock"};
    ArrayList<String> spinData = new ArrayList<>();

    /**
     * Spinner adapter that inflates a new row_spinner view on every call, ignoring convertView,
     * and shows presetNames by position; both getView and getDropDownView use it.
     */
    public class MySpinnerAdapter extends ArrayAdapter<String> {

        public MySpinnerAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);

        }

        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt);
        }

        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt);
        }

        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View mySpinner = inflater.inflate(R.layout.row_spinner, parent, false);
            TextView main_text = (TextView) mySpinner.findViewById(R.id.weekofday);
            main_text.setText(presetNames[position]);
            // Only the first entry gets this text colour.
            if (position == 0) {
                main_text.setTextColor(0xFFF00000);
            }

            return mySpinner;
        }
    }

    /**
     * Attaches the new surface to the player and starts loading: the URL mode through playFromURL,
     * the rest through playfunction, which may show the resume dialog. This runs each time a
     * surface is created, so the load sequence and its prompt run again for a new surface. With no
     * player left, the activity finishes.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
            surfaceHolder = holder;
            if (type.equalsIgnoreCase("URL")) {
                playFromURL();
            } else {
                playfunction();
            }
        } else {

            finish();
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Called at the end of each item, and also after an error because onError returns false. It
     * saves the finished item's progress under its path and then loads and starts the next item in
     * place. With 3 items, finishing index 2 makes position 3, and 3 > 3 fails, so progress is
     * saved and the activity finishes.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (isIntent) {
            isIntent = false;
            finish();
        } else {
            Log.d("TAG", "onCompletion: " + position);
            position = position + 1;
            if (data.size() > position && (!Constant.searchable)) {
                try {
                    // position has already moved on, so position - 1 is the item that just
                    // finished.
                    setProgressText(position - 1);
                    mp.reset();
                    mp.setDataSource(data.get(position).path);
                    mp.prepare();
                    mp.start();
                    tvTitle.setText(data.get(position).title);
                    surfaceView.requestFocus();
                    skProgress.setProgress(0);
                    skProgress.setMax(mp.getDuration());
                    skProgress1.setProgress(0);
                    skProgress1.setMax(mp.getDuration());
                    tvTitle.setText(data.get(position).title);
                    new Thread(VideoPlayActivity.this).start();
                    Log.e("abcabcabc", position + "   >>   " + data.size());
                } catch (Exception e) {

                    // A next item that fails to load gets the same skip-ahead dialog as the
                    // buttons.
                    cannotplay();
                }
            } else {

                try {
                    setProgressText(position - 1);
                } catch (Exception e) {
                }
                finish();
            }
        }
    }

    /**
     * Tells the user the current item cannot play. Pressing OK or cancelling both step to the next
     * item and prepare it without calling start; at the end of the list nothing is loaded but the
     * bars are still reset. Failing at index 1 of 3, for example, loads index 2.
     */
    public void cannotplay() {
        try {
            AlertDialog.Builder build = new AlertDialog.Builder(VideoPlayActivity.this);
            build.setTitle(data.get(position).title);
            build.setMessage("This video can't play");
            build.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {

                        position = position + 1;
                        // As in the cancel path, this bound keeps the index inside the list.
                        if (position < data.size()) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(data.get(position).path);
                            Log.d(TAG, "intentData: " + position + "     " + data.get(position).path);
                            mediaPlayer.setDisplay(surfaceHolder);
                            mediaPlayer.prepare();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (IndexOutOfBoundsException e) {

                    }
                    // These run whether or not a new item was loaded.
                    surfaceView.requestFocus();
                    skProgress.setProgress(0);
                    skProgress1.setProgress(0);
                    skProgress.setMax(mediaPlayer.getDuration());
                    skProgress1.setMax(mediaPlayer.getDuration());
                    new Thread(VideoPlayActivity.this).start();
                    updateStartImage();
                }
            });
            build.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    try {

                        position = position + 1;
                        // This bound keeps the index inside the list.
                        if (position < data.size()) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(data.get(position).path);
                            Log.d(TAG, "intentData: " + position + "     " + data.get(position).path);
                            mediaPlayer.setDisplay(surfaceHolder);
                            mediaPlayer.prepare();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    surfaceView.requestFocus();
                    skProgress.setProgress(0);
                    skProgress1.setProgress(0);
                    skProgress.setMax(mediaPlayer.getDuration());
                    skProgress1.setMax(mediaPlayer.getDuration());
                    new Thread(VideoPlayActivity.this).start();
                    updateStartImage();
                }
            });
            build.show();
        } catch (Exception e) {
            Log.e(TAG, "cannotplay: " + e.getMessage());
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        // Returning false makes the player call onCompletion next.
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            // Only these two error codes are logged; any other code returns false silently.
            Log.v(LOGTAG, "Media Error, Server Died " + extra);
        } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
            Log.v(LOGTAG, "Media Error, Error Unknown " + extra);
        }

        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {

        // Returning false leaves info events to the player's default handling.
        return false;
    }

    /**
     * Runs after each prepare. It records the video size, sets both bars' max to the duration in
     * milliseconds, binds a new equalizer and starts playback. For the paths that only call
     * prepare, this is the start call in this class.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {

        videoWidth = mp.getVideoWidth();
        videoHeight = mp.getVideoHeight();

        skProgress.setMax(mp.getDuration());
        skProgress1.setMax(mp.getDuration());
        // mp is the player whose listener is this activity, so this reassigns the field to the
        // player it already holds.
        mediaPlayer = mp;
        // A new Equalizer is bound to the session again on each prepare, in place of the one
        // before, which is released. The spinner and band bars act on the instance the field holds.
        equalizer.release();
        equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
        equalizer.setEnabled(true);
        // The loading spinner is hidden here only in URL mode, once the stream is ready.
        if (type.equalsIgnoreCase("URL")) {
            app_video_loading.setVisibility(View.GONE);
        }
        mp.start();

    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        Toast.makeText(getApplicationContext(), "video finsh", Toast.LENGTH_SHORT);
    }

    /**
     * A video taller than wide asks for portrait; any other, including square, sets landscape, the
     * rotate icon and isLandscape. A 720x1280 video, for example, goes portrait.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (width < height) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            isLandscape = true;
            ivFullScreen.setBackgroundResource(R.drawable.rotate);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }
    }

    /**
     * Shows the current title, reads the surface's layout params for the resize paths, then loads
     * the item. When the SHOW_RESUME setting is the string "0", the saved position decides between
     * the resume dialog and a plain load with the controls hidden; with any other value it loads
     * with no prompt. Any exception goes to cannotplay.
     */
    void playfunction() {

        try {
            tvTitle.setText(data.get(position).title);
            mRootParam = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            if (preferences.getSettings(getApplicationContext(), "SHOW_RESUME").equals("0")) {
                Log.d(TAG, "playfunction: " + preferences.getDuration(getApplicationContext(), "second" + data.get(position).path) + "     " + preferences.getDuration(getApplicationContext(), "minute" + data.get(position).path));

                // The resume dialog shows unless the saved position equals the saved total in
                // hours, minutes and seconds. Keys name the video's file, so each video keeps its own
                // saved position whatever list it is played from.
                if (!(preferences.getDuration(getApplicationContext(), "hour" + data.get(position).path) == preferences.getDuration(getApplicationContext(), "total_hour" + data.get(position).path)
                        && preferences.getDuration(getApplicationContext(), "second" + data.get(position).path) == preferences.getDuration(getApplicationContext(), "total_second" + data.get(position).path)
                        && preferences.getDuration(getApplicationContext(), "minute" + data.get(position).path) == preferences.getDuration(getApplicationContext(), "total_minute" + data.get(position).path))) {
                    // Saved 0h 3m 10s of a saved 0h 12m 5s total prompts; saved 0h 12m 5s of 0h
                    // 12m 5s, a video watched to the end, loads from the start without asking.
                    showResumeDialog();
                } else {
                    try {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        Log.d(TAG, "playfunction: " + data.get(position).path);
                        mediaPlayer.setDataSource(data.get(position).path);
                        mediaPlayer.prepare();
                    } catch (Exception e) {
                        Log.v(LOGTAG, e.getMessage());
                        cannotplay();

                    }
                    new Thread(this).start();
                    if (llBottomControl.getVisibility() == View.VISIBLE || llTitleContainer.getVisibility() == View.VISIBLE) {
                        updateStartImage();
                        Animation bottomDown = AnimationUtils.loadAnimation(activity, R.anim.bottom_down);
                        llBottomControl.startAnimation(bottomDown);
                        llBottomControl.setVisibility(View.INVISIBLE);
                        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, -llTitleContainer.getHeight());
                        animate.setDuration(500);
                        animate.setFillAfter(true);
                        llTitleContainer.startAnimation(animate);
                        llTitleContainer.setVisibility(View.INVISIBLE);
                    }

                }
            } else {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(data.get(position).path);
                mediaPlayer.prepare();
            }
            // Runs before onPrepared has started the player, so it normally shows the play icon
            // and the ad frame until the monitor's next tick.
            updateStartImage();

        } catch (Exception e) {
            cannotplay();
        }
    }


    /**
     * Offers two choices. Start over reloads the item from 0, and resume reloads it and seeks to
     * the millisecond position saved under the duration key. Cancelling the dialog with back or an
     * outside touch finishes the activity.
     */
    private void showResumeDialog() {
        try {
            Log.d(TAG, "intentData: " + position + "  >>>size " + data.size() + "     " + data.get(position).path);
            AlertDialog.Builder build = new AlertDialog.Builder(this);
            build.setTitle(data.get(position).title);
            build.setPositiveButton(R.string.start_over, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(data.get(position).path);
                        Log.d(TAG, "intentData: " + position + "     " + data.get(position).path);
                        // The display is attached again after reset and before prepare, so the
                        // reloaded item draws on the current surface.
                        mediaPlayer.setDisplay(surfaceHolder);
                        mediaPlayer.prepare();
                    } catch (IOException e) {
                        cannotplay();
                        e.printStackTrace();
                    }
                    surfaceView.requestFocus();
                    skProgress.setProgress(0);
                    skProgress1.setProgress(0);
                    skProgress.setMax(mediaPlayer.getDuration());
                    skProgress1.setMax(mediaPlayer.getDuration());
                    new Thread(VideoPlayActivity.this).start();
                    updateStartImage();
                }
            });
            build.setNegativeButton(R.string.resume, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(data.get(position).path);
                            mediaPlayer.setDisplay(surfaceHolder);
                            Log.d(TAG, "intentData: " + position + "     " + data.get(position).path);
                            mediaPlayer.prepare();
                        }
                        surfaceView.requestFocus();
                        // The bars get the saved position before their max is updated from the new
                        // duration.
                        skProgress.setProgress(preferences.getDuration(getApplicationContext(), "duration" + data.get(position).path));
                        skProgress1.setProgress(preferences.getDuration(getApplicationContext(), "duration" + data.get(position).path));
                        // Resumes from the millisecond position saved under duration+path by
                        // setProgressText.
                        mediaPlayer.seekTo(preferences.getDuration(getApplicationContext(), "duration" + data.get(position).path));
                        skProgress.setMax(mediaPlayer.getDuration());
                        skProgress1.setMax(mediaPlayer.getDuration());
                        new Thread(VideoPlayActivity.this).start();
                        updateStartImage();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            build.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Log.e("dialogcancle", "dialogcancle");
                    finish();
                }
            });
            build.show();
        } catch (Exception e) {

        }
    }

    /**
     * Same load sequence as playfunction's plain path with no resume check. prepare is the
     * synchronous call, so it returns only once the stream is ready or has failed; failure goes to
     * cannotplay.
     */
    public void playFromURL() {
        try {
            mediaPlayer.stop();
            mediaPlayer.reset();
            Log.d(TAG, "playfunction: " + data.get(position).path);
            mediaPlayer.setDataSource(data.get(position).path);
            mediaPlayer.prepare();
        } catch (Exception e) {
            Log.v(LOGTAG, e.getMessage());
            cannotplay();
        }
    }

    /**
     * Runs on the main thread once a second via monitorHandler. While playing, it updates both
     * pairs of time labels and both bars to the current millisecond position, then syncs the play
     * icon. When paused or released it does nothing, so the labels keep their last values.
     */
    private void mediaPlayerMonitor() {

        try {

            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int totalDuration = mediaPlayer.getDuration();
                int currentDuration = mediaPlayer.getCurrentPosition();
                Log.d(TAG, "mediaPlayerMonitor: " + mediaPlayer.getDuration());
                tvTimeCurrent.setText(Utils.stringForTime(mediaPlayer.getCurrentPosition()));
                tvTimeTotal.setText(Utils.stringForTime(mediaPlayer.getDuration()));
                tvTimeCurrent1.setText(Utils.stringForTime(mediaPlayer.getCurrentPosition()));
                tvTimeTotal1.setText(Utils.stringForTime(mediaPlayer.getDuration()));
                skProgress.setProgress(currentDuration);
                skProgress1.setProgress(currentDuration);

                updateStartImage();
            }
        } catch (IllegalFormatConversionException e) {

        }
    }


    @Override
    public void run() {
    }

    /**
     * Activity-level copy of main_layout's gesture handling; it only receives touches that no view
     * consumed, and main_layout's listener consumes its own. It differs in that horizontal
     * scrubbing does not mute the player and ACTION_UP does not reset the player volume.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Handle touch events here

        gestureDetector.onTouchEvent(e);
        float currentX = e.getX();
        float currentY = e.getY();
        mScaleGestureDetector.onTouchEvent(e);

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = currentX;
                mLastMotionY = currentY;
                startX = (int) currentX;
                startY = (int) currentY;
                break;
            case MotionEvent.ACTION_UP:

                brightness = true;
                volume = true;
                forward1 = true;
                isGesture = true;
                zoom_percentage.setVisibility(View.GONE);
                bright_image.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
                vol_image.setVisibility(View.GONE);
                seekbar_vol.setVisibility(View.GONE);
                forward_layout.setVisibility(View.GONE);
                forward_text.setVisibility(View.GONE);
                if (Math.abs(currentX - startX) > threshold ||
                        Math.abs(currentY - startY) > threshold) {
                    isClick = false;

                }
                mLastMotionX = 0;
                mLastMotionY = 0;
                startX = 0;
                if (isClick) {
                } else {
                }
                isClick = true;

                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = currentX - mLastMotionX;
                float deltaY = currentY - mLastMotionY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);
                // Same classification as the main_layout listener: deltas from the last accepted
                // move, larger axis wins when both pass the threshold.
                boolean up = false;
                if (absDeltaX > threshold && absDeltaY > threshold) {
                    if (absDeltaX < absDeltaY) {
                        up = true;
                    } else {
                        up = false;
                    }
                } else if (absDeltaX < threshold && absDeltaY > threshold) {
                    up = true;
                } else if (absDeltaX > threshold && absDeltaY < threshold) {
                    up = false;
                } else {
                    break;
                }

                if (up) {
                    // Left half adjusts brightness and the right half volume, each only while its
                    // mode flag still allows it in this gesture.
                    if (currentX < width / 2 && brightness) {
                        if (llBottomControl.getVisibility() == View.VISIBLE || llTitleContainer.getVisibility() == View.VISIBLE) {
                            updateStartImage();
                            llBottomControl.setVisibility(View.INVISIBLE);
                            llTitleContainer.setVisibility(View.INVISIBLE);
                        }
                        zoom_percentage.setVisibility(View.GONE);
                        bright_image.setVisibility(View.VISIBLE);
                        seekBar.setVisibility(View.VISIBLE);
                        vol_image.setVisibility(View.GONE);
                        seekbar_vol.setVisibility(View.GONE);
                        forward_layout.setVisibility(View.GONE);
                        forward_text.setVisibility(View.GONE);
                        brightness = true;
                        volume = false;
                        forward1 = false;
                        isGesture = false;

                        if (deltaY > 0) {
                            lightDown(absDeltaY);
                        } else if ((deltaY) < 0) {
                            lightUp(absDeltaY);
                        }

                    } else if (volume) {
                        if (llBottomControl.getVisibility() == View.VISIBLE || llTitleContainer.getVisibility() == View.VISIBLE) {
                            updateStartImage();
                            llBottomControl.setVisibility(View.INVISIBLE);
                            llTitleContainer.setVisibility(View.INVISIBLE);
                        }
                        zoom_percentage.setVisibility(View.GONE);
                        vol_image.setVisibility(View.VISIBLE);
                        seekbar_vol.setVisibility(View.VISIBLE);
                        bright_image.setVisibility(View.GONE);
                        seekBar.setVisibility(View.GONE);
                        forward_layout.setVisibility(View.GONE);
                        forward_text.setVisibility(View.GONE);
                        brightness = false;
                        volume = true;
                        forward1 = false;
                        isGesture = false;
                        if (deltaY > 0) {
                            volumeDown(absDeltaY);
                        } else if ((deltaY) < 0) {
                            volumeUp(absDeltaY);
                        }
                    }
                    //up -> ausio
                } else {
                    if (forward1) {
                        if (llBottomControl.getVisibility() == View.VISIBLE || llTitleContainer.getVisibility() == View.VISIBLE) {
                            updateStartImage();
                            llBottomControl.setVisibility(View.INVISIBLE);
                            llTitleContainer.setVisibility(View.INVISIBLE);
                        }
                        zoom_percentage.setVisibility(View.GONE);
                        bright_image.setVisibility(View.GONE);
                        seekBar.setVisibility(View.GONE);
                        vol_image.setVisibility(View.GONE);
                        seekbar_vol.setVisibility(View.GONE);
                        forward_layout.setVisibility(View.VISIBLE);
                        forward_text.setVisibility(View.VISIBLE);
                        brightness = false;
                        volume = false;
                        forward1 = true;
                        isGesture = false;
                        // Right drags seek forward and left drags seek back, 50 ms per pixel of
                        // drag.
                        if (deltaX > 0) {
                            forward(absDeltaX);
                        } else if ((deltaX) < 0) {
                            backward(absDeltaX);
                        }
                    }
                }

                mLastMotionX = currentX;
                mLastMotionY = currentY;
                break;
        }
        return true;
    }

    /**
     * The drag distance is ignored; each call lowers by exactly one step, and only while the
     * result stays above 0. Starting at 15 it goes to 5; from 10 or below it stays put, so the
     * lowest value reached this way is between 1 and 10.
     */
    private void lightDown(float delatY) {
        int brightness = getCurrentBrightness();
        if (brightness - BRIGHTNESS_STEP > Screen.Brightness.LOW) {
            brightness -= BRIGHTNESS_STEP;
            setScreenBrightness(activity.getWindow(), brightness);
            Log.d("touch", "volumeDown: " + brightness);
        }
    }

    /**
     * Raises by one step while the result is at most 255: 245 becomes 255, while 250 stays 250
     * because 260 is out of range.
     */
    private void lightUp(float delatY) {
        int brightness = getCurrentBrightness();
        if (brightness + BRIGHTNESS_STEP <= Screen.Brightness.HIGH) {
            brightness += BRIGHTNESS_STEP;
            Log.e("activityheight1234", String.valueOf(brightness));
            setScreenBrightness(activity.getWindow(), brightness);
            Log.d("touch", "volumeUp: " + brightness);
        }
    }

    /**
     * Writes the value to the system brightness setting, which needs the write-settings grant, and
     * sets this window's brightness to value / 255, e.g. 128 gives about 0.502. The bar is then
     * set from the stored setting.
     */
    void setScreenBrightness(Window window, int value) {
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
        WindowManager.LayoutParams layoutpars = window.getAttributes();
        float brightness = (float) value / Screen.Brightness.HIGH;
        layoutpars.screenBrightness = brightness;
        window.setAttributes(layoutpars);
        seekBar.setProgress(Settings.System.getInt(getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 0));
    }

    /**
     * Reads the system brightness, 0 if unset, and as a side effect moves the brightness bar to
     * it.
     */
    int getCurrentBrightness() {
        seekBar.setProgress(Settings.System.getInt(getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 0));
        Log.d("getCurrentBrightness: ", String.valueOf(Settings.System.getInt(getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 0)));
        return Settings.System.getInt(getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 0);

    }

    /**
     * Step size is the drag distance as a fraction of the screen height, times the maximum volume,
     * times 3, truncated. With height 1080 and max 15, a 36-pixel step gives 1.5, so 1; a 20-pixel
     * step gives 0.83, so 0 and no change. The result is clamped at 0.
     */
    private void volumeDown(float delatY) {

        int audioLevel = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int delta = (int) (delatY / height * audioLevel * 3);
        int volume = Math.max(currentVolume - delta, 0);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        Log.d("TAG", "volumeUp: " + volume);
        if (volume == 0) {
            vol_image.setImageResource(R.drawable.volume_off);
        } else {
            vol_image.setImageResource(R.drawable.volume_on);
        }
        seekbar_vol.setProgress(volume);
        mediaPlayer.setVolume(volume, volume);

    }

    /**
     * Same step formula as volumeDown, clamped at the stream's maximum.
     */
    private void volumeUp(float delatY) {

        int audioLevel = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int delta = (int) (delatY / height * audioLevel * 3);
        int volume = Math.min(currentVolume + delta, audioLevel);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        Log.d("TAG", "volumeUp: " + volume);
        seekbar_vol.setProgress(volume);
        if (volume == 0) {
            vol_image.setImageResource(R.drawable.volume_off);
        } else {
            vol_image.setImageResource(R.drawable.volume_on);
        }
        mediaPlayer.setVolume(volume, volume);

    }

    /**
     * Seeks relative to the current position by half of the drag in hundredths of a pixel, i.e. 50
     * ms per pixel: a 12.5-pixel step gives 1250 / 2 = 625 ms. It updates the label and
     * skProgress1 and seeks at once.
     */
    public void forward(float percent) {
        if (mediaPlayer != null) {
            int currentTime = mediaPlayer.getCurrentPosition();

            int delta = (int) (percent * 100) / 2;
            int currentTime1 = (currentTime + delta);
            forward_text.setText(getDuration(currentTime1));
            Log.d("TAG", "forward: " + currentTime + " +  " + delta + " ==== " + currentTime1 + " ------------- " + percent + " ---- " + mediaPlayer.getDuration());
            skProgress1.setProgress(currentTime1);
            mediaPlayer.seekTo(currentTime1);
        }
    }

    /**
     * Same scale as forward, subtracted from the current position: a 10-pixel step left of
     * position 60000 seeks to 59500.
     */
    public void backward(float delataX) {
        if (mediaPlayer != null) {
            int currentTime = mediaPlayer.getCurrentPosition();

            int delta = (int) (delataX * 100) / 2;
            int currentTime1 = (currentTime - delta);
            forward_text.setText(getDuration(currentTime1));
            Log.d("TAG", "forward: " + currentTime + " +  " + delta + " ==== " + currentTime1 + " ------------- " + delataX);
            skProgress1.setProgress(currentTime1);
            mediaPlayer.seekTo(currentTime1);
        }
    }

    /**
     * Formats milliseconds as clock text with the default locale. 3725000 ms is 3725 s, or 1 h 2
     * min 5 s, giving "1:02:05"; 65000 ms has no hours and gives "01:05".
     */
    public static String getDuration(int position) {
        int seconds = (position) / 1000;
        int minutes = (seconds / 60) % 60;
        int hours = seconds / 3600;
        seconds = seconds % 60;

        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Registers the surface callback again for the current holder, then turns on rotation tracking
     * only when unlocked and the AUTO_ROTATED setting is the string "0". The listener is created
     * once and reused, and onPause disables it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        surfaceView = (ResizeSurfaceView) findViewById(R.id.SurfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
        if (!isLockEnable) {
            if ((preferences.getSettings(getApplicationContext(), "AUTO_ROTATED").equals("0"))) {
                if (mOrientationEventListener == null) {
                    mOrientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {

                        @Override
                        public void onOrientationChanged(int orientation) {
                            int lastOrientation = mOrientation;

                            // Buckets by degrees: 315 to 44 portrait normal, 225 to 314 landscape
                            // normal, 135 to 224 portrait inverted, the rest landscape inverted;
                            // 300 degrees, for example, is landscape normal. The unknown reading
                            // -1, given when the device lies flat, fails the first three tests and
                            // lands in landscape inverted.
                            if (orientation >= 315 || orientation < 45) {
                                if (mOrientation != ORIENTATION_PORTRAIT_NORMAL) {
                                    mOrientation = ORIENTATION_PORTRAIT_NORMAL;
                                }
                            } else if (orientation < 315 && orientation >= 225) {
                                if (mOrientation != ORIENTATION_LANDSCAPE_NORMAL) {
                                    mOrientation = ORIENTATION_LANDSCAPE_NORMAL;
                                }
                            } else if (orientation < 225 && orientation >= 135) {
                                if (mOrientation != ORIENTATION_PORTRAIT_INVERTED) {
                                    mOrientation = ORIENTATION_PORTRAIT_INVERTED;
                                }
                            } else { // orientation <135 && orientation >= 45
                                if (mOrientation != ORIENTATION_LANDSCAPE_INVERTED) {
                                    mOrientation = ORIENTATION_LANDSCAPE_INVERTED;
                                }
                            }

                            // Only a change of bucket reaches changeRotation, so steady readings
                            // do not re-request the orientation.
                            if (lastOrientation != mOrientation) {
                                changeRotation(mOrientation, lastOrientation);

                            }
                        }
                    };
                }
                if (mOrientationEventListener.canDetectOrientation()) {
                    mOrientationEventListener.enable();
                }
            }
        }
    }

    /**
     * Lets the sensor flip only within the current family: in landscape mode a landscape reading
     * requests sensor landscape and portrait readings are ignored, and the reverse holds in
     * portrait mode. Both readings of a family request the same mode.
     */
    private void changeRotation(int orientation, int lastOrientation) {
        if (isLandscape) {
            switch (orientation) {
                case ORIENTATION_LANDSCAPE_NORMAL:// Left
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    break;
                case ORIENTATION_LANDSCAPE_INVERTED:// Right
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    break;
            }
        } else {
            switch (orientation) {
                case ORIENTATION_PORTRAIT_NORMAL:// Top
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    break;
                case ORIENTATION_PORTRAIT_INVERTED:// Bottom
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    Log.v("CameraActivity", "Orientation = 270");
                    break;
            }
        }
    }

    /**
     * Stops rotation tracking and saves the last played item: its title, bucket, the title under
     * that bucket's name, its index, the group and its path.
     */
    @Override
    protected void onPause() {
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }
        if (data != null) {
            try {
                Log.e("pause", position + "   == " + data.size());
                // When position ran past the list end, the previous item, the last one played, is
                // stored instead.
                if (data.size() > position) {
                    preferences.saveSettings(getApplicationContext(), "last_played_video", data.get(position).title);
                    preferences.saveSettings(getApplicationContext(), "last_bucket", data.get(position).bucket_name);
                    preferences.saveSettings(getApplicationContext(), data.get(position).bucket_name, data.get(position).title);
                    preferences.saveSettings(getApplicationContext(), "LAST_POSITON", String.valueOf(position));
                    preferences.saveSettings(getApplicationContext(), "LAST_GROUP_POSITON", String.valueOf(group_pos));
                    preferences.saveSettings(getApplicationContext(), "LAST_VIDEO_PATH", data.get(position).path);
                } else if (position >= 0) {
                    preferences.saveSettings(getApplicationContext(), "last_played_video", data.get(position - 1).title);
                    preferences.saveSettings(getApplicationContext(), "last_bucket", data.get(position - 1).bucket_name);
                    preferences.saveSettings(getApplicationContext(), data.get(position - 1).bucket_name, data.get(position - 1).title);
                    preferences.saveSettings(getApplicationContext(), "LAST_POSITON", String.valueOf(position - 1));
                    preferences.saveSettings(getApplicationContext(), "LAST_GROUP_POSITON", group_pos);
                    preferences.saveSettings(getApplicationContext(), "LAST_VIDEO_PATH", data.get(position - 1).path);

                }
                Log.e(TAG, "onPause:--------------- " + data.get(position).path);
            } catch (Exception e) {

            }
        }
        super.onPause();
    }

    /**
     * Saves the current item's watched position under keys built from its path: current and total
     * as hours, minutes and seconds, plus the raw milliseconds used for resuming. It writes
     * nothing unless the player is playing, so saved values from before are kept when it is paused
     * or finished.
     */
    protected void setProgressText(int position) {
        try {
            Log.v("mediaplayer1234", String.valueOf(surfaceView != null));
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {

                int totalDuration = mediaPlayer.getDuration();
                int currentDuration = mediaPlayer.getCurrentPosition();

                // 754321 ms splits into 0 h, 12 min, 34 s; a total of 3725000 ms splits into 1 h,
                // 2 min, 5 s. playfunction compares the two triples to decide whether to offer
                // resume.
                int dHour = (totalDuration / (1000 * 60 * 60));
                int dMinutes = (totalDuration % (1000 * 60 * 60)) / (1000 * 60);
                int dSeconds = ((totalDuration % (1000 * 60 * 60)) % (1000 * 60) / 1000);
                int cHour = (currentDuration / (1000 * 60 * 60));
                int cMinutes = (currentDuration % (1000 * 60 * 60)) / (1000 * 60);
                int cSeconds = ((currentDuration % (1000 * 60 * 60)) % (1000 * 60) / 1000);

                Log.e("positionofpre", String.valueOf(position));

                if (dHour > 0) {
                    System.out.print(" 1 = " + position + String.format("%02d:%02d:%02d/%02d:%02d:%02d",
                            cHour, cMinutes, cSeconds, dHour, dMinutes, dSeconds));
                } else {
                    System.out.print(" 1 = " + position + String.format("%02d:%02d/%02d:%02d",
                            cMinutes, cSeconds, dMinutes, dSeconds));
                }
                preferences.saveDuration(getApplicationContext(), "hour" + data.get(position).path, cHour);
                preferences.saveDuration(getApplicationContext(), "minute" + data.get(position).path, cMinutes);
                preferences.saveDuration(getApplicationContext(), "second" + data.get(position).path, cSeconds);
                preferences.saveDuration(getApplicationContext(), "total_hour" + data.get(position).path, dHour);
                preferences.saveDuration(getApplicationContext(), "total_minute" + data.get(position).path, dMinutes);
                preferences.saveDuration(getApplicationContext(), "total_second" + data.get(position).path, dSeconds);
                preferences.saveDuration(getApplicationContext(), "duration" + data.get(position).path, mediaPlayer.getCurrentPosition());

            }
        } catch (Exception e) {
        }
    }


    /**
     * super.onBackPressed finishes the activity first, then the window returns to portrait without
     * fullscreen. Progress is saved before the release, since setProgressText reads the player;
     * nulling the field makes the guarded callbacks and the monitor do nothing afterwards.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Log.d("TAG", "intentData_12: " + position);
        setProgressText(position);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        Intent intentMessage = new Intent();
        setResult(RESULT_OK, intentMessage);
    }

    /**
     * Stops the monitor's scheduling, then releases the equalizer and, if back was not used, the
     * player; a monitor message already queued finds the field null or the player not playing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myScheduledExecutorService.shutdown();
        equalizer.release();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

}
