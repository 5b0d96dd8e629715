package com.dordefen.quickpass.listenner;

import android.view.View;

/**
 * Receives a tap on a list row with the row's position and its item.
 */
public interface ItemClickListener<T> {
    /**
     * Called once per tap. T is the element type of the list.
     */
    void onItemClickListener(View view, int position, T item);
}
