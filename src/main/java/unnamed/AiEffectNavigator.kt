/*
 * Starts AI effect editor screens with explicit intents and defines the extra keys under which the
 * screens receive their inputs. Both methods attach the local file and the track info. The hair
 * style method also adds two required texts. The general method picks the target screen from an
 * effect type and adds a classify list and an optional text only when they are not null.
 */
package unnamed

import android.content.Context
import android.content.Intent

import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.allagegeneration.AIEffectAllAgeGenerationEditActivity
import com.quaronia.finevideo.module.aieffect.cartoon.AIEffectCartoonEditActivity
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.module.aieffect.convertphoto.AIEffectConvertPhotoEditActivity
import com.quaronia.finevideo.module.aieffect.facepretty.AIEffectFacePrettyEditActivity
import com.quaronia.finevideo.module.aieffect.gender.AIEffectSwapGenderEditActivity
import com.quaronia.finevideo.module.aieffect.hairstyle.page.AIEffectHairStyleEditActivity
import com.quaronia.finevideo.module.aieffect.imageanimation.AIEffectImageAnimationEditActivity
import com.quaronia.finevideo.module.aieffect.styletrans.AIEffectStyleTransEditActivity
import com.quaronia.finevideo.mvp.model.bean.LocalFile


object AiEffectNavigator {
    @JvmField
    val EXTRA_CLASSIFY_LIST = StringDecoder.decode("", "")
    @JvmField
    val EXTRA_OPTIONAL_TEXT = StringDecoder.decode("", "")
    @JvmField
    val EXTRA_PRIMARY_TEXT = StringDecoder.decode("", "")
    @JvmField
    val EXTRA_SECONDARY_TEXT = StringDecoder.decode("", "")
    fun openHairStyleEditor(
        context: Context,
        file: LocalFile,
        trackInfo: AIEffectTrackInfo,
        primaryText: String,
        secondaryText: String
    ) {
        // The two texts travel under the primary and secondary keys, which the receiving screen
        // looks up through this object.
        val intent = Intent()
            .setClass(context, AIEffectHairStyleEditActivity::class.java)
            .putExtra(StringDecoder.decode("", ""), file)
            .putExtra(StringDecoder.decode("", ""), trackInfo)
            .putExtra(EXTRA_PRIMARY_TEXT, primaryText)
            .putExtra(EXTRA_SECONDARY_TEXT, secondaryText)
        context.startActivity(intent)
    }


    fun openEditor(
        context: Context,
        effectType: Int,
        file: LocalFile,
        trackInfo: AIEffectTrackInfo,
        classifyList: List<AIEffectClassifyInfoItem>? = null,
        optionalText: String? = null
    ) {
        // Picks the editor screen for the effect type; unknown types open the cartoon editor
        val target = when (effectType) {
            // For example, effectType 4 opens the convert photo editor, while 1, 7 or 8 fall to
            // the default branch.
            2 -> AIEffectFacePrettyEditActivity::class.java
            3 -> AIEffectAllAgeGenerationEditActivity::class.java
            4  -> AIEffectConvertPhotoEditActivity::class.java
            5 -> AIEffectImageAnimationEditActivity::class.java
            6  -> AIEffectSwapGenderEditActivity::class.java
            9 -> AIEffectStyleTransEditActivity::class.java
            else -> AIEffectCartoonEditActivity::class.java
        }
        val intent = Intent()
        intent.setClass(context, target)
        // putExtra returns the same intent, so the chained call adds the track info to it.
        intent.putExtra(StringDecoder.decode("", ""), file)
            .putExtra(StringDecoder.decode("", ""), trackInfo)
        // A null list adds no extra at all. The copy into an ArrayList is needed because
        // putParcelableArrayListExtra accepts only that type.
        classifyList?.let {
            intent.putParcelableArrayListExtra(
                EXTRA_CLASSIFY_LIST,
                ArrayList(it)
            )
        }
        // As with the list, a null text leaves the key out of the intent instead of storing null.
        optionalText?.let {
            intent.putExtra(EXTRA_OPTIONAL_TEXT, it)
        }
        context.startActivity(intent)
    }
}
