package unnamed

/** Asks the home to switch to tab [type], sub-tab [id] or the classify [classifyId]. */
data class ContainerEvent(private val type: Int, val id: Int, val classifyId: String?) {
    fun type(): Int = type
}
