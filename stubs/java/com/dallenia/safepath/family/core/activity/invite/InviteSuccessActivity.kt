// Shell: the screen that follows a device joining from the invite screen. The screen is not in the
// tree; the invite screen opens it by its string resource. Holds only the class.
package com.dallenia.safepath.family.core.activity.invite

import androidx.appcompat.app.AppCompatActivity

class InviteSuccessActivity : AppCompatActivity()
