package com.att.securefamilyplus;

/** View ids the flavour's code names. */
public final class IdResources {
    public static final int view_phone_number_phone_number_edit_text = R.id.view_phone_number_phone_number_edit_text;

    private IdResources() {
    }
}
