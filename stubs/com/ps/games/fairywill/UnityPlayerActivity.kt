// Stand-in for the player activity of the Unity export (the Unity host program, which no registry
// serves): it shows the stand-in UnityPlayer as its content and makes itself the player's current
// activity; backToShelf leaves the game for the app's screen below it.
package com.ps.games.fairywill

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.unity3d.player.UnityPlayer

open class UnityPlayerActivity : AppCompatActivity() {

    protected lateinit var mUnityPlayer: UnityPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mUnityPlayer = UnityPlayer(this)
        setContentView(mUnityPlayer)
        UnityPlayer.currentActivity = this
    }

    override fun onDestroy() {
        if (UnityPlayer.currentActivity === this) UnityPlayer.currentActivity = null
        super.onDestroy()
    }

    fun backToShelf() {
        finish()
    }
}
