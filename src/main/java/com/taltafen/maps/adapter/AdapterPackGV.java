/*
 * Backs a GridView with a list of packs, one TextView cell per pack showing its title in the given
 * typeface. The list is held by reference, not copied. getItemId returns the pack's own id, so
 * item-click callbacks receive that id rather than the position.
 */
package com.taltafen.maps.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltafen.maps.R;
import com.taltafen.maps.model.Pack;

import java.util.List;

/**
 * The result grid: one cell per pack, showing its title.
 */
public class AdapterPackGV extends BaseAdapter {

    Activity activity;
    List<Pack> packs;
    Typeface typeface;

    public AdapterPackGV(Activity activity, List<Pack> packs, Typeface typeface) {
        this.activity = activity;
        this.packs = packs;
        this.typeface = typeface;
    }

    @Override
    public int getCount() {
        return packs.size();
    }

    @Override
    public Object getItem(int position) {
        return packs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The int id is widened to long. In the "zombie" results, position 1 yields id 2.
        return packs.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when one is given. The cast requires item_pack's root to be a
        // TextView.
        TextView tv = (TextView) (convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.item_pack, parent, false));
        tv.setText(packs.get(position).getTitle());
        tv.setTypeface(typeface);
        return tv;
    }
}
