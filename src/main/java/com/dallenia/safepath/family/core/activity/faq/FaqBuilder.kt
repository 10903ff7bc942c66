package com.dallenia.safepath.family.core.activity.faq

/**
 * The content of a screen's help page, in the order the calls add it, with the analytics names
 * of its help button and page view.
 */
class FaqBuilder {
    /** Each entry: its kind, a text or null, and a string (or, for a list, array) resource. */
    val sections = mutableListOf<Section>()
    var helpBtnElement: String? = null
        private set
    var helpPgViewElement: String? = null
        private set

    data class Section(val kind: String, val text: String?, val res: Int?, val itemsRes: Int? = null)

    fun intro(title: Int? = null): FaqBuilder = add(Section("intro", null, title))

    fun delimiter(text: String?, res: Int): FaqBuilder = add(Section("delimiter", text, res))

    fun paragraph(text: String?, res: Int): FaqBuilder = add(Section("paragraph", text, res))

    fun list(intro: Int? = null, intData: Int): FaqBuilder = add(Section("list", null, intro, intData))

    fun helpBtnElement(name: String): FaqBuilder = apply { helpBtnElement = name }

    fun helpPgViewElement(name: String): FaqBuilder = apply { helpPgViewElement = name }

    private fun add(section: Section): FaqBuilder = apply { sections.add(section) }
}
