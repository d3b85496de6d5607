package helpers;

import android.os.CountDownTimer;

import com.ixvazo.discolight.musiclight.light.mycolortorch.MainHome.MainHome_Activity;

/** Switches the torch on and off by turns on each tick, and off at the end. */
public class TimedFlashTimer extends CountDownTimer {
    private final MainHome_Activity activity;
    private boolean torchOn;

    public TimedFlashTimer(MainHome_Activity activity, long total, long tick) {
        super(total, tick);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        torchOn = !torchOn;
        if (torchOn) {
            MainHome_Activity.turnOnTorch(activity, activity);
        } else {
            activity.turnOffTorch(activity);
        }
    }

    @Override
    public void onFinish() {
        activity.turnOffTorch(activity);
    }
}
