package com.normevik.englishdictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.normevik.englishdictionary.activity.MainActivity;
import com.normevik.englishdictionary.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, from SplashActivity as Android would, with the stand-in
 * download server running, and prints what each screen shows on the way to the word list. Not a
 * test: run it with mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        AppHost.startServer();
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        AppHost.idle(1500);
        AppHost.runStartedService();
        String shown = "";
        while (!splash.isFinishing()) {
            Thread.sleep(20);
            AppHost.idle(20);
            String now = texts(splash.findViewById(android.R.id.content));
            if (!now.equals(shown)) {
                System.out.println("SplashActivity: " + now);
                shown = now;
            }
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        AppHost.idle(100);
        show(main);
        // Done on the empty search field lists every word that begins with nothing.
        RecyclerView list = main.findViewById(R.id.recycler_view);
        ((EditText) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edt_search))
                .onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppHost.idle(100);
        show(main);
    }

    private static void show(Activity activity) {
        System.out.println(activity.getClass().getSimpleName() + ": " + texts(activity.findViewById(android.R.id.content)));
    }

    /** The texts, and the resource names of the pictures, that are shown, in layout order. */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "] ";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        } else if (view.getId() != View.NO_ID) {
            texts.append("<").append(view.getResources().getResourceEntryName(view.getId())).append("> ");
        }
        return texts.toString();
    }
}
