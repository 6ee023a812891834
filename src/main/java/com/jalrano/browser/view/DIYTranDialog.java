/*
 * A dialog holding a seek bar and a percent label for the transparency setting, driven from
 * DIYPopupWindow. Its views are looked up in onCreate on the first show, so the seek bar and label
 * setters must follow show.
 */
package com.jalrano.browser.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrano.browser.R;
import com.jalrano.browser.utils.AppScreenMgr;

public class DIYTranDialog extends Dialog {

    private SeekBar mSeekbar;
    private TextView mTextView;

    public DIYTranDialog(@NonNull Context context) {
        this(context, R.style.DIYEditDialog);
    }

    /**
     * Both constructors apply the DIYEditDialog style regardless of themeResId.
     */
    public DIYTranDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.DIYEditDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_diy_tran_dialog);
        mSeekbar = (SeekBar)findViewById(R.id.custom_diy_tran_dialog_seekbar);
        mTextView = (TextView)findViewById(R.id.custom_diy_tran_dialog_textview);
    }

    /**
     * After showing, the window is stretched to the screen width with x 0 and centre gravity. y is
     * the real screen height minus half the height held in the window's layout params.
     */
    public void show(View v) {
        show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = AppScreenMgr.getRealScreenHeight(v.getContext()) - lp.height/2;
        lp.gravity = Gravity.CENTER;
        lp.width = AppScreenMgr.getScreenWidth(v.getContext());
        window.setAttributes(lp);
    }

    public void setSeekbarListern(SeekBar.OnSeekBarChangeListener l) {
        mSeekbar.setOnSeekBarChangeListener(l);
    }

    /**
     * Appends a percent sign to the raw progress, so 75 reads "75%".
     */
    public void setText(int p) {
        mTextView.setText(p + "%");
    }

    public void setSeekbarCount(int count) {
        // SeekBar clamps the value to its range and notifies any attached listener with fromUser
        // false.
        mSeekbar.setProgress(count);
    }

}
