// Placeholder of branch h7 only, not part of the app: the P80S dashboard's companion member that
// BrushSettingActivity calls, until the dashboard (another helper's issue) joins the build. Delete
// h7-placeholders/ and its pom.xml line when the dashboards are merged.
package com.veltaro.fairywill.module_home.activity.record

class DeviceRecordMainActivity {
    companion object {
        fun finishActivity() {}
    }
}
