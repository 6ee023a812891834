/*
 * Wraps the app's private "settings" SharedPreferences file in typed getter and setter pairs, one
 * pair per browser option. Every setter goes through one of three private helpers, each opening a
 * fresh editor, writing one key and applying it. Every getter reads straight from the same shared
 * instance and supplies a hard-coded default for a key that was never written. A getter and its
 * setter agree only because both use the same constant from the nested Name class.
 */
package com.jalrano.browser.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jalrano.browser.utils.FileUtils;

public class PreferenceManager {
    /**
     * Name of the backing file; every PreferenceManager created for this app opens this same file,
     * so separate instances see the same stored values.
     */
    private static final String PREFERENCES = "settings";

    /**
     * Set once in the constructor and used by every getter and by the three put helpers.
     */
    @NonNull private final SharedPreferences mPrefs;

    public PreferenceManager(@NonNull Context context) {
        // Private mode, so only this app can read the file.
        mPrefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void setJavaScriptEnable(boolean enable) {
        putBoolean(Name.JAVASCRIPT, enable);
    }

    public boolean getJavaScriptEnable() {
        // Defaults to false, so JavaScript stays off until a setter stores true.
        return mPrefs.getBoolean(Name.JAVASCRIPT, false);
    }

    /**
     * Set whether images should be blocked on the page or not.
     * @param enabled True to not load images, false to
     *                show images.
     */
    public void setBlockImagesEnabled(boolean enabled) {
        putBoolean(Name.BLOCK_IMAGES, enabled);
    }

    /**
     * Gets whether the browser should not show images.
     * @return True if images shouldn't be loaded, false if
     *         it should load them.
     *
     */
    public boolean getBlockImagesEnabled() {
        return mPrefs.getBoolean(Name.BLOCK_IMAGES,false);
    }

    /**
     * Set whether stealth mode is enabled.
     * @param enabled True to enable, false to disable.
     */
    public void setStealthMode(boolean enabled) {
        putBoolean(Name.STEALTH_MODE, enabled);
    }

    /**
     * Gets whether stealth mode is enabled.
     * @return True if it is, false if not.
     */
    public boolean getStealthMode() {
        return mPrefs.getBoolean(Name.STEALTH_MODE, false);
    }

    public void setReadingModeEnable(boolean enable){
        putBoolean(Name.READING_MODE, enable);
    }

    public boolean getReadingModeEnable(){
        return mPrefs.getBoolean(Name.READING_MODE, false);
    }

    /**
     * Saves the text size value in preferences.
     * @param textSize The value of text size to save.
     */
    public void setTextSize(int textSize) {
        putInt(Name.TEXT_SIZE, textSize);
    }

    /**
     * Gets the text size value saved in preferences.
     * @return The text size value saved in preferences.
     */
    public int getTextSize() {
        // Falls back to 2 when nothing was saved; neither this getter nor setTextSize checks the
        // range, so any int stored is returned as is.
        return mPrefs.getInt(Name.TEXT_SIZE, 2);
    }

    public void setDesktopModeEnable(boolean enable){
        putBoolean(Name.DESKTOP_MODE, enable);
    }

    public boolean getDesktopModeEnable(){
        return mPrefs.getBoolean(Name.DESKTOP_MODE, false);
    }

    public boolean getFullScreenEnabled() {
        // Unlike most flags here, full screen defaults to true when the key is absent.
        return mPrefs.getBoolean(Name.FULL_SCREEN, true);
    }

    public void setFullScreenEnabled(boolean enabled) {
        putBoolean(Name.FULL_SCREEN, enabled);
    }

    public boolean getAdBlockEnable(){
        return mPrefs.getBoolean(Name.BLOCK_ADS, false);
    }

    public void setAdBlockEnable(boolean enable){
        putBoolean(Name.BLOCK_ADS, enable);
    }
    
    public boolean getNightEnable(){
        return mPrefs.getBoolean(Name.NIGHT, false);
    }

    public void setNightEnable(boolean enable){
        putBoolean(Name.NIGHT, enable);
    }

    public boolean getIncognitoEnable(){
        return mPrefs.getBoolean(Name.INCOGNITO, false);
    }

    public void setIncognitoEnable(boolean enable){
        putBoolean(Name.INCOGNITO, enable);
    }

    public int getSearchChoose(){
        // Returns -1 until a choice is saved; SearchEngineAdmin treats -1, like any value outside
        // 0 to 11, as no choice and picks a default engine instead.
        return mPrefs.getInt(Name.SEARCHCHOOSE, -1);
    }

    public void setSearchChoose(int choose){
        putInt(Name.SEARCHCHOOSE, choose);
    }

    @NonNull
    public String getDownloadDirectory() {
        // Falls back to FileUtils.DEFAULT_DOWNLOAD_PATH when no directory was saved.
        return mPrefs.getString(Name.DOWNLOAD_DIRECTORY, FileUtils.DEFAULT_DOWNLOAD_PATH);
    }

    public void setDownloadDirectory(@NonNull String directory) {
        putString(Name.DOWNLOAD_DIRECTORY, directory);
    }

    public boolean getAntiEnable(){
        return mPrefs.getBoolean(Name.ANTI_NETWORK, false);
    }

    public void setAntiEnable(boolean enable){
        putBoolean(Name.ANTI_NETWORK, enable);
    }
    
    public boolean getOnlineFeedEnable(){
        return mPrefs.getBoolean(Name.ONLINE_FEEDBACK, false);
    }

    public void setOnlineFeedEnable(boolean enable){
        putBoolean(Name.ONLINE_FEEDBACK, enable);
    }

    public boolean getDownloadWIFIEnable(){
        return mPrefs.getBoolean(Name.DOWNLOAD_WIFI, false);
    }

    public void setDownloadWIFIEnable(boolean enable){
        putBoolean(Name.DOWNLOAD_WIFI, enable);
    }

    public boolean getCleanAcountEnable(){
        return mPrefs.getBoolean(Name.CLEAN_ACOUNT, false);
    }

    public void setCleanAcountEnable(boolean enable){
        putBoolean(Name.CLEAN_ACOUNT, enable);
    }

    public boolean getCleanHistoryEnable(){
        return mPrefs.getBoolean(Name.CLEAN_HISTORY, false);
    }

    public void setCleanHistoryEnable(boolean enable){
        putBoolean(Name.CLEAN_HISTORY, enable);
    }

    public boolean getCleanCookiesEnable(){
        return mPrefs.getBoolean(Name.CLEAN_COOKIES, false);
    }

    public void setCleanCookiesEnable(boolean enable){
        putBoolean(Name.CLEAN_COOKIES, enable);
    }

    public boolean getCleanCacheEnable(){
        return mPrefs.getBoolean(Name.CLEAN_CACHE, false);
    }

    public void setCleanCacheEnable(boolean enable){
        putBoolean(Name.CLEAN_CACHE, enable);
    }

    public boolean getDiyLogoEnable(){
        return mPrefs.getBoolean(Name.DIY_LOGO_ENABLE,false);
    }

    public void setDiyLogoEnable(boolean enable){
        putBoolean(Name.DIY_LOGO_ENABLE, enable);
    }

    public String getDiyLogoPath(){
        // Returns null until a path is saved, so callers must handle a missing logo path.
        return mPrefs.getString(Name.DIY_LOGO_PICTURE, null);
    }

    public void setDiyLogoPath(@NonNull String parse){
        putString(Name.DIY_LOGO_PICTURE, parse);
    }

    public boolean getDiyBackgroundEnable(){
        return mPrefs.getBoolean(Name.DIY_BACKGROUND_ENABLE, false);
    }

    public void setDiyBackgroundEnable(boolean enable){
        putBoolean(Name.DIY_BACKGROUND_ENABLE, enable);
    }

    public String getDiyBackgroundPath(){
        // Also null until setDiyBackgroundPath has stored a value.
        return mPrefs.getString(Name.DIY_BACKGROUND_PICTURE, null);
    }

    public void setDiyBackgroundPath(@NonNull String parse){
        putString(Name.DIY_BACKGROUND_PICTURE, parse);
    }

    public boolean getDiySearchEnable(){
        return mPrefs.getBoolean(Name.DIY_SEARCHBAR_ENABLE, false);
    }

    public void setDiySearchEnable(boolean enable){
        putBoolean(Name.DIY_SEARCHBAR_ENABLE, enable);
    }

    public int getTranCount(){
        // Defaults to 100 when unset; the stored number is not bounded by either method.
        return mPrefs.getInt(Name.DIY_TRAN, 100);
    }

    public void setTranCount(int update){
        putInt(Name.DIY_TRAN, update);
    }

    public boolean getFirstInstall(){
        // True until something stores false, so a fresh install, or one whose app data was
        // cleared, reports itself as a first install.
        return mPrefs.getBoolean(Name.FIRST_INSTALL, true);
    }

    public void setFirstInstall(boolean isfirst){
        putBoolean(Name.FIRST_INSTALL, isfirst);
    }

    public String getSearchUrl(){
        // When no URL was saved, a fixed query prefix ending in the wd= parameter is returned.
        return mPrefs.getString(Name.SEARCHURL, "https://www.baidu.com/s?wd=");
    }

    public void setSearchUrl(String actually){
        // Accepts null; see putString for what storing null does.
        putString(Name.SEARCHURL, actually);
    }

    private void putBoolean(@NonNull String name, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new value, but a failed disk write is not reported to
        // the caller.
        mPrefs.edit().putBoolean(name, value).apply();
    }

    private void putInt(@NonNull String name, int value) {
        // Each call opens its own editor, so several setters in a row produce several separate
        // writes rather than one batch.
        mPrefs.edit().putInt(name, value).apply();
    }

    private void putString(@NonNull String name, @Nullable String value) {
        // The SharedPreferences editor treats a null value as removing the key, so the next
        // getString for that key returns that getter's default again.
        mPrefs.edit().putString(name, value).apply();
    }

    /**
     * Class containing names for preferences.
     */
    private static class Name {
        /**
         * These strings are the keys actually on disk; changing one strands values already saved
         * under the old key, and its getter falls back to its default.
         */
        static final String BLOCK_IMAGES = "blockimages";
        static final String TEXT_SIZE = "textsize";
        /**
         * The stored key for the JavaScript flag is this short string, not the constant's name.
         */
        static final String JAVASCRIPT = "java";
        static final String STEALTH_MODE = "stealthmode";
        static final String READING_MODE = "readingmode";
        static final String DESKTOP_MODE = "desktopmode";
        static final String FULL_SCREEN = "fullscreen";
        static final String DOWNLOAD_DIRECTORY = "downloadLocation";

        /**
         * SharedPreferences keys are case-sensitive, so this key must keep its exact mixed case to
         * keep reading saved values.
         */
        static final String BLOCK_ADS = "AdBlock";
        static final String NIGHT = "night";
        static final String INCOGNITO = "incognito";
        static final String SEARCHCHOOSE = "searchchoose";

        static final String ANTI_NETWORK = "antinetwork";
        static final String ONLINE_FEEDBACK = "onlinefeedback";
        static final String DOWNLOAD_WIFI = "downloadwifi";
        static final String CLEAN_ACOUNT = "cleanacount";
        static final String CLEAN_HISTORY = "cleanhistory";
        static final String CLEAN_COOKIES = "cleancookies";
        static final String CLEAN_CACHE = "cleancache";

        static final String DIY_LOGO_ENABLE = "diylogoenable";
        static final String DIY_LOGO_PICTURE = "diylogopicture";

        static final String DIY_BACKGROUND_ENABLE = "diybackenable";
        static final String DIY_BACKGROUND_PICTURE = "diybackpicture";

        static final String DIY_SEARCHBAR_ENABLE = "diysearchnable";
        static final String DIY_TRAN = "diytran";

        static final String FIRST_INSTALL = "firstinstall";
        static final String SEARCHURL = "searchurl";
    }
}
