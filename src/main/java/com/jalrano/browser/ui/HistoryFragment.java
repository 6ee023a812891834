/*
 * Lists the stored browsing history, with an empty-state view and a back button, reusing the
 * bookmarks layout. onCreate makes the adapter and presenter, and initView attaches them to the
 * bound views. Each onResume reloads the whole history through updata, so the list matches storage
 * whenever the screen comes back. Pausing asks the adapter to dismiss its window.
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
import com.jalrano.browser.adapter.HistoryAdapter;
import com.jalrano.browser.database.history.HistoryPresenter;
import com.jalrano.browser.view.EmptyRecyclerView;

public class HistoryFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.fragment_setting_toolbar_title)
    TextView mTextView;

    @BindView(R.id.fragment_setting_toolbar_out)
    ImageView mBackImage;

    @BindView(R.id.superRecyclerView)
    EmptyRecyclerView mRecyclerView;

    @BindView(R.id.id_empty_view)
    RelativeLayout emptyView;

    private HistoryPresenter mPresenter;
    private HistoryAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new HistoryAdapter(getContext());
        mPresenter = new HistoryPresenter();
    }

    @Override
    protected void initView() {
        mBackImage.setOnClickListener(this);
        mTextView.setText(getContext().getResources().getString(R.string.fragment_history_toolbar_text));
        mRecyclerView.setEmptyView(emptyView);
        // The adapter is cleared and given null here. The actual history rows come from updata on
        // resume.
        mAdapter.clearItems();
        mAdapter.addItems(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int getFragmentLayoutRes() {
        // Shares the bookmarks layout, which carries the same toolbar, list and empty-view ids
        // that this fragment binds.
        return R.layout.fragment_bookmarks;
    }

    @Override
    public void onResume() {
        super.onResume();
        updata();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mAdapter != null) {
            mAdapter.dismissWindow();
        }
    }

    public void updata() {
        if(mAdapter != null) {
            // Does a full reload: clear, refill from getAllHistory, then redraw every row. Nothing
            // happens while the adapter is null.
            mAdapter.clearItems();
            mAdapter.addItems(mPresenter.getAllHistory());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        ((Activity)getContext()).onBackPressed();
    }


}
