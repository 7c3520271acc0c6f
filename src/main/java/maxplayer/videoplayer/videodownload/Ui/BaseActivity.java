package maxplayer.videoplayer.videodownload.Ui;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * The screens with an action bar: its title, and an up arrow that goes back.
 */
public class BaseActivity extends AppCompatActivity {

    public void setToolbarData(int titleRes, boolean back) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(titleRes);
        actionBar.setDisplayHomeAsUpEnabled(back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
