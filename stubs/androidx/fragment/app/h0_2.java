package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for AndroidX's FragmentPagerAdapter: c() is the page count, l(position) the page's
 * fragment, whose view the fragment manager makes.
 */
public abstract class h0_2 {
    private final c0_2 fragmentManager;

    public h0_2(c0_2 fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract int c();

    public abstract n_2 l(int position);

    public View instantiateItem(ViewGroup container, int position) {
        return fragmentManager.a(l(position), container);
    }
}
