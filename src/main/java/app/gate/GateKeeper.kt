/*
 * Pairs a named gate with its on/off value; GateKeeperStore keys entries by that name.
 */
package app.gate

data class GateKeeper(
    val name: String,
    val value: Boolean
)
