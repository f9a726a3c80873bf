package unnamed

/** Another name of StringDecoder.decode. */
object StringLookup {
    fun decode(data: String, key: String): String = StringDecoder.decode(data, key)
}
