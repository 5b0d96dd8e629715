/*
 * Subclasses supply the item count, the item lookup, and their own row holders and binding; the
 * base adds the empty row and the click wiring. getItemCount recomputes isEmpty on each call, and
 * getItemViewType and onBindViewHolder read that flag, so they rely on RecyclerView asking for the
 * count first.
 */
package com.dordefen.quickpass.utilities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ItemEmptyBinding;
import com.dordefen.quickpass.listenner.ItemClickListener;

/**
 * Adapter base: an empty list shows one item_empty row, and a tap on a row (or on the view given
 * to setItemClick) reaches the ItemClickListener with that row's item.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    /**
     * -1 cannot clash with the 0 returned for every real row, so onCreateViewHolder can tell the
     * two apart.
     */
    private static final int TYPE_EMPTY = -1;
    protected Context context;
    protected boolean isEmpty;
    private ItemClickListener<T> itemClickListener;
    /**
     * The holder being bound right now. It is set just before onCustomBindViewHolder, so
     * setItemClick calls made from there attach to that row.
     */
    private ViewHolder bindingHolder;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public abstract ViewHolder onCustomCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onCustomBindViewHolder(ViewHolder holder, int position);

    public abstract int getCustomItemCount();

    public abstract T getObjectItem(int position);

    public void setOnClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Makes the view a tap target of the row being bound.
     */
    public void setItemClick(View view) {
        // Copied to a final local so that later binds, which move the field on, do not change
        // which row this listener reads.
        final ViewHolder holder = bindingHolder;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so a row that moved since binding still
                // reports its current index. NO_POSITION, as for a row being removed, is skipped.
                int position = holder.getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION)
                    itemClickListener.onItemClickListener(v, position, getObjectItem(position));
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return isEmpty ? TYPE_EMPTY : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            ItemEmptyBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_empty, parent, false);
            return new ViewHolder<>(binding);
        }
        return onCustomCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The empty row gets no click listener, so tapping it never reaches the ItemClickListener.
        if (isEmpty) return;
        bindingHolder = holder;
        setItemClick(holder.itemView);
        onCustomBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        isEmpty = getCustomItemCount() == 0;
        // Example: zero items give a count of 1 and view type -1, so one item_empty row. Two items
        // give 2 rows of type 0.
        return isEmpty ? 1 : getCustomItemCount();
    }
}
