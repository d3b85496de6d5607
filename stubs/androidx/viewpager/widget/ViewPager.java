package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.h0_2;

/** Stand-in for AndroidX's ViewPager: holds one view per page of its adapter, shows the current one. */
public class ViewPager extends FrameLayout {
    private h0_2 adapter;
    private int currentItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(h0_2 adapter) {
        this.adapter = adapter;
        removeAllViews();
        // AndroidX keeps only the current page and one on each side; this stub creates every page
        // at once.
        for (int i = 0; i < adapter.c(); i++) {
            addView(adapter.instantiateItem(this, i));
        }
        setCurrentItem(0);
    }

    public h0_2 getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == item ? View.VISIBLE : View.GONE);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }
}
