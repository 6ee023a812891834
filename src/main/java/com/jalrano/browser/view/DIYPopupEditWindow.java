/*
 * A two-option dialog with a default radio button and a picture radio button, reused by
 * DIYPopupWindow for several settings. Its buttons are looked up in onCreate, which runs on the
 * first show, so the text, check and click setters work only after show has been called.
 */
package com.jalrano.browser.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;

import com.jalrano.browser.R;
import com.jalrano.browser.utils.AppScreenMgr;

public class DIYPopupEditWindow extends Dialog {

    private RadioButton mDefault;
    private RadioButton mPicture;

    public DIYPopupEditWindow(@NonNull Context context) {
        this(context, R.style.DIYEditDialog);
    }

    /**
     * Both constructors apply the DIYEditDialog style; the themeResId argument is not used.
     */
    public DIYPopupEditWindow(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.DIYEditDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_diy_edit_popupwindow);

        mDefault = (RadioButton)findViewById(R.id.custom_edit_default);
        mPicture = (RadioButton)findViewById(R.id.custom_edit_picture);
    }

    public void setmDefaultClick(View.OnClickListener onClickListener) {
        mDefault.setOnClickListener(onClickListener);
    }


    public void setmPictureClick(View.OnClickListener onClickListener) {
        mPicture.setOnClickListener(onClickListener);
    }

    /**
     * Shows the dialog first so its window and views exist, then moves it. x is the anchor's x
     * minus one and a half anchor widths, so x 500 with width 100 gives 350. y is the real screen
     * height minus the height held in the window's layout params.
     */
    public void show(View v) {
        show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = (int)v.getX()  - v.getWidth() - v.getWidth()/2;
        lp.y = AppScreenMgr.getRealScreenHeight(v.getContext()) - lp.height;
        window.setAttributes(lp);
    }

    public void setmDefaultText(String title) {
        mDefault.setText(title);
    }

    public void setmPictureText(String title) {
        mPicture.setText(title);
    }

    /**
     * setChecked only changes the checked state and does not fire the click listeners set through
     * setmDefaultClick or setmPictureClick.
     */
    public void setDefaultCheck() {
        mDefault.setChecked(true);
    }
    public void setPictureCheck() {
        mPicture.setChecked(true);
    }

}
