/*
 * Compile-time ad placement ids and the switch endpoint. HOST is Retrofit's base URL and Engine
 * resolves PATH against it, so HOST must end with a slash.
 */
package com.jalrano.browser;

public class Constants {
    //广点通-api对接项目的appid
    public static final String APPID = "YOUR_GDT_APP_ID";
    public static final String BannerPosID = "YOUR_BANNER_POS_ID";
    public static final String InterstitialPosID = "YOUR_INTERSTITIAL_POS_ID";
    public static final String NativePosID = "YOUR_NATIVE_POS_ID";
    public static final String SplashPosID = "YOUR_SPLASH_POS_ID";

    public static final String HOST = "http://switch.example/";
    public static final String PATH = "liulanqi_ad_v13.cc";

}
