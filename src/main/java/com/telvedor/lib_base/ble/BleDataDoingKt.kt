/*
 * Parses incoming frames, given as lists of strings, and drives one main Lottie view plus a list
 * of per-section progress views from them. Element 2 of each list picks the frame kind. "02"
 * frames carry command, mode, section, slot counts and speed. "0a" frames carry twelve per-section
 * values. The three handleBleData variants store mode, currentSection and slotCount in the
 * top-level variables below and forward values through BleDataListener.loadClose. They send the
 * main view through updateAnimation or updateAnimationSimple, then playForType and
 * playSegmentForType, and the progress views through updateProgressFrames. initAnimation must run
 * before any update so that the corner and centre compositions exist; until then every update
 * returns without touching the main view.
 */
@file:JvmName("BleDataDoingKt")

package com.telvedor.lib_base.ble

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.telvedor.lib_base.userlistener.BleDataListener
import kotlin.math.roundToInt

/**
 * Computed as 600 divided by slots per section, and only when a "02" frame reports slotCount above
 * 0. Until then it stays 0. playLoopFrame multiplies by it to pick a start frame.
 */
var frameInterval = 0 // 每个槽位对应的动画帧数

/**
 * Section now being reported. Paths that index progressLv with it need 1 to 12. It stays 0 until a
 * "02" frame reports a non-zero section, and "0a" frames are dropped while it is 0. A later report
 * of 0 never clears it.
 */
var currentSection = 0
var bufferedValue = 0

/**
 * Mode from the last "02" frame, or -1 before any arrives. Value 9 sends the main view to the
 * centre composition and changes how "0a" frames move the progress views.
 */
var mode = -1

/**
 * Section last given to playSegmentForType or playLoopFrame. initAnimation resets it to -1, so the
 * first call after that always takes the entry branch.
 */
var currentType = -1

var limitA = -1
var limitB = -1

var scale = 30f
/**
 * Set when the centre composition starts in mode 9, so later mode 9 updates leave that animation
 * running. Cleared by initAnimation and by updateAnimation in any other mode.
 */
var busy = false

/**
 * Filled by initAnimation. Each is null before that, or when its asset fails to load; update calls
 * then return without changing the view.
 */
var compTopLeft: LottieComposition? = null
var compTopRight: LottieComposition? = null
var compBottomRight: LottieComposition? = null
var compBottomLeft: LottieComposition? = null
var compCenter: LottieComposition? = null

/**
 * Frame bounds per quadrant: A for sections 1 to 3, B for 4 to 6, C for 7 to 9, D for 10 to 12.
 * initAnimation sets them per type, and playForType passes them on as startX and endX.
 */
var startA = 0
var endA = 900
var startB = 0
var endB = 900
var startC = 0
var endC = 900
var startD = 0
var endD = 900

/**
 * Read by index in initAnimation: 0 feeds compTopLeft, 1 compTopRight, 2 compBottomRight, 3
 * compBottomLeft. Reordering the list changes which composition each section group shows.
 */
var lineFiles = arrayListOf(
    "line_left_top.json",
    "line_right_top.json",
    "line_right_down.json",
    "line_left_down.json",
)

/**
 * Taken from element 17 of every "02" frame and passed to loadClose as read.
 */
var speed = 1 // 清洁速度

/**
 * Taken from element 9 of "02" frames. Dividing it by 12 gives slots per section; for example 120
 * gives 10.
 */
var slotCount = 0 // 槽道数
var lastCount = 0
/**
 * Last slot value that moved a progress view. -1 means none yet, so the next value read always
 * counts as a change. updateProgressFrames resets it to -1 when it closes a section.
 */
var lastSlot = -1

/**
 * Section recorded on the previous pass, or -1 for none. It is compared with currentSection to
 * decide whether to redraw the main view and whether to close the previous section's progress
 * view.
 */
var prevSection = -1

/**
 * 解析机位、槽位数等数据，驱动动画并回调给监听者
 */
fun handleBleData(
    dataString: List<String>,
    lv: LottieAnimationView,
    progressLv: List<LottieAnimationView>,
    bleDataListener: BleDataListener
) {
    // Lists of any other kind are ignored. "02" reads up to index 17 and "0a" up to index 14, so a
    // shorter list throws IndexOutOfBoundsException.
    when (dataString[2]) {
        "02" -> {
            val cmd = hexToInt(dataString[4])
            speed = hexToInt(dataString[17])
            val newMode = hexToInt(dataString[5])
            if (newMode != mode) {
                mode = newMode
            }
            val newSection = hexToInt(dataString[6])
            // A reported section of 0 keeps the last known section.
            if (newSection != 0 && currentSection != newSection) {
                currentSection = newSection
            }
            val n1 = hexToInt(dataString[7])
            val n2 = hexToInt(dataString[8])
            val n3 = hexToInt(dataString[9])
            slotCount = n3
            // The guard keeps the old interval when slotCount is 0, where 600 / 0.0 would be
            // infinity and toInt would give Int.MAX_VALUE.
            if (slotCount > 0) {
                // e.g. slotCount 120 gives 600 / 10 = 60 frames per slot.
                frameInterval = (600 / (slotCount / 12.0)).toInt()
            }
            val costBin = hexToBinary(dataString[10])
            val a7 = hexToInt(dataString[11])
            val a8 = hexToInt(dataString[12])
            val a9 = hexToInt(dataString[13])
            val a10 = hexToInt(dataString[14])
            val a11 = hexToInt(dataString[15])
            val a12 = hexToInt(dataString[16])
            // Sends the stored mode and currentSection rather than the raw fields, so a reported
            // section of 0 arrives as the last known section.
            bleDataListener.loadClose(cmd,mode,currentSection,n1,n2,n3,costBin,a7,a8,a9,a10,a11,a12,speed)
        }

        "0a" -> {
            val a1 = hexToInt(dataString[3])
            val a2 = hexToInt(dataString[4])
            val a3 = hexToInt(dataString[5])
            val a4 = hexToInt(dataString[6])
            val a5 = hexToInt(dataString[7])
            val a6 = hexToInt(dataString[8])
            val a7 = hexToInt(dataString[9])
            val a8 = hexToInt(dataString[10])
            val a9 = hexToInt(dataString[11])
            val a10 = hexToInt(dataString[12])
            val a11 = hexToInt(dataString[13])
            val a12 = hexToInt(dataString[14])
            // Index i holds the value for section i + 1, which is how updateProgressFrames reads
            // it.
            val valueLis = arrayListOf(
                a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12
            )
            val section = currentSection
            // Values are dropped until a "02" frame has set a section.
            if (section == 0) return
            // In mode 9, updateAnimation starts the centre composition once. Only the last
            // progress view moves, jumped straight to a frame by the section 12 value.
            if (mode == 9) {
                updateAnimation(
                    lv, section,
                    a1, a2, a3,
                    a4, a5, a6,
                    a7, a8, a9,
                    a10, a11, a12,
                )

                val sectionSlotCount = (slotCount / 12.0).roundToInt() // 每个槽区（机位）的总槽数
                val s = (sectionSlotCount / 5.0).roundToInt() // 每个槽区，第二个清洗帧的槽位数
                val s2 = (sectionSlotCount * 2 / 5.0).roundToInt() // 每个槽区，第三个清洗帧的槽位数
                val s3 = (sectionSlotCount * 3 / 5.0).roundToInt() // 每个槽区，第四个清洗帧的槽位数
                val s4 = (sectionSlotCount * 4 / 5.0).roundToInt() // 每个槽区，第五个清洗帧的槽位数
                // Example with 120 slots: 10 per section, so s=2, s2=4, s3=6, s4=8. A value of 5
                // lies in 4 until 6 and shows frame 240; a value of 10 or more shows 600.
                progressLv[11].frame = when (valueLis[11]) {
                    in (0 until s) -> 0
                    in (s until s2) -> 120
                    in (s2 until s3) -> 240
                    in (s3 until s4) -> 360
                    in (s4 until sectionSlotCount) -> 480
                    else -> 600
                }
                // Paused so the view stays on the frame just set.
                progressLv[11].pauseAnimation()
                // Returns before updateProgressFrames, so prevSection and lastSlot keep their
                // values while in mode 9.
                return
            }

            // The main view restarts only when the section differs from the one
            // updateProgressFrames recorded on the previous frame.
            if (prevSection != section) {
                updateAnimation(
                    lv, section,
                    a1, a2, a3,
                    a4, a5, a6,
                    a7, a8, a9,
                    a10, a11, a12,
                )
            }

            updateProgressFrames(progressLv, valueLis)
        }
    }
}

/**
 * 清洗详情中的污物数据（槽道数等）需要对 0x02的随时响应处理 然后对动画数据去掉
 */
fun handleBleDataSlots(
    dataString: List<String>,
    lv: LottieAnimationView,
    progressLv: List<LottieAnimationView>,
    bleDataListener: BleDataListener
) {
    // Only "02" frames are handled; "0a" frames do nothing here. The main view is driven from a9,
    // a10 and a11 through updateAnimationSimple. The progress views follow the slot in n2.
    when (dataString[2]) {
        "02" -> {
            val cmd = hexToInt(dataString[4])
            speed = hexToInt(dataString[17])
            val newMode = hexToInt(dataString[5])
            if (newMode != mode) {
                mode = newMode
            }

            val newSection = hexToInt(dataString[6])
            val n1 = hexToInt(dataString[7])
            val n2 = hexToInt(dataString[8])
            val n3 = hexToInt(dataString[9])

            val costBin = hexToBinary(dataString[10])
            when (costBin) {
                "1" -> {
                }

                "2" -> {
                }
            }

            val a7 = hexToInt(dataString[11])
            val a8 = hexToInt(dataString[12])
            val a9 = hexToInt(dataString[13])
            val a10 = hexToInt(dataString[14])
            val a11 = hexToInt(dataString[15])
            val a12 = hexToInt(dataString[16])

            slotCount = n3
            if (slotCount > 0) {
                frameInterval = (600 / (slotCount / 12.0)).toInt()
            }

            // Maps the stored currentSection by a fixed rotation picked by the second argument.
            // With 2 it moves back three (1→10, 4→1), with 3 by six (1→7, 7→1), and with 4 forward
            // three (1→4, 10→1). Any other value returns currentSection. A section outside 1 to 12
            // gives 0 under 2, 3 or 4. The lambda's parameter named mode shadows the top-level
            // mode, so the rotation follows the caller's a8.
            val goCurrentSection: (Int, Int) -> Int = { newCurrentSection, mode ->
                when (mode) {
                    2 -> {
                        when (currentSection) {
                            1 -> 10
                            2 -> 11
                            3 -> 12
                            4 -> 1
                            5 -> 2
                            6 -> 3
                            7 -> 4
                            8 -> 5
                            9 -> 6
                            10 -> 7
                            11 -> 8
                            12 -> 9
                            else -> 0
                        }
                    }

                    3 -> {
                        when (currentSection) {
                            1 -> 7
                            2 -> 8
                            3 -> 9
                            4 -> 10
                            5 -> 11
                            6 -> 12
                            7 -> 1
                            8 -> 2
                            9 -> 3
                            10 -> 4
                            11 -> 5
                            12 -> 6
                            else -> 0
                        }
                    }

                    4 -> {
                        when (currentSection) {
                            4 -> 7
                            3 -> 6
                            2 -> 5
                            1 -> 4
                            5 -> 8
                            6 -> 9
                            7 -> 10
                            8 -> 11
                            9 -> 12
                            10 -> 1
                            11 -> 2
                            12 -> 3
                            else -> 0
                        }
                    }

                    else -> {
                        currentSection
                    }
                }
            }

            // Redraws the main view only on a section change. a10 is passed as both the right_up
            // and the left_down value.
            if (newSection != 0 && currentSection != newSection) {
                currentSection = newSection

                updateAnimationSimple(
                    lv, newSection,
                    a9, a10, a11, a10
                )
            }

            // Runs after currentSection may have been updated above, so the rotation starts from
            // the new section.
            val targetSection = goCurrentSection(newSection, a8)
            // Count of sections before the target, except that target 1 counts as 1 rather than 0.
            val allSection = if (targetSection == 1) 1 else targetSection - 1
            val sectionSlotCount =
                (slotCount / 12.0).roundToInt() // 每个槽区（机位）的总槽数
            val firstSectionSlotCount =
                (sectionSlotCount / 5.0).roundToInt() // 每个槽区，每个清洗帧的槽位数
            // Example with 120 slots and target 3: allSection 2, 10 per section, tt 20, giving
            // bounds 20, 22, 24, 26, 28. Target 1 gives 1, 2, 4, 6, 8.
            val tt = (slotCount / 12.0 * allSection).roundToInt() // 前面槽区累计的槽位数
            val s = if (targetSection == 1) 1 else tt // 每个槽区，第一个清洗帧的槽位数
            val s2 = firstSectionSlotCount + (if (targetSection == 1) 0 else tt) // 每个槽区，第二个清洗帧的槽位数
            val s3 = (sectionSlotCount * 2 / 5.0).roundToInt() + (if (targetSection == 1) 0 else tt) // 每个槽区，第三个清洗帧的槽位数
            val s4 = (sectionSlotCount * 3 / 5.0).roundToInt() + (if (targetSection == 1) 0 else tt) // 每个槽区，第四个清洗帧的槽位数
            val s5 = (sectionSlotCount * 4 / 5.0).roundToInt() + (if (targetSection == 1) 0 else tt) // 每个槽区，第五个清洗帧的槽位数

            // Only a change to a non-zero slot reported in n2 moves the progress view; repeats of
            // the same slot do nothing, and so does a slot before any section is known.
            if (lastSlot != n2 && n2 != 0 && currentSection != 0) {
                // n2 must equal a bound exactly. Values between bounds leave the frame range as it
                // was, though the code below still runs and records lastSlot. When bounds
                // coincide, as with few slots, the earliest branch wins.
                when (n2) {
                    s -> {
                        // Uses currentSection, not the rotated target, to choose the view, so
                        // currentSection must be 1 to 12.
                        progressLv[currentSection - 1].setMinAndMaxFrame(
                            1,
                            120
                        )
                    }

                    s2 -> {
                        progressLv[currentSection - 1].setMinAndMaxFrame(
                            121,
                            240
                        )
                    }

                    s3 -> {
                        progressLv[currentSection - 1].setMinAndMaxFrame(
                            241,
                            360
                        )
                    }

                    s4 -> {
                        progressLv[currentSection - 1].setMinAndMaxFrame(
                            361,
                            480
                        )
                    }

                    s5 -> {
                        progressLv[currentSection - 1].setMinAndMaxFrame(
                            481,
                            600
                        )
                    }
                }

                // After a section change, the previous section's view jumps to frame 600 and
                // pauses. That is index 11 when coming from 12, otherwise currentSection - 2, or
                // index 0 when the current section is 1. For example, moving from 3 to 4 pauses
                // index 2.
                if (prevSection != -1 && prevSection != currentSection && prevSection != 0) {
                    if (prevSection == 12) {
                        progressLv[11].frame = 600
                        progressLv[11].pauseAnimation()
                    } else {
                        progressLv[if (currentSection == 1) currentSection - 1 else currentSection - 2].frame =
                            600
                        progressLv[if (currentSection == 1) currentSection - 1 else currentSection - 2].pauseAnimation()
                    }
                } else {
                    // Otherwise the current section's view loops. On the first pass prevSection is
                    // still -1, so nothing plays.
                    if (prevSection != -1) {
                        progressLv[currentSection - 1].setRepeatCount(10)
                        progressLv[currentSection - 1].playAnimation()
                    }
                }

                lastSlot = n2
            }

            // Recorded on every "02" frame, even when the slot block above was skipped.
            prevSection = currentSection

            // Passes prevSection, which here equals currentSection.
            bleDataListener.loadClose(
                cmd,
                mode,
                prevSection,
                n1,
                n2,
                n3,
                costBin,
                a7,
                a8,
                a9,
                a10,
                a11,
                a12,
                speed
            )
        }
    }
}

/**
 * "02" frames only update state and notify the listener. "0a" frames drive both views as in
 * handleBleData, except that mode 9 leaves the progress views alone.
 */
fun handleBleDataBasic(
    dataString: List<String>,
    lv: LottieAnimationView,
    progressLv: List<LottieAnimationView>,
    bleDataListener: BleDataListener
) {
    when (dataString[2]) {
        "02" -> {
            val cmd = hexToInt(dataString[4])
            val newMode = hexToInt(dataString[5])
            val newSection = hexToInt(dataString[6])
            val n1 = hexToInt(dataString[7])
            val n2 = hexToInt(dataString[8])
            val n3 = hexToInt(dataString[9])

            speed = hexToInt(dataString[17])

            val a7 = hexToInt(dataString[11])
            val a8 = hexToInt(dataString[12])
            val a9 = hexToInt(dataString[13])
            val a10 = hexToInt(dataString[14])
            val a11 = hexToInt(dataString[15])
            val a12 = hexToInt(dataString[16])

            // A mode change clears prevSection so the next "0a" frame redraws the main view. A
            // reported 4 is stored as 9 and takes the centre-animation path, while loadClose still
            // receives the raw 4. Because the stored 9 never equals a repeated 4, every later "02"
            // frame with mode 4 clears prevSection again.
            if (mode != newMode) {
                mode = newMode
                prevSection = -1
                if (newMode == 0x04) mode = 0x09
            }

            if (newSection != 0 && currentSection != newSection) {
                currentSection = newSection
            }

            slotCount = n3
            if (slotCount > 0) {
                // 240 slots gives 600 / 20 = 30.
                frameInterval = (600 / (slotCount / 12.0)).toInt()
            }

            // Sends newMode and an empty string where the other variants pass the binary cost
            // field.
            bleDataListener.loadClose(
                cmd,
                newMode,
                currentSection,
                n1,
                n2,
                n3,
                "",
                a7,
                a8,
                a9,
                a10,
                a11,
                a12,
                speed
            )
        }

        "0a" -> {
            val a1 = hexToInt(dataString[3])
            val a2 = hexToInt(dataString[4])
            val a3 = hexToInt(dataString[5])
            val a4 = hexToInt(dataString[6])
            val a5 = hexToInt(dataString[7])
            val a6 = hexToInt(dataString[8])
            val a7 = hexToInt(dataString[9])
            val a8 = hexToInt(dataString[10])
            val a9 = hexToInt(dataString[11])
            val a10 = hexToInt(dataString[12])
            val a11 = hexToInt(dataString[13])
            val a12 = hexToInt(dataString[14])
            val valueLis = arrayListOf(
                a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12
            )
            val section = currentSection
            if (section == 0) return
            if (mode == 9) {
                // This branch never updates prevSection, so the call repeats on later frames.
                // updateAnimation ignores it once busy is set.
                if (prevSection != section) {
                    updateAnimation(
                        lv, section,
                        a1, a2, a3,
                        a4, a5, a6,
                        a7, a8, a9,
                        a10, a11, a12,
                    )
                }
                return
            }

            if (prevSection != section) {
                updateAnimation(
                    lv, section,
                    a1, a2, a3,
                    a4, a5, a6,
                    a7, a8, a9,
                    a10, a11, a12,
                )
            }

            updateProgressFrames(progressLv, valueLis)
        }
    }
}

/**
 * Loads the five compositions synchronously, blocking the caller while the assets are parsed. It
 * then resets the shared animation state and clears the main view. Types 1 to 4 set per-quadrant
 * frame bounds and show one corner composition. Other types keep the 0 to 900 bounds and set no
 * composition. mode, slotCount, frameInterval, lastSlot and speed keep their values.
 */
fun initAnimation(context: Context, type: Int, lv: LottieAnimationView) {
    val compTopLeftObs = LottieCompositionFactory.fromAssetSync(context, lineFiles[0], null)
    val compTopRightObs = LottieCompositionFactory.fromAssetSync(context, lineFiles[1], null)
    val compBottomRightObs = LottieCompositionFactory.fromAssetSync(context, lineFiles[2], null)
    val compBottomLeftObs = LottieCompositionFactory.fromAssetSync(context, lineFiles[3], null)
    val compCenterObs = LottieCompositionFactory.fromAssetSync(context, "line_0.json", null)

    // value is null when an asset fails to load. The later ?.let and ?: return checks then skip
    // that composition.
    compTopLeft = compTopLeftObs.value
    compTopRight = compTopRightObs.value
    compBottomRight = compBottomRightObs.value
    compBottomLeft = compBottomLeftObs.value
    compCenter = compCenterObs.value

    currentSection = 0

    prevSection = -1
    currentType = -1

    scale = 30f
    busy = false

    startA = 0
    endA = 900
    startB = 0
    endB = 900
    startC = 0
    endC = 900
    startD = 0
    endD = 900

    // Cancelled and rewound so the first update starts from frame 0.
    lv.progress = 0f
    lv.frame = 0
    lv.cancelAnimation()

    when (type) {
        1 -> {
            startA = 1
            endA = 900
            startB = 1
            endB = 876
            startC = 24
            endC = 900
            startD = 1
            endD = 900

            compTopLeft?.let { lv.setComposition(it) }
        }

        2 -> {
            startA = 24
            endA = 900
            startB = 1
            endB = 876
            startC = 24
            endC = 900
            startD = 1
            endD = 876

            compTopRight?.let { lv.setComposition(it) }
        }

        3 -> {
            startA = 24
            endA = 900
            startB = 1
            endB = 900
            startC = 1
            endC = 900
            startD = 1
            endD = 876

            compBottomRight?.let { lv.setComposition(it) }
        }

        4 -> {
            startA = 24
            endA = 900
            startB = 1
            endB = 876
            startC = 24
            endC = 900
            startD = 1
            endD = 876

            compBottomLeft?.let { lv.setComposition(it) }
        }
    }
}

/**
 * Sends a section from 1 to 12 to playSegmentForType with its quadrant's three sections, start and
 * end bounds, and three values. Any other type does nothing.
 */
fun playForType(
    lv: LottieAnimationView,
    type: Int,
    left_up_1: Int,
    left_up_2: Int,
    left_up_3: Int,
    right_up_1: Int,
    right_up_2: Int,
    right_up_3: Int,
    right_down_1: Int,
    right_down_2: Int,
    right_down_3: Int,
    left_down_1: Int,
    left_down_2: Int,
    left_down_3: Int,
    composition: LottieComposition
) {
    when (type) {
        1, 2, 3 -> {
            playSegmentForType(
                lv, composition, type,
                1, 2, 3,
                startA, endA,
                left_up_1, left_up_2, left_up_3,
                )
        }

        4, 5, 6 -> {
            playSegmentForType(
                lv, composition, type,
                4, 5, 6,
                startB, endB,
                right_up_1, right_up_2, right_up_3
            )
        }

        7, 8, 9 -> {
            playSegmentForType(
                lv, composition, type,
                7, 8, 9,
                startC, endC,
                right_down_1, right_down_2, right_down_3
            )
        }

        10, 11, 12 -> {
            playSegmentForType(
                lv, composition, type,
                10, 11, 12,
                startD, endD,
                left_down_1, left_down_2, left_down_3
            )
        }
    }
}

/**
 * Like playForType but with one value per quadrant. For sections 1 to 3 the three values are built
 * from left_up: section 1 sends left_up, 0, 0; section 2 sends 10, left_up % 10, 0; section 3
 * sends 10, 10, left_up % 10. For example, left_up 23 at section 2 gives 10, 3, 0. Sections 4 to
 * 12 repeat their quadrant's value three times.
 */
fun playForTypeSimple(
    lv: LottieAnimationView,
    type: Int,
    left_up: Int,
    right_up: Int,
    right_down: Int,
    left_down: Int,
    composition: LottieComposition
) {
    when (type) {
        1 -> {
            playSegmentForType(
                lv, composition, type,
                1, 2, 3,
                startA, endA, left_up, 0, 0
            )
        }

        2 -> {
            playSegmentForType(
                lv, composition, type,
                1, 2, 3,
                startA, endA, 10, left_up % 10, 0
            )
        }

        3 -> {
            playSegmentForType(
                lv, composition, type,
                1, 2, 3,
                startA, endA, 10, 10, left_up % 10,
            )
        }

        4 -> {
            playSegmentForType(
                lv, composition, type,
                4, 5, 6,
                startB, endB,
                right_up, right_up, right_up
            )
        }

        5 -> {
            playSegmentForType(
                lv, composition, type,
                4, 5, 6,
                startB, endB,
                right_up, right_up, right_up
            )
        }

        6 -> {
            playSegmentForType(
                lv, composition, type,
                4, 5, 6,
                startB, endB,
                right_up, right_up, right_up
            )
        }

        7 -> {
            playSegmentForType(
                lv, composition, type,
                7, 8, 9,
                startC, endC,
                right_down, right_down, right_down
            )
        }

        8 -> {
            playSegmentForType(
                lv, composition, type,
                7, 8, 9,
                startC, endC,
                right_down, right_down, right_down
            )
        }

        9 -> {
            playSegmentForType(
                lv, composition, type,
                7, 8, 9,
                startC, endC,
                right_down, right_down, right_down
            )
        }

        10 -> {
            playSegmentForType(
                lv, composition, type,
                10, 11, 12,
                startD, endD,
                left_down, left_down, left_down
            )
        }

        11 -> {
            playSegmentForType(
                lv, composition, type,
                10, 11, 12,
                startD, endD,
                left_down, left_down, left_down
            )
        }

        12 -> {
            playSegmentForType(
                lv, composition, type,
                10, 11, 12,
                startD, endD,
                left_down, left_down, left_down
            )
        }
    }
}

/**
 * In mode 9 it starts the centre composition once and sets busy, after which mode 9 calls return
 * at once. busy is set even when compCenter is null. In other modes it clears busy, picks the
 * corner composition for the type's quadrant (top-left when out of range) and plays it for
 * currentSection.
 */
fun updateAnimation(
    lv: LottieAnimationView,
    type: Int,
    left_up_1: Int,
    left_up_2: Int,
    left_up_3: Int,
    right_up_1: Int,
    right_up_2: Int,
    right_up_3: Int,
    right_down_1: Int,
    right_down_2: Int,
    right_down_3: Int,
    left_down_1: Int,
    left_down_2: Int,
    left_down_3: Int,
) {
    if (mode == 9) {
        if (!busy) {
            busy = true

            // Cancelled and rewound before the switch so the centre animation starts from its
            // beginning.
            lv.cancelAnimation()
            lv.progress = 0f

            compCenter?.let {
                playFromStart(lv, it)
                return
            }
        }

        return
    }

    busy = false

    // The quadrant comes from type while playForType receives currentSection. Both callers here
    // pass the current section, so the two agree.
    val composition = when (type) {
        1, 2, 3 -> compTopLeft
        4, 5, 6 -> compTopRight
        7, 8, 9 -> compBottomRight
        10, 11, 12 -> compBottomLeft
        else -> compTopLeft
    } ?: return

    playForType(
        lv, currentSection,
        left_up_1, left_up_2, left_up_3,
        right_up_1, right_up_2, right_up_3,
        right_down_1, right_down_2, right_down_3,
        left_down_1, left_down_2, left_down_3,
        composition
    )

}

/**
 * Same flow as updateAnimation but through playForTypeSimple. Outside mode 9 it leaves busy as it
 * was.
 */
fun updateAnimationSimple(
    lv: LottieAnimationView,
    type: Int,
    left_up: Int,
    right_up: Int,
    right_down: Int,
    left_down: Int,
) {
    if (mode == 9 && !busy) {
        busy = true

        lv.cancelAnimation()
        lv.progress = 0f

        compCenter?.let {
            playFromStart(lv, it)
            return
        }

        return
    }
    // Mode 9 keeps the centre animation once it has started.
    if (mode == 9) return

    val composition = when (type) {
        1, 2, 3 -> compTopLeft
        4, 5, 6 -> compTopRight
        7, 8, 9 -> compBottomRight
        10, 11, 12 -> compBottomLeft
        else -> compTopLeft
    } ?: return

    playForTypeSimple(lv, currentSection, left_up, right_up, right_down, left_down, composition)

}

/**
 * Moves the progress views from the twelve values of an "0a" frame. After a section change it sets
 * the previous section's view to the frame matching its value, pauses it, and clears prevSection
 * and lastSlot so the next call treats the section as new. Otherwise, when the current section's
 * value has changed, it narrows that view to one fifth of its frames and loops it.
 */
fun updateProgressFrames(progressLv: List<LottieAnimationView>, valueLis: List<Int>) {
    val sectionSlotCount = (slotCount / 12.0).roundToInt() // 每个槽区（机位）的总槽数
    val s = (sectionSlotCount / 5.0).roundToInt() // 每个槽区，第二个清洗帧的槽位数
    val s2 = (sectionSlotCount * 2 / 5.0).roundToInt() // 每个槽区，第三个清洗帧的槽位数
    val s3 = (sectionSlotCount * 3 / 5.0).roundToInt() // 每个槽区，第四个清洗帧的槽位数
    val s4 = (sectionSlotCount * 4 / 5.0).roundToInt() // 每个槽区，第五个清洗帧的槽位数

    // Example with 120 slots: bounds 2, 4, 6, 8, 10. Moving from section 4 to 5 picks index 3, and
    // a value of 7 there sets frame 360.
    if (prevSection != -1 && prevSection != currentSection && prevSection != 0) {
        // For section 1 this is index 0, the current section's own view. The wrap from section 12
        // is handled below.
        val preSection = if (currentSection == 1) currentSection - 1 else currentSection - 2
        val valueLisValue = valueLis[preSection]
        progressLv[preSection].frame = when (valueLisValue) {
            in (0 until s) -> 0
            in (s until s2) -> 120
            in (s2 until s3) -> 240
            in (s3 until s4) -> 360
            in (s4 until sectionSlotCount) -> 480
            else -> 600
        }

        // Coming from section 12, view 11 is also set from its value and paused. View preSection
        // keeps its new frame without a pause call.
        if (prevSection == 12) {
            progressLv[11].frame = when (valueLis[11]) {
                in (0 until s) -> 0
                in (s until s2) -> 120
                in (s2 until s3) -> 240
                in (s3 until s4) -> 360
                in (s4 until sectionSlotCount) -> 480
                else -> 600
            }
            progressLv[11].pauseAnimation()
        } else {
            progressLv[preSection].pauseAnimation()
        }

        // With prevSection at -1, the next call takes the per-slot path. lastSlot at -1 makes any
        // other value count as a change.
        prevSection = -1
        lastSlot = -1

        return
    }

    // 0 and 1 select frames 1 to 120, and this branch wins when s is also 1. Other values must
    // equal a bound exactly, or the range stays unchanged while the view still restarts. For
    // example, with 120 slots a value of 2 selects 121 to 240.
    if (lastSlot != valueLis[currentSection - 1]) {
        when (valueLis[currentSection - 1]) {
            in (0..1) -> {
                progressLv[currentSection - 1].setMinAndMaxFrame(
                    1,
                    120
                )
            }

            s -> {
                progressLv[currentSection - 1].setMinAndMaxFrame(
                    121,
                    240
                )
            }

            s2 -> {
                progressLv[currentSection - 1].setMinAndMaxFrame(
                    241,
                    360
                )
            }

            s3 -> {
                progressLv[currentSection - 1].setMinAndMaxFrame(
                    361,
                    480
                )
            }

            s4 -> {
                progressLv[currentSection - 1].setMinAndMaxFrame(
                    481,
                    600
                )
            }
        }

        // Loops the view within the range just set each time the value changes.
        progressLv[currentSection - 1].setRepeatCount(10)
        progressLv[currentSection - 1].playAnimation()
    }

    // Recorded for the next call to compare against. currentSection must be 1 to 12 here, or the
    // index below is out of range.
    prevSection = currentSection
    lastSlot = valueLis[prevSection - 1]
}

/**
 * Shows a composition from frame 0 with min and max frames 0 and 7200. It then resumes, which
 * continues from the current frame.
 */
fun playFromStart(lv: LottieAnimationView, composition: LottieComposition) {
    lv.setComposition(composition)
    lv.frame = 0
    lv.setMinAndMaxFrame(0, 7200)
    lv.resumeAnimation()
}

/**
 * Puts a corner composition on the view and chooses a frame range from whatType. If currentType
 * lies outside the group whatType1 to whatType3, the view is entering the quadrant and gets an
 * entry range; for example, section 1 plays 1 to 23 once. Sections 3 and 9 have no entry case and
 * fall to 571 to 876. Within the group, the first section plays 24 to 331, the second 331 to 570
 * and the third 571 to 876, each repeated twice. Branches without setRepeatCount keep the view's
 * earlier count.
 */
fun playSegmentForType(
    lv: LottieAnimationView,
    composition: LottieComposition,
    whatType: Int,
    whatType1: Int,
    whatType2: Int,
    whatType3: Int,
    startX: Int,
    endX: Int,
    startA_: Int,
    startB_: Int,
    startC_: Int
) {
    if (currentType != whatType1 &&
        currentType != whatType2 &&
        currentType != whatType3
    ) {
        // Recorded before the switch so the next call for a section in this group takes the
        // looping path below.
        currentType = whatType
        lv.setComposition(composition)
        when (whatType) {
            1 -> {
                lv.frame = 1
                lv.setMinAndMaxFrame(1, 23)
                lv.setRepeatCount(0)
            }

            2 -> {
                lv.setMinAndMaxFrame(331, 570)
                lv.frame = 400
            }

            4 -> {
                lv.frame = 1
                lv.setMinAndMaxFrame(1, 23)
                lv.setRepeatCount(0)
            }

            5 -> {
                lv.setMinAndMaxFrame(331, 570)
                lv.frame = 400
            }

            6 -> {
                lv.frame = 571
                lv.setMinAndMaxFrame(571,(876))
            }

            7 -> {
                lv.frame = 1
                lv.setMinAndMaxFrame(24, 330)
                lv.setRepeatCount(2)
            }

            8 -> {
                lv.setMinAndMaxFrame(331, 570)
                lv.frame = 400
            }

            10 -> {
                lv.frame = 1
                lv.setMinAndMaxFrame(1, 23)
                lv.setRepeatCount(0)
            }

            11 -> {
                lv.setMinAndMaxFrame(331, 570)
                lv.frame = 400
            }

            12 -> {
                lv.frame = 571
                lv.setMinAndMaxFrame(571, 876)
            }

            else -> {
                lv.frame = 571
                lv.setMinAndMaxFrame(571, 876)
            }
        }
        // resumeAnimation continues from the frame set above instead of returning to the range
        // start.
        lv.resumeAnimation()

        return
    }

    // Reached when the view already shows a section of this quadrant, so only the segment changes.
    currentType = whatType
    lv.setComposition(composition)
    when (whatType) {
        1 -> {
            lv.frame = 100
            lv.setMinAndMaxFrame(24, 331)
            lv.setRepeatCount(2)
        }

        2 -> {
            lv.setMinAndMaxFrame(331, 570)
            lv.frame = 400
            lv.setRepeatCount(2)
        }

        3 -> {
            lv.frame = 600
            lv.setMinAndMaxFrame(571, 876)
            lv.setRepeatCount(2)
        }

        4 -> {
            lv.frame = 100
            lv.setMinAndMaxFrame(24, 331)
            lv.setRepeatCount(2)
        }

        5 -> {
            lv.setMinAndMaxFrame(331, 570)
            lv.frame = 400
            lv.setRepeatCount(2)
        }

        6 -> {
            lv.frame = 600
            lv.setMinAndMaxFrame(571, 876)
            lv.setRepeatCount(2)
        }

        7 -> {
            lv.frame = 100
            lv.setMinAndMaxFrame(24, 331)
            lv.setRepeatCount(2)
        }

        8 -> {
            lv.setMinAndMaxFrame(331, 570)
            lv.frame = 400
            lv.setRepeatCount(2)
        }

        9 -> {
            lv.frame = 600
            lv.setMinAndMaxFrame(571, 876)
            lv.setRepeatCount(2)
        }

        10 -> {
            lv.frame = 100
            lv.setMinAndMaxFrame(24, 331)
            lv.setRepeatCount(2)
        }

        11 -> {
            lv.setMinAndMaxFrame(331, 570)
            lv.frame = 400
            lv.setRepeatCount(2)
        }

        12 -> {
            lv.frame = 600
            lv.setMinAndMaxFrame(571, 876)
            lv.setRepeatCount(2)
        }

        else -> {
            lv.frame = 571
            lv.setMinAndMaxFrame(571, 876)
        }
    }

    lv.resumeAnimation()
}

/**
 * Acts only when currentType lies outside the group whatType1 to whatType3. It then shows the
 * composition at value1 times frameInterval and limits it to startX through endX. For example,
 * value 3 with 120 slots starts at frame 180. Within the group it does nothing.
 */
fun playLoopFrame(
    lv: LottieAnimationView,
    composition: LottieComposition,
    whatType: Int,
    whatType1: Int,
    whatType2: Int,
    whatType3: Int,
    startX: Int,
    endX: Int,
    value1: Int
) {
    if (currentType != whatType1 &&
        currentType != whatType2 &&
        currentType != whatType3
    ) {
        currentType = whatType
        lv.setComposition(composition)
        lv.frame = toIndex(value1) * frameInterval
        lv.setMinAndMaxFrame(startX, endX)
        lv.resumeAnimation()
    }
}

/**
 * Returns its argument unchanged; playLoopFrame passes value1 through it before multiplying.
 */
fun toIndex(value: Int): Int {
    return value
}
