package com.airbnb.lottie;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Lottie's animation view. It opens the named asset and reads its timing and the
 * colour of its first layer's fill; it draws only that colour as a plain placeholder, and it plays
 * (isAnimating) for the file's duration times its plays. A missing or unreadable file fails, as the
 * real view does.
 */
public class LottieAnimationView extends ImageView {
    private long duration;
    private int repeatCount;
    private long startedAt = -1;

    public LottieAnimationView(Context context) {
        this(context, null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimation(String assetName) {
        try (InputStream in = getContext().getAssets().open(assetName)) {
            JSONObject composition = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            double frames = composition.getDouble("op") - composition.getDouble("ip");
            duration = (long) (frames * 1000 / composition.getDouble("fr"));
            JSONArray shapes = composition.getJSONArray("layers").getJSONObject(0).getJSONArray("shapes");
            for (int i = 0; i < shapes.length(); i++) {
                if ("fl".equals(shapes.getJSONObject(i).getString("ty"))) {
                    JSONArray c = shapes.getJSONObject(i).getJSONObject("c").getJSONArray("k");
                    setImageDrawable(new ColorDrawable(Color.argb((float) c.getDouble(3),
                            (float) c.getDouble(0), (float) c.getDouble(1), (float) c.getDouble(2))));
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Unable to parse composition " + assetName, e);
        }
    }

    /** How many times the animation plays again after the first; ValueAnimator.INFINITE loops it. */
    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public void playAnimation() {
        startedAt = SystemClock.uptimeMillis();
    }

    public boolean isAnimating() {
        return startedAt >= 0 && (repeatCount == ValueAnimator.INFINITE
                || SystemClock.uptimeMillis() - startedAt < duration * (repeatCount + 1));
    }
}
