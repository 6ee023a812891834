/*
 * Shows a toast-like popup near the bottom-left of a registered anchor view, with an icon, a
 * message and an optional action label. It is shared through a lazily built singleton that uses
 * the application context. A two-second CountDownTimer hides it on its own. Tapping the action
 * posts the attached BookMarks on the default EventBus and hides the popup at once. Callers must
 * pass an anchor through setView before showMessage will display anything, and unbunding clears
 * that anchor.
 */
package com.jalrano.browser.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrano.browser.R;
import com.jalrano.browser.database.bookmark.BookMarks;
import com.jalrano.browser.utils.AppScreenMgr;
import com.jalrano.browser.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class ToastWindow extends PopupWindow implements View.OnClickListener {

    public static final String Tag = "ToastWindow";
    private static ToastWindow instance;
    private Context mContext;
    private View mView;
    private TextView mEventText, mContentText;

    private BookMarks mBookMarks;
    private static int navigationHeight;
    private ImageView mLogoImage;
    /**
     * The timer runs for 2000 ms. Only its finish matters: it hides the window and clears the
     * pending bookmark.
     */
    CountDownTimer timer = new CountDownTimer(2000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            cancleWindow();
        }
    };

    /**
     * The navigation bar height is measured once, from the first caller's context, and is reused
     * for every later placement.
     */
    public static ToastWindow getInstance(Context context) {

        if (instance == null) {
            instance = new ToastWindow(context.getApplicationContext());
            navigationHeight = AppScreenMgr.getNavigationAreaHeight(context);
        }
        return instance;
    }

    public void setView(View view) {
        mView = view;
    }

    public ToastWindow(Context context) {
        super(context);
        mContext = context.getApplicationContext();
        initView();
        initWindow();
        initListern();
    }



    /**
     * The popup is fixed at 50dp high. With outside touches off, the popup stays up until the
     * timer or the action ends it.
     */
    private void initWindow() {
        setHeight(Utils.dpToPx(50));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.anim_style_custom_toast);
    }

    private void initListern() {
        mEventText.setOnClickListener(this);
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_toast_content, null);
        mLogoImage = (ImageView) view.findViewById(R.id.custom_toast_logo_image);
        mContentText = (TextView) view.findViewById(R.id.custom_toast_content_text);
        mEventText = (TextView) view.findViewById(R.id.custom_toast_event_text);
        setContentView(view);
    }


    @SuppressLint("RtlHardcoded")
    public void showMessage(final int logImage, String content, String event,
                            final BookMarks url) {
        if (mView == null) {
            return;
        }
        stop();
        showAtLocation(mView.getRootView(), Gravity.LEFT | Gravity.BOTTOM, 0, Utils.dpToPx(70) + navigationHeight);
        timer.start();
        mLogoImage.setImageResource(logImage);
        if (!TextUtils.isEmpty(content)) {
            mContentText.setText(content);
        }
        if (!TextUtils.isEmpty(event)) {
            this.mBookMarks = url;
            mEventText.setText(event);
            mEventText.setVisibility(View.VISIBLE);
        } else {
            mEventText.setVisibility(View.GONE);
        }
    }

    public void showMessage(String str) {
        showMessage(R.drawable.ic_tosatwindow_notif_logo, str, null, null);
    }


    /**
     * The timer is cancelled first, then onFinish is called directly, so the window closes right
     * away instead of after the countdown.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_toast_event_text:
                if (mBookMarks != null && mBookMarks.getUrl() != null) {
                    EventBus.getDefault().post(mBookMarks);
                }
                timer.cancel();
                timer.onFinish();
                break;
        }
    }

    /**
     * Clearing mBookMarks here keeps a later action tap from posting a bookmark left over from an
     * earlier message.
     */
    public void cancleWindow() {
        if (isShowing() && timer != null) {
            dismiss();
            timer.cancel();
            mBookMarks = null;
        }
    }

    /**
     * Calls onFinish directly to hide the window at once, without waiting for the timer.
     */
    public void stop() {
        if (isShowing()) {
            timer.onFinish();
        }
    }

    /**
     * After this, showMessage returns without showing anything until setView supplies a new
     * anchor.
     */
    public void unbunding() {
        mView = null;
    }

}
