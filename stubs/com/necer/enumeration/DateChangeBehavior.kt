// Stand-in for NCalendar's DateChangeBehavior (not served by a registry): why the checked date changed.
package com.necer.enumeration

enum class DateChangeBehavior { INITIALIZE, CLICK, PAGE, API }
