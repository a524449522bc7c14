package com.taltafen.maps;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.taltafen.maps.model.Pack;

/**
 * Shows the title and text of the pack whose id the intent's "id" extra gives.
 */
public class PackDetailsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pack_details);
        // Gives -1 when the extra is missing. Then, unless some pack has id -1, the views keep
        // their layout text.
        int id = getIntent().getIntExtra("id", -1);
        for (Pack pack : MainActivity.loadPacks(this)) {
            if (pack.getId() == id) {
                ((TextView) findViewById(R.id.tvTitle)).setText(pack.getTitle());
                ((TextView) findViewById(R.id.tvText)).setText(pack.getText());
            }
        }
    }
}
