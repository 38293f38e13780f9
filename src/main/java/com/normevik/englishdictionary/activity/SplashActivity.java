/*
 * Splash screen that makes sure the dictionary database file is present before MainActivity opens.
 * After 1.5 seconds, downloadFile checks the size of eng_dict.realm in app storage. An exact size
 * match goes straight to MainActivity; any other size starts DownloadService and shows a progress
 * ring with rotating guide text. The receiver registered in onCreate turns MESSAGE_PROGRESS
 * broadcasts into a percentage and opens MainActivity when progress reaches 100. onDestroy
 * unregisters the receiver and stops the guide timer.
 */
package com.normevik.englishdictionary.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.wear.widget.CircularProgressLayout;
import android.support.wearable.activity.WearableActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevik.englishdictionary.R;
import com.normevik.englishdictionary.networking.Download;
import com.normevik.englishdictionary.service.DownloadService;

import java.io.File;

public class SplashActivity extends WearableActivity {

    public static final String MESSAGE_PROGRESS = "message_progress";
    /**
     * Public and static, so other classes can read the length found by the last size check; a
     * missing file leaves it at 0.
     */
    public static long curDBFileLength = 0;
    private static final int PERMISSION_REQUEST_CODE = 1;
    @BindView(R.id.container_splash)
    LinearLayout mContainerSplash;
    @BindView(R.id.splash)
    ImageView mSplash;
    @BindView(R.id.progress)
    CircularProgressLayout mProgressBar;
    @BindView(R.id.progress_text)
    TextView mProgressText;
    @BindView(R.id.progress_percent)
    TextView mProgressPercent;
    @BindView(R.id.txt_guide)
    TextView mTxtGuide;

    /**
     * Selects the guide string, cycling 1, 2, 3; countDown increments it before each new timer.
     */
    private int number = 0;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Enables Always-on
        setAmbientEnabled();

        ButterKnife.bind(this);
        registerReceiver();

        runSplash();
    }

    private void runSplash() {
        mSplash.setVisibility(View.VISIBLE);
        // The Handler is created on the main thread, so downloadFile runs there and can change
        // views.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                downloadFile();
            }
        }, 1500); //the time is in miliSeconds
    }

    public void downloadFile() {
        try {
            mContainerSplash.setVisibility(View.GONE);
            String dbFilePath = getApplicationContext().getFilesDir() + "/eng_dict.realm";

            File file = new File(dbFilePath);
            // File.length returns 0 for a file that does not exist, so a missing database also
            // fails the size check and triggers a download.
            curDBFileLength = file.length();
            // Download the database unless a complete copy is already present
            if (curDBFileLength != 54525952) {
                startDownload();
            } else {
                Intent inte = new Intent(SplashActivity.this, MainActivity.class);
                SplashActivity.this.startActivity(inte);
                SplashActivity.this.finish();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Each call increments number and starts a fresh 10-second timer that ticks every second. Each
     * tick shows the guide for the current number. onFinish wraps 3 back to 0 and then calls
     * countDown again, so guides 1, 2, 3, 1 and so on each show for about ten seconds. The timer
     * field only ever holds the newest timer, and that is the one cancel stops.
     */
    private void countDown() {
        number++;
        timer = new CountDownTimer(10000, 1000) {

            @Override
            public void onTick(long l) {
                if (number == 1) {
                    mTxtGuide.setText(getString(R.string.guide_1));
                }
                if (number == 2) {
                    mTxtGuide.setText(getString(R.string.guide_2));
                }
                if (number == 3) {
                    mTxtGuide.setText(getString(R.string.guide_3));
                }
            }

            @Override
            public void onFinish() {
                if (number == 3) {
                    number = 0;
                }
                countDown();
            }
        }.start();

    }

    private void startDownload() {
        mSplash.setVisibility(View.GONE);
        mContainerSplash.setVisibility(View.VISIBLE);
        // The ring stays indeterminate until the broadcast that reports 100.
        mProgressBar.setIndeterminate(true);
        countDown();
        // start download service
        Intent intent = new Intent(this, DownloadService.class);
        startService(intent);

    }

    private void registerReceiver() {
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MESSAGE_PROGRESS);
        bManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(MESSAGE_PROGRESS)) {

                Download download = intent.getParcelableExtra("download");
                // The timer being cancelled was created by countDown in startDownload, the same
                // step that started the service sending these broadcasts.
                if (download.getProgress() == 100) {

                    mProgressBar.setIndeterminate(false);
                    mProgressPercent.setText("100%");
                    mProgressText.setText(getString(R.string.load));
                    // cancel timer
                    timer.cancel();
                    Intent inte = new Intent(SplashActivity.this, MainActivity.class);
                    SplashActivity.this.startActivity(inte);
                    SplashActivity.this.finish();
                } else {
                    double current = download.getCurrentFileSize();
                    double total = download.getTotalFileSize();
                    // Both sizes are doubles before the division, so the fraction is kept. For
                    // example, 3,000,000 of 12,000,000 gives 0.25 * 100 = 25, shown as "25%".
                    int percent = (int) (current / total * 100);
                    mProgressPercent.setText(percent + "%");
                    mProgressText.setText(getString(R.string.downloading));
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops broadcasts from reaching views of a destroyed activity. Cancelling
        // the timer ends the guide loop, which otherwise restarts itself from onFinish.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        if (timer != null) {
            timer.cancel();
        }
    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Only a grant answering PERMISSION_REQUEST_CODE starts the download. A denial or an empty
     * result array leaves the screen as it is.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startDownload();
                }
                break;
        }
    }
}
