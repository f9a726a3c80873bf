package unnamed

/**
 * Template kinds: templateType 2 is a face-swap template; videoType 2 and 3 are the two special
 * (editable) video kinds, A and B; the other templates play as plain videos.
 */
object FaceTemplateRules {
    private const val FACE_TEMPLATE = 2
    private const val VIDEO_TYPE_A = 2
    private const val VIDEO_TYPE_B = 3

    fun isSpecialA(templateType: Int?, videoType: Int?): Boolean = videoType == VIDEO_TYPE_A

    fun isSpecialB(templateType: Int?, videoType: Int?): Boolean = videoType == VIDEO_TYPE_B

    fun isSupported(templateType: Int?, videoType: Int?): Boolean =
        !isSpecialA(templateType, videoType) && !isSpecialB(templateType, videoType)

    fun isTypeA(templateType: Int?, videoType: Int?): Boolean = isSpecialA(templateType, videoType)

    fun isTypeB(templateType: Int?, videoType: Int?): Boolean = isSpecialB(templateType, videoType)

    fun isFaceType(templateType: Int, videoType: Int?): Boolean = templateType == FACE_TEMPLATE
}

typealias VideoTypeChecker = FaceTemplateRules
typealias TemplateTypeHelper = FaceTemplateRules
