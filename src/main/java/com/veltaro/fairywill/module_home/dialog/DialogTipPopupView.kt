/*
 * Shows a swipeable tip pager that holds num copies of the same record, snapped to one page at a
 * time. The shared currentPosition picks the title and content from two string arrays and drives
 * the page indicator. With two pages, page 1 is shown with array entry 3.
 */
package com.veltaro.fairywill.module_home.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.entity.BrushRecordTempDto
import com.veltaro.fairywill.module_home.dialog.adapter.TipDataAdapter
import kotlinx.android.synthetic.main.dialog_tip_show.*

@SuppressLint("ViewConstructor")
class DialogTipPopupView(context: Context ,var index:Int,var tempdataTip: BrushRecordTempDto,var num:Int) :
    BottomPopupView(context){
    // Starts at the constructor index and changes only when the scroll listener finds a different
    // first visible page.
    private var currentPosition: Int = 0
    var mSnapHelper = PagerSnapHelper()
    init {
        addInnerContent()
    }

    // Leaves currentPosition to the scroll listener, which rebinds the titles once the jump
    // settles on the new page.
    fun scrollToPage(index: Int) {
        tip_rv.smoothScrollToPosition(index)
    }
    override fun onCreate() {
        super.onCreate()
        // If any setup step throws, the error is printed and the steps after it are skipped.
        try {

            var titles = resources.getStringArray(R.array.cus_score_1)
            var contents = resources.getStringArray(R.array.cus_score_2)
            currentPosition = index
            tip_rv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            var adapter = TipDataAdapter(context)
            tip_rv.adapter = adapter
            val list = ArrayList<BrushRecordTempDto>()
            // Only the two-page case switches the adapter to mode 2.
            if(num == 2){
                adapter.mode = 2
            }
            // Every page gets the same tempdataTip. If num is 0, the list is empty.
            repeat(num) {
                list.add(tempdataTip)
            }
            adapter.setList(list)

            // The indicator gets one dot per page and starts on page 0, whatever the initial index
            // is.
            xi_view.initData(list.size, 0)
            // Attaching the snap helper makes each swipe settle on a single page, so the first
            // visible item is the page being shown.
            mSnapHelper.attachToRecyclerView(tip_rv)
            // Shows the entries for the initial index directly, with the same two-page
            // remapping to 3 as the scroll handler.
            title_tv.text = titles[if(num == 2 && currentPosition == 1)   3 else  currentPosition]
            content_tv.text = contents[if(num == 2 && currentPosition == 1)   3 else   currentPosition]
            tip_rv.smoothScrollToPosition(currentPosition)
            // This runs on every scroll state change. Nothing is updated until the first visible
            // page differs from currentPosition. For example, with num 2, swiping to page 1 shows
            // titles[3]. With num 3, page 1 shows titles[1].
            tip_rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    val lm = recyclerView.layoutManager
                    if (lm is LinearLayoutManager) {
                        val p = lm.findFirstVisibleItemPosition()
                        if (currentPosition != p) {
                            currentPosition = p
                            // The playing position is set before bindItemViews so that rebinding
                            // sees the new page.
                            adapter.playingPosition = currentPosition
                            adapter.bindItemViews(currentPosition)
                            title_tv.text = titles[if(num == 2 && currentPosition == 1)   3 else  currentPosition]
                            content_tv.text = contents[if(num == 2 && currentPosition == 1)   3 else   currentPosition]
                            xi_view.setCurrentPage(currentPosition)
                        }
                    }
                }
            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onShow() {
        super.onShow()
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tip_show
    }
}
