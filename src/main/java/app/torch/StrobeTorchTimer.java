package app.torch;

import android.os.CountDownTimer;

import com.ixvazo.discolight.musiclight.light.Discolight.DanceActivityTorch;

public class StrobeTorchTimer extends CountDownTimer {
    public final DanceActivityTorch torch;

    /**
     * The total run time and the tick interval are in milliseconds, as CountDownTimer expects.
     */
    public StrobeTorchTimer(DanceActivityTorch torch, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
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
    public void onTick(long millisUntilFinished) {
    }

}
