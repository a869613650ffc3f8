/*
 * Both methods have empty defaults, so an implementer overrides only the transition it cares
 * about.
 */
package app.healthcheck

/**
 * Told when a health condition changes state; both callbacks do nothing unless overridden.
 */
interface StateChangeListener {
    fun onConditionSatisfied(condition: HealthCondition) {}
    fun onConditionFailed(condition: HealthCondition) {}
}
