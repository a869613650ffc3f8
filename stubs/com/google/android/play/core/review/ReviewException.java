// Stand-in for Play Core in-app review (com.google.android.play:review).
package com.google.android.play.core.review;

/**
 * Extends plain Exception here, whereas the library's ReviewException extends ApiException, so a
 * catch of ApiException does not catch this one.
 */
public class ReviewException extends Exception {
    private final int errorCode;

    public ReviewException(int errorCode) {
        super("Review error " + errorCode + ": the in-app review is unavailable");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
