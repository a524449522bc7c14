/*
 * Turns each tag string into a TextView chip inflated from a layout resource, item_tag by default.
 * The text is the tag itself, and the typeface is applied to every chip.
 */
package com.taltafen.maps.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.taltafen.maps.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * One chip per tag, to choose from.
 */
public class AdapterTags extends TagAdapter<String> {

    Activity activity;
    Typeface typeface;
    int layout;

    public AdapterTags(Activity activity, List<String> tags, Typeface typeface) {
        this(activity, tags, typeface, R.layout.item_tag);
    }

    /**
     * Package-private, so only code in this package, such as AdapterActiveTags, can choose another
     * layout.
     */
    AdapterTags(Activity activity, List<String> tags, Typeface typeface, int layout) {
        super(tags);
        this.activity = activity;
        this.typeface = typeface;
        this.layout = layout;
    }

    @Override
    public View getView(FlowLayout parent, int position, String tag) {
        // No view is reused: each call inflates a new chip. It is not attached here, so the flow
        // layout can add it.
        TextView tv = (TextView) activity.getLayoutInflater().inflate(layout, parent, false);
        tv.setText(tag);
        tv.setTypeface(typeface);
        return tv;
    }
}
