// Stand-in for the FlowLayout library's TagAdapter, which no registry here serves.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Gives a TagFlowLayout its items and one view for each.
 */
public abstract class TagAdapter<T> {

    private final List<T> items;

    public TagAdapter(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
