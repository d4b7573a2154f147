/*
 * Binds brushing-record summaries into rows at positions 0 to 3 of a RecyclerView, each pairing a
 * Lottie animation with number panels and four bubble labels. convert picks a row's content by
 * adapter position and hides every bubble. It then attaches an animation update listener that
 * reveals one bubble per quarter of the animation's frames, so labels appear in step with
 * playback. The public mode and playingPosition fields are shared state read on every bind: mode
 * reshapes row 1, and playingPosition selects the single row that plays while the rest pause.
 * bindItemViews redoes the visibility and listener setup on a row that is already bound, without
 * touching its text or animation file.
 */
package com.veltaro.fairywill.module_home.dialog.adapter

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvedor.lib_base.ble.splitTime
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.entity.BrushRecordTempDto

/**
 * Row content depends on adapter position as well as on the item, so the same BrushRecordTempDto
 * would render differently at another position.
 */
class TipDataAdapter(
    private val mContext: Context
) : BaseQuickAdapter<BrushRecordTempDto, BaseViewHolder>(
    R.layout.item_adapter_tip
) {

    /**
     * Read only for position 1, where a value of 2 swaps the coverage panel for the voltage panel;
     * any other value keeps the coverage panel. A change shows up only when rows are bound again
     * or passed to bindItemViews.
     */
    var mode: Int = 0
    // Lottie动画文件列表
    var animationFiles = arrayListOf(
        "view_shuaya.json",
        "view_fugai.json",
        "view_junyun.json",
        "view_guoya.json")

    /**
     * Position of the one row whose animation plays; -1 matches no adapter position, so while it
     * stays -1 every bound row is paused. Setting it starts nothing by itself: the play or pause
     * choice is made only inside convert and bindItemViews.
     */
    var playingPosition = -1

    /**
     * Each bind runs in a fixed order: drop old listeners, hide the shared sections, configure the
     * row for its position, then play or pause. Holders are recycled, so a listener kept from an
     * earlier binding would go on writing another row's values into these bubbles.
     */
    override fun convert(holder: BaseViewHolder, recordTempDto: BrushRecordTempDto) {
        // 设置动画
        val lottieAnimationView = holder.getView<LottieAnimationView>(R.id.move_lav)
        // 清除之前绑定留下的监听
        lottieAnimationView.removeAllUpdateListeners()
        // These four sections start gone on every bind so a recycled view never keeps a panel that
        // only another position shows; each branch turns back on just what it needs. ll_voltage is
        // not reset here, so every branch sets it itself.
        holder.setGone(R.id.p_rl, true)
        // 设置时间
        holder.setGone(R.id.time_ll, true)
        holder.setGone(R.id.data_1_ll, true)
        // 设置电压
        holder.setGone(R.id.data_2_ll, true)
        // 模式
        val modeIndex = holder.adapterPosition
        // The branch is chosen by adapter position, not by a field of the item. If the holder has
        // no position yet (-1) or sits past 3, no branch matches and the four sections hidden
        // above stay gone.
        when (modeIndex) {
            0 -> {
                // 设置time
                holder.setGone(R.id.ll_voltage, true)
                holder.setGone(R.id.time_ll, false)
                lottieAnimationView.setAnimation(animationFiles[holder.adapterPosition])
                // A repeat count this large keeps the time row's animation looping; the other rows
                // use 0 and play once, so their revealed bubbles stay shown when playback ends.
                lottieAnimationView.setRepeatCount(99999)
                // Runs only when areaTime is non-null; otherwise m_tv, s_tv and ss_tv keep
                // whatever text the view held before. Elements 0, 1 and 2 of splitTime's result
                // fill them in that order.
                recordTempDto?.areaTime?.let { splitTime(it.toLong()) }?.let { time ->
                    holder.setText(R.id.m_tv, time[0].toString())
                    holder.setText(R.id.s_tv, time[1].toString())
                    holder.setText(R.id.ss_tv, time[2].toString())
                }
            }
            1 -> {
                // With mode 2, row 1 shows the voltage panel just as row 3 does, and loads
                // animationFiles[3] by fixed index rather than by position, so rows 1 and 3 play
                // the same animation.
                if (mode == 2) {
                    // 设置电压
                    holder.setGone(R.id.ll_voltage, false)
                    holder.setGone(R.id.data_2_ll, false)
                    // 设置气泡
                    holder.setGone(R.id.p_rl, false)
                    lottieAnimationView.setAnimation(animationFiles[3])
                    lottieAnimationView.setRepeatCount(0)
                    holder.setText(R.id.value_2_tv, recordTempDto?.overPress.toString())
                    holder.setGone(R.id.p_rl, false)
                    setBubbleBackground(holder, R.id.do_txt_1_tv, R.mipmap.img_bubble_up_red_left)
                    setBubbleBackground(holder, R.id.do_txt_2_tv, R.mipmap.img_bubble_up_red_right)
                    setBubbleBackground(holder, R.id.do_txt_3_tv, R.mipmap.img_bubble_down_red_left)
                    setBubbleBackground(holder, R.id.do_txt_4_tv, R.mipmap.img_bubble_down_red_right)
                    // Bubbles are hidden after their backgrounds are set so the update listener
                    // can reveal them one at a time as frames advance; setVisible(false) keeps
                    // their space in the layout, unlike setGone.
                    holder.setVisible(R.id.do_txt_1_tv, false)
                    holder.setVisible(R.id.do_txt_2_tv, false)
                    holder.setVisible(R.id.do_txt_3_tv, false)
                    holder.setVisible(R.id.do_txt_4_tv, false)
                    // 根据最大电压更新图片
                    highlightMaxVoltage(recordTempDto, holder)
                    // 监听
                    lottieAnimationView.addAnimatorUpdateListener { animator ->
                        showVoltageText(lottieAnimationView, holder, recordTempDto, animator)
                    }
                } else {
                    holder.setGone(R.id.ll_voltage, true)
                    holder.setGone(R.id.p_rl, false)
                    setBubbleBackground(holder, R.id.do_txt_1_tv, R.mipmap.img_bubble_up_purple_left)
                    setBubbleBackground(holder, R.id.do_txt_2_tv, R.mipmap.img_bubble_up_purple_right)
                    setBubbleBackground(holder, R.id.do_txt_3_tv, R.mipmap.img_bubble_down_purple_left)
                    setBubbleBackground(holder, R.id.do_txt_4_tv, R.mipmap.img_bubble_down_purple_right)
                    // Coverage mode fills value_1_tv with average and, through showCoverageText,
                    // the four bubbles with coverageRateA to coverageRateD.
                    holder.setText(R.id.value_1_tv, recordTempDto?.average.toString())
                    holder.setGone(R.id.data_1_ll, false)
                    lottieAnimationView.setAnimation(animationFiles[holder.adapterPosition])
                    lottieAnimationView.setRepeatCount(0)
                    holder.setVisible(R.id.do_txt_1_tv, false)
                    holder.setVisible(R.id.do_txt_2_tv, false)
                    holder.setVisible(R.id.do_txt_3_tv, false)
                    holder.setVisible(R.id.do_txt_4_tv, false)
                    // 监听
                    lottieAnimationView.addAnimatorUpdateListener { animator ->
                        showCoverageText(lottieAnimationView, holder, recordTempDto, animator)
                    }
                }
            }
            // Row 2 shows scoreUniformity in value_1_tv, while its bubbles show timeA to timeD
            // through showTimeText.
            2 -> {
                holder.setGone(R.id.ll_voltage, true)
                holder.setGone(R.id.data_1_ll, false)
                lottieAnimationView.setAnimation(animationFiles[holder.adapterPosition])
                lottieAnimationView.setRepeatCount(0)
                // 设置气泡
                holder.setGone(R.id.p_rl, false)
                setBubbleBackground(holder, R.id.do_txt_1_tv, R.mipmap.img_bubble_up_yellow_left)
                setBubbleBackground(holder, R.id.do_txt_2_tv, R.mipmap.img_bubble_up_yellow_right)
                setBubbleBackground(holder, R.id.do_txt_3_tv, R.mipmap.img_bubble_down_yellow_left)
                setBubbleBackground(holder, R.id.do_txt_4_tv, R.mipmap.img_bubble_down_yellow_right)
                holder.setText(R.id.value_1_tv, recordTempDto?.scoreUniformity.toString())
                holder.setVisible(R.id.do_txt_1_tv, false)
                holder.setVisible(R.id.do_txt_2_tv, false)
                holder.setVisible(R.id.do_txt_3_tv, false)
                holder.setVisible(R.id.do_txt_4_tv, false)
                // 监听
                lottieAnimationView.addAnimatorUpdateListener { animator ->
                    showTimeText(lottieAnimationView, holder, recordTempDto, animator)
                }
            }
            // Row 3 shows the voltage panel whatever mode is, with overPress in value_2_tv and
            // voltageA to voltageD revealed by showVoltageLabels.
            3 -> {
                // 设置电压
                holder.setGone(R.id.ll_voltage, false)
                holder.setGone(R.id.data_2_ll, false)
                // 设置气泡
                holder.setGone(R.id.p_rl, false)
                lottieAnimationView.setAnimation(animationFiles[holder.adapterPosition])
                lottieAnimationView.setRepeatCount(0)
                holder.setText(R.id.value_2_tv, recordTempDto?.overPress.toString())
                holder.setGone(R.id.p_rl, false)
                setBubbleBackground(holder, R.id.do_txt_1_tv, R.mipmap.img_bubble_up_red_left)
                setBubbleBackground(holder, R.id.do_txt_2_tv, R.mipmap.img_bubble_up_red_right)
                setBubbleBackground(holder, R.id.do_txt_3_tv, R.mipmap.img_bubble_down_red_left)
                setBubbleBackground(holder, R.id.do_txt_4_tv, R.mipmap.img_bubble_down_red_right)
                holder.setVisible(R.id.do_txt_1_tv, false)
                holder.setVisible(R.id.do_txt_2_tv, false)
                holder.setVisible(R.id.do_txt_3_tv, false)
                holder.setVisible(R.id.do_txt_4_tv, false)
                // 根据最大电压更新图片
                highlightMaxVoltage(recordTempDto, holder)
                // 监听
                lottieAnimationView.addAnimatorUpdateListener { animator ->
                    showVoltageLabels(lottieAnimationView, holder, recordTempDto, animator)
                }

            }
        }
        // 仅让当前播放位置为播放状态，其它位置暂停
        if (playingPosition == holder.adapterPosition) {
            // The playing row plays, every other bound row pauses;
            lottieAnimationView.playAnimation()
        } else {
            lottieAnimationView.pauseAnimation()
        }
    }

    // 根据最大电压更新 tab 图片
    fun highlightMaxVoltage(it: BrushRecordTempDto?, holder: BaseViewHolder) {
        // A missing item or field counts as 0; since only a maximum above 0 is highlighted, a
        // missing value is never the one chosen.
        val voltageList = mutableListOf<Int>().apply {
            add(it?.voltageA ?: 0)
            add(it?.voltageB ?: 0)
            add(it?.voltageC ?: 0)
            add(it?.voltageD ?: 0)
        }
        voltageList.sort()
        // After the ascending sort the last element is the largest; the list always holds four
        // entries, so this reads index 3.
        val maxVoltage = voltageList[voltageList.size - 1]
        if (maxVoltage > 0) {
            // Branches are checked in the order A, B, C, D and only the first equal one runs, so
            // ties go to the earlier side. Example: A=3, B=7, C=7, D=1 sorts to [1, 3, 7, 7]; max
            // 7 matches B, and only tab_2_iv gets a_6. No other tab image is changed here.
            when (maxVoltage) {
                it?.voltageA ?: 0 -> {
                    holder.setImageResource(R.id.tab_1_iv, R.mipmap.a_5)
                }
                it?.voltageB ?: 0 -> {
                    holder.setImageResource(R.id.tab_2_iv, R.mipmap.a_6)
                }
                it?.voltageC ?: 0 -> {
                    // Voltage C sets tab_4_iv and voltage D sets tab_3_iv.
                    holder.setImageResource(R.id.tab_4_iv, R.mipmap.a_7)
                }
                it?.voltageD ?: 0 -> {
                    holder.setImageResource(R.id.tab_3_iv, R.mipmap.a_8)
                }
            }
        }
    }

    // 设置气泡背景
    fun setBubbleBackground(holder: BaseViewHolder, viewId: Int, resId: Int) {
        holder.setBackgroundResource(viewId, resId)
    }

    /**
     * Reapplies a row's visibility layout straight on its views, found with getViewByPosition,
     * instead of rebinding through convert; it changes no text, background or animation file.
     * getViewByPosition finds views only for a row that currently has a holder.
     */
    fun bindItemViews(position: Int) {
        // 获取各个视图对象
        val lottie = getViewByPosition(position,R.id.move_lav) as LottieAnimationView
        val pRl = getViewByPosition(position ,R.id.p_rl)
        val dataLeft1= getViewByPosition(position ,R.id.data_1_ll)
        val dataRight1 = getViewByPosition(position ,R.id.data_2_ll)
        val lvl = getViewByPosition(position ,R.id.ll_voltage)
        val time = getViewByPosition(position ,R.id.time_ll)
        val bubble1 = getViewByPosition(position ,R.id.do_txt_1_tv)
        val bubble2 = getViewByPosition(position ,R.id.do_txt_2_tv)
        val bubble3 = getViewByPosition(position ,R.id.do_txt_3_tv)
        val bubble4 = getViewByPosition(position ,R.id.do_txt_4_tv)


        // Same reset as in convert: the four sections start gone and each branch re-shows its own.
        pRl?.visibility = View.GONE
        time?.visibility = View.GONE
        dataLeft1?.visibility = View.GONE
        dataRight1?.visibility = View.GONE

        when (position) {
            0 -> {
                // 刷牙时间
                lvl?.visibility = View.GONE
                time?.visibility = View.VISIBLE
            }
            1 -> {
                // mode decides only the voltage strip here; the number panel shown is data_1_ll in
                // either case.
                lvl?.visibility = if (mode == 2) View.VISIBLE else View.GONE
                pRl?.visibility = View.VISIBLE
                dataLeft1?.visibility = View.VISIBLE
                bubble1?.visibility = View.GONE
                bubble2?.visibility = View.GONE
                bubble3?.visibility = View.GONE
                bubble4?.visibility = View.GONE
                // Unlike convert, this adds another listener on each call and removes none.
                lottie.addAnimatorUpdateListener { animator -> revealBubblesA(lottie, bubble1, bubble2, bubble3, bubble4, animator) }
            }
            2 -> {
                lvl?.visibility = View.GONE
                dataLeft1?.visibility = View.VISIBLE
                pRl?.visibility = View.VISIBLE
                bubble1?.visibility = View.GONE
                bubble2?.visibility = View.GONE
                bubble3?.visibility = View.GONE
                bubble4?.visibility = View.GONE
                lottie.addAnimatorUpdateListener { animator -> revealBubblesB(lottie, bubble1, bubble2, bubble3, bubble4, animator) }
            }
            3 -> {
                lvl?.visibility = View.VISIBLE
                dataRight1?.visibility = View.VISIBLE
                pRl?.visibility = View.VISIBLE
                bubble1?.visibility = View.GONE
                bubble2?.visibility = View.GONE
                bubble3?.visibility = View.GONE
                bubble4?.visibility = View.GONE
                lottie.addAnimatorUpdateListener { animator -> revealBubblesC(lottie, bubble1, bubble2, bubble3, bubble4, animator) }
            }
        }
        // 仅让当前播放位置为播放状态，其它位置暂停
        if (playingPosition == position) {
            lottie.playAnimation()
        } else {
            lottie.pauseAnimation()
        }
    }

    /**
     * Runs on every frame update of row 1 in mode 2. It maps the current frame to one quarter of
     * the timeline and shows the matching bubble with voltageA to voltageD plus an s suffix.
     * Nothing hides an earlier bubble again, so by the last quarter all four are shown.
     */
    private fun showVoltageText(
        lottieAnimationView: LottieAnimationView,
        holder: BaseViewHolder,
        recordTempDto: BrushRecordTempDto?,
        animator: ValueAnimator
    ) {
        // maxFrame is a Float, so the quarter is not rounded: with maxFrame 90, quarterFrame is
        // 22.5, and frame 50 fails the first two tests (22.5, 45) and passes the third (67.5),
        // showing do_txt_3_tv.
        val quarterFrame = lottieAnimationView.maxFrame / 4
        when {
            lottieAnimationView.frame < quarterFrame -> {
                holder.setText(R.id.do_txt_1_tv, "${recordTempDto?.voltageA}s")
                holder.setVisible(R.id.do_txt_1_tv, true)
            }

            lottieAnimationView.frame < 2 * quarterFrame -> {
                holder.setText(R.id.do_txt_2_tv, "${recordTempDto?.voltageB}s")
                holder.setVisible(R.id.do_txt_2_tv, true)
            }

            lottieAnimationView.frame < 3 * quarterFrame -> {
                holder.setText(R.id.do_txt_3_tv, "${recordTempDto?.voltageC}s")
                holder.setVisible(R.id.do_txt_3_tv, true)
            }

            else -> {
                holder.setText(R.id.do_txt_4_tv, "${recordTempDto?.voltageD}s")
                holder.setVisible(R.id.do_txt_4_tv, true)
            }
        }
    }

    /**
     * Same quarter-by-frame reveal as showVoltageText, filling the bubbles with coverageRateA to
     * coverageRateD and a % suffix.
     */
    private fun showCoverageText(
        lottieAnimationView: LottieAnimationView,
        holder: BaseViewHolder,
        recordTempDto: BrushRecordTempDto?,
        animator: ValueAnimator
    ) {
        val quarterFrame = lottieAnimationView.maxFrame / 4
        when {
            lottieAnimationView.frame < quarterFrame -> {
                holder.setVisible(R.id.do_txt_1_tv, true)
                holder.setText(R.id.do_txt_1_tv, "${recordTempDto?.coverageRateA}%")
            }

            lottieAnimationView.frame < 2 * quarterFrame -> {
                holder.setVisible(R.id.do_txt_2_tv, true)
                holder.setText(R.id.do_txt_2_tv, "${recordTempDto?.coverageRateB}%")
            }

            lottieAnimationView.frame < 3 * quarterFrame -> {
                holder.setVisible(R.id.do_txt_3_tv, true)
                holder.setText(R.id.do_txt_3_tv, "${recordTempDto?.coverageRateC}%")
            }

            else -> {
                holder.setText(R.id.do_txt_4_tv, "${recordTempDto?.coverageRateD}%")
                holder.setVisible(R.id.do_txt_4_tv, true)
            }
        }
    }

    /**
     * Used by row 3; it writes the same voltage text under the same quarter rule as
     * showVoltageText.
     */
    private fun showVoltageLabels(
        lottieAnimationView: LottieAnimationView,
        holder: BaseViewHolder,
        recordTempDto: BrushRecordTempDto?,
        animator: ValueAnimator
    ) {
        val quarterFrame = lottieAnimationView.maxFrame / 4
        when {
            lottieAnimationView.frame < quarterFrame -> {
                holder.setText(R.id.do_txt_1_tv, "${recordTempDto?.voltageA}s")
                holder.setVisible(R.id.do_txt_1_tv, true)
            }

            lottieAnimationView.frame < 2 * quarterFrame -> {
                holder.setText(R.id.do_txt_2_tv, "${recordTempDto?.voltageB}s")
                holder.setVisible(R.id.do_txt_2_tv, true)
            }

            lottieAnimationView.frame < 3 * quarterFrame -> {
                holder.setText(R.id.do_txt_3_tv, "${recordTempDto?.voltageC}s")
                holder.setVisible(R.id.do_txt_3_tv, true)
            }

            else -> {
                holder.setText(R.id.do_txt_4_tv, "${recordTempDto?.voltageD}s")
                holder.setVisible(R.id.do_txt_4_tv, true)
            }
        }
    }

    /**
     * Used by row 2; the four quarters show timeA to timeD with an S suffix, with progress taken
     * from the view's current frame.
     */
    private fun showTimeText(
        lottieAnimationView: LottieAnimationView,
        holder: BaseViewHolder,
        recordTempDto: BrushRecordTempDto?,
        animator: ValueAnimator
    ) {
        val quarterFrame = lottieAnimationView.maxFrame / 4
        when {
            lottieAnimationView.frame < quarterFrame -> {
                holder.setText(R.id.do_txt_1_tv, "${recordTempDto?.timeA}S")
                holder.setVisible(R.id.do_txt_1_tv, true)
            }

            lottieAnimationView.frame < 2 * quarterFrame -> {
                holder.setText(R.id.do_txt_2_tv, "${recordTempDto?.timeB}S")
                holder.setVisible(R.id.do_txt_2_tv, true)
            }

            lottieAnimationView.frame < 3 * quarterFrame -> {
                holder.setText(R.id.do_txt_3_tv, "${recordTempDto?.timeC}S")
                holder.setVisible(R.id.do_txt_3_tv, true)
            }

            else -> {
                holder.setText(R.id.do_txt_4_tv, "${recordTempDto?.timeD}S")
                holder.setVisible(R.id.do_txt_4_tv, true)
            }
        }
    }

    /**
     * Visibility-only counterpart of the show*Text methods, used by bindItemViews: the quarter of
     * the current frame picks which bubble view to reveal, and a null bubble is skipped. Being a
     * property lambda, it takes the views it needs rather than a holder.
     */
    private val revealBubblesA : (
        lottie:LottieAnimationView,
        bubble1: View?,
        bubble2: View?,
        bubble3: View?,
        bubble4: View?,
        animator: ValueAnimator
    ) -> Unit = { lottie, bubble1, bubble2, bubble3, bubble4, _ ->
        val quarterFrame = lottie.maxFrame / 4
        when {
            lottie.frame < quarterFrame -> bubble1?.visibility = View.VISIBLE
            lottie.frame < 2 * quarterFrame -> bubble2?.visibility = View.VISIBLE
            lottie.frame < 3 * quarterFrame -> bubble3?.visibility = View.VISIBLE
            else -> bubble4?.visibility = View.VISIBLE
        }
    }

    /**
     * Same reveal rule as revealBubblesA, attached for row 2.
     */
    private val revealBubblesB : (
        lottie:LottieAnimationView,
        bubble1: View?,
        bubble2: View?,
        bubble3: View?,
        bubble4: View?,
        animator: ValueAnimator
    ) -> Unit = { lottie, bubble1, bubble2, bubble3, bubble4, _ ->
        val quarterFrame = lottie.maxFrame / 4
        when {
            lottie.frame < quarterFrame -> bubble1?.visibility = View.VISIBLE
            lottie.frame < 2 * quarterFrame -> bubble2?.visibility = View.VISIBLE
            lottie.frame < 3 * quarterFrame -> bubble3?.visibility = View.VISIBLE
            else -> bubble4?.visibility = View.VISIBLE
        }
    }

    /**
     * Same reveal rule again, attached for row 3.
     */
    private val revealBubblesC : (
        lottie:LottieAnimationView,
        bubble1: View?,
        bubble2: View?,
        bubble3: View?,
        bubble4: View?,
        animator: ValueAnimator
    ) -> Unit = { lottie, bubble1, bubble2, bubble3, bubble4, _ ->
        val quarterFrame = lottie.maxFrame / 4
        when {
            lottie.frame < quarterFrame -> bubble1?.visibility = View.VISIBLE
            lottie.frame < 2 * quarterFrame -> bubble2?.visibility = View.VISIBLE
            lottie.frame < 3 * quarterFrame -> bubble3?.visibility = View.VISIBLE
            else -> bubble4?.visibility = View.VISIBLE
        }
    }
}
