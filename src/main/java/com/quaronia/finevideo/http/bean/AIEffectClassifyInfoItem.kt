/*
 * The class is Parcelable by hand. writeToParcel writes a single string, the Gson JSON of the
 * whole object, and CREATOR reads that string back with Gson. No field-by-field order has to be
 * kept in step. The secondary constructors take an Int id and leave the later fields at their
 * defaults.
 */
package com.quaronia.finevideo.http.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson

/** A classify (style) of an AI effect; it travels between screens as its JSON in a Parcel. */
@Keep
data class AIEffectClassifyInfoItem(
    val id: String? = null,
    val originImgUrl: String = "",
    val imgUrl: String = "",
    val classifyUrl: String = "",
    val classifyVideoUrl: String = "",
    val name: String = "",
    val type: Int = 0,
    val effectKey: String = "",
    val uiSource: Int = 0,
    val actionType: Int = 0,
    val bgUrl: String = "",
    val bgUrlSmall: String? = null,
    val redirectJson: String? = null,
    val lockType: Int = 0,
    val itemType_2: Int? = null,
) : Parcelable {
    /**
     * The Int id is stored as its decimal text, so 42 becomes "42"; bgUrl, bgUrlSmall,
     * redirectJson, lockType and itemType_2 keep their defaults.
     */
    constructor(
        id: Int, originImgUrl: String, imgUrl: String, classifyUrl: String, classifyVideoUrl: String,
        name: String, type: Int, effectKey: String, uiSource: Int, actionType: Int,
    ) : this(id.toString(), originImgUrl, imgUrl, classifyUrl, classifyVideoUrl, name, type, effectKey, uiSource, actionType)

    /**
     * Without type, which becomes 0.
     */
    constructor(
        id: Int, originImgUrl: String, imgUrl: String, classifyUrl: String, classifyVideoUrl: String,
        name: String, effectKey: String, uiSource: Int, actionType: Int,
    ) : this(id, originImgUrl, imgUrl, classifyUrl, classifyVideoUrl, name, 0, effectKey, uiSource, actionType)

    /**
     * Without name or type: name is empty and type is 0.
     */
    constructor(
        id: Int, originImgUrl: String, imgUrl: String, classifyUrl: String, classifyVideoUrl: String,
        effectKey: String, uiSource: Int, actionType: Int,
    ) : this(id, originImgUrl, imgUrl, classifyUrl, classifyVideoUrl, "", 0, effectKey, uiSource, actionType)

    /**
     * Gson leaves null fields, such as a null id, out of this JSON.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AIEffectClassifyInfoItem> {
            // Reads the one string that writeToParcel wrote.
            override fun createFromParcel(source: Parcel): AIEffectClassifyInfoItem =
                Gson().fromJson(source.readString(), AIEffectClassifyInfoItem::class.java)

            override fun newArray(size: Int): Array<AIEffectClassifyInfoItem?> = arrayOfNulls(size)
        }
    }
}
