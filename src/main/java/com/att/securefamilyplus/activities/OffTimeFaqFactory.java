package com.att.securefamilyplus.activities;

import com.att.securefamilyplus.HelpListResources;
import com.att.securefamilyplus.ResourceStrings;
import com.dallenia.safepath.family.core.activity.faq.FaqBuilder;

public final class OffTimeFaqFactory {
    /**
     * Call order is page order: the title and intro paragraph come first, then a subtitle followed
     * by a paragraph or numbered list for each section. Each call returns a new builder, so
     * callers can extend it without affecting one another.
     */
    public static FaqBuilder buildOffTimeFaq() {
        FaqBuilder faqBuilder = new FaqBuilder();
        FaqBuilder.setTitle(faqBuilder, HelpListResources.off_time_faq_title);
        faqBuilder.addParagraph(null, HelpListResources.off_time_faq_text_1);
        faqBuilder.addSubtitle(null, HelpListResources.off_time_faq_title_2);
        faqBuilder.addParagraph(null, HelpListResources.off_time_faq_text_2);
        faqBuilder.addSubtitle(null, HelpListResources.off_time_faq_title_3);
        FaqBuilder.addNumberedList(faqBuilder, null, ResourceStrings.off_time_faq_num_list_3_items);
        faqBuilder.addSubtitle(null, HelpListResources.off_time_faq_num_list_4_title);
        FaqBuilder.addNumberedList(faqBuilder, null, ResourceStrings.off_time_faq_num_list_4_items);
        faqBuilder.addSubtitle(null, HelpListResources.off_time_faq_num_list_5_title);
        FaqBuilder.addNumberedList(faqBuilder, null, ResourceStrings.off_time_faq_num_list_5_items);
        faqBuilder.addSubtitle(null, HelpListResources.off_time_faq_num_list_6_title);
        FaqBuilder.addNumberedList(faqBuilder, null, ResourceStrings.off_time_faq_num_list_6_items);
        // These two tags label the help button and the page view of this page.
        faqBuilder.setHelpButtonTag("OfftimeHelpBtn");
        faqBuilder.setPageViewTag("OfftimeHelpPgView");
        return faqBuilder;
    }
}
