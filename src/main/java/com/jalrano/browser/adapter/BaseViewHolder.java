package com.jalrano.browser.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Holder for BaseAbstractAdapter lists. The item view is bound with ButterKnife in the
 * constructor, so subclasses can use their bound fields right after super(itemView).
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Shows one item. BaseAbstractAdapter.onBindViewHolder passes getItemData(position).
     */
    public abstract void bindViewData(T data);
}
