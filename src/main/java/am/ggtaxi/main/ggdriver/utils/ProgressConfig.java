/*
 * Drives a lazily created singleton progress bar from 0 to 100 on a java.util.Timer, pausing at
 * fixed checkpoints to run checks on the main thread. startProgress resets the counter, builds a
 * main-looper Handler and schedules a repeating tick. Each tick advances progressStatus only while
 * isPause is false, and posts a message when the count reaches 25, 60, 85 or 100. The Handler
 * updates the label from progressTitle, checks GPS state and notifies the listener.
 * stopProgressTimer cancels the timer and drops the handler and listener, so a listener must be
 * added again after each stop.
 */
package am.ggtaxi.main.ggdriver.utils;

import am.ggtaxi.main.ggdriver.helper.CommonHelper;
import am.ggtaxi.main.ggdriver.listener.ProgressCheckingListener;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class ProgressConfig {

    private Timer progressTimer;
    private int progressStatus = 0;
    private Handler finalMHandler;
    private boolean isSigned;
    private volatile static ProgressConfig instance;
    private ProgressCheckingListener progressCheckingListener;
    private boolean isPause = false;
    /**
     * True only between the 85 and 100 checkpoints; every other handled checkpoint and
     * stopProgressTimer set it false.
     */
    private boolean isSocketCheckState;

    /**
     * Checkpoint values are both progress counts and Handler message codes.
     */
    private static final int CHECKING_INTERNET = 25;
    private static final int CHECKING_GPS = 60;
    private static final int WAITING_LOCATION = 85;
    private static final int WAITING_NETWORK_CONNECTION = 100;

    private ProgressConfig() {
    }

    public boolean isPause() {
        return isPause;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    public boolean isSocketCheckState() {
        return isSocketCheckState;
    }


    /**
     * Double-checked locking; the volatile field makes a fully built instance visible to other
     * threads.
     */
    public static ProgressConfig getInstance() {
        if (instance == null) {
            synchronized (ProgressConfig.class) {
                if (instance == null)
                    instance = new ProgressConfig();
            }
        }
        return instance;
    }

    /**
     * progressTitle needs at least four entries: index 0 now, then 1, 2 and 3 at the 25, 60 and 85
     * checkpoints.
     */
    public void startProgress(final Activity context, final TextView tv, final ProgressBar progressBar, boolean firstStart, final String[] progressTitle, boolean isSigned) {
        this.isSigned = isSigned;
        // The period is timeSpeed/100 ms, so 100 steps take about timeSpeed ms of unpaused time:
        // 15 ms per step when signed in, 35 ms when not, and 45 ms on a signed-in first start.
        int timeSpeed = 1500;
        if (!isSigned) {
            timeSpeed = 3500;
        } else if (firstStart) {
            timeSpeed = 4500;
        }
        tv.setText(progressTitle[0]);
        progressStatus = 0;
        // Starts paused, so the count stays at 0 until setPause(false) is called.
        isPause = true;

        finalMHandler(context, tv, progressTitle);

        // Every call cancels any previous Timer and creates a new one.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = new Timer();
        progressTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Read into a local once; stopProgressTimer may null the field from another
                // thread, and then the handler is rebuilt from the captured arguments.
                Handler handler = finalMHandler;
                if (handler == null) {
                    finalMHandler(context, tv, progressTitle);
                    handler = finalMHandler;
                }
                if (handler == null) {
                    return;
                }
                // The timer keeps firing at 100 but no longer advances or sends messages; only
                // cancelling it stops the ticks.
                if (progressStatus < 100 && !isPause) {
                    progressStatus++;
                    // progressStatus is read when the UI runnable runs, so the bar may show a
                    // later value than this tick's.
                    context.runOnUiThread(() -> progressBar.setProgress(progressStatus));
                    if (progressStatus == CHECKING_INTERNET) {
                        handler.sendEmptyMessage(CHECKING_INTERNET);
                    } else if (progressStatus == CHECKING_GPS) {
                        handler.sendEmptyMessage(CHECKING_GPS);
                    } else if (progressStatus == WAITING_LOCATION) {
                        handler.sendEmptyMessage(WAITING_LOCATION);
                    } else if (progressStatus == WAITING_NETWORK_CONNECTION) {
                        handler.sendEmptyMessage(WAITING_NETWORK_CONNECTION);
                    }
                }
            }
        }, 0, timeSpeed * 1 / 100);
    }

    private void finalMHandler(Activity context, TextView tv, String[] progressTitle) {
        finalMHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages that arrive after the activity starts finishing are dropped.
                if (context.isFinishing()) return;
                switch (msg.what) {
                    case CHECKING_INTERNET:
                        // Progress resumes past 25 only if the GPS check passes; otherwise the
                        // listener is told and the count stays paused until setPause(false).
                        isPause = true;
                        context.runOnUiThread(() -> tv.setText(progressTitle[1]));
                        if (CommonHelper.checkGPS(context)) {
                            isPause = false;
                        } else {
                            if (progressCheckingListener != null)
                                progressCheckingListener.gpsCheckEvent();
                        }
                        isSocketCheckState = false;
                        break;
                    case CHECKING_GPS:
                        context.runOnUiThread(() -> tv.setText(progressTitle[2]));
                        if (progressCheckingListener != null)
                            progressCheckingListener.gpsCheckedEvent();
                        isSocketCheckState = false;
                        break;
                    case WAITING_LOCATION:
                        context.runOnUiThread(() -> tv.setText(progressTitle[3]));
                        isSocketCheckState = true;
                        break;
                    case WAITING_NETWORK_CONNECTION:
                        if (progressCheckingListener != null)
                            progressCheckingListener.checkedAllCases();
                        isSocketCheckState = false;
                        break;
                }
            }
        };
    }

    public void stopProgressTimer() {
        // Has no effect when no timer is running, so the listener and handler are only cleared
        // while a timer exists.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer.purge();
            progressTimer = null;
            progressStatus = 0;
            isSocketCheckState = false;
            finalMHandler = null;
            progressCheckingListener = null;
        }
    }

    public void addProgressCheckingListener(ProgressCheckingListener progressCheckingListener) {
        this.progressCheckingListener = progressCheckingListener;
    }
}
