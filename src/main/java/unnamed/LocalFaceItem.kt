package unnamed

/** A face photo kept on the device. */
data class LocalFaceItem(val id: Long = 0L, val path: String, val createTime: Long) {
    constructor(imagePath: String, createTs: Long) : this(0L, imagePath, createTs)

    fun getImagePath(): String = path

    fun getFilePath(): String = path
}
