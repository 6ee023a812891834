/*
 * A bottom-anchored, full-width dialog showing an editable file name, a size label and a confirm
 * button for a download. Its views are found in onCreate, so the setters and getName require show
 * to have run first. The caller attaches the confirm action through setmOkListener and reads the
 * possibly edited name with getName.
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
import android.widget.EditText;
import android.widget.TextView;

import com.jalrano.browser.R;
import com.jalrano.browser.utils.AppScreenMgr;

public class DownloadDialog extends Dialog {

    private EditText mName;
    private TextView mSize;
    private TextView mOK;

    public DownloadDialog(@NonNull Context context) {
        this(context, R.style.dialog);
    }

    /**
     * Both constructors use the dialog style; themeResId is not applied.
     */
    public DownloadDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_download);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Gravity and width are set in onCreate, so the window sits at the bottom across the full
        // screen width from the first show.
        window.setGravity(Gravity.BOTTOM);
        lp.width = AppScreenMgr.getScreenWidth(getContext());
        window.setAttributes(lp);
        initView();
    }

    public void setmOkListener(View.OnClickListener onClickListener) {
        mOK.setOnClickListener(onClickListener);
    }

    public void setSize(String size) {
        // The label's current text serves as the format pattern, so the layout text needs a
        // specifier for the size. For example, "Size: %s" with "2 MB" becomes "Size: 2 MB". The
        // pattern is then replaced, so this is meant to be called once per dialog.
        mSize.setText(String.format(mSize.getText().toString(), size));
    }

    public void setName(String name) {
        mName.setText(name);
    }

    public String getName() {
        // Returns whatever the user left in the field, which may differ from the name passed to
        // setName.
        return mName.getText().toString();
    }

    private void initView() {
        mName = (EditText)findViewById(R.id.custom_dialog_download_edittext_title);
        mSize = (TextView)findViewById(R.id.custom_dialog_download_size);
        mOK = (TextView)findViewById(R.id.custom_dialog_download_btn_ok);
    }

}
