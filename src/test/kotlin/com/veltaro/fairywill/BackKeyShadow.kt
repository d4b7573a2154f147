/*
 * Each back press on a shadowed Activity goes straight to finish() on the real instance, so
 * finishing follows only the activity's own code.
 */
package com.veltaro.fairywill

import android.app.Activity
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity

/**
 * The host's back key as a phone has it: the framework's Activity.onBackPressed ends in the
 * activity's own finish(), overrides included; Robolectric's only marks the activity finished.
 */
@Implements(Activity::class)
class BackKeyShadow : ShadowActivity() {
    @Implementation
    override fun onBackPressed() = realActivity.finish()
}
