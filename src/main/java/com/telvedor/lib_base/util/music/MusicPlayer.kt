@file:JvmName("MusicPlayer")

package com.telvedor.lib_base.util.music

import android.content.Context
import android.media.MediaPlayer

/**
 * 刷牙背景音乐: one shared MediaPlayer; a new track replaces the one playing.
 */

private var player: MediaPlayer? = null

/** Plays the raw resource [resId] from the start, looping, after stopping any other track. */
fun playSound(context: Context, resId: Int) {
    playStop()
    val mp = MediaPlayer.create(context.applicationContext, resId) ?: return
    mp.isLooping = true
    mp.start()
    player = mp
}

/** Same as [playSound] with this context. */
@JvmName("playSoundWith")
fun Context.playSound(resId: Int) = playSound(this, resId)

/** 暂停: pauses the track if it is playing; [playPauseAndPlay] goes on from there. */
fun playPause() {
    val mp = player ?: return
    try {
        if (mp.isPlaying) mp.pause()
    } catch (e: IllegalStateException) {
        // the player was released underneath; nothing to pause
    }
}

/** 继续: resumes a paused track; does nothing when no track was started. */
fun playPauseAndPlay() {
    val mp = player ?: return
    try {
        if (!mp.isPlaying) mp.start()
    } catch (e: IllegalStateException) {
    }
}

/** 停止 and release the player. */
fun playStop() {
    val mp = player ?: return
    player = null
    try {
        if (mp.isPlaying) mp.stop()
    } catch (e: IllegalStateException) {
    }
    mp.release()
}
