/*
 * Shows the top-level bookmarks in an EmptyRecyclerView that displays emptyView when the list has
 * no items. The adapter and presenter are built in onCreate, before BaseFragment inflates the
 * layout and calls initView, which attaches the adapter with no data. The list is filled in updata
 * from getAllFirstBookmarks; onResume calls updata, including when the fragment is shown again.
 * onPause asks the adapter to dismiss its window.
 */
package com.jalrano.browser.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrano.browser.R;
import com.jalrano.browser.adapter.BookmarkFAdapter;
import com.jalrano.browser.database.bookmark.BookMarksPresenter;
import com.jalrano.browser.view.EmptyRecyclerView;

public class BookmarksFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.fragment_setting_toolbar_title)
    TextView mTextView;
    @BindView(R.id.fragment_setting_toolbar_out)
    ImageView mBackImage;
    @BindView(R.id.superRecyclerView)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.id_empty_view)
    RelativeLayout emptyView;

    private BookMarksPresenter mPresenter;
    private BookmarkFAdapter mAdapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new BookmarkFAdapter(getContext());
        mPresenter = new BookMarksPresenter();

    }
    @Override
    protected void initView() {
        mBackImage.setOnClickListener(this);
        mTextView.setText(this.getContext().getResources().getString(R.string.fragment_bookmarks_toolbar_text));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setEmptyView(emptyView);
        mAdapter.clearItems();
        // Passes null rather than data; the list is filled by updata on the next onResume.
        mAdapter.addItems(null);
        mRecyclerView.setAdapter(mAdapter);

    }

    public void updata(){
        // The null check covers calls made before onCreate has built the adapter.
        if (mAdapter != null) {
            mAdapter.clearItems();
            mAdapter.addItems(mPresenter.getAllFirstBookmarks());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updata();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null){
            mAdapter.dismissWindow();
        }
    }

    @Override
    protected int getFragmentLayoutRes() {
        return R.layout.fragment_bookmarks;
    }

    /**
     * The back image is the only view given this listener, so any click acts as the activity's
     * back press.
     */
    @Override
    public void onClick(View v) {
        ((Activity)getContext()).onBackPressed();
    }
}
