// Stand-in for the Facebook SDK (com.facebook.android:facebook-login), not available here.
// Without the SDK no Facebook activity ever returns a result, so onActivityResult handles nothing.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
