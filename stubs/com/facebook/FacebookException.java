// Stand-in for the Facebook SDK (com.facebook.android:facebook-login), not available here.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException() {
        super();
    }

    public FacebookException(String message) {
        super(message);
    }
}
