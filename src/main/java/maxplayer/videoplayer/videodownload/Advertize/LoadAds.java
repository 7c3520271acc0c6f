package maxplayer.videoplayer.videodownload.Advertize;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import maxplayer.videoplayer.videodownload.R;

public class LoadAds {

    private Context mContext;

    public LoadAds(Context context) {
        this.mContext = context;
    }

    /**
     * Requests a full-screen ad and shows it as soon as it has loaded.
     */
    public void LoadFullScreenVideoAd() {
        final InterstitialAd interstitialAd = new InterstitialAd(mContext);
        interstitialAd.setAdUnitId(mContext.getString(R.string.add_id_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
