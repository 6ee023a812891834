/*
 * Fetches a remote on/off switch over HTTP and, unless the server answers exactly "0", loads an
 * interstitial ad and shows it as soon as it arrives. The switch request runs asynchronously
 * through Retrofit with a plain-string converter, and a failed request counts as "on". The
 * interstitial sits in a static field that getIADV2 reuses while its placement id is unchanged.
 * The listener's onADReceive shows that same field, and destroyInterstitial2 releases it.
 */
package com.jalrano.browser;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * All state is static, so one interstitial instance is shared by every activity that calls in,
 * until the activity that created it is destroyed.
 */
public class AdsView {
    private static final String TAG = "AdsView";
    private static FrameLayout container;
    private static NativeExpressAD nativeExpressAD;
    private static NativeExpressADView nativeExpressADView;
    /**
     * The single shared interstitial: getIADV2 creates it, onADReceive shows it, and
     * destroyInterstitial2 clears it.
     */
    private static UnifiedInterstitialAD iad_v2;
    /**
     * The placement id the current iad_v2 was built with, which getIADV2 compares to decide
     * whether to reuse it.
     */
    private static String interstitial2PosId;
    private static OnAdListener onAdListener;
    private static Engine mEngine;
    static String ad_flag;
    static String app_id = "";
    static String banner2PosId;
    static String banner_2_id = "";
    static UnifiedBannerView bv;
    static ViewGroup bannerContainer;
    static String interstitial_id = "";

    public static void initData(Context mContext) {
        mContext.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
    }

    public static void showInterstitial2(final Activity activity) {
        initData(activity);
        // A new Retrofit client is built on every call; the scalars converter delivers the
        // endpoint's raw text body as a String.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constants.HOST).addConverterFactory(ScalarsConverterFactory.create()).build();
        //传入我们注册的接口
        Engine mengine = retrofit.create(Engine.class);


        Call<String> stringCall = mengine.getSwitch();
        // enqueue runs the request off the calling thread; on Android, Retrofit delivers these
        // callbacks on the main thread, so the ad is created and loaded there.
        stringCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String body = response.body();
                // Only a body of exactly "0" suppresses the ad; "1", " 0", or a null body from an
                // unsuccessful response all lead to loadAD.
                if (body == null || !"0".equals(body)) {
                    getIADV2(activity).loadAD();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure is treated as if the switch were on, so the ad still loads.
                getIADV2(activity).loadAD();

            }
        });
    }


    /**
     * 销毁插页广告
     */
    public static void destroyInterstitial2() {
        if (iad_v2 != null) {
            // Nulling the field after destroy makes the next getIADV2 call build a fresh instance.
            iad_v2.destroy();
            iad_v2 = null;
        }
    }


    /**
     * 插页ADV2
     */
    private static void showADV2() {
        // This is called from onADReceive; the null check covers a destroy that ran while the load
        // was pending.
        if (iad_v2 != null) {
            iad_v2.show();
        }
    }

    private static UnifiedInterstitialAD getIADV2(Activity activity) {
        // The cached ad is reused only if it was built for the current placement id; because
        // InterstitialPosID is final, this path is taken on every call after the first until
        // destroyInterstitial2 clears the field.
        if (iad_v2 != null && interstitial2PosId.equals(Constants.InterstitialPosID)) {
            return iad_v2;
        }
        interstitial2PosId = Constants.InterstitialPosID;
        // An ad built for an old placement is closed and destroyed before it is replaced, so two
        // instances never exist together.
        if (iad_v2 != null) {
            iad_v2.close();
            iad_v2.destroy();
            iad_v2 = null;
        }
        if (iad_v2 == null) {
            // The ad is tied to the activity passed on the call that created it; later callers
            // reuse it.
            iad_v2 = new UnifiedInterstitialAD(activity, Constants.InterstitialPosID, new Interstitial2Listener());
        }
        return iad_v2;
    }

    /**
     * 插页ADV2监听
     */
    static class Interstitial2Listener implements UnifiedInterstitialADListener {
        @Override
        public void onADReceive() {
            Log.i(TAG, "广告加载成功 ！ ");
            if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                // The custom download confirmation is attached after the ad arrives and before
                // show, so it is in place for any download started from the shown ad.
                iad_v2.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
            }
            showADV2();
        }

        @Override
        public void onVideoCached() {
        }

        @Override
        public void onNoAD(AdError error) {
            // A failure to get an ad is only logged, and nothing retries.
            String msg = String.format(Locale.getDefault(),
                    "onNoAD, error code: %d, error msg: %s",
                    error.getErrorCode(),
                    error.getErrorMsg());
            Log.i(TAG, msg);
        }

        @Override
        public void onADOpened() {
            Log.i(TAG, "onADOpened");
        }

        @Override
        public void onADExposure() {
            Log.i(TAG, "onADExposure");
        }

        @Override
        public void onADClicked() {
            Log.i(TAG, "onADClicked");
        }

        @Override
        public void onADLeftApplication() {
            Log.i(TAG, "onADLeftApplication");
        }

        @Override
        public void onADClosed() {
            Log.i(TAG, "onADClosed");
        }

        @Override
        public void onRenderSuccess() {
        }

        @Override
        public void onRenderFail() {
        }

    }

    /**
     * Ads点击监听器
     */
    public interface OnAdListener {
        void onAdClick();
    }

}
