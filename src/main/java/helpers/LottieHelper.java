package helpers;

import android.animation.ValueAnimator;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/** Loads a Lottie animation from the assets into a LottieAnimationView and plays it. */
public class LottieHelper {
    public static void loadAnimation(View view, String asset, boolean loop) {
        LottieAnimationView animationView = (LottieAnimationView) view;
        animationView.setAnimation(asset);
        animationView.setRepeatCount(loop ? ValueAnimator.INFINITE : 0);
        animationView.playAnimation();
    }
}
