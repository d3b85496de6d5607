package androidx.fragment.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for AndroidX's FragmentManager: makes a fragment's view inside its container. */
public class c0_2 {
    private final Context context;

    public c0_2(Context context) {
        this.context = context;
    }

    public View a(n_2 fragment, ViewGroup container) {
        return fragment.onCreateView(LayoutInflater.from(context), container, null);
    }
}
