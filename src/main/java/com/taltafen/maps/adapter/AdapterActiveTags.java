package com.taltafen.maps.adapter;

import android.app.Activity;
import android.graphics.Typeface;

import com.taltafen.maps.R;

import java.util.List;

/**
 * One chip per active tag, drawn apart from the chips to choose from.
 */
public class AdapterActiveTags extends AdapterTags {

    public AdapterActiveTags(Activity activity, List<String> tags, Typeface typeface) {
        // Binds like AdapterTags; only the inflated chip layout differs.
        super(activity, tags, typeface, R.layout.item_active_tag);
    }
}
