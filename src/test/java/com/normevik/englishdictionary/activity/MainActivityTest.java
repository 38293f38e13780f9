/*
 * Drives MainActivity through the views its adapter binds, under Robolectric. Each test starts
 * from the intent that SplashActivity opens after AppHost.startApp has downloaded the dictionary,
 * so searches read the served words (run, runner, book, bright, walk). Rows are found by adapter
 * position: 0 is the search header, the words follow, and the last row is the footer.
 */
package com.normevik.englishdictionary.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.normevik.englishdictionary.AppHost;
import com.normevik.englishdictionary.R;
import com.normevik.englishdictionary.adapter.RecyclerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    @Before
    public void startApp() throws Exception {
        // A short idle lets the posted layout pass run so the view holders exist before the
        // helpers look them up.
        main = Robolectric.buildActivity(MainActivity.class, AppHost.startApp()).setup().get();
        AppHost.idle(100);
    }

    /**
     * Static so SettingActivityTest can reuse it on DetailActivity's list; a position that is not
     * laid out gives a null holder and fails here.
     */
    static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private EditText field() {
        return row(main, R.id.recycler_view, 0).findViewById(R.id.edt_search);
    }

    private List<String> words() {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        List<String> words = new ArrayList<>();
        // Skips the header at 0 and the footer at count - 1, so with no words the count is 2 and
        // the result is empty.
        for (int position = 1; position < list.getAdapter().getItemCount() - 1; position++) {
            words.add(((TextView) row(main, R.id.recycler_view, position).findViewById(R.id.text_item)).getText().toString());
        }
        return words;
    }

    private void search(String text) {
        // The field is fetched again on each call because the header row can be rebound between
        // calls.
        field().setText(text);
        // Done on the keyboard is what triggers OnClickSearch.
        field().onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppHost.idle(100);
    }

    @Test
    public void searchListsTheWordsThatBeginWithTheTextAndClearingEmptiesTheList() {
        search("run");
        assertEquals(Arrays.asList("run", "runner"), words());
        search("b");
        assertEquals(Arrays.asList("book", "bright"), words());
        assertEquals("b", field().getText().toString());
        // Emptying the field goes through OnClearText rather than a search, as the next test
        // checks.
        field().setText("");
        AppHost.idle(100);
        assertEquals(Arrays.asList(), words());
    }

    @Test
    public void aRefreshedHeaderReportsEachEditOnce() {
        final List<String> calls = new ArrayList<>();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        ((RecyclerAdapter) list.getAdapter()).setListener((RecyclerAdapter.AdapterListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{RecyclerAdapter.AdapterListener.class},
                (proxy, method, args) -> calls.add(method.getName())));
        list.getAdapter().notifyDataSetChanged();
        AppHost.idle(100);
        field().setText("b");
        field().setText("");
        assertEquals(Arrays.asList("OnChangeText", "OnChangeText", "OnClearText"), calls);
    }

    @Test
    public void aVoiceResultFillsTheFieldAndListsItsWords() {
        row(main, R.id.recycler_view, 0).findViewById(R.id.btn_voice).performClick();
        // receiveResult hands the result to onActivityResult with the same request, as the
        // recognizer would.
        Intent recognize = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognize.getAction());
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("walk", "work")));
        shadowOf(main).receiveResult(recognize, Activity.RESULT_OK, result);
        AppHost.idle(100);
        assertEquals("walk", field().getText().toString());
        assertEquals(Arrays.asList("walk"), words());
        // A later search keeps what was typed: the list update does not rebind the header.
        search("r");
        assertEquals("r", field().getText().toString());
        assertEquals(Arrays.asList("run", "runner"), words());
    }

    @Test
    public void tappingAWordOpensItsNumberedMeaningsWithTheirTypes() {
        search("bo");
        // After searching bo, position 1 is book, whose key id is 1.
        row(main, R.id.recycler_view, 1).findViewById(R.id.layout).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
        assertEquals("book", detail.getStringExtra("word"));

        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        AppHost.idle(100);
        // Row 0 of the detail list is the word, and one row follows per meaning, hence the item
        // count of 3 for two meanings.
        assertEquals("book", ((TextView) row(activity, R.id.recycler_view_detail, 0)).getText().toString());
        String[][] meanings = {{"Definition 1", "(noun)", "a written work bound in covers"},
                {"Definition 2", "(verb)", "to reserve a place in advance"}};
        for (int i = 0; i < meanings.length; i++) {
            View meaning = row(activity, R.id.recycler_view_detail, i + 1);
            assertEquals(meanings[i][0], ((TextView) meaning.findViewById(R.id.txt_definition)).getText().toString());
            assertEquals(meanings[i][1], ((TextView) meaning.findViewById(R.id.txt_type)).getText().toString());
            assertEquals(meanings[i][2], ((TextView) meaning.findViewById(R.id.txt_decs)).getText().toString());
        }
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycler_view_detail)).getAdapter().getItemCount());
    }

    @Test
    public void theFooterOpensSettingsAndShowsTheAboutText() {
        // Before any search the list holds no words, so position 1 is the footer.
        View footer = row(main, R.id.recycler_view, 1);
        footer.findViewById(R.id.btn_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The settings row container opens settings as its button does.
        footer.findViewById(R.id.ll_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        footer.findViewById(R.id.logo).performClick();
        assertEquals(main.getString(R.string.about), ShadowToast.getTextOfLatestToast());
    }
}
