/*
 * Lays out every menu as a vertical list of text rows because menuType is ignored, so GRID gives a
 * list here, unlike the library, which arranges GRID menus as a grid of icons.
 */
package com.flipboard.bottomsheet.commons;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Stand-in for Flipboard bottomsheet-commons' MenuSheetView (not on Maven Central): a titled
 * list of the visible items of a menu resource; a tap reports the item to the listener. Only the
 * members the app calls.
 */
public class MenuSheetView extends LinearLayout {

    public enum MenuType {
        LIST, GRID
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    private final Menu menu;
    private final OnMenuItemClickListener listener;
    private final LinearLayout itemsLayout;

    public MenuSheetView(Context context, MenuType menuType, CharSequence title, OnMenuItemClickListener listener) {
        super(context);
        this.listener = listener;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = dp(16);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setPadding(padding, padding, padding, padding / 2);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            addView(titleView);
        }
        ScrollView scroll = new ScrollView(context);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(VERTICAL);
        scroll.addView(itemsLayout);
        addView(scroll);
        menu = new PopupMenu(context, this).getMenu();
    }

    public MenuSheetView(Context context, MenuType menuType, int titleRes, OnMenuItemClickListener listener) {
        this(context, menuType, context.getString(titleRes), listener);
    }

    public void inflateMenu(int menuRes) {
        new MenuInflater(getContext()).inflate(menuRes, menu);
        updateMenu();
    }

    public Menu getMenu() {
        return menu;
    }

    public void updateMenu() {
        itemsLayout.removeAllViews();
        int padding = dp(16);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setPadding(padding, padding, padding, padding);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            if (item.getIcon() != null) {
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
                row.setCompoundDrawablePadding(padding);
            }
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(v -> {
                if (listener != null) listener.onMenuItemClick(item);
            });
            itemsLayout.addView(row);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
