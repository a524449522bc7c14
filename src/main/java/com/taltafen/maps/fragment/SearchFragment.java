package com.taltafen.maps.fragment;

import android.app.Fragment;

/**
 * A screen that the activity's search text drives.
 */
public abstract class SearchFragment extends Fragment {

    public abstract void search(String text);

    /**
     * MainActivity calls this once, right after its layout creates the fragment.
     */
    public abstract void resume();
}
