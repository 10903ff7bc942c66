// Shell: the parent's consent that comes before a child's profile when the settings ask for it. The
// screen is not in the tree; the add-member screen opens it by its string resource. Holds only the
// class.
package com.dallenia.safepath.family.core.activity.invite

import androidx.appcompat.app.AppCompatActivity

class ParentalConsentActivity : AppCompatActivity()
