/*
 * Lets each health page plug in its own tap behaviour as one perform call.
 */
package app.health2

/**
 * What a health page does when its button is tapped.
 */
interface HealthAction {
    fun perform()
}
