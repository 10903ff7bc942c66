package com.dallenia.safepath.family.core.helpers.graph;

/**
 * Formatter that replaces 0 value with an empty string.
 */

public final class ZeroBlankAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    @Override
    public final String getFormattedValue(float value) {
        // Other values are truncated toward zero, so 9.9 shows "9" and -0.5 shows "0", not blank.
        return value == 0.0F ? "" : String.valueOf(((int) value));
    }
}
