package e;

import android.app.Activity;

import androidx.fragment.app.c0_2;

/**
 * Stand-in for AndroidX AppCompat's activity: a plain Activity with the back dispatcher (j) and
 * the fragment manager (o()) that the screens call.
 */
public class h_2 extends Activity {
    public final a_2 j = new a_2();
    private final c0_2 fragmentManager = new c0_2(this);

    public c0_2 o() {
        return fragmentManager;
    }

    /** The back dispatcher: with no callbacks of its own, b() does the default back action. */
    public class a_2 {
        public void b() {
            finish();
        }
    }
}
