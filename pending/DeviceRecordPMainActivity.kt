// TEMPORARY, branch h6 only: the brush dashboards are brought in by other branches (h1, h2, h3). Until they
// are merged, this empty companion lets the settings screen compile. Drop pending/ and its pom.xml line then.
package com.veltaro.fairywill.module_home.activity.p30.record

class DeviceRecordPMainActivity { companion object { fun finishActivity() {} } }
