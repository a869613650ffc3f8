// Stand-in for Play Core in-app review (com.google.android.play:review). The app store is not
// reachable from this build: requesting a review flow fails (PLAY_STORE_NOT_FOUND, -1).
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ReviewManager {
    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Tasks.forException(new ReviewException(-1));
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Tasks.forResult(null);
    }
}
