// Stand-in for the GDT (com.qq.e) ad SDK's UnifiedInterstitialAD (not served by any registry):
// the ad service is not part of this build, so loading never yields an ad and the listener is
// told so with onNoAD on the main thread. An ad that was destroyed, or whose activity was, loads
// nothing and tells nothing.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {

    private static final int NO_AD_ERROR_CODE = 1;

    private final Activity mActivity;
    private final UnifiedInterstitialADListener mListener;
    private boolean mDestroyed;
    private DownloadConfirmListener mDownloadConfirmListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    /**
     * Reports onNoAD on the main looper: no ad is served here.
     */
    public void loadAD() {
        if (mDestroyed || mActivity.isDestroyed()) {
            return;
        }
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
        mDestroyed = true;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        mDownloadConfirmListener = listener;
    }
}
