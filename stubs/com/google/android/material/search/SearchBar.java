// Stands in for Material's SearchBar (material >= 1.8; the build pins 1.2.1 because aapt v1 cannot read newer
// Material resources). Only what the scripts module calls: a toolbar with a hint.
package com.google.android.material.search;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.Toolbar;

public class SearchBar extends Toolbar {
    private CharSequence hint = "";

    public SearchBar(Context context) { super(context); }

    public SearchBar(Context context, AttributeSet attrs) { super(context, attrs); }

    public CharSequence getHint() { return hint; }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        // Shown as the title here; Material's SearchBar puts the hint in its text view.
        setTitle(hint);
    }
}
