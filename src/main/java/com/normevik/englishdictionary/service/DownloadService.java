/*
 * onHandleIntent runs on the IntentService worker thread and calls downloadFile. That method
 * streams the HTTP body to the file in 8192-byte chunks and broadcasts a Download through
 * LocalBroadcastManager each time the whole percent changes below 100. An IOException stops the
 * download and is only printed, so no further report follows.
 */
package com.normevik.englishdictionary.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.normevik.englishdictionary.R;
import com.normevik.englishdictionary.activity.SplashActivity;
import com.normevik.englishdictionary.networking.Download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the dictionary from the db_url setting into the files folder as eng_dict.realm, and
 * reports its progress to SplashActivity. Progress 100 is sent only once the file is whole and
 * closed.
 */
public class DownloadService extends IntentService {

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            downloadFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void downloadFile() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(getString(R.string.db_url)).openConnection();
        // Size from the response's Content-Length, which the percent below divides by and the
        // final check compares with.
        long totalFileSize = connection.getContentLengthLong();
        File outputFile = new File(getFilesDir(), "eng_dict.realm");
        InputStream input = connection.getInputStream();
        OutputStream output = new FileOutputStream(outputFile);
        byte[] data = new byte[8192];
        long total = 0;
        int lastProgress = -1;
        int count;
        while ((count = input.read(data)) != -1) {
            output.write(data, 0, count);
            total += count;
            // Multiplying in long before dividing keeps the percent exact. For example, the first
            // 8192 bytes of a 54525952-byte file give 819200 / 54525952 = 0, and 27262976 bytes
            // give 50.
            int progress = (int) (total * 100 / totalFileSize);
            // One report a percent; 100 waits for the closed file.
            if (progress != lastProgress && progress < 100) {
                lastProgress = progress;
                sendIntent(new Download(progress, total, totalFileSize));
            }
        }
        output.close();
        input.close();
        // A stream that ended early leaves total below the size and sends no 100 report. The file
        // is closed first, so a receiver seeing 100 finds it whole.
        if (total == totalFileSize) {
            sendIntent(new Download(100, total, totalFileSize));
        }
    }

    /**
     * The action is SplashActivity.MESSAGE_PROGRESS, and a local broadcast reaches only receivers
     * registered in this app's process.
     */
    private void sendIntent(Download download) {
        Intent intent = new Intent(SplashActivity.MESSAGE_PROGRESS);
        intent.putExtra("download", download);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
