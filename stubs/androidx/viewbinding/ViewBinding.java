// Stand-in for androidx.viewbinding:viewbinding (ViewBinding interface), written from its callers.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
