package app.torch;

import com.ixvazo.discolight.musiclight.light.Discolight.COLORSCREENACTIVITY;

/**
 * Keeps the activity given at construction; the field is final and never reassigned. A chosen
 * colour paints the activity's main view.
 */
public class ColorScreenHolder implements i5.g_2.a_2 {
  public final COLORSCREENACTIVITY activity;

  public ColorScreenHolder(COLORSCREENACTIVITY activity) {
    this.activity = activity;
  }

  @Override
  public void a(int color) {
    activity.mainView.setBackgroundColor(color);
  }
}
