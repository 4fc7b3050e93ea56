package com.ixrobex.kronus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

public class MainThreadExecutor {
    /**
     * Filled from any thread and emptied on the main thread, so each use holds its lock.
     */
    private static final SparseArray<Callback> callbacks = new SparseArray<Callback>();
    /**
     * Bound to the main Looper, so queued callbacks run on the main thread whichever thread first
     * loads this class.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            MainThreadExecutor.Callback callback;
            synchronized (callbacks) {
                callback = callbacks.get(msg.what);
            }
            callback.doCallback();
            synchronized (callbacks) {
                callbacks.remove(msg.what);
            }
        }
    };

    public interface Callback {
        void doCallback();
    }

    public static void execute(Callback callback) {
        if (callback == null) {
            return;
        }

        // On the main thread the callback runs at once; otherwise it waits in the queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.doCallback();
        } else {
            // The hash code is the message key used to find the callback again in handleMessage.
            int key = callback.hashCode();
            synchronized (callbacks) {
                callbacks.put(key, callback);
            }
            Message.obtain(handler, key).sendToTarget();
        }
    }
}
