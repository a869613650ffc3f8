/*
 * Value object for one health condition, holding its priority, name, lookup key and optional
 * AppHealthOperation. Equality and hashing use all four fields. The companion supplies the fixed
 * key strings that HealthChecker uses to build conditions and that isSatisfied compares against.
 */
package app.healthcheck

import app.health2.AppHealthOperation

class HealthCondition(
    private val type: ConditionPriority,
    private val name: String,
    private val key : String,
    private val fragment: AppHealthOperation?
) {

    fun getFragment(): AppHealthOperation? = fragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HealthCondition) return false

        if (type != other.type) return false
        if (name != other.name) return false
        if (key != other.key) return false
        // Two conditions whose operations are both null compare equal on this field.
        if (fragment != other.fragment) return false

        return true
    }

    fun getKey(): String {
        return key
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + key.hashCode()
        // Uses the usual multiply-by-31 combination, and a null operation adds 0, which matches
        // equals treating two nulls as equal.
        result = 31 * result + (fragment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The label reads AppHealthCondition, and the operation is printed under the name
        // fragment.
        return "AppHealthCondition(type=$type, name=$name, key=$key, fragment=$fragment)"
    }

    companion object {
        @JvmStatic
        fun getBatteryKey(): String {
            return batteryKey
        }
        @JvmStatic
        fun getStorageKey(): String {
            return storageKey
        }
        @JvmStatic
        fun getNotificationsKey(): String {
            return notificationsKey
        }
        @JvmStatic
        fun getAppLaunchKey(): String {
            return appLaunchKey
        }
        /**
         * Declared as var, but nothing in the companion reassigns these keys, and they are read
         * only through the getters.
         */
        private var batteryKey = "BatteryOptimizationStatus"
        private var storageKey = "StoragePermissionStatus"
        private var notificationsKey = "NotifactionsEnabledStatus"

        private var appLaunchKey = "AppLaunchStatus"
    }
}
