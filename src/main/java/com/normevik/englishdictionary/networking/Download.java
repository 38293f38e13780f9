/*
 * Carries one progress report through a broadcast Intent as a Parcelable. writeToParcel writes an
 * int and then two longs, and the private Parcel constructor, which CREATOR calls on the receiving
 * side, reads them back in that same order.
 */
package com.normevik.englishdictionary.networking;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The state of the dictionary download that DownloadService broadcasts: its percent and the bytes
 * received of the whole file.
 */
public class Download implements Parcelable {

    private int progress;
    private long currentFileSize;
    private long totalFileSize;

    public Download(int progress, long currentFileSize, long totalFileSize) {
        this.progress = progress;
        this.currentFileSize = currentFileSize;
        this.totalFileSize = totalFileSize;
    }

    /**
     * Reads in the exact order writeToParcel writes; changing one order without the other would
     * mix up progress and the two sizes.
     */
    private Download(Parcel in) {
        progress = in.readInt();
        currentFileSize = in.readLong();
        totalFileSize = in.readLong();
    }

    public int getProgress() {
        return progress;
    }

    public long getCurrentFileSize() {
        return currentFileSize;
    }

    public long getTotalFileSize() {
        return totalFileSize;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(progress);
        dest.writeLong(currentFileSize);
        dest.writeLong(totalFileSize);
    }

    public static final Parcelable.Creator<Download> CREATOR = new Parcelable.Creator<Download>() {
        @Override
        public Download createFromParcel(Parcel in) {
            return new Download(in);
        }

        @Override
        public Download[] newArray(int size) {
            return new Download[size];
        }
    };
}
