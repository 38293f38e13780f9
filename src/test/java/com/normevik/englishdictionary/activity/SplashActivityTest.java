/*
 * Tests SplashActivity's three paths: a first start that downloads through DownloadService, a
 * single progress broadcast, and a start with a dictionary file that is already complete. SIZE is
 * the byte length of the served dictionary. A file of that length in the files folder counts as
 * complete, so the last test only sets the length.
 */
package com.normevik.englishdictionary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.normevik.englishdictionary.AppHost;
import com.normevik.englishdictionary.R;
import com.normevik.englishdictionary.networking.Download;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The length that the final report and the written file must both have, 52 × 1048576 bytes.
     */
    private static final long SIZE = 54525952;

    private static String text(SplashActivity splash, int id) {
        return ((TextView) splash.findViewById(id)).getText().toString();
    }

    @Test
    public void firstStartDownloadsTheDictionaryShowingItsProgressThenOpensTheWordList() throws Exception {
        AppHost.startServer();
        final List<Download> reports = new ArrayList<>();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A second receiver on the same action collects every report the service sends.
        LocalBroadcastManager.getInstance(splash).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reports.add((Download) intent.getParcelableExtra("download"));
            }
        }, new IntentFilter(SplashActivity.MESSAGE_PROGRESS));
        // The first guide text shows after 1.5 seconds, and the second replaces it after 10
        // seconds more.
        AppHost.idle(1500);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.container_splash).getVisibility());
        assertEquals(splash.getString(R.string.guide_1), text(splash, R.id.txt_guide));
        AppHost.idle(10000);
        assertEquals(splash.getString(R.string.guide_2), text(splash, R.id.txt_guide));

        // Robolectric does not run started services on its own, so the service runs here, and
        // idleUntil then delivers the queued broadcasts until the splash finishes.
        AppHost.runStartedService();
        AppHost.idleUntil(splash::isFinishing);

        // More than two reports means at least two below 100 before the final one.
        assertTrue(reports.size() > 2);
        for (Download report : reports.subList(0, reports.size() - 1)) {
            assertTrue(report.getProgress() < 100 && report.getCurrentFileSize() < SIZE);
        }
        Download last = reports.get(reports.size() - 1);
        assertEquals(100, last.getProgress());
        assertEquals(SIZE, last.getCurrentFileSize());
        assertEquals("100%", text(splash, R.id.progress_percent));
        assertEquals(SIZE, new File(splash.getFilesDir(), "eng_dict.realm").length());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReportBelow100ShowsThePercentOfTheBytesReceived() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1000 of 4000 bytes is 25%, while progress says 24, so the percent shown comes from the
        // byte counts.
        Intent intent = new Intent(SplashActivity.MESSAGE_PROGRESS).putExtra("download", new Download(24, 1000, 4000));
        LocalBroadcastManager.getInstance(splash).sendBroadcast(intent);
        // Idling for zero time runs the broadcast delivery already posted to the main looper.
        AppHost.idle(0);
        assertEquals("25%", text(splash, R.id.progress_percent));
        assertEquals(splash.getString(R.string.downloading), text(splash, R.id.progress_text));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void aStartWithACompleteDictionaryOpensTheWordListAtOnce() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        try (RandomAccessFile file = new RandomAccessFile(new File(splash.getFilesDir(), "eng_dict.realm"), "rw")) {
            // The file reaches full length before the 1.5-second check runs, so that check finds
            // it complete.
            file.setLength(SIZE);
        }
        AppHost.idle(1500);
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // No service is started when the file is already complete.
        assertNull(shadowOf(splash.getApplication()).getNextStartedService());
    }
}
