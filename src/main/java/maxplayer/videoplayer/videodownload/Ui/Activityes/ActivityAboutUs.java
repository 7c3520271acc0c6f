/*
 * Shows an about screen: after the layout and toolbar are set, it colors the status bar on
 * Lollipop and newer, then fills one text view with the app's label and version name read from the
 * package manager.
 */
package maxplayer.videoplayer.videodownload.Ui.Activityes;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import maxplayer.videoplayer.videodownload.R;
import maxplayer.videoplayer.videodownload.Ui.BaseActivity;

public class ActivityAboutUs extends BaseActivity {

    TextView version;

@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        setToolbarData(R.string.app_name, true);
        init();
    }


    public void init(){
    // The status bar color only takes effect once FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, and
    // setStatusBarColor exists only from Lollipop on, hence the version check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPrimaryDark));
    }

    version = (TextView) findViewById(R.id.version_name);
        try {
            String versionname = getPackageManager().getPackageInfo(getPackageName(), 0).versionName  ;
            String appname = getAppName(getApplicationContext(),getPackageName());

            // Example: label "Player" and version "1.2" give "Player (V 1.2)". If the version
            // lookup throws, the text view keeps whatever text the layout gave it.
            version.setText(appname+" (V "+versionname+")");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
}

    /**
     * Looks up the label of any installed package by name and returns an empty string when the
     * package is not found.
     */
    public static String getAppName(Context ctx, String pkgName) {
        String s="";
        try {
            PackageManager pm = ctx.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, 0);
            s = pm.getApplicationLabel(appInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {}
        return s;
    }


    /**
     * Adds nothing to the base class handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
