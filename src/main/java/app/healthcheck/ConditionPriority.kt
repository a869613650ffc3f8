/*
 * Declared order follows importance: Optional has ordinal 0 and Important has ordinal 1.
 */
package app.healthcheck

/**
 * Important conditions (notifications, battery) come before Optional ones (app launch).
 */
enum class ConditionPriority {
    Optional,
    Important
}
