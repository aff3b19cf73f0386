package com.belsalio.app.data;

import static org.junit.Assert.assertTrue;

import com.belsalio.app.AppDriver;
import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback;

/** Test helper: a callback as the view models pass it, and a wait for its one answer. */
final class Answer<T> implements ResponseCallback<T> {
    T result;
    String failure;
    boolean networkError;
    private volatile boolean done;

    @Override
    public void onSuccess(T result) {
        this.result = result;
        done = true;
    }

    @Override
    public void onFailure(String message) {
        failure = message;
        done = true;
    }

    @Override
    public void onNetworkError() {
        networkError = true;
        done = true;
    }

    /** Idles the main looper until the answer has arrived; returns the success result. */
    T await() {
        assertTrue("no answer", AppDriver.waitFor(() -> done, 15000));
        return result;
    }
}
