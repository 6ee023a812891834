/*
 * Lists BookMarksSecond entries using the item_bah row layout, all shown with the file icon and
 * the go arrow hidden. Tapping a title posts the entry's URL as an EventBus event, or shows a
 * toast when the URL is null. A long press hands the entry to one edit popup shared by all rows,
 * which dismissWindow closes.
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
import com.jalrano.browser.database.bookmark.BookMarksSecond;
import com.jalrano.browser.view.CustomEditPopupWindpow;
import com.jalrano.browser.view.ToastWindow;

import org.greenrobot.eventbus.EventBus;

public class BookmarkSAdapter extends BaseAbstractAdapter<BookMarksSecond> {
    private CustomEditPopupWindpow mWindow;

    public BookmarkSAdapter(Context context) {
        super(context);
        // Created once per adapter and reused by every row's long press.
        mWindow = new CustomEditPopupWindpow(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookmarkSViewHolder(mLayoutInflater
                .inflate(R.layout.item_bah, parent, false));
    }

    class BookmarkSViewHolder extends BaseViewHolder<BookMarksSecond>
            implements View.OnClickListener,View.OnLongClickListener{
        @BindView(R.id.item_bah_image_logo)
        ImageView mLogoImageView;
        @BindView(R.id.item_bah_image_go)
        ImageView mGoImageView;
        @BindView(R.id.item_bah_text_content)
        TextView mContentTextView;

        public BookmarkSViewHolder(View itemView) {
            super(itemView);
            mContentTextView.setOnClickListener(this);
            // The go image gets no listener, and bindViewData always hides it.
            mContentTextView.setOnLongClickListener(this);
        }

        @Override
        public void bindViewData(BookMarksSecond item) {
            mGoImageView.setVisibility(View.GONE);
            mLogoImageView.setImageResource(R.drawable.ic_bookmark_file);
            mContentTextView.setText(item.getTitle());
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_bah_text_content:
                    // Null URLs are reported with the toast_delete_fail string instead of being
                    // posted.
                    if (mDataList.get(getAdapterPosition()).getUrl() != null) {
                        EventBus.getDefault().post(mDataList.get(getAdapterPosition()).getUrl());
                    } else {
                        ToastWindow.getInstance(mContext).showMessage(mContext.getResources()
                                .getString(R.string.toast_delete_fail));
                    }
                    break;
            }
        }

        @Override
        public boolean onLongClick(View v) {
            mWindow.setData(mDataList.get(getAdapterPosition()));
            mWindow.showEditWindow(v);
            // Returning true consumes the long press so the click listener does not also fire.
            return true;
        }
    }

    public void dismissWindow() {
        // Acts only when the popup exists and is on screen, so it can be called at any time.
        if (mWindow != null && mWindow.isShowing()) {
            mWindow.dismiss();
        }
    }
}
