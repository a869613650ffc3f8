/*
 * Keeps each app's gate list in a nested concurrent map keyed by app id, then by gate name.
 * saveGateKeepers replaces an app's whole map in one step, and getGateKeepers returns a list copy,
 * or null for an app id never saved.
 */
package app.gate

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {
    private val gateKeepersByApp = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    fun getGateKeepers(appId: String): List<GateKeeper>? {
        val appGateKeepers = gateKeepersByApp[appId] ?: return null
        return appGateKeepers.map { it.value }
    }

    fun saveGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val appGateKeepers = ConcurrentHashMap<String, GateKeeper>()
        // When two entries share a name, the later one in the list wins.
        gateKeeperList.forEach { gateKeeper ->
            appGateKeepers[gateKeeper.name] = gateKeeper
        }
        gateKeepersByApp[appId] = appGateKeepers
    }
}
