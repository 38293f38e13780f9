/*
 * Stand-in for the in-app billing helper's result, whose store is not here.
 */
package com.normevik.englishdictionary.util;

public class IabResult {
    private final boolean success;

    public IabResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFailure() {
        return !success;
    }
}
