// Stand-in for play-services-auth's sign-in screen. Google sign-in is unavailable, so it closes
// at once with RESULT_CANCELED ("not signed in"). Needs a manifest entry, as the real AAR's has.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
