// Stand-in for the GDT (com.qq.e) ad SDK's UnifiedInterstitialAD (not served by any registry):
// the ad service is not part of this build, so loading never yields an ad and the listener is
// told so with onNoAD on the main thread.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {

    private static final int NO_AD_ERROR_CODE = 1;

    private final UnifiedInterstitialADListener mListener;
    private DownloadConfirmListener mDownloadConfirmListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        mListener = listener;
    }

    /**
     * Reports onNoAD on the main looper: no ad is served here.
     */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mListener.onNoAD(new AdError(NO_AD_ERROR_CODE, "no ad is served here"));
            }
        });
    }

    /**
     * There is never a loaded ad to show.
     */
    public void show() {
    }

    public void close() {
    }

    public void destroy() {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        mDownloadConfirmListener = listener;
    }
}
