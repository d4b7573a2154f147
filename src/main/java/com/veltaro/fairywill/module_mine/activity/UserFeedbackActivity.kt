/*
 * Shows a feedback form with a description field, a three-column grid of picked media ending in an
 * "add" placeholder item, and a submit button. Each picked file is uploaded through MineApi as
 * soon as it is chosen, and its row shows upload progress. On success the server id is stored on
 * the row's FeedbackEntity; on failure the row is removed. Submitting sends the description, the
 * comma-joined picture ids and one non-picture id through MineViewModel, then resets the form and
 * closes the screen after a delay. A tap outside a focused RelativeLayout clears its focus.
 */
package com.veltaro.fairywill.module_mine.activity

import android.graphics.Color
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.draggable.library.extension.ImageViewerHelper
import com.drake.softinput.hasSoftInput
import com.drake.softinput.setWindowSoftInput
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.ext.clickWithTrigger
import com.telvedor.lib_base.ext.dismissLoadingPopup
import com.telvedor.lib_base.ext.openPictureSelector
import com.telvedor.lib_base.ext.showDefaultErrorToast
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.ext.showLoadingPopup
import com.telvedor.lib_base.ext.showSuccessToast
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.ProgressRequestBody
import com.telvedor.lib_base.util.RxUtil
import com.telvedor.lib_base.util.mimeType
import com.veltaro.fairywill.module_mine.R
import com.veltaro.fairywill.module_mine.action.entity.FeedbackEntity
import com.veltaro.fairywill.module_mine.action.net.MineApi
import com.veltaro.fairywill.module_mine.action.viewmodel.MineViewModel
import com.veltaro.fairywill.module_mine.adapter.FeedbackAdapter
import com.veltaro.fairywill.module_mine.databinding.LayoutUserFeedbackBinding
import com.tortenix.spanbuilder.Spans
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import okhttp3.MultipartBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 说明：意见反馈页面
 */
@Route(path = "/module_mine/ui/splash/UserFeedbackActivity.java")
class UserFeedbackActivity : BaseViewBingActivity<LayoutUserFeedbackBinding>() {
    /**
     * 意见反馈里的图片选择器adapter
     */
    lateinit var feedbackAdapter: FeedbackAdapter

    /**
     * Set by isTouchOutside to the RelativeLayout that held focus at the last ACTION_DOWN, so
     * dispatchTouchEvent can clear its focus.
     */
    var focusedLayout: RelativeLayout? = null

    /**
     * 页面的ViewModel
     */
    private val mineViewModel: MineViewModel by viewModel()

    /**
     * Used directly for the per-file uploads, while the final submit goes through mineViewModel.
     */
    val mineApi: MineApi by inject()

    /**
     * Holds every upload subscription started from the picker callback.
     */
    var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Checks whether the touch falls outside the focused RelativeLayout.
     */
    fun isTouchOutside(view: View?, events: MotionEvent): Boolean {
        // A null focus or a focused view that is not a RelativeLayout gives false, so no focus is
        // cleared.
        if (view !is RelativeLayout) {
            return false
        }
        focusedLayout = view
        val location = intArrayOf(0, 0)
        // The layout's window coordinates are compared with the event's x and y. For example, a
        // layout at (0, 200) sized 1080x300 spans y 200 to 500, so a touch at y 600 returns true.
        focusedLayout!!.getLocationInWindow(location)
        val left = location[0]
        val top = location[1]
        val bottom = top + focusedLayout!!.height
        val right = left + focusedLayout!!.width
        // The bounds are strict, so a touch exactly on an edge counts as outside.
        return !(events.x > left && events.x < right && events.y > top && events.y < bottom) // out of rect range, return true
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Focus is checked only when a gesture starts. The event is then passed on normally, so
        // the tap still reaches its target.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (isTouchOutside(currentFocus, ev)) {
                focusedLayout?.clearFocus()
            }
            return super.dispatchTouchEvent(ev)
        }
        // Other actions go straight to the window, and fall back to onTouchEvent when the window
        // does not consume them.
        return if (window.superDispatchTouchEvent(ev)) true else onTouchEvent(ev)
    }

    override fun initObserver() {
        mBinding.layoutFeedback.etDesc.addTextChangedListener(object : TextWatcher {
            /**
             * 内容少于10个字时显示错误提示
             */
            override fun afterTextChanged(s: Editable?) {
                // The hint shows whenever fewer than 10 characters remain, including when the
                // field is empty.
                mBinding.layoutFeedback.tvErrorTip.visibility = if (s?.length!! < 10) View.VISIBLE else View.GONE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun initView() {

        /**
         * 监听键盘弹出
         */
        setWindowSoftInput(float = mBinding.layoutFeedback.submitTv) {
            // Only logs whether the keyboard is showing.
            Log.d("SoftInput", "visibility = ${hasSoftInput()}")

        }

        // Prefixes the label with a red asterisk.
        mBinding.layoutFeedback.tvIssue.text =
            Spans.builder().text("*  ")
                .color(Color.parseColor("#ff0000")).text(getString(R.string.mine_feedback_txt_02)).build()


        /**
         * 上传图片的选择器
         */
        mBinding.layoutFeedback.rvImg.layoutManager = GridLayoutManager(this, 3)
        feedbackAdapter = FeedbackAdapter(this)
        mBinding.layoutFeedback.rvImg.adapter = feedbackAdapter
        // The list always starts with one empty entity, which acts as the "add" cell.
        feedbackAdapter.addData(FeedbackEntity())
        feedbackAdapter.addChildClickViewIds(R.id.iv_delete)
        // Only the delete icon registered above triggers this listener.
        feedbackAdapter.setOnItemChildClickListener { _, _, position ->
            feedbackAdapter.remove(feedbackAdapter.data[position])
            // If the list was full, with four files and no placeholder, the deletion leaves a file
            // in the last slot. A placeholder is added back in that case. For example, deleting
            // one of four files leaves three, so a placeholder is appended.
            if (feedbackAdapter.data[feedbackAdapter.data.size - 1].filePath.isNotEmpty()) {
                feedbackAdapter.addData(FeedbackEntity())
            }
            // The placeholder's fileNum is the count of real files before it, for example 3 after
            // the case above.
            feedbackAdapter.data[feedbackAdapter.data.size - 1].fileNum =
                feedbackAdapter.data.size - 1
            feedbackAdapter.notifyItemChanged(feedbackAdapter.data.size - 1)
        }
        feedbackAdapter.setOnItemClickListener { adapter, _, position ->
            val entity = feedbackAdapter.getItem(position)
            // A row with a path opens the viewer, and the empty placeholder opens the picker.
            if (entity.filePath.isNotEmpty()) {
                val images = mutableListOf<ImageViewerHelper.ImageInfo>()

                val views = mutableListOf<ImageView>()
                for (i in feedbackAdapter.data.indices) {
                    // end is the index of the last real file, which leaves the placeholder out of
                    // the viewer list when it is present.
                    val end = if (feedbackAdapter.data.last().filePath.isNotEmpty()) {
                        feedbackAdapter.data.size - 1
                    } else {
                        feedbackAdapter.data.size - 2
                    }
                    if (i <= end) {
                        val item = feedbackAdapter.getItem(i)
                        images.add(ImageViewerHelper.ImageInfo(item.filePath))
                        val imageView = feedbackAdapter.getViewByPosition(i,R.id.iv_feedback) as ImageView
                        views.add(imageView)
                    }
                }
                // The viewer opens at the tapped position, over all real files in grid order.
                ImageViewerHelper.showImages(this, views, images, position, false)

            } else {
                // Only picture rows count toward the limit of 4. Video rows do not reduce the
                // picker allowance.
                var picNum = 0
                feedbackAdapter.data.forEach {
                    if (it.filePath.isNotEmpty() && it.isPic) {
                        picNum++
                    }
                }
                // No picker is opened once four pictures are present.
                if (picNum == 4) return@setOnItemClickListener

                openPictureSelector(this, 4 - picNum) { pathList ->

                    pathList.forEachIndexed { index, path ->
                        val feedbackEntity = FeedbackEntity(path)
                        // Anything whose mime type does not contain "video" is treated as a
                        // picture.
                        feedbackEntity.isPic = !path.mimeType().contains("video")
                        // Each new file is inserted just before the placeholder, so the
                        // placeholder stays last. Its fileNum is then refreshed to the new file
                        // count.
                        feedbackAdapter.addData(feedbackAdapter.data.size - 1, feedbackEntity)
                        feedbackAdapter.data[feedbackAdapter.data.size - 1].fileNum =
                            feedbackAdapter.data.size - 1
                        feedbackAdapter.notifyItemChanged(feedbackAdapter.data.size - 1)
                        feedbackEntity.progress = 0
                        feedbackAdapter.notifyItemChanged(index)
                    }

                    // Only rows before the last one are considered, and only rows whose path is in
                    // this pick are uploaded, so earlier files are not sent again.
                    feedbackAdapter.data.forEachIndexed { index, feedbackEntity ->
                        if (index <= adapter.data.size - 2) {
                            pathList.forEach {
                                if (feedbackEntity.filePath == it) {
                                    val file = File(feedbackEntity.filePath)
                                    // Upload progress is written back to the row and redrawn at
                                    // its index while the body is being sent.
                                    val uploadProgress = ProgressRequestBody(
                                        file, feedbackEntity.filePath.mimeType()
                                    ) { progress ->
                                        feedbackEntity.progress = progress
                                        feedbackAdapter.notifyItemChanged(index)
                                    }

                                    // Each file goes in its own request as the multipart field
                                    // "files".
                                    val part =
                                        MultipartBody.Part.createFormData(
                                            "files", file.name,
                                            uploadProgress
                                        )

                                    disposables.add(mineApi.uploadFeedbackPhotos(
                                        part
                                    ).compose(RxUtil.applySchedulers())
                                        .subscribe({
                                            // The returned data is cast to String and kept as
                                            // fileId, which the submit step later collects.
                                            feedbackEntity.progress = 100
                                            feedbackAdapter.notifyItemChanged(index)
                                            dismissLoadingPopup()
                                            feedbackEntity.fileId = it.data as String
                                        }, {
                                            dismissLoadingPopup()
                                            // A failed row is removed. The same placeholder repair
                                            // as on delete is then applied before the error toast
                                            // is shown.
                                            feedbackAdapter.remove(feedbackEntity)
                                            if (feedbackAdapter.data.last().filePath.isNotEmpty()) {
                                                feedbackAdapter.addData(FeedbackEntity())
                                            }
                                            feedbackAdapter.data.last().fileNum =
                                                feedbackAdapter.data.size - 1
                                            feedbackAdapter.notifyItemChanged(
                                                feedbackAdapter.data.size - 1
                                            )
                                            context?.let { ctx -> showDefaultErrorToast(context = ctx) }
                                        })
                                    )

                                }
                            }
                        }
                    }
                    // Five items means four files plus the placeholder. The placeholder at index 4
                    // is removed so no more can be added until one is deleted.
                    if (feedbackAdapter.data.size == 5) {
                        feedbackAdapter.remove(feedbackAdapter.data[4])
                    }
                }
            }
        }
    }

    override fun inflateBinding(): LayoutUserFeedbackBinding {
        return LayoutUserFeedbackBinding.inflate(layoutInflater)
    }

    /**
     * The base activity receives mineViewModel through this override.
     */
    override fun getViewModel(): BaseViewModel = mineViewModel

    override fun initListener() {
        mBinding.layoutFeedback.submitTv.clickWithTrigger {
            // Only an empty description is blocked here, and it also shows the under-10 hint. A
            // short but non-empty text is still submitted.
            if (mBinding.layoutFeedback.etDesc.text.toString().isEmpty()) {
                context?.let { ctx -> showErrorToast(resources.getString(R.string.mine_feedback_txt_07), ctx) }
                if (mBinding.layoutFeedback.etDesc.text.toString().length < 10) {
                    mBinding.layoutFeedback.tvErrorTip.visibility = View.VISIBLE
                }
                return@clickWithTrigger
            }
            val feedbackDesc = mBinding.layoutFeedback.etDesc.text.toString()
            val photoStrBuild = StringBuilder()
            var audio = ""
            // Rows with an empty path, such as the placeholder, are skipped. Picture ids are
            // joined, and each non-picture row overwrites audio, so the last one is sent.
            feedbackAdapter.data.forEachIndexed { index, feedbackEntity ->
                if (feedbackEntity.filePath.isEmpty()) return@forEachIndexed
                if (feedbackEntity.isPic) {
                    // Picture ids are joined with commas. For example, ids a and b give "a,b".
                    if (photoStrBuild.isNotEmpty()) {
                        photoStrBuild.append(",")
                    }
                    photoStrBuild.append(feedbackEntity.fileId)
                } else {
                    audio = feedbackEntity.fileId
                }
            }

            context?.showLoadingPopup("")
            // The result is observed with this activity as the lifecycle owner, so the callback
            // runs only while the screen is active.
            mineViewModel.submitFeedback(feedbackDesc, photoStrBuild.toString(), audio).apply {
                observe(this@UserFeedbackActivity) {
                    dismissLoadingPopup()
                    // Only code 200 counts as success. Any other code shows the server's message.
                    if (it.code == 200) {
                        val str1 = resources.getString(R.string.get_integral_tip_01)
                        val str2 = resources.getString(R.string.get_integral_tip_02)
                        // A missing data object or integral count is shown as 0.
                        val integralNum = it.data?.integralNum ?: 0
                        if (integralNum > 0) {
                            context?.let { ctx -> showSuccessToast("$str1 $integralNum $str2", ctx) }
                        } else {
                            context?.let { ctx -> showSuccessToast("$str1 $integralNum $str2", ctx) }
                        }
                        // Clears the text and the grid, restores a single placeholder, and
                        // disables both inputs so nothing can be resubmitted before the delayed
                        // finish.
                        mBinding.layoutFeedback.etDesc.setText("")
                        mBinding.layoutFeedback.tvErrorTip.visibility = View.GONE
                        feedbackAdapter.data.clear()
                        feedbackAdapter.addData(FeedbackEntity())
                        mBinding.layoutFeedback.submitTv.isEnabled = false
                        mBinding.layoutFeedback.etDesc.isEnabled = false
                        //延迟1.5s后关闭页面
                        Handler(mainLooper).postDelayed({ finish() }, 1500L)
                    } else {
                        context?.let { ctx -> showErrorToast(it.message, ctx) }
                    }

                }
            }

        }
    }
}
