/*
 * Adapter-to-screen callback passing the clicked step and its row position.
 */
package listeners

import app.hajj.HajjStep

/**
 * Click on one row of the Hajj steps list (RootAdapter).
 */
interface RootAdapterAction {
    fun OnClick(step: HajjStep, position: Int)
}
