/*
 * Adds a typed view of the included content section to the flavour's presentation layout. bind
 * works on a root that is already inflated. It finds the content block by id, then the description
 * text inside that block.
 */
package com.att.securefamilyplus.databinding

import android.view.View
import android.widget.TextView
import com.att.securefamilyplus.R

/** Views of the flavour's activity_presentation beyond the core ones: the included content. */
class OverridePresentationBinding(val root: View, val content: PresentationContentBinding) {
    class PresentationContentBinding(val root: View, val descriptionText: TextView)

    companion object {
        fun bind(root: View): OverridePresentationBinding {
            // If content is missing, this lookup is null and the next line throws.
            val content = root.findViewById<View>(R.id.content)
            // The description is searched only inside the content block, not the whole root.
            return OverridePresentationBinding(root, PresentationContentBinding(content, content.findViewById(R.id.description_text)))
        }
    }
}
