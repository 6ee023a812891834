/*
 * Shows, in a list, the bookmarks stored under one parent id, with an empty-state view and a back
 * button in the toolbar. onCreate builds the adapter and presenter, and initView later attaches
 * them to the bound views. The list stays empty until update(Long) supplies an id. That id is then
 * remembered, so each onResume reloads the same folder through updata. Pausing asks the adapter to
 * dismiss its window.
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
import com.jalrano.browser.adapter.BookmarkSAdapter;
import com.jalrano.browser.database.bookmark.BookMarksPresenter;
import com.jalrano.browser.view.EmptyRecyclerView;

public class BookmarksSFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.superRecyclerView)
    EmptyRecyclerView mRecyclerView;

    @BindView(R.id.id_empty_view)
    RelativeLayout emptyView;

    @BindView(R.id.fragment_setting_toolbar_out)
    ImageView mBackImage;

    @BindView(R.id.fragment_setting_toolbar_title)
    TextView mTextView;

    private BookMarksPresenter mPresenter;
    private BookmarkSAdapter mAdapter;
    /**
     * Parent id of the folder on screen. It is null until update is first called, and while it is
     * null updata does nothing.
     */
    private Long mId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new BookmarkSAdapter(getContext());
        mPresenter = new BookMarksPresenter();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs when the editor closes, so a link renamed or moved there is shown as it now is.
        updata();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            // Closes whatever window the adapter has open before the fragment goes to the
            // background.
            mAdapter.dismissWindow();
        }
    }

    @Override
    protected void getArgumentsForFragmentIntent(Bundle args) {
        super.getArgumentsForFragmentIntent(args);


    }

    @Override
    protected void initView() {
        mBackImage.setOnClickListener(this);
        mTextView.setText(getContext().getResources().getString(R.string.fragment_bookmarks_toolbar_text));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Hands emptyView to the list. At this point no folder has been loaded yet.
        mRecyclerView.setEmptyView(emptyView);
        // Starts the adapter with addItems(null); real rows only arrive through update(Long).
        mAdapter.addItems(null);
        mRecyclerView.setAdapter(mAdapter);
    }



    /**
     * Only the back image is given this listener, so any click goes back as the hardware back key
     * would. The context is cast to Activity for that.
     */
    @Override
    public void onClick(View v) {
        ((Activity)getContext()).onBackPressed();
    }

    @Override
    protected int getFragmentLayoutRes() {
        return R.layout.fragment_bookmarks;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reloads the list with the second-level bookmarks of the given id.
     * @param id
     */
    public void update(Long id) {
        // If the adapter does not exist yet, nothing happens and not even the id is remembered.
        // Otherwise the rows are replaced rather than appended: clear, refill from
        // getAllSecondBookmarks(id), then notifyDataSetChanged so the whole list redraws.
        if (mAdapter != null) {
            mId = id;
            mAdapter.clearItems();
            mAdapter.addItems(mPresenter.getAllSecondBookmarks(id));
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads the folder last shown, as BookmarksFragment.updata reloads its list; nothing before
     * the first update().
     */
    public void updata() {
        if (mId != null) {
            update(mId);
        }
    }

}
