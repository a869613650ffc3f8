/*
 * Builds a DataStore initializer that runs every migration inside a single updateData call and
 * then runs the cleanups it collected. The current state is folded through each migration whose
 * shouldMigrate returns true, and each migrate receives the previous one's output. Cleanups start
 * only after updateData returns.
 */
package androidx.datastore.core

public class DataMigrationInitializer<T>() {
    public companion object {
        /**
         * Returns an initializer which will perform data migration if
         * [DataMigration.shouldMigrate] is true for any `migration` in [migrations].
         */
        public fun <T> getInitializer(migrations: List<DataMigration<T>>): suspend (api: InitializerApi<T>) -> Unit {
            return { api -> runMigrations(migrations, api) }
        }

        private suspend fun <T> runMigrations(
            migrations: List<DataMigration<T>>, api: InitializerApi<T>
        ) {
            val cleanUps = mutableListOf<suspend () -> Unit>()
            api.updateData { currentState: T ->
                migrations.fold(currentState) { acc: T, migration: DataMigration<T> ->
                    if (migration.shouldMigrate(acc)) {
                        // The cleanup is queued before migrate runs, but if any step throws,
                        // updateData fails and no cleanup runs.
                        cleanUps.add { migration.cleanUp() }
                        migration.migrate(acc)
                    } else {
                        acc
                    }
                }
            }

            var exception: Throwable? = null
            cleanUps.forEach {
                try {
                    it.invoke()
                } catch (throwable: Throwable) {
                    // Every cleanup still runs. The first failure is rethrown, and later failures
                    // are attached to it as suppressed.
                    if (exception == null) exception = throwable else exception!!.addSuppressed(throwable)
                }
            }
            exception?.let {
                throw it
            }
        }
    }
}
