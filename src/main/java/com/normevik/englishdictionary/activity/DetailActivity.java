/*
 * Shows the description entries for one dictionary word. setEvents reads the word id and text from
 * the launching Intent and loads that id's entries through RealmController. It also copies four
 * display flags from the "setting" preferences, plus the word, into a Bundle. setAdapter then
 * hands the entries and the Bundle to RecyclerAdapterDetail. onCreate must call the steps in this
 * order because setAdapter reads the arr and bundle fields that the earlier steps fill.
 */
package com.normevik.englishdictionary.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.wear.widget.WearableRecyclerView;
import android.support.wearable.activity.WearableActivity;

import com.normevik.englishdictionary.R;
import com.normevik.englishdictionary.adapter.RecyclerAdapterDetail;
import com.normevik.englishdictionary.model.des;
import com.normevik.englishdictionary.realm.RealmController;

import java.util.ArrayList;

public class DetailActivity extends WearableActivity {

    /**
     * This field initializer runs while the activity is being constructed, before onCreate, and
     * passes this activity to RealmController.with.
     */
    private RealmController realmController = RealmController.with(this);

    private WearableRecyclerView wearableRecyclerView;
    private ArrayList<des> arr;
    private RecyclerAdapterDetail recyclerAdapterDetail;
    private Bundle bundle;
    private String word;
    private Integer id;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Enables Always-on
        setAmbientEnabled();

        initComponents();
        setEvents();
        setAdapter();
    }

    private void initComponents() {
        wearableRecyclerView = findViewById(R.id.recycler_view_detail);
        bundle = new Bundle();
    }

    private void setEvents() {
        wearableRecyclerView.setHasFixedSize(true);
        wearableRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        Intent intent = getIntent();
        // If the Intent has no "id" extra, the id falls back to 1, so the screen shows the entries
        // for id 1 instead of failing.
        id = intent.getIntExtra("id", 1);
        word = intent.getStringExtra("word");
        arr = realmController.getDescription(id);

        SharedPreferences prefs = getSharedPreferences("setting", Context.MODE_PRIVATE);
        boolean exam = prefs.getBoolean("example", false);
        boolean syn = prefs.getBoolean("synonym", false);
        boolean ant = prefs.getBoolean("antonym", false);
        boolean hype = prefs.getBoolean("hypernym", false);
        bundle.putBoolean("example", exam);
        bundle.putBoolean("synonym", syn);
        bundle.putBoolean("antonym", ant);
        bundle.putBoolean("hypernym", hype);
        bundle.putString("word", word);
    }

    private void setAdapter() {
        recyclerAdapterDetail = new RecyclerAdapterDetail(this, arr, bundle);
        wearableRecyclerView.setAdapter(recyclerAdapterDetail);
    }

}
