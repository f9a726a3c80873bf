package unnamed

/** The components that a [ComponentsBase] provides, in order. */
class ComponentList(val components: List<Any>)

object ComponentLists {
    @JvmStatic
    fun of(vararg components: Any): ComponentList = ComponentList(components.toList())
}

abstract class ComponentsBase {
    abstract fun getComponents(): ComponentList
}

class ComponentOne

class ComponentTwo

class ComponentThree
