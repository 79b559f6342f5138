/*
 * Runs one-second countdowns shown in TextViews, keeping at most one timer per view in a
 * SparseArray keyed by the view's hash code. Every timer reports its end through the single
 * listener given to the constructor, and cancelAll stops whatever is still running.
 */
package com.torvivo.distribution.util;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.TextView;

public class CountDownHelper {

    private SparseArray<CountDownTimer> timers;

    private CountdownFinishListener finishListener;

    public CountDownHelper(CountdownFinishListener finishListener) {
        this.finishListener = finishListener;
        this.timers = new SparseArray<>();
    }

    /**
     * Timers are cancelled but left in the array, so a later start for the same view still finds
     * the stale timer and cancels it first.
     */
    public void cancelAll() {
        if (timers == null) return;

        int size = timers.size();
        for (int i = 0; i < size; i++) {
            int key = timers.keyAt(i);
            CountDownTimer countDownTimer = timers.get(key);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }

    }


    public void startCountdown(TextView textView, String millis, final String type) {
        if (TextUtils.isEmpty(millis)) return;

        // Strings longer than 7 characters are skipped, which keeps the value at or below
        // 9,999,999 ms so parseInt can't overflow; a non-digit string still throws
        // NumberFormatException.
        if (millis.length() > 7) return;

        int time = Integer.parseInt(millis);
        if (time <= 0) return;

        CountDownTimer countDownTimer = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Only type "1" updates the text; millisUntilFinished / 1000 truncates, so 4,999 ms left shows 4
                // seconds.
                if ("1".equals(type)) {
                    textView.setText("剩余" + (millisUntilFinished / 1000) + "秒");
                }
            }

            @Override
            public void onFinish() {
                finishListener.onCountdownFinished();
            }
        };
        countDownTimer.start();

        // A timer still running for the same view is replaced, so it is stopped first.
        CountDownTimer previous = timers.get(textView.hashCode());
        if (previous != null) {
            previous.cancel();
        }
        timers.put(textView.hashCode(), countDownTimer);
    }

    public interface CountdownFinishListener {
        void onCountdownFinished();
    }
}
