/*
 * Lists the open browser tabs (BrowserView items) in a drawer and ties each row to the tab manager
 * held by the WebFragment. Tapping a row's content switches to the tab at that row and hands the
 * result to the UIController. Tapping its close icon deletes that tab from both the tab manager
 * and this adapter's list. It then refreshes the current view, the URL and the list, and closes
 * the drawer. The row position is passed straight to the tab manager as the tab index, so the two
 * orders must match.
 */
package com.jalrano.browser.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrano.browser.R;
import com.jalrano.browser.browser.BrowserView;
import com.jalrano.browser.controller.UIController;
import com.jalrano.browser.ui.WebFragment;

public class BookmarkAdapter extends BaseAbstractAdapter<BrowserView> {
    private UIController mUiController;
    private WebFragment mWebFragment;

    public BookmarkAdapter(Context context, WebFragment webFragment, UIController uiController) {
        super(context);
        mWebFragment = webFragment;
        this.mUiController = uiController;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookmarkHolder(mLayoutInflater
                .inflate(R.layout.item_drawaer_bookmark, parent, false));
    }

    public class BookmarkHolder extends BaseViewHolder<BrowserView> implements View.OnClickListener {
        @BindView(R.id.item_drawaer_bookmark_close)
        ImageView mImageClose;
        @BindView(R.id.item_drawaer_bookmark_image)
        ImageView mImageLogo;
        @BindView(R.id.item_drawaer_bookmark_text)
        TextView mTextTitle;
        @BindView(R.id.item_drawaer_bookmark_content)
        RelativeLayout mContent;

        public BookmarkHolder(View itemView) {
            super(itemView);
            mContent.setOnClickListener(this);
            mImageClose.setOnClickListener(this);
        }


        @Override
        public void bindViewData(BrowserView item) {
            // A tab with no title yet shows the placeholder string resource instead.
            if (item.getmTitle() == null) {
                mTextTitle.setText(mContext.getResources().getString(R.string.item_drawaer_bookmark_text_title));
            } else {
                mTextTitle.setText(item.getmTitle());
            }
        }

        @Override
        public void onClick(View v) {
            BrowserView browserView;
            switch (v.getId()) {
                default:
                    break;
                case R.id.item_drawaer_bookmark_content:
                    browserView = mWebFragment.getTabManager().switchToTab(getLayoutPosition());
                    mUiController.changeTheBrowser(browserView);
                    break;
                case R.id.item_drawaer_bookmark_close:
                    // When only one tab is listed, a new tab is opened before the deletion, so one
                    // tab remains afterwards.
                    if (getDataList().size() == 1) {
                        mWebFragment.getTabManager().newTab((Activity) mContext, null, false);
                    }
                    mWebFragment.getTabManager().deleteBrowser(getLayoutPosition());
                    // Removes the same position as the tab manager so mDataList stays aligned with
                    // it. notifyDataSetChanged below then redraws every row.
                    mDataList.remove(getLayoutPosition());
                    mWebFragment.setCurrentView();
                    mUiController.updateUrl();
                    notifyDataSetChanged();
                    mUiController.closeDrawer();
                    break;
            }
        }
    }
}
