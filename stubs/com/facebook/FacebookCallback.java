// Stand-in for the Facebook SDK (com.facebook.android:facebook-login), not available here.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
