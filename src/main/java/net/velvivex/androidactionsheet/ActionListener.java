/*
 * Callback for an action button; it receives the tapped button view.
 */
package net.velvivex.androidactionsheet;

import android.view.View;

public interface ActionListener {
	public void onClick(View action);
}
