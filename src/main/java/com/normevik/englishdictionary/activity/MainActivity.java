/*
 * MainActivity keeps the listed words in arr and hands that list to RecyclerAdapter, which calls
 * back through AdapterListener for edits, search, clear, voice, taps and footer actions. A typed
 * edit only stores its text, and the search runs when OnClickSearch comes. A voice result instead
 * builds a new adapter so that the header shows the spoken text. Realm must be set up in onCreate
 * before any RealmController query runs.
 */
package com.normevik.englishdictionary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.wear.widget.WearableRecyclerView;
import android.support.wearable.activity.WearableActivity;
import android.widget.Toast;

import com.normevik.englishdictionary.R;
import com.normevik.englishdictionary.adapter.RecyclerAdapter;
import com.normevik.englishdictionary.model.key;
import com.normevik.englishdictionary.realm.RealmController;

import java.util.ArrayList;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The word list: a search header, the words that begin with the searched text, and a footer with
 * the settings and about actions. Sets up Realm on eng_dict.realm for the whole app.
 */
public class MainActivity extends WearableActivity implements RecyclerAdapter.AdapterListener {

    /**
     * Request code that onActivityResult checks so it only handles the speech recognizer's answer.
     */
    private static final int REQ_CODE_SPEECH_INPUT = 100;

    private WearableRecyclerView wearableRecyclerView;
    private RecyclerAdapter recyclerAdapter;
    private RealmController realmController;
    /**
     * The words after the header: arr index i is shown at adapter position i + 1, which is why
     * showWords notifies ranges starting at 1.
     */
    private ArrayList<key> arr = new ArrayList<>();
    /**
     * Last text given by OnChangeText, so a search before any edit asks for the words beginning
     * with the empty string.
     */
    private String text = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Enables Always-on
        setAmbientEnabled();

        // Realm.init must come before the default configuration is set, and both before
        // RealmController calls Realm.getDefaultInstance. The name selects eng_dict.realm in
        // Realm's default folder, the app's files folder, where DownloadService writes it.
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("eng_dict.realm").build());
        realmController = RealmController.with(this);

        wearableRecyclerView = findViewById(R.id.recycler_view);
        wearableRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The first adapter starts with an empty header text and the still empty arr.
        setAdapter("");
    }

    /**
     * A new adapter binds a new header, which shows wordVoice.
     */
    private void setAdapter(String wordVoice) {
        // A new adapter rebinds every row, the header included, so it is used only when the header
        // text itself must change.
        recyclerAdapter = new RecyclerAdapter(this, arr, wordVoice);
        recyclerAdapter.setListener(this);
        wearableRecyclerView.setAdapter(recyclerAdapter);
    }

    /**
     * Replaces the words without rebinding the header at position 0.
     */
    private void showWords(ArrayList<key> words) {
        // The count is read before clear, because afterwards arr.size() is 0. For example, 2
        // listed words remove positions 1 to 2, then 3 found words insert positions 1 to 3, and
        // the header row at 0 keeps what was typed.
        int removed = arr.size();
        arr.clear();
        recyclerAdapter.notifyItemRangeRemoved(1, removed);
        arr.addAll(words);
        recyclerAdapter.notifyItemRangeInserted(1, arr.size());
    }

    @Override
    public void OnChangeText(String text) {
        this.text = text;
    }

    @Override
    public void OnClearText() {
        // Only the list is emptied; text keeps the last value from OnChangeText.
        showWords(new ArrayList<key>());
    }

    @Override
    public void OnClickItem(Integer id, String word) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("word", word);
        startActivity(intent);
    }

    @Override
    public void OnClickSearch() {
        // Searches the stored text, not the field, so it relies on OnChangeText having run for
        // each edit.
        showWords(realmController.searchWord(text));
    }

    @Override
    public void OnClickSetting() {
        startActivity(new Intent(this, SettingActivity.class));
    }

    @Override
    public void OnClickAbout() {
        Toast.makeText(this, R.string.about, Toast.LENGTH_LONG).show();
    }

    @Override
    public void OnClickVoice() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_SPEECH_INPUT && resultCode == RESULT_OK && data != null) {
            // Only the first recognizer result is used; results walk and work give walk.
            String wordVoice = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0);
            arr.clear();
            // arr is filled before the new adapter is made, so it starts with these words and
            // needs no range notification.
            arr.addAll(realmController.searchWord(wordVoice));
            setAdapter(wordVoice);
        }
    }
}
