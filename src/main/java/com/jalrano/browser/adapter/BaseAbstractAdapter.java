/*
 * Base RecyclerView adapter that keeps its items in an ArrayList and pairs each list change with
 * the matching RecyclerView notify call, so row animations match the data. Subclasses supply
 * onCreateViewHolder. onBindViewHolder passes the item at each position to any BaseViewHolder
 * through bindViewData, and holders of other types are left unbound.
 */
package com.jalrano.browser.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAbstractAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final String TAG = getClass().getSimpleName();
    protected final Context mContext;
    protected final LayoutInflater mLayoutInflater;
    protected List<T> mDataList;

    public BaseAbstractAdapter(Context context) {
        mDataList = new ArrayList<>();
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * 根据位置返回对应的数据项
     */
    public T getItemData(int position) {
        // Positions out of range, including -1, return null instead of throwing.
        if (position >= 0 && position < mDataList.size()) {
            return mDataList.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public void removeItem(int position) {
        if (position >= 0 && position < mDataList.size()) {
            mDataList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addItem(T data, int position) {
        // The position may equal the size, which appends. For example, with 3 items addItem(x, 3)
        // inserts at index 3 and notifies position 3.
        if (position >= 0 && position <= mDataList.size()) {
            mDataList.add(position, data);
            notifyItemInserted(position);
        }
    }

    public void addItem(T data) {
        addItem(data, mDataList.size());
    }

    public void clearItems() {
        // The size is read before clearing so the removed range can still be reported. With 4
        // items this notifies positions 0 to 3, and an empty list sends no notification.
        int size = mDataList.size();
        if (size > 0) {
            mDataList.clear();
            notifyItemRangeRemoved(0, size);
        }
    }

    /**
     * 向适配器中的某个位置添加一组数据
     */
    public void addItems(List<T> data, int position) {
        // Null or empty lists and out-of-range positions are ignored without any notification.
        if (position >= 0 && position <= mDataList.size() && data != null && data.size() > 0) {
            mDataList.addAll(position, data);
            notifyItemRangeInserted(position, data.size());
        }
    }

    public void addItems(List<T> data) {
        if (data != null) {
            addItems(data, mDataList.size());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder<T> baseHolder = (BaseViewHolder<T>) holder;
            baseHolder.bindViewData(getItemData(position));
        }
    }
}
