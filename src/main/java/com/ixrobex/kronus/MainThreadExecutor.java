package com.ixrobex.kronus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

public class MainThreadExecutor {
    private static final SparseArray<Callback> callbacks = new SparseArray<Callback>();
    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class, so
     * queued callbacks run there.
     */
    private static final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Callback callback = callbacks.get(msg.what);
            callback.doCallback();
            callbacks.remove(msg.what);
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
            callbacks.put(key, callback);
            Message.obtain(handler, key).sendToTarget();
        }
    }
}
