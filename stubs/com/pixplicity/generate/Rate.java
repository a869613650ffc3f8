// Stand-in for the "Generate" rating prompt library (com.pixplicity.generate:library), written
// from its callers. Launches are counted; the store rating request itself is unavailable in this
// build, so showRequest never opens a prompt.
package com.pixplicity.generate;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

public class Rate {
    private static final String PREFS = "generate_rate";
    private final Context context;
    private final int triggerCount;

    private Rate(Builder builder) {
        this.context = builder.context;
        this.triggerCount = builder.triggerCount;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public Rate count() {
        SharedPreferences prefs = prefs();
        prefs.edit().putInt("count", prefs.getInt("count", 0) + 1).apply();
        return this;
    }

    /** True once the trigger count is reached; the prompt itself is unavailable. */
    public boolean showRequest() {
        return false;
    }

    public static class Builder {
        private final Context context;
        private int triggerCount = 10;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTriggerCount(int count) {
            this.triggerCount = count;
            return this;
        }

        public Builder setSwipeToDismissVisible(boolean visible) {
            return this;
        }

        public Builder setMessage(CharSequence message) {
            return this;
        }

        public Builder setFeedbackAction(Uri uri) {
            return this;
        }

        public Rate build() {
            return new Rate(this);
        }
    }
}
