/*
 * A FrameLayout that inflates the browser's search-bar layout into itself and exposes setters for
 * its text, its image and the visibility of its three child views. Only the single-argument
 * constructor exists, so it is built in code rather than inflated from XML.
 */
package com.jalrano.browser.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrano.browser.R;

public class CustomSearchBar extends FrameLayout {

    private TextView mSearchBarEditText;
    private ImageView mSearchBarImageView;
    private ImageView mSearchBarImageBack;

    public CustomSearchBar(Context context) {
        super(context);
        initView(context);
        initListern();
    }

    private void initView(Context context) {
        // Passing this as the root attaches the layout as children of this FrameLayout, so the
        // returned view is the FrameLayout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_browser_search_bar, this);
        mSearchBarEditText = (TextView)view.findViewById(R.id.act_browser_search_bar_edittext);
        mSearchBarImageView = (ImageView)view.findViewById(R.id.act_browser_search_bar_image);
        mSearchBarImageBack = (ImageView)view.findViewById(R.id.act_browser_search_bar_image_back);
    }

    /**
     * Takes a View visibility constant such as View.GONE or View.VISIBLE, not a boolean, and
     * applies it to the text and both images together.
     */
    public void setGone(int isgone) {
        mSearchBarEditText.setVisibility(isgone);
        mSearchBarImageBack.setVisibility(isgone);
        mSearchBarImageView.setVisibility(isgone);
    }

    public void setText(String text) {
        mSearchBarEditText.setText(text);
    }


    public void setImage(Bitmap bitmap) {
        mSearchBarImageView.setImageBitmap(bitmap);
    }


    private void initListern() {}

}
