package com.jalrano.browser.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrano.browser.R;

/**
 * A home grid tile: a logo, a title below it and a delete mark on the logo's corner, shown only in
 * edit mode. The view itself takes no touches, so taps and long presses reach the item view that
 * holds it; only the delete mark is clickable.
 */
public class HomeItemView extends RelativeLayout {
    private ImageView mLogoImage;
    private TextView mContentText;
    private ImageView mDeleteImage;

    public HomeItemView(Context context) {
        super(context);
        init(context);
    }

    public HomeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_home_item, this, true);
        mLogoImage = (ImageView) findViewById(R.id.view_home_item_logo);
        mContentText = (TextView) findViewById(R.id.view_home_item_title);
        mDeleteImage = (ImageView) findViewById(R.id.view_home_item_delete);
    }

    public void setContentText(String text) {
        mContentText.setText(text);
    }

    public void setDeleteVisibility(boolean visible) {
        mDeleteImage.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Called when the delete mark is tapped.
     */
    public void setDeleteListern(OnClickListener listener) {
        mDeleteImage.setOnClickListener(listener);
    }

    /**
     * A null bitmap clears the logo.
     */
    public void setImageLogo(Bitmap bitmap) {
        mLogoImage.setImageBitmap(bitmap);
    }
}
