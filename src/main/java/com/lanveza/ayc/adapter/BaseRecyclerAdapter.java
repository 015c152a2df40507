/*
 * Base for RecyclerView adapters that keeps a context and an item list and reports the list's live
 * size as the item count; subclasses supply view holder creation and binding.
 */
package com.lanveza.ayc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类。列表按引用保存，调用者改动列表后 notifyDataSetChanged 即可
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected List<T> mItemLists;

    public BaseRecyclerAdapter(Context context) {
        // Starts from an empty ArrayList so getItemCount returns 0 rather than failing on a null
        // list.
        this(context, new ArrayList<T>());
    }

    public BaseRecyclerAdapter(Context context, List<T> itemLists) {
        mContext = context;
        mItemLists = itemLists;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getItemCount() {
        return mItemLists.size();
    }
}
