package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the bottom navigation extension: the design library's BottomNavigationView with
 * item shifting and labels switched on or off, and its item views reachable by index.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Item shifting on or off. */
    public void b(boolean enabled) {
        setItemHorizontalTranslationEnabled(enabled);
        setLabelVisibilityMode(enabled ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    public void setTextVisibility(boolean visible) {
        setLabelVisibilityMode(visible ? LabelVisibilityMode.LABEL_VISIBILITY_LABELED : LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED);
    }

    /** The item view at that index. */
    public View a(int index) {
        return ((ViewGroup) getChildAt(0)).getChildAt(index);
    }
}
