package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Material's TabLayout: a scrolling strip of one tab per page of its pager. A tab
 * shows its custom view e; selecting it (b(), or a tap) shows its page.
 */
public class TabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private final List<g_2> tabs = new ArrayList<>();
    private ViewPager viewPager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip);
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        tabs.clear();
        strip.removeAllViews();
        for (int i = 0; i < pager.getAdapter().c(); i++) {
            g_2 tab = new g_2(i);
            tabs.add(tab);
            strip.addView(tab.container);
        }
    }

    public g_2 g(int index) {
        return tabs.get(index);
    }

    /** A tab: e is its custom view. */
    public class g_2 {
        public View e;
        private final int position;
        private final FrameLayout container;

        g_2(int position) {
            this.position = position;
            container = new FrameLayout(getContext());
            container.setOnClickListener(v -> b());
        }

        public void b() {
            for (g_2 tab : tabs) {
                if (tab.e != null && tab.e.getParent() == null) {
                    tab.container.addView(tab.e);
                }
                tab.container.setSelected(tab == this);
            }
            viewPager.setCurrentItem(position);
        }
    }
}
