/*
 * A screen with two buttons shown after a crash. One restarts the app with the crash library's
 * config, or just closes when the launching intent carries none. The other shares the full error
 * details as plain text through a chooser.
 */
package com.telvedor.lib_base

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.telvedor.lib_base.databinding.LibActivityErrorBinding

/**
 * 崩溃页面: shown by CustomActivityOnCrash after an uncaught exception; restarts the app or
 * sends the error details.
 */
class ErrorActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LibActivityErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The config comes from the intent that started this activity, so without it a restart has
        // nothing to relaunch with.
        val config = CustomActivityOnCrash.getConfigFromIntent(intent)
        binding.errorRestart.setOnClickListener {
            if (config != null) {
                CustomActivityOnCrash.restartApplication(this, config)
            } else {
                finish()
            }
        }
        binding.errorSendError.setOnClickListener {
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, intent))
            startActivity(Intent.createChooser(send, getString(R.string.lib_error_send)))
        }
    }
}
