package com.mivanix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

/**
 * Test helpers: a finger's tap on a list row, and waiting for background work.
 */
public class RoboAccess {

    /**
     * The row must already be laid out, since findViewByPosition gives null otherwise. Row left
     * and top are relative to the list, so the tap lands in the row's centre.
     */
    public static void tapRow(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, well under the long-press timeout, so the list
        // sees a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, for ten seconds at most.
     */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms is at most ten seconds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last run lets work posted during the final check finish before the result is read.
        // It returns false on timeout.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }
}
