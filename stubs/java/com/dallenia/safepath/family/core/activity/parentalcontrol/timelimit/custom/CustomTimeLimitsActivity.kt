// Shell: the child's time limits that follow a new child's profile (flavour). The screen is not in the
// tree; the add-member screen opens it by its string resource. Holds only the class.
package com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.custom

import androidx.appcompat.app.AppCompatActivity

class CustomTimeLimitsActivity : AppCompatActivity()
