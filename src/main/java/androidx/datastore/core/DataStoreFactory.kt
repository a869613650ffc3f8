/*
 * Assembles a DataStore from a serializer, a file producer and a scope, wrapping all migrations
 * into one initializer task.
 */
package androidx.datastore.core

import java.io.File
import kotlinx.coroutines.CoroutineScope

public object DataStoreFactory {
    /** Creates a DataStore given a Serializer and a function that produces the [java.io.File]. */
    public fun <T> create(
        serializer: Serializer<T>,
        corruptionHandler: d1.b_2<T>? = null,
        migrations: List<DataMigration<T>> = listOf(),
        scope: CoroutineScope,
        produceFile: () -> File
    ): DataStore<T> {
        // An empty migration list still gives one task, which folds over nothing and queues no
        // cleanups.
        val initTasks = listOf(DataMigrationInitializer.getInitializer(migrations = migrations))
        return m_2(
            produceFile,
            serializer,
            initTasks,
            corruptionHandler ?: d1.a_2<T>(),
            scope
        )
    }

}
