/*
 * Shows a list of HomeItem entries, one row per entry, with the entry's name as the row text. A
 * tap on a row posts that HomeItem as a sticky EventBus event. The adapter reuses the base
 * adapter's list and inflater and only supplies the row layout and the holder.
 */
package com.jalrano.browser.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrano.browser.R;
import com.jalrano.browser.item.HomeItem;

import org.greenrobot.eventbus.EventBus;

public class AddHomeBookAdapter extends BaseAbstractAdapter<HomeItem> {
    public AddHomeBookAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddHomeBookViewHolder(mLayoutInflater.inflate(
                R.layout.item_add_home_bookmarks_viewholder, parent, false));
    }

    class AddHomeBookViewHolder extends BaseViewHolder<HomeItem>
            implements View.OnClickListener {
        @BindView(R.id.item_add_home_relative)
        RelativeLayout relativeLayout;
        @BindView(R.id.item_add_home_text)
        TextView textView;

        public AddHomeBookViewHolder(View itemView) {
            super(itemView);
            relativeLayout.setOnClickListener(this);
        }

        @Override
        public void bindViewData(HomeItem item) {
            textView.setText(item.getName());
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition maps the holder back to its entry in mDataList. A sticky post
            // keeps the item available to subscribers that register after the tap.
            EventBus.getDefault().postSticky(mDataList.get(getAdapterPosition()));
        }
    }
}
