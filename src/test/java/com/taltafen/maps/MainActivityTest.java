/*
 * Robolectric tests that drive MainActivity only through its views. They set the search text, tap
 * chips in the two flow layouts, press llGo and read titles back from the grid's adapter. The
 * expected numbers and titles depend on the bundled packs.json: 356 distinct tag chips, five
 * packs, "Iron Golem Guard" and "Zombie Horse". Each test starts from a new activity built in
 * start().
 */
package com.taltafen.maps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity activity;
    EditText etSearch;

    @Before
    public void start() {
        // setup() runs onCreate through resume, so the fragment and all the views exist before
        // each test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        etSearch = activity.findViewById(R.id.etSearch);
    }

    /**
     * Every child must be a TextView, or the cast throws.
     */
    List<String> texts(ViewGroup parent) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            texts.add(((TextView) parent.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    View chip(int flowLayout, String tag) {
        ViewGroup chips = activity.findViewById(flowLayout);
        // If the tag is absent, indexOf gives -1 and getChildAt returns null, so the test's
        // performClick would throw.
        return chips.getChildAt(texts(chips).indexOf(tag));
    }

    /**
     * A set, so the comparison ignores chip order and repeats.
     */
    HashSet<String> activeTags() {
        return new HashSet<>(texts(activity.findViewById(R.id.flowLayoutActiveTags)));
    }

    int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    List<String> goAndListTitles() {
        activity.findViewById(R.id.llGo).performClick();
        GridView grid = activity.findViewById(R.id.grid);
        ListAdapter adapter = grid.getAdapter();
        List<String> titles = new ArrayList<>();
        // With no adapter set, the list comes back empty. Each cell is built fresh, because
        // convertView is null.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            titles.add(((TextView) adapter.getView(i, null, grid)).getText().toString());
        }
        return titles;
    }

    @Test
    public void startShowsOneChipPerDistinctTag() {
        List<String> chips = texts(activity.findViewById(R.id.flowLayout));
        // The count of 356 matches the distinct count, so no tag appears as two chips.
        assertEquals(356, chips.size());
        assertEquals(356, new HashSet<>(chips).size());
        assertEquals(View.GONE, visibility(R.id.llSearchByTag));
        assertEquals(View.VISIBLE, visibility(R.id.scrollView));
    }

    @Test
    public void tappingChipsAddsEachTagOnceToTheSearchText() {
        chip(R.id.flowLayout, "Iron").performClick();
        // The second tap on the same chip leaves the text "iron", so a repeated tag is not added
        // twice. The chip's "Iron" is lower-cased in the field.
        chip(R.id.flowLayout, "Iron").performClick();
        assertEquals("iron", etSearch.getText().toString());
        assertEquals(new HashSet<>(Arrays.asList("Iron")), activeTags());
        assertEquals(View.VISIBLE, visibility(R.id.llSearchByTag));

        chip(R.id.flowLayout, "Zombie").performClick();
        assertEquals("iron zombie", etSearch.getText().toString());
        assertEquals(new HashSet<>(Arrays.asList("Iron", "Zombie")), activeTags());
    }

    @Test
    public void typingActivatesTheTagWordsAndHidesTheRowWithoutThem() {
        etSearch.setText("iron zombie");
        assertEquals(new HashSet<>(Arrays.asList("Iron", "Zombie")), activeTags());
        assertEquals(View.VISIBLE, visibility(R.id.llSearchByTag));
        // Capitalised words activate the same chips, so matching ignores case.
        etSearch.setText("Iron Zombie");
        assertEquals(new HashSet<>(Arrays.asList("Iron", "Zombie")), activeTags());
        assertEquals(View.VISIBLE, visibility(R.id.llSearchByTag));

        etSearch.setText("hello");
        assertEquals(View.GONE, visibility(R.id.llSearchByTag));
        etSearch.setText("iron");
        // After "iron" had shown the row, clearing the field hides it again.
        etSearch.setText("");
        assertEquals(View.GONE, visibility(R.id.llSearchByTag));
    }

    @Test
    public void tappingAnActiveChipRemovesItsWordAndTheChip() {
        etSearch.setText("iron zombie");
        chip(R.id.flowLayoutActiveTags, "Iron").performClick();
        assertEquals("zombie", etSearch.getText().toString());
        assertEquals(new HashSet<>(Arrays.asList("Zombie")), activeTags());

        chip(R.id.flowLayoutActiveTags, "Zombie").performClick();
        // Removing the last word joins an empty list, leaving "".
        assertEquals("", etSearch.getText().toString());
        assertEquals(View.GONE, visibility(R.id.llSearchByTag));
    }

    @Test
    public void goShowsThePacksHoldingEveryActiveTag() {
        etSearch.setText("iron zombie");
        // Only one pack holds both tags, and the chooser's scroll view is hidden once results
        // show.
        assertEquals(Arrays.asList("Iron Golem Guard"), goAndListTitles());
        assertEquals(View.GONE, visibility(R.id.scrollView));

        etSearch.setText("zombie");
        assertEquals(View.VISIBLE, visibility(R.id.scrollView));
        assertEquals(Arrays.asList("Iron Golem Guard", "Zombie Horse"), goAndListTitles());

        etSearch.setText("");
        // An empty search lists all five packs.
        assertEquals(5, goAndListTitles().size());
    }

    @Test
    public void goWithNoMatchToastsAndKeepsTheChooser() {
        etSearch.setText("iron dragon");
        goAndListTitles();
        // With no match, the nothing_found toast is shown and the chooser stays visible.
        assertEquals(activity.getString(R.string.nothing_found), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, visibility(R.id.scrollView));
    }

    @Test
    public void tappingAPackOpensItsDetails() {
        etSearch.setText("zombie");
        goAndListTitles();
        GridView grid = activity.findViewById(R.id.grid);
        // The id argument is 0, yet the extra below is 2. So the id comes from the pack at
        // position 1, "Zombie Horse", not from that argument.
        grid.performItemClick(null, 1, 0);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("id", -1));
        PackDetailsActivity details = Robolectric.buildActivity(PackDetailsActivity.class, intent).setup().get();
        assertEquals("Zombie Horse", ((TextView) details.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Ride a zombie horse through the night.",
                ((TextView) details.findViewById(R.id.tvText)).getText().toString());

        // The search finds nothing, so the grid keeps its earlier "zombie" results and position 1
        // still opens pack 2.
        etSearch.setText("iron dragon");
        goAndListTitles();
        grid.performItemClick(null, 1, 0);
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("id", -1));
    }
}
