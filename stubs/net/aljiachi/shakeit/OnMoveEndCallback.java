// Stand-in for the vendor animation library net.aljiachi.shakeit (not obtainable): end-of-animation callback.
package net.aljiachi.shakeit;

import android.view.View;

public interface OnMoveEndCallback {
    void onEnd(View v);
}
