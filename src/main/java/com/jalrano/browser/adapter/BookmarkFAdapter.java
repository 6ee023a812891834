/*
 * Lists BookMarks entries, each marked either as a file or as a folder, and routes taps through
 * EventBus. Tapping a file posts its URL string. Tapping a folder, or its go arrow, posts a sticky
 * SecondBookmarksID carrying the folder's id. A long press opens a shared edit popup for the
 * entry. The context passed in must implement UIController, because the constructor casts it.
 */
package com.jalrano.browser.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrano.browser.R;
import com.jalrano.browser.controller.UIController;
import com.jalrano.browser.database.bookmark.BookMarks;
import com.jalrano.browser.eventbus.SecondBookmarksID;
import com.jalrano.browser.view.CustomEditPopupWindpow;
import com.jalrano.browser.view.ToastWindow;

import org.greenrobot.eventbus.EventBus;

public class BookmarkFAdapter extends BaseAbstractAdapter<BookMarks> {
    private UIController mController;
    private CustomEditPopupWindpow mWindow;

    public BookmarkFAdapter(Context context) {
        super(context);
        // Throws ClassCastException when the context is not a UIController.
        mController = (UIController) mContext;
        // One popup is shared by every row, and dismissWindow closes it from outside.
        mWindow = new CustomEditPopupWindpow(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookmarkFViewHolder(mLayoutInflater
                .inflate(R.layout.item_bah, parent, false));
    }

    class BookmarkFViewHolder extends BaseViewHolder<BookMarks>
            implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.item_bah_image_logo)
        ImageView mLogoImageView;
        @BindView(R.id.item_bah_image_go)
        ImageView mGoImageView;
        @BindView(R.id.item_bah_text_content)
        TextView mContentTextView;

        public BookmarkFViewHolder(View itemView) {
            super(itemView);
            mContentTextView.setOnClickListener(this);
            mContentTextView.setOnLongClickListener(this);
            mGoImageView.setOnClickListener(this);
        }

        @Override
        public void bindViewData(BookMarks item) {
            // Files hide the go arrow and use the file icon. Folders show the arrow and use the
            // folder icon.
            mGoImageView.setVisibility(item.getIsFile() ? View.GONE : View.VISIBLE);
            mLogoImageView.setImageResource(item.getIsFile() ?
                    R.drawable.ic_bookmark_file : R.drawable.ic_bookmark_folder);
            mContentTextView.setText(item.getTitle());
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_bah_image_go:
                    if (!mDataList.get(getAdapterPosition()).getIsFile()) {
                        // The arrow reuses the text view's click path, so a tap on a folder's
                        // arrow ends in the same sticky SecondBookmarksID post.
                        mContentTextView.performClick();
                    }
                    break;
                case R.id.item_bah_text_content:
                    if (mDataList.get(getAdapterPosition()).getIsFile()) {
                        if (mDataList.get(getAdapterPosition()).getUrl() != null) {
                            // A file with a null URL shows a toast with the toast_delete_fail
                            // string instead of posting.
                            EventBus.getDefault().post(mDataList.get(getAdapterPosition()).getUrl());
                        } else {
                            ToastWindow.getInstance(mContext).showMessage(mContext.getResources()
                                    .getString(R.string.toast_delete_fail));
                        }
                    } else {
                        // Posted as sticky so the id stays available to a subscriber that
                        // registers after the tap.
                        EventBus.getDefault().postSticky(
                                new SecondBookmarksID(mDataList.get(getAdapterPosition()).getId()));
                    }
                    break;
            }
        }

        @Override
        public boolean onLongClick(View v) {
            mWindow.setData(mDataList.get(getAdapterPosition()));
            mWindow.showEditWindow(v);
            // Returning true consumes the long press so no click follows it.
            return true;
        }
    }

    public void dismissWindow(){
        if (mWindow != null && mWindow.isShowing()) {
            mWindow.dismiss();
        }
    }
}
