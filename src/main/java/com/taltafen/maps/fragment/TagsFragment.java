/*
 * Lets the user pick words from a fixed tag list, either by tapping them or by typing them into
 * the host activity's search text, and then shows in a grid the packs whose title and text contain
 * every picked word. onCreateView binds the views and wires the listeners, and resume attaches the
 * tag cloud adapter and clears the selection. search rebuilds the active tags from typed words,
 * and goToResults filters the activity's pack list into the grid. The activeTags list is shared by
 * all of these, and resume must run after onCreateView because it uses views bound there.
 */
package com.taltafen.maps.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.taltafen.maps.MainActivity;
import com.taltafen.maps.PackDetailsActivity;
import com.taltafen.maps.R;
import com.taltafen.maps.adapter.AdapterActiveTags;
import com.taltafen.maps.adapter.AdapterPackGV;
import com.taltafen.maps.adapter.AdapterTags;
import com.taltafen.maps.model.Pack;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Tag taps and typed text both feed the same activeTags list; the grid gets an adapter only once
 * goToResults finds at least one match.
 */
public class TagsFragment extends SearchFragment {

    MainActivity activity;
    /**
     * After onCreateView this refers to the activity's own pack list, not a new list; goToResults
     * reads it without changing it.
     */
    ArrayList<Pack> allPacks = new ArrayList<>();
    /**
     * Packs kept by the last goToResults call, replaced with a fresh list on each call.
     */
    ArrayList<Pack> selectedPacks = new ArrayList<>();
    /**
     * Fixed tag words made unique by initTags; positions reported by tagFlowLayout index straight
     * into this list because AdapterTags is built on it.
     */
    ArrayList<String> allTags = new ArrayList<>();
    /**
     * Tags in force; goToResults requires a pack to contain every one of them, so an empty list
     * keeps all packs.
     */
    ArrayList<String> activeTags = new ArrayList<>();
    GridView grid;
    AdapterPackGV adapterPacks;
    TagFlowLayout tagFlowLayout;
    AdapterTags adapterTags;

    TextView tvSearchByTag;
    TextView tvGo;
    LinearLayout go;
    LinearLayout llSearchByTag;
    /**
     * Shows activeTags as chips; its adapter is replaced whenever the list changes so the chips
     * match it.
     */
    TagFlowLayout tagFlowLayoutActiveTags;
    AdapterActiveTags adapterActiveTags;
    ScrollView scrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tags_grid, container, false);
        // The cast assumes the host is MainActivity; the fonts and the pack list used throughout
        // come from it.
        activity = (MainActivity) getActivity();
        allPacks = activity.packs;

        tvSearchByTag = view.findViewById(R.id.tvSearchByTag);
        tvSearchByTag.setTypeface(activity.tBold);

        tvGo = view.findViewById(R.id.tvGo);
        tvGo.setTypeface(activity.tBold);

        grid = view.findViewById(R.id.grid);
        tagFlowLayout = view.findViewById(R.id.flowLayout);

        tagFlowLayoutActiveTags = view.findViewById(R.id.flowLayoutActiveTags);
        // A tap on the full tag cloud adds that tag once; a tag that is already active is ignored,
        // so repeated taps never stack duplicates.
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if(!activeTags.contains(allTags.get(position))){
                    // llSearchByTag is bound further down in this method, which works because this
                    // listener only runs on a later tap.
                    llSearchByTag.setVisibility(View.VISIBLE);
                    activeTags.add(allTags.get(position));

                    // A new adapter is set instead of notifying the old one, so the chips are
                    // redrawn from the current activeTags.
                    adapterActiveTags = new AdapterActiveTags(activity, activeTags, activity.tBold);
                    tagFlowLayoutActiveTags.setAdapter(adapterActiveTags);

                    try {
                        // Any exception from the activity is swallowed, so the tag stays active
                        // here even if its word never reaches the search text.
                        activity.addTextToSearch(allTags.get(position));
                    }catch (Exception e){
                    }
                }

                return false;
            }
        });

        // A tap on an active tag only asks the activity to drop its word from the search text;
        // activeTags is not edited here and changes only when search or resume runs.
        tagFlowLayoutActiveTags.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                try {
                    activity.removeTextFromSearch(activeTags.get(position));
                }catch (Exception e){
                }
                return false;
            }
        });

        // initTags fills allTags, but no adapter is attached to tagFlowLayout until resume runs.
        initTags();

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(activity, PackDetailsActivity.class);
                // Positions map into the list the grid shows, which a search with no match leaves
                // in place.
                i.putExtra("id", ((Pack) parent.getItemAtPosition(position)).getId());
                startActivity(i);
            }
        });

        llSearchByTag = view.findViewById(R.id.llSearchByTag);

        go = view.findViewById(R.id.llGo);
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToResults();
            }
        });

        scrollView = view.findViewById(R.id.scrollView);
        // Starts with no active tags, the tag area visible and the active-tag row hidden; the grid
        // still has no adapter at this point.
        search("");
        return view;
    }

    /**
     * Keeps each pack whose lower-cased title plus text contains every active tag as a substring,
     * so tags combine as AND. For tags Zombie and Bow, a pack titled Zombie Archer with text
     * Shoots a bow gives zombie archershoots a bow, which contains both, so it is kept. Matching
     * is by substring, so Pig also matches Pigman. The work grows as packs times tags.
     */
    public void goToResults(){
        selectedPacks = new ArrayList<>();
        for(int i = 0; i < allPacks.size(); i++){
            // Starts true so a pack passes when no tags are active; the first missing tag ends the
            // inner loop early.
            boolean contains = true;
            for(int j = 0; j < activeTags.size(); j++){
                if(!(allPacks.get(i).getTitle() + allPacks.get(i).getText()).toLowerCase().contains(activeTags.get(j).toLowerCase())){
                    contains = false;
                    break;
                }
            }

            if(contains){
                selectedPacks.add(allPacks.get(i));
            }
        }
        // With no match the grid and the tag area stay as they were and only a short message is
        // shown.
        if(selectedPacks.isEmpty()){
            Toast.makeText(activity, R.string.nothing_found, Toast.LENGTH_SHORT).show();
        } else {
            // Hiding the scroll view leaves the results grid in view; search and resume make it
            // visible again.
            scrollView.setVisibility(View.GONE);
            adapterPacks = new AdapterPackGV(activity, selectedPacks, activity.tRegular);
            grid.setAdapter(adapterPacks);
        }
    }

    /**
     * Builds the tag vocabulary. The list repeats words such as Iron, Wither and Boss, and the
     * HashSet pass at the end removes repeats so each word appears once. That check is
     * case-sensitive.
     */
    private void initTags() {
        allTags.add("Behavior");
        allTags.add("New");
        allTags.add("Mobs");
        allTags.add("Packs");
        allTags.add("Activate");
        allTags.add("Features");
        allTags.add("Blocks");
        allTags.add("Skeleton");
        allTags.add("Zombie");
        allTags.add("Look");
        allTags.add("Wither");
        allTags.add("Iron");
        allTags.add("Skin");
        allTags.add("Works");
        allTags.add("Attack");
        allTags.add("Damage");
        allTags.add("Armor");
        allTags.add("Spider");
        allTags.add("Sword");
        allTags.add("Ride");
        allTags.add("Creeper");
        allTags.add("Health");
        allTags.add("Hostile");
        allTags.add("Control");
        allTags.add("Iron");
        allTags.add("Diamond");
        allTags.add("Useful");
        allTags.add("Press");
        allTags.add("Ender");
        allTags.add("Water");
        allTags.add("Great");
        allTags.add("All");
        allTags.add("Villager");
        allTags.add("Car");
        allTags.add("Husk");
        allTags.add("Work");
        allTags.add("Sure");
        allTags.add("They");
        allTags.add("Golem");
        allTags.add("Weapons");
        allTags.add("Tame");
        allTags.add("Stray");
        allTags.add("Sounds");
        allTags.add("Man");
        allTags.add("Survival");
        allTags.add("Tamed");
        allTags.add("Wither");
        allTags.add("Colors");
        allTags.add("Boss");
        allTags.add("Long");
        allTags.add("Stick");
        allTags.add("Realistic");
        allTags.add("Mode");
        allTags.add("Based");
        allTags.add("Bow");
        allTags.add("Zombie");
        allTags.add("Effect");
        allTags.add("Dragon");
        allTags.add("Set");
        allTags.add("Kill");
        allTags.add("Horse");
        allTags.add("Brings");
        allTags.add("Pocket");
        allTags.add("Types");
        allTags.add("Series");
        allTags.add("Drop");
        allTags.add("Zombies");
        allTags.add("Villagers");
        allTags.add("Type");
        allTags.add("Updated");
        allTags.add("Custom");
        allTags.add("Boss");
        allTags.add("PvP");
        allTags.add("Golden");
        allTags.add("Sword");
        allTags.add("Change");
        allTags.add("Pig");
        allTags.add("Villager");
        allTags.add("Speed");
        allTags.add("Fight");
        allTags.add("Design");
        allTags.add("Color");
        allTags.add("Skin");
        allTags.add("Things");
        allTags.add("Animals");
        allTags.add("Ported");
        allTags.add("Creeper");
        allTags.add("Carrot");
        allTags.add("Enderman");
        allTags.add("Cool");
        allTags.add("Red");
        allTags.add("Pigman");
        allTags.add("Golem");
        allTags.add("Fly");
        allTags.add("Enjoy");
        allTags.add("Star");
        allTags.add("Emerald");
        allTags.add("Powerful");
        allTags.add("Turns");
        allTags.add("Try");
        allTags.add("Hold");
        allTags.add("Dangerous");
        allTags.add("Witch");
        allTags.add("Simple");
        allTags.add("Higher");
        allTags.add("Experience");
        allTags.add("TNT");
        allTags.add("For");
        allTags.add("Updated");
        allTags.add("Skeletons");
        allTags.add("Fish");
        allTags.add("Custom");
        allTags.add("Head");
        allTags.add("Style");
        allTags.add("Skeleton");
        allTags.add("Model");
        allTags.add("Looks");
        allTags.add("Later");
        allTags.add("High");
        allTags.add("Egg");
        allTags.add("Villagers");
        allTags.add("Version");
        allTags.add("Shoots");
        allTags.add("Pictures");
        allTags.add("Main");
        allTags.add("Hearts");
        allTags.add("Following");
        allTags.add("Some");
        allTags.add("Chicken");
        allTags.add("Attack");
        allTags.add("Ported");
        allTags.add("Place");
        allTags.add("Heads");
        allTags.add("Designed");
        allTags.add("Chest");
        allTags.add("Bow");
        allTags.add("Egg");
        allTags.add("Normal");
        allTags.add("Monsters");
        allTags.add("Longer");
        allTags.add("Good");
        allTags.add("Drive");
        allTags.add("Super");
        allTags.add("Snowball");
        allTags.add("Black");
        allTags.add("Weapon");
        allTags.add("Stronger");
        allTags.add("Start");
        allTags.add("Protect");
        allTags.add("Modern");
        allTags.add("Feature");
        allTags.add("Basically");
        allTags.add("Attacks");
        allTags.add("Ability");
        allTags.add("Mine");
        allTags.add("Fire");
        allTags.add("Blue");
        allTags.add("Arrow");
        allTags.add("Possible");
        allTags.add("Hand");
        allTags.add("Fun");
        allTags.add("Follow");
        allTags.add("Cute");
        allTags.add("World");
        allTags.add("3D");
        allTags.add("Original");
        allTags.add("Help");
        allTags.add("Fireballs");
        allTags.add("Default");
        allTags.add("YouTube");
        allTags.add("One");
        allTags.add("Vehicle");
        allTags.add("Pigs");
        allTags.add("Lets");
        allTags.add("Implements");
        allTags.add("Icon");
        allTags.add("Downloading");
        allTags.add("Cause");
        allTags.add("Weapons");
        allTags.add("Pearl");
        allTags.add("Green");
        allTags.add("Blaze");
        allTags.add("Throw");
        allTags.add("Shoot");
        allTags.add("Redesigned");
        allTags.add("Looking");
        allTags.add("Example");
        allTags.add("Enemies");
        allTags.add("Ender");
        allTags.add("Java");
        allTags.add("Craft");
        allTags.add("Cow");
        allTags.add("Turn");
        allTags.add("Night");
        allTags.add("Christmas");
        allTags.add("Ve");
        allTags.add("Shulker");
        allTags.add("Hanger");
        allTags.add("Doesn");
        allTags.add("Creepers");
        allTags.add("Shader");
        allTags.add("Installation");
        allTags.add("Gold");
        allTags.add("Blocks");
        allTags.add("Aether");
        allTags.add("Screenshot");
        allTags.add("Lot");
        allTags.add("Little");
        allTags.add("Inventory");
        allTags.add("Instead");
        allTags.add("Hit");
        allTags.add("End");
        allTags.add("Difficult");
        allTags.add("Bit");
        allTags.add("TV");
        allTags.add("Skull");
        allTags.add("Shaders");
        allTags.add("Mario");
        allTags.add("Herobrine");
        allTags.add("Health");
        allTags.add("Ball");
        allTags.add("Soon");
        allTags.add("Shader");
        allTags.add("Red");
        allTags.add("Means");
        allTags.add("Got");
        allTags.add("Contains");
        allTags.add("Arrows");
        allTags.add("Value");
        allTags.add("Steve");
        allTags.add("Snow");
        allTags.add("Horse");
        allTags.add("Data");
        allTags.add("Perfect");
        allTags.add("Ordinary");
        allTags.add("Ones");
        allTags.add("Machine");
        allTags.add("Grass");
        allTags.add("Gold");
        allTags.add("Best");
        allTags.add("Set");
        allTags.add("Robot");
        allTags.add("Hold");
        allTags.add("Damage");
        allTags.add("Also");
        allTags.add("Suitable");
        allTags.add("Green");
        allTags.add("Definitely");
        allTags.add("Completely");
        allTags.add("Zombies");
        allTags.add("Wolf");
        allTags.add("Resolution");
        allTags.add("Obtain");
        allTags.add("Meat");
        allTags.add("Include");
        allTags.add("Head");
        allTags.add("Global");
        allTags.add("Faster");
        allTags.add("Eggs");
        allTags.add("Easy");
        allTags.add("Easier");
        allTags.add("Diamonds");
        allTags.add("Abilities");
        allTags.add("Fixed");
        allTags.add("End");
        allTags.add("Bedrock");
        allTags.add("Times");
        allTags.add("Stone");
        allTags.add("Spawning");
        allTags.add("Slightly");
        allTags.add("Seconds");
        allTags.add("Low");
        allTags.add("Life");
        allTags.add("Horses");
        allTags.add("Friendly");
        allTags.add("Finger");
        allTags.add("Devices");
        allTags.add("Available");
        allTags.add("Totem");
        allTags.add("Titan");
        allTags.add("Japanese");
        allTags.add("Ghast");
        allTags.add("Cave");
        allTags.add("American");
        allTags.add("Spiders");
        allTags.add("Sky");
        allTags.add("Skins");
        allTags.add("Scroll");
        allTags.add("Raw");
        allTags.add("Pig");
        allTags.add("Dark");
        allTags.add("Create");
        allTags.add("Clearly");
        allTags.add("Character");
        allTags.add("Behaviors");
        allTags.add("Actually");
        allTags.add("Wings");
        allTags.add("Water");
        allTags.add("Immune");
        allTags.add("However");
        allTags.add("Fish");
        allTags.add("Credits");
        allTags.add("Chest");
        allTags.add("Won");
        allTags.add("Wear");
        allTags.add("Snowballs");
        allTags.add("Graphics");
        allTags.add("Giving");
        allTags.add("Feel");
        allTags.add("Existing");
        allTags.add("Day");
        allTags.add("Creator");
        allTags.add("Chickens");
        allTags.add("Chicken");
        allTags.add("Chance");
        allTags.add("Bike");
        allTags.add("Allows");
        allTags.add("Shulker");
        allTags.add("HD");
        allTags.add("Dropped");
        allTags.add("Wolves");
        allTags.add("Witch");
        allTags.add("Pretty");
        allTags.add("Option");
        allTags.add("Leaves");
        allTags.add("Kind");
        allTags.add("Included");
        allTags.add("Food");
        allTags.add("Explode");
        allTags.add("Easily");
        allTags.add("Creatures");
        allTags.add("Cows");
        allTags.add("Command");
        allTags.add("Blue");
        allTags.add("Armors");
        allTags.add("Textures");
        allTags.add("Skeletons");
        allTags.add("Planks");
        allTags.add("Minecart");
        allTags.add("Various");
        allTags.add("Swords");
        allTags.add("Sheep");
        allTags.add("Screenshots");
        allTags.add("Nice");
        allTags.add("Interface");
        allTags.add("Gives");
        allTags.add("Games");
        allTags.add("Dropped");
        allTags.add("Close");
        allTags.add("Clean");
        allTags.add("Baby");
        allTags.add("War");
        allTags.add("Use");
        allTags.add("Update");
        allTags.add("Stone");
        allTags.add("Slime");
        allTags.add("Rod");
        allTags.add("Ore");
        allTags.add("Naruto");
        allTags.add("Mint");
        allTags.add("King");
        allTags.add("Creepers");
        allTags.add("Better");
        allTags.add("Unique");
        allTags.add("Trading");
        allTags.add("Trade");
        allTags.add("Potion");
        allTags.add("Popular");
        allTags.add("Jump");
        allTags.add("Glass");
        allTags.add("Eyes");
        allTags.add("Explosive");
        allTags.add("Dye");
        allTags.add("Detailed");
        allTags.add("Bring");
        allTags.add("Wolf");
        allTags.add("Press");
        allTags.add("Most");
        allTags.add("GUI");
        allTags.add("Even");
        allTags.add("Easter");
        allTags.add("Doctor");
        allTags.add("Attacks");
        allTags.add("Arrows");
        allTags.add("User");
        allTags.add("Teleport");
        allTags.add("Tank");
        allTags.add("Saddle");
        allTags.add("Robot");
        allTags.add("Redstone");
        allTags.add("Oowers");
        allTags.add("Originally");
        allTags.add("Old");
        allTags.add("Movie");
        allTags.add("Killing");
        allTags.add("Including");
        allTags.add("Future");
        allTags.add("Explosion");
        allTags.add("Beautiful");
        allTags.add("Appears");
        allTags.add("Air");
        allTags.add("Tameable");
        allTags.add("Others");
        allTags.add("Mode");
        allTags.add("Here");
        allTags.add("Eye");

        // Going through a HashSet drops repeats but also replaces the written order with the set's
        // iteration order, which is the order the tag cloud shows and the order click positions
        // index.
        HashSet<String> hs = new HashSet<>();
        hs.addAll(allTags);
        allTags.clear();
        allTags.addAll(hs);
    }

    @Override
    public void search(String text) {
        try {

            // The text is lower-cased, as the tags are below, and split on single spaces only, so
            // two spaces in a row produce an empty word, which never matches a tag.
            List<String> words = Arrays.asList(text.toLowerCase().split(" "));

            // Earlier picks, including tapped ones, are dropped; the active set is rebuilt only
            // from the words in text.
            activeTags.clear();
            // Making the tag area visible undoes the hiding done by goToResults.
            scrollView.setVisibility(View.VISIBLE);
            if(text.equals("")){
                llSearchByTag.setVisibility(View.GONE);
            } else {
                for(int i = 0; i < allTags.size(); i++){
                    if(words.contains(allTags.get(i).toLowerCase())){
                        activeTags.add(allTags.get(i));
                    }
                }

                // A non-empty text that contains no tag words hides the row.
                if(!activeTags.isEmpty() && text.length() > 0) {
                    llSearchByTag.setVisibility(View.VISIBLE);
                    adapterActiveTags = new AdapterActiveTags(activity, activeTags, activity.tBold);
                    tagFlowLayoutActiveTags.setAdapter(adapterActiveTags);
                }
                else {
                    llSearchByTag.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void resume() {
        Log.e("resume", "resume");
        // A new list is assigned rather than the old one cleared, so anything still referring to
        // the old list keeps its contents.
        activeTags = new ArrayList<>();
        llSearchByTag.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        // The tag cloud adapter is attached only here, so tags appear after the first resume.
        adapterTags = new AdapterTags(activity, allTags, activity.tBold);
        tagFlowLayout.setAdapter(adapterTags);
        // The empty search clears activeTags again and hides the row; the grid keeps whatever
        // adapter it last had.
        search("");
    }
}
