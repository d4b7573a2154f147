// Placeholder of branch h7 only, not part of the app: the P30/S2 dashboard's companion member that
// BrushSettingPActivity calls, until the dashboard (another helper's issue) joins the build. Delete
// h7-placeholders/ and its pom.xml line when the dashboards are merged.
package com.veltaro.fairywill.module_home.activity.p30.record

class DeviceRecordPMainActivity {
    companion object {
        fun finishActivity() {}
    }
}
