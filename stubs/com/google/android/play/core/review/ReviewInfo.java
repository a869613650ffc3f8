// Stand-in for Play Core in-app review (com.google.android.play:review).
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
