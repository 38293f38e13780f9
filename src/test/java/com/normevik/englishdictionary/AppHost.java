package com.normevik.englishdictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.normevik.englishdictionary.activity.SplashActivity;
import com.normevik.englishdictionary.service.DownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.Socket;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What Android does around the app under Robolectric: runs the service that an activity started,
 * and lets the main thread's time pass. Starts the stand-in download server of stubs/ too.
 */
public final class AppHost {
    private static Process server;

    private AppHost() {
    }

    /** Starts stubs/download_server.py on the port of the db_url setting, unless it already runs. */
    public static synchronized void startServer() throws Exception {
        URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.db_url));
        if (server == null && !listening(url)) {
            server = new ProcessBuilder("python3", "stubs/download_server.py", String.valueOf(url.getPort()))
                    .inheritIO().start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        }
        for (int i = 0; i < 100 && !listening(url); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean listening(URL url) {
        try (Socket ignored = new Socket(url.getHost(), url.getPort())) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Runs the service that the app started last, as Android would. */
    public static void runStartedService() {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(application).getNextStartedService();
        if (intent != null) {
            Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        }
    }

    /**
     * Starts the app from SplashActivity, downloading the dictionary where it is not yet whole, and
     * gives the intent of the activity that the splash opens.
     */
    public static Intent startApp() throws Exception {
        startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1500);
        runStartedService();
        idleUntil(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Lets the main thread run for a while. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the main thread run until done holds, for a minute at most. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(20);
        }
    }
}
