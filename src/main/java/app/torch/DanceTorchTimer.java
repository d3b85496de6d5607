package app.torch;

import android.os.CountDownTimer;

import com.ixvazo.discolight.musiclight.light.Discolight.DanceActivityTorch;

public class DanceTorchTimer extends CountDownTimer {
    public final DanceActivityTorch torch;

    /**
     * m is the total run time and i the tick interval, both in milliseconds, as CountDownTimer
     * expects.
     */
    public DanceTorchTimer(DanceActivityTorch torch, long m, long i) {
        super(m, i);
        this.torch = torch;
    }

    @Override
    public void onFinish() { // stop the flashing and the animation when time is up
        torch.flashController.stopRequested = true;
        torch.torchAnimation.stop();
    }

    /**
     * Ticks are ignored; only the end of the countdown has an effect.
     */
    @Override
    public void onTick(long arg0) {
    }

}
