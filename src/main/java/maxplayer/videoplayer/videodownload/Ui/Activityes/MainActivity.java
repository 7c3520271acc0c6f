package maxplayer.videoplayer.videodownload.Ui.Activityes;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import maxplayer.videoplayer.videodownload.Extra.Constant;
import maxplayer.videoplayer.videodownload.Extra.preferences;
import maxplayer.videoplayer.videodownload.Model.AlbumDetail;
import maxplayer.videoplayer.videodownload.R;
import maxplayer.videoplayer.videodownload.Services.GetFileList;
import maxplayer.videoplayer.videodownload.Ui.Adapters.AlbumAdapter;
import maxplayer.videoplayer.videodownload.Ui.BaseActivity;

/**
 * The folder list. GetFileList hands its results to the handler; what 21 is the folder list.
 */
public class MainActivity extends BaseActivity {

    private static final int STORAGE_PERMISSION_REQUEST = 100;
    public static Handler handler;
    RecyclerView album_recyclerview;
    LinearLayout bottom_menu;
    TextView selected_count;
    AlbumAdapter albumAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setToolbarData(R.string.app_name, false);

        album_recyclerview = (RecyclerView) findViewById(R.id.album_recyclerview);
        album_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        bottom_menu = (LinearLayout) findViewById(R.id.bottom_menu);
        selected_count = (TextView) findViewById(R.id.selected_count);

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 21) {
                    Constant.groups = (ArrayList<AlbumDetail>) msg.obj;
                    albumAdapter = new AlbumAdapter(MainActivity.this, MainActivity.this, Constant.groups);
                    album_recyclerview.setAdapter(albumAdapter);
                }
            }
        };

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadFolders();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == STORAGE_PERMISSION_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadFolders();
        }
    }

    private void loadFolders() {
        Intent intent = new Intent(this, GetFileList.class);
        intent.putExtra("action", "tools");
        startService(intent);
    }

    /**
     * Shows the bottom bar with the number of selected folders while the list is in multi-select.
     */
    public void BottomMenuHandlar(Context context) {
        if (albumAdapter.isMultiSelected()) {
            selected_count.setText(albumAdapter.getSelectedCount() + " Selected");
            bottom_menu.setVisibility(View.VISIBLE);
        } else {
            bottom_menu.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (albumAdapter != null && albumAdapter.isMultiSelected()) {
            albumAdapter.removeSelection();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.id_last_played).setVisible(!preferences.getSettings(this, "LAST_VIDEO_PATH").equals("0"));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.id_last_played:
                Intent intent = new Intent(this, VideoPlayActivity.class);
                intent.putExtra("type", "lastplay");
                intent.putExtra("group", preferences.getSettings(this, "LAST_GROUP_POSITON"));
                intent.putExtra("position", Integer.parseInt(preferences.getSettings(this, "LAST_POSITON")));
                startActivity(intent);
                return true;
            case R.id.id_about:
                startActivity(new Intent(this, ActivityAboutUs.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
