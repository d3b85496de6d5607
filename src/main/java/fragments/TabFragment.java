/*
 * Builds its page in code as a single LottieAnimationView. The view plays the asset named by the
 * constructor argument plus ".json" and repeats without end.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.n_2;

import com.airbnb.lottie.LottieAnimationView;

import helpers.LottieHelper;

/** A page that plays the Lottie animation "name.json" in a loop. */
public class TabFragment extends n_2 {
    private final String name;

    public TabFragment(String name) {
        this.name = name;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new LottieAnimationView(inflater.getContext());
        // Passing true makes LottieHelper set the repeat count to ValueAnimator.INFINITE.
        LottieHelper.loadAnimation(view, name + ".json", true);
        return view;
    }
}
