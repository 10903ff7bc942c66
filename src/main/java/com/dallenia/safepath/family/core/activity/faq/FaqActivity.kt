/*
 * Builds a help page in code from the FaqBuilder in the intent: a vertical LinearLayout inside a
 * ScrollView with one TextView for each paragraph, delimiter and list line, while intro sections
 * set the screen title. onCreate casts the extra to FaqBuilder, so the intent should come from
 * createIntent. Once the page is set, the page-view analytics name is tracked if there is one.
 */
package com.dallenia.safepath.family.core.activity.faq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** A help page: the sections of the FaqBuilder it is given, in their order. */
open class FaqActivity : BaseActivity() {
    lateinit var faq: FaqBuilder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the extra is missing or is not a FaqBuilder.
        faq = intent.getSerializableExtra(EXTRA_FAQ) as FaqBuilder
        val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        for (section in faq.sections) {
            // Without args, strings are formatted with no arguments.
            val args = section.args?.toTypedArray<Any>() ?: emptyArray()
            // For any other kind, such as paragraph or delimiter, a given text wins over the
            // resource, and res!! throws if both are null.
            when (section.kind) {
                "intro" -> section.res?.let { title = getString(it, *args) }
                "list" -> {
                    section.res?.let { page.addView(text(getString(it, *args))) }
                    // A list must have itemsRes. Items are numbered from 1, so three items become
                    // lines starting "1. ", "2. " and "3. ".
                    resources.getStringArray(section.itemsRes!!).forEachIndexed { i, item ->
                        page.addView(text("${i + 1}. " + String.format(item, *args)))
                    }
                }
                else -> page.addView(text(section.text ?: getString(section.res!!, *args)))
            }
        }
        setContentView(ScrollView(this).apply { addView(page) })
        faq.helpPgViewElement?.let { activityComponent.applicationComponent.analyticsProvider.get().trackEvent(it) }
    }

    private fun text(value: String) = TextView(this).apply { text = value }

    companion object {
        const val EXTRA_FAQ = "EXTRA_FAQ"

        @JvmStatic
        fun createIntent(context: Context, faq: FaqBuilder): Intent =
            Intent(context, FaqActivity::class.java).putExtra(EXTRA_FAQ, faq)
    }
}
