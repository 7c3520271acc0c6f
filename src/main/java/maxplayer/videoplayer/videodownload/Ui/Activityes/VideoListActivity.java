package maxplayer.videoplayer.videodownload.Ui.Activityes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import maxplayer.videoplayer.videodownload.Model.Video_Data;
import maxplayer.videoplayer.videodownload.R;
import maxplayer.videoplayer.videodownload.Services.GetFileList;
import maxplayer.videoplayer.videodownload.Ui.Adapters.FilesGridAdapter;
import maxplayer.videoplayer.videodownload.Ui.BaseActivity;

/**
 * One folder's videos. While the list shows, the scheduler re-reads the folder from the media
 * store so that added and removed videos come and go.
 */
public class VideoListActivity extends BaseActivity {

    public static final int PLAYER_REQUEST = 200;
    private static final long REFRESH_SECONDS = 3;
    public static FilesGridAdapter imagesListAdapter;
    public static ScheduledExecutorService scheduler;
    public RecyclerView Image_recyclerview;
    ArrayList<Video_Data> filesList;
    String bucket_id1;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        setToolbarData(R.string.app_name, true);

        Bundle extras = getIntent().getExtras();
        filesList = (ArrayList<Video_Data>) extras.getSerializable("FilesList");
        bucket_id1 = extras.getString("bucket_id1");
        int group_pos = Integer.parseInt(extras.getString("group_pos"));

        Image_recyclerview = (RecyclerView) findViewById(R.id.Image_recyclerview);
        Image_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        imagesListAdapter = new FilesGridAdapter(this, this, filesList, group_pos);
        Image_recyclerview.setAdapter(imagesListAdapter);
        startScheduler(REFRESH_SECONDS);
    }

    private void startScheduler(long firstRefreshSeconds) {
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Video_Data> rows = GetFileList.getVideoData(getApplicationContext(), bucket_id1);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshRows(rows);
                    }
                });
            }
        }, firstRefreshSeconds, REFRESH_SECONDS, TimeUnit.SECONDS);
    }

    private void refreshRows(ArrayList<Video_Data> rows) {
        filesList.clear();
        filesList.addAll(rows);
        imagesListAdapter.addAll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PLAYER_REQUEST) {
            startScheduler(0);
        }
    }

    @Override
    protected void onDestroy() {
        scheduler.shutdown();
        super.onDestroy();
    }
}
