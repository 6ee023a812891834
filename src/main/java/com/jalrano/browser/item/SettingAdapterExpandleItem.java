package com.jalrano.browser.item;

/**
 * A group row of the settings list: its title and its row type (0 shows the button, 1 the font
 * size label, any other value the checkbox; see SettingFragmentAdapter).
 */
public class SettingAdapterExpandleItem {
    private String mTitle;
    private int mType;

    public SettingAdapterExpandleItem(String title, int type) {
        mTitle = title;
        mType = type;
    }

    public String getmTitle() {
        return mTitle;
    }

    public int getmType() {
        return mType;
    }
}
