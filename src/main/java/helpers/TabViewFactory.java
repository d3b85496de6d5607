package helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

/** Inflates the custom view of a tab from a layout. */
public class TabViewFactory {
    public static View createTabView(TabLayout.g_2 tab, Context context, int layout, ViewGroup root) {
        return LayoutInflater.from(context).inflate(layout, root);
    }
}
