/*
 * Holds the title, caption, animation and action for one health operation.
 */
package app.health2

import app.healthcheck.AnimationSource

data class AppHealthOperation(
    val title   : String,
    val caption : String,
    val icon    : AnimationSource,
    val action  : HealthAction)
