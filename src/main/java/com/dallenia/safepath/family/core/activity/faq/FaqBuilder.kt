package com.dallenia.safepath.family.core.activity.faq

import java.io.Serializable

/**
 * The content of a screen's help page, in the order the calls add it, with the analytics names
 * of its help button and page view. Serializable, so the help screen gets it in its intent.
 */
class FaqBuilder : Serializable {
    /** Each entry: its kind, a text or null, and a string (or, for a list, array) resource. */
    val sections = mutableListOf<Section>()
    var helpBtnElement: String? = null
        private set
    var helpPgViewElement: String? = null
        private set

    /** args (parental controls): format arguments of the entry's texts, such as the child's name. */
    data class Section(val kind: String, val text: String?, val res: Int?, val itemsRes: Int? = null,
                       val args: List<String>? = null) : Serializable

    fun intro(title: Int? = null): FaqBuilder = add(Section("intro", null, title))

    fun delimiter(text: String?, res: Int): FaqBuilder = add(Section("delimiter", text, res))

    fun paragraph(text: String?, res: Int, args: Array<String>? = null): FaqBuilder =
        add(Section("paragraph", text, res, args = args?.toList()))

    fun list(intro: Int? = null, intData: Int, args: Array<String>? = null): FaqBuilder =
        add(Section("list", null, intro, intData, args?.toList()))

    fun helpBtnElement(name: String): FaqBuilder = apply { helpBtnElement = name }

    fun helpPgViewElement(name: String): FaqBuilder = apply { helpPgViewElement = name }

    private fun add(section: Section): FaqBuilder = apply { sections.add(section) }
}
