/*
 * Collects a feedback report (one type from a server-loaded list, free text, a contact and up to
 * four compressed photos) and hands it to PersonEdPresenter.submitFeedback. initView wires the
 * views in order: the type grid, the stored contact phone, the photo grid, the text watchers and
 * the commit button, and only then starts the type request. Three flags (type chosen, content
 * typed, contact typed) drive only the commit button's background. The commit click itself
 * re-checks the live fields. Picked photos go through EasyPhoto, then ImageCompressor, then
 * CompressCallback, which inserts them into the list the photo adapter shows.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.common.MediaGridInset
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.DictResponse
import com.quaronia.finevideo.http.bean.FeedbackRequest
import com.quaronia.finevideo.http.bean.FeedbackRequestList
import com.quaronia.finevideo.http.bean.FeedbackType
import com.quaronia.finevideo.http.bean.GetConfigResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.model.bean.ImgFileBeanResponse
import com.quaronia.finevideo.mvp.presenter.PersonEdPresenter
import com.quaronia.finevideo.ui.adapter.FeedBackTypeAdapter
import com.quaronia.finevideo.utils.EasyPhoto

import io.reactivex.disposables.Disposable

import java.io.File

import kotlinx.android.synthetic.main.activity_feedback.*

import org.json.JSONObject

import top.zibin.luban.OnCompressListener

import unnamed.ActivityResultHandler
import unnamed.AdConfig
import unnamed.CacheConfig
import unnamed.GlideImageLoader
import unnamed.HttpCallback
import unnamed.HttpUrls
import unnamed.ImageCompressor
import unnamed.PersonEdContract
import unnamed.ScreenUtils2
import unnamed.StringDecoder

/**
 * Also acts as the presenter's view and as the child-click listener of the type grid, so its HTTP
 * callbacks and type clicks all arrive here.
 */
class FeedbackActivity : BaseActivity(), PersonEdContract.IView, BaseQuickAdapter.OnItemChildClickListener {
    val personEdPresenter by lazy { PersonEdPresenter() }
    private lateinit var imageAdapter: BaseQuickAdapter<ImgFileBeanResponse, BaseViewHolder>
    /**
     * These flags feed only updateCommitButton; the commit click does its own checks and does not
     * read them.
     */
    private var hasTypeSelected = false
    private var hasContent = false
    private var hasContact = false
    /**
     * Held so that onDestroy can cancel the type request if it is still running.
     */
    private var dictDisposable: Disposable? = null

    /**
     * Created on first use; each file the user picks is compressed before it reaches
     * CompressCallback.
     */
    val photo by lazy {
        EasyPhoto().setCallback { file -> ImageCompressor.compress(this@FeedbackActivity, file.absolutePath, CompressCallback()) }
    }
    /**
     * Starts with only the type-2 "add" placeholder, which stays last because new photos are
     * inserted at index 0.
     */
    private val imageList = arrayListOf(ImgFileBeanResponse(2))

    inner class CompressCallback : OnCompressListener {
        override fun onStart() {
        }

        override fun onError(e: Throwable) {
        }

        // Inserting at 0 puts the newest photo first and keeps the placeholder at the end;
        // setNewData then redraws the grid.
        override fun onSuccess(file: File) {
            imageList.add(0, ImgFileBeanResponse(file, 1))
            imageAdapter.setNewData(imageList)
        }
    }

    private var typeList: ArrayList<FeedbackType>? = null
    private var typeAdapter: FeedBackTypeAdapter? = null
    private var selectedType: FeedbackType? = null
    override fun showToast(msg: String) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun getEventId(): String? {
        return getString(R.string.sensor_event_id_feedback)
    }

    override fun getPageTitle(): String? {
        return getString(R.string.sensor_title_feedback)
    }

    override fun getPageName(): String? {
        return StringDecoder.decrypt("", "")
    }

    override fun initView(savedInstanceState: Bundle?) {
        personEdPresenter.attachView(this)
        setTitleText(StringDecoder.decrypt("", ""))
        setupTypeList()
        fillContactPhone()
        // Four columns, so four photos plus the placeholder fill exactly one row and a half.
        rv_feedback_img.layoutManager = GridLayoutManager(this, 4)
        imageAdapter = object :
            BaseQuickAdapter<ImgFileBeanResponse, BaseViewHolder>(R.layout.item_feedback_img, imageList) {
            override fun convert(helper: BaseViewHolder, item: ImgFileBeanResponse?) {

                helper.addOnClickListener(R.id.iv_img)
                helper.addOnClickListener(R.id.iv_delete)
                val imageView = helper.getView<ImageView>(R.id.iv_img)
                // Item type 2 is the "add image" placeholder
                if (item?.itemType == 2) {
                    // Shown only while the grid has fewer than 5 items: with 4 photos plus the
                    // placeholder, size is 5, so the add button is hidden and at most four photos
                    // can be added.
                    helper.setGone(R.id.iv_img, data.size < 5)
                    helper.setGone(R.id.iv_delete, false)
                    imageView.setImageResource(R.mipmap.ic_feedback_img_add)
                } else {
                    // Real photos (type 1) always show a delete icon and load from their
                    // compressed file with 6dp rounded corners.
                    helper.setGone(R.id.iv_delete, true)
                    imageView.visibility = View.VISIBLE
                    GlideImageLoader.loadRoundedWithDefaults(
                        this@FeedbackActivity,
                        item?.file!!.absolutePath,
                        imageView,
                        ScreenUtils2.dp2px(6f)
                    )
                }
            }
        }
        // Both iv_img and iv_delete report here, so a tap on either child of a photo removes it,
        // while a tap on the placeholder opens the picker.
        imageAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            if (item != null) {
                if ((item as ImgFileBeanResponse).itemType == 2) {
                    selectPhoto()
                } else {
                    adapter.remove(position)
                }
            }
        }

        et_feedback_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The counter shows the current length followed by decoded suffix text.
                val length1 = et_feedback_content.text.length
                tv_feedback_textcount.text = "$length1"+StringDecoder.decrypt("", "")

                val length = et_feedback_content.text.length
                // Any non-empty text counts, including whitespace only.
                hasContent = length > 0
                updateCommitButton()
            }
        })
        ed_feedback_contact.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val length = ed_feedback_contact.text.length
                // Clearing the field, even one filled in by fillContactPhone, sets the flag back
                // to false.
                hasContact = length > 0
                updateCommitButton()
            }
        })
        imageAdapter.bindToRecyclerView(rv_feedback_img)
        // Checks run in order (type, then content, then contact), and only the first failure is
        // toasted.
        btn_feedback_commit.setOnClickListener {
            if (selectedType == null) {
                toast(StringDecoder.decrypt("", ""))
                return@setOnClickListener
            }
            if (et_feedback_content.text.isEmpty()) {
                toast(StringDecoder.decrypt("", ""))
                return@setOnClickListener
            }
            if (ed_feedback_contact.text.isEmpty()) {
                toast(StringDecoder.decrypt("", ""))
                return@setOnClickListener
            }
            // Only type-1 entries are real photos; the placeholder is skipped, so with no photos
            // an empty path array is sent.
            val imageList = arrayListOf<String>()
            for (i in 0 until imageAdapter.data.size) {
                val item = imageAdapter.getItem(i)
                if (item?.itemType == 1) {
                    imageList.add(item.file.absolutePath)
                }
            }
            // selectedType is non-null here because of the first check above.
            personEdPresenter.submitFeedback(
                FeedbackRequest(
                    selectedType!!.code,
                    et_feedback_content.text.toString(),
                    imageList.toTypedArray(),
                    ed_feedback_contact.text.toString()
                )
            )
        }
        // Runs after setupTypeList, because the callback adds to typeList and typeAdapter, which
        // that method creates.
        loadFeedbackTypes()
    }

    fun selectPhoto() {
        // Asks for three decoded permissions with a decoded rationale; the picker opens only in
        // the granted callback, and a denial does nothing.
        checkPermissions(
            arrayListOf(
                StringDecoder.decrypt("", ""),
                StringDecoder.decrypt("", ""),
                StringDecoder.decrypt("", "")
            ),
            StringDecoder.decrypt("", ""),
            {
                photo.pickPhoto(this@FeedbackActivity)
            },
            { },
            true
        )
    }

    fun updateCommitButton() {
        logDebug(StringDecoder.decrypt(
            "",
            ""
        ) + hasTypeSelected + StringDecoder.decrypt(
            "",
            ""
        ) + hasContent + StringDecoder.decrypt("", "") + hasContact)
        // Only the background changes; the button stays clickable in both states.
        if (hasTypeSelected && hasContent && hasContact) {
            btn_feedback_commit.setBackgroundResource(R.mipmap.bg_common_btn_pressed)
        } else {
            btn_feedback_commit.setBackgroundResource(R.mipmap.bg_feedback_normal)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The cast assumes this listener is attached only to the type adapter, as setupTypeList
        // does.
        val clickedType = adapter?.getItem(position) as FeedbackType
        clickedType.isSelect = true
        hasTypeSelected = true

        // Clears every other entry so that at most one type is marked selected at a time.
        typeList?.forEach {
            if (it != clickedType) {
                it.isSelect = false
            }
        }
        selectedType = clickedType
        // A full refresh redraws both the newly selected item and the item that was cleared.
        adapter.notifyDataSetChanged()
        updateCommitButton()
    }

    /**
     * Starts with an empty list that loadFeedbackTypes fills; the grid has three columns with
     * dist_6 spacing between cells and none at the edges.
     */
    fun setupTypeList() {
        typeList = arrayListOf()
        typeAdapter = FeedBackTypeAdapter(typeList)
        rv_type.layoutManager = GridLayoutManager(this, 3)
        rv_type.addItemDecoration(
            MediaGridInset(
                spanCount = 3,
                spacing = resources.getDimensionPixelSize(R.dimen.dist_6),
                includeEdge = false
            )
        )
        rv_type.adapter = typeAdapter
        // Routes the type grid's child clicks to onItemChildClick.
        typeAdapter?.setOnItemChildClickListener(this)
    }

    /**
     * Runs before the contact TextWatcher is attached, so setText triggers no listener; hasContact
     * is therefore set by hand.
     */
    fun fillContactPhone() {
        val loginResponse = AdConfig.getLoginResponse()
        if (loginResponse?.phone != null) {
            ed_feedback_contact.setText(loginResponse.phone)
            // Without this, a pre-filled contact would still leave the commit button in its normal
            // background.
            hasContact = true
        }
    }

    override fun onHttpResult(tag: String, subTag: String, httpResult: HttpResult<*>) {
        // Only config responses with a non-empty value and the matching subTag are handled here;
        // all other tags are ignored.
        if (tag == HttpUrls.getConfigUrl()){
            val data = httpResult.data as GetConfigResponse
            // Store the values of the matching config entry locally
            if (data.value.isNotEmptyText() && subTag == StringDecoder.decrypt("", "")){
                // Six JSON fields are copied into CacheConfig in order. optString yields an empty
                // string for a missing key, while a parse failure skips every write and the
                // refresh.
                try {
                    val json = JSONObject(data.value)
                    CacheConfig.putString(
                        StringDecoder.decrypt(
                            "",
                            ""
                        ), json.optString(StringDecoder.decrypt(
                            "",
                            ""
                        ))
                    )
                    CacheConfig.putString(
                        StringDecoder.decrypt(
                            "",
                            ""
                        ), json.optString(
                            StringDecoder.decrypt(
                                "",
                                ""
                            )))
                    CacheConfig.putString(
                        StringDecoder.decrypt(
                            "",
                            ""
                        ), json.optString(
                            StringDecoder.decrypt(
                                "",
                                ""
                            )))
                    CacheConfig.putString(
                        StringDecoder.decrypt(
                            "",
                            ""
                        ), json.optString(
                            StringDecoder.decrypt(
                                "",
                                ""
                            ))
                    )
                    CacheConfig.putString(
                        StringDecoder.decrypt(
                            "",
                            ""
                        ), json.optString(
                            StringDecoder.decrypt(
                                "",
                                ""
                            )))
                    CacheConfig.putString(
                        StringDecoder.decrypt(
                            "",
                            ""
                        ), json.optString(
                            StringDecoder.decrypt(
                                "",
                                ""
                            )))
                    // Runs only after all six values are stored, so the refresh reads the new
                    // cache.
                    AppContext.getInstance().refreshConfig()
                }catch (e: Exception){
                }
            }
        }
    }

    /**
     * Loads the selectable feedback types.
     */
    fun loadFeedbackTypes() {
        // The result is kept in dictDisposable so onDestroy can cancel it before it touches the
        // views.
        dictDisposable = RetrofitHelper.request(
            StringDecoder.decrypt(
                "",
                ""
            ), FeedbackRequestList(), object : HttpCallback<HttpResult<DictResponse>>() {
                override fun onSuccess(t: HttpResult<DictResponse>) {
                    // Each dict entry becomes an unselected FeedbackType built from its code and
                    // value. They are appended to the shared typeList, and setNewData then shows
                    // the whole list.
                    if (t.data != null) {
                        t.data?.dictList?.forEach {
                            val feedbackType = FeedbackType(it.code, it.value)
                            typeList?.add(feedbackType)
                        }
                        typeAdapter?.setNewData(typeList)
                    }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, requestIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, requestIntent)
        // super runs first, then the shared handler gets this activity together with the request
        // code, result code and intent.
        ActivityResultHandler.handle(this@FeedbackActivity, requestCode, resultCode, requestIntent)
    }

    override fun onDestroy() {
        // Disposing first stops a late type response from updating the adapter of a destroyed
        // activity.
        dictDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        super.onDestroy()
    }

    override fun onHttpError(tag: String, httpResult: IHttpResult<*>) {
        // Only error code 0 toasts a decoded message and closes the screen; other codes are
        // ignored here.
        if (httpResult.code == 0) {
            toast(StringDecoder.decrypt(
                "",
                ""
            ))
            finish()
        }
    }
}
