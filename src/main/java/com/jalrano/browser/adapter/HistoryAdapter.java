/*
 * Lists HistoryItem entries in the item_bah row, with a fixed history logo and the entry's title.
 * Tapping anywhere on the row's content layout posts the entry's URL string on EventBus. A long
 * press passes the entry to a single edit popup shared by all rows, which dismissWindow closes.
 */
package com.jalrano.browser.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrano.browser.R;
import com.jalrano.browser.database.history.HistoryItem;
import com.jalrano.browser.view.CustomEditPopupWindpow;

import org.greenrobot.eventbus.EventBus;

/**
 * 历史记录的适配器类
 */
public class HistoryAdapter extends BaseAbstractAdapter<HistoryItem> {
    private CustomEditPopupWindpow mWindow;

    public HistoryAdapter(Context context) {
        super(context);
        mWindow = new CustomEditPopupWindpow(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(mLayoutInflater
                .inflate(R.layout.item_bah, parent, false));
    }

    class HistoryViewHolder extends BaseViewHolder<HistoryItem>
            implements View.OnClickListener,View.OnLongClickListener{
        @BindView(R.id.item_bah_image_logo)
        ImageView mLogoImageView;
        @BindView(R.id.item_bah_image_go)
        ImageView mGoImageView;
        @BindView(R.id.item_bah_text_content)
        TextView mContentTextView;
        @BindView(R.id.item_bah_content)
        RelativeLayout mContent;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            // The listeners go on the whole content layout rather than on the text, so the entire
            // row responds.
            mContent.setOnClickListener(this);
            mContent.setOnLongClickListener(this);
        }

        @Override
        public void bindViewData(HistoryItem item) {
            mLogoImageView.setImageResource(R.drawable.item_bah_logo);
            mContentTextView.setText(item.getMTitle());
        }

        @Override
        public void onClick(View view) {
            // Posts the URL as a plain, non-sticky event, so only subscribers registered at that
            // moment receive it.
            EventBus.getDefault().post(mDataList.get(getAdapterPosition()).getMUrl());
        }

        @Override
        public boolean onLongClick(View view) {
            mWindow.setData(mDataList.get(getAdapterPosition()));
            mWindow.showEditWindow(view);
            // Returning true consumes the long press so no click follows.
            return true;
        }
    }

    public void dismissWindow() {
        // Does nothing unless the popup exists and is currently showing.
        if (mWindow != null && mWindow.isShowing()) {
            mWindow.dismiss();
        }
    }
}
