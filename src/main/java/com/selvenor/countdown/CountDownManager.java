/*
 * Each until() call replaces any countdown already running for the same view and runs one tick at
 * once. It then reposts itself on a main-thread Handler until the deadline passes, when it removes
 * its entry and calls onFinish. Tasks are keyed by view, and cancel removes both the entry and any
 * pending post, so a cancelled countdown gets no further callbacks.
 */
package com.selvenor.countdown;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

// Runs one countdown per view on the main thread, ticking until an elapsedRealtime() deadline.
public class CountDownManager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<View, Runnable> tasks = new WeakHashMap<>();

    public static CountDownManager create() {
        return new CountDownManager();
    }

    public static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public void until(final View view, final long untilElapsedRealtime, final long intervalMillis,
                      final CountDownHelper.CountDownListener listener) {
        cancel(view);
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                long left = untilElapsedRealtime - elapsedRealtime();
                if (left <= 0) {
                    tasks.remove(view);
                    listener.onFinish(view);
                    return;
                }
                listener.onTick(view, left);
                // The next tick waits for the interval, or 1000 ms if the interval is not
                // positive, but never past the deadline. With 2500 ms left and a 1000 ms interval,
                // ticks report about 2500, 1500 and 500 ms left, and the run after that finishes.
                handler.postDelayed(this, Math.min(left, intervalMillis > 0 ? intervalMillis : 1000));
            }
        };
        tasks.put(view, tick);
        tick.run();
    }

    public void cancel(View view) {
        Runnable task = tasks.remove(view);
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }

    public void cancel() {
        // The keys are copied first because cancel(view) removes entries from the map being looped
        // over.
        for (View view : new ArrayList<>(tasks.keySet())) {
            cancel(view);
        }
    }
}
