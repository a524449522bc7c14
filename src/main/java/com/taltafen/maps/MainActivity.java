/*
 * Loads the packs from the "packs.json" asset into a public list, inflates the layout, and resumes
 * the SearchFragment found there. Then every change to the search field goes to the fragment's
 * search method. addTextToSearch and removeTextFromSearch only rewrite the field's text. That
 * fires the same watcher, so the fragment searches again after each of them.
 */
package com.taltafen.maps;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.taltafen.maps.fragment.SearchFragment;
import com.taltafen.maps.model.Pack;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Holds the packs and the search text; the fragment shown below the text filters the packs.
 */
public class MainActivity extends Activity {

    /**
     * Filled once in onCreate. It may be partial or empty if reading the asset fails, because
     * loadPacks never throws.
     */
    public ArrayList<Pack> packs;
    /**
     * Public defaults that other code can read. They start as the system's bold and regular fonts.
     */
    public Typeface tBold = Typeface.DEFAULT_BOLD;
    public Typeface tRegular = Typeface.DEFAULT;
    EditText etSearch;
    SearchFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The packs are read before the layout, because the fragment inflated with it reads them.
        packs = loadPacks(this);
        setContentView(R.layout.activity_main);
        // The cast throws ClassCastException if the fragment with this id is not a SearchFragment.
        fragment = (SearchFragment) getFragmentManager().findFragmentById(R.id.fragment);
        // Called before the text watcher is attached, so it runs once without any search text
        // having been sent.
        fragment.resume();

        etSearch = findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also runs for the setText calls in the two methods below, so the fragment always
                // gets the whole new text.
                fragment.search(s.toString());
            }
        });
    }

    /**
     * Appends the word lower-cased.
     */
    public void addTextToSearch(String text) {
        String search = etSearch.getText().toString();
        // Nothing here checks for duplicates. Example: "iron" plus "Zombie" gives "iron zombie",
        // and an empty field plus "Zombie" gives "zombie".
        etSearch.setText(search.isEmpty() ? text.toLowerCase() : search + " " + text.toLowerCase());
    }

    /**
     * Drops every word equal to the given one, whatever its case.
     */
    public void removeTextFromSearch(String text) {
        ArrayList<String> words = new ArrayList<>();
        // Example: "iron zombie" without "Iron" leaves ["zombie"], which joins to "zombie". Empty
        // words from doubled spaces are kept, so the spacing survives the rejoin.
        for (String word : etSearch.getText().toString().split(" ")) {
            if (!word.equalsIgnoreCase(text)) {
                words.add(word);
            }
        }
        etSearch.setText(TextUtils.join(" ", words));
    }

    /**
     * Static, and it reads the asset again on each call. PackDetailsActivity also calls it.
     */
    static ArrayList<Pack> loadPacks(Context context) {
        ArrayList<Pack> packs = new ArrayList<>();
        try {
            InputStream in = context.getAssets().open("packs.json");
            // The "\A" delimiter makes the whole stream one token. An empty file makes next()
            // throw, which the catch below absorbs.
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();
            for (int i = 0; i < array.length(); i++) {
                JSONObject pack = array.getJSONObject(i);
                // A missing key or wrong type throws JSONException, which ends the loop and keeps
                // the packs read so far.
                packs.add(new Pack(pack.getInt("id"), pack.getString("title"), pack.getString("text")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packs;
    }
}
