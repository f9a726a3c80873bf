/*
 * Reads a JVM system property once, when the object initialises, and treats a missing or non-true
 * value as false.
 */
package unnamed

import kotlin.jvm.JvmField

internal object CollectionsConfig {
    @JvmField
    val convertArgToSetInRemoveAll: Boolean

    init {
        val propertyName = "kotlin.collections.convert_arg_to_set_in_removeAll"
        convertArgToSetInRemoveAll = System.getProperty(propertyName)?.toBoolean() ?: false
    }
}
