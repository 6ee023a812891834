// Stand-in for the kongzue dialog library's DialogSettings (not served by any registry): the
// process-wide look of the library's dialogs. Only the values the app sets exist here.
package com.kongzue.dialog.util;

public class DialogSettings {

    public enum STYLE {
        STYLE_IOS
    }

    public enum THEME {
        LIGHT
    }

    /**
     * Kept for the callers; the stand-in's dialogs are plain framework dialogs in every style.
     */
    public static STYLE style;

    /**
     * LIGHT shows the dialogs with the framework's light alert theme; unset, they follow the
     * activity's theme.
     */
    public static THEME theme;
}
