/*
 * Builds the off-time help FAQ as a FaqBuilder: a title intro, an opening paragraph, a titled
 * paragraph, four titled lists and two help element identifiers. It returns the builder itself
 * rather than a finished result.
 */
package com.att.securefamilyplus.activities;

import com.att.securefamilyplus.HelpListResources;
import com.att.securefamilyplus.ResourceStrings;
import com.dallenia.safepath.family.core.activity.faq.FaqBuilder;

public final class OffTimeFaqFactory {
    public static FaqBuilder buildOffTimeFaq() {
        FaqBuilder faqBuilder = new FaqBuilder();
        faqBuilder.intro(HelpListResources.off_time_faq_title);
        // The first and third arguments are null in every paragraph, delimiter and list call here.
        faqBuilder.paragraph(null, HelpListResources.off_time_faq_text_1, null);
        faqBuilder.delimiter(null, HelpListResources.off_time_faq_title_2);
        faqBuilder.paragraph(null, HelpListResources.off_time_faq_text_2, null);
        faqBuilder.delimiter(null, HelpListResources.off_time_faq_title_3);
        // Titles and paragraphs come from HelpListResources and list items from ResourceStrings;
        // each list call follows the delimiter call that carries its title.
        faqBuilder.list(null, ResourceStrings.off_time_faq_num_list_3_items, null);
        faqBuilder.delimiter(null, HelpListResources.off_time_faq_num_list_4_title);
        faqBuilder.list(null, ResourceStrings.off_time_faq_num_list_4_items, null);
        faqBuilder.delimiter(null, HelpListResources.off_time_faq_num_list_5_title);
        faqBuilder.list(null, ResourceStrings.off_time_faq_num_list_5_items, null);
        faqBuilder.delimiter(null, HelpListResources.off_time_faq_num_list_6_title);
        faqBuilder.list(null, ResourceStrings.off_time_faq_num_list_6_items, null);
        faqBuilder.helpBtnElement("OfftimeHelpBtn");
        faqBuilder.helpPgViewElement("OfftimeHelpPgView");
        return faqBuilder;
    }
}
