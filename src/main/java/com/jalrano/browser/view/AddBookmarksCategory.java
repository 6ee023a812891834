/*
 * A FrameLayout whose one- and two-argument constructors chain to the three-argument one, passing
 * null attributes and a zero default style attribute, so initView runs once per instance, after
 * the superclass is built.
 */
package com.jalrano.browser.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AddBookmarksCategory extends FrameLayout {
    public AddBookmarksCategory(@NonNull Context context) {
        this(context,null);
    }

    public AddBookmarksCategory(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AddBookmarksCategory(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){

    }
}
