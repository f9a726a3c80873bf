package unnamed

/** Another name of StringDecoder.decrypt. */
object StringDecryptor {
    fun decrypt(data: String, key: String): String = StringDecoder.decrypt(data, key)
}
