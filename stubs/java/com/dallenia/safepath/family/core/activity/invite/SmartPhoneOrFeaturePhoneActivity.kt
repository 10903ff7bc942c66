// Shell: the phone-or-feature-phone choice that follows the member type when the plan serves feature
// phones. The screen is not in the tree; the add-member screen opens it by its string resource. Holds
// only the class.
package com.dallenia.safepath.family.core.activity.invite

import androidx.appcompat.app.AppCompatActivity

class SmartPhoneOrFeaturePhoneActivity : AppCompatActivity()
