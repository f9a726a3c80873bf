package unnamed

/** Another name of StringDecoder.decode. */
object sf4 {
    fun f0z(data: String, key: String): String = StringDecoder.decode(data, key)
}
