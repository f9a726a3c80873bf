package unnamed

/** A dotted name, such as a package or a class among the classes that hold it; the root package's name is empty. */
class QualifiedName(private val name: String) {
    fun asString(): String = name

    fun isRoot(): Boolean = name.isEmpty()

    override fun toString(): String = name
}

/** A class named by its package and its dotted name inside that package. */
class ClassIdentifier(val packageName: QualifiedName, val relativeClassName: QualifiedName)
