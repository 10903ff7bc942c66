/*
 * Holds the bedtime summary screen's views in two parallel sets, one for weeknights and one for
 * weekends, plus the root and the continue button. Each set has an on/off switch, the chosen days,
 * the bedtime and wake-up labels with their hour values, a container, a dividing line and a
 * constraint group. The constructor only stores the references it gets, so whoever builds this
 * finds the views first; nothing is looked up or checked for null.
 */
package com.dallenia.safepath.family.core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.dallenia.safepath.family.core.activity.parentalcontrol.WeekDaysView;

/** Views of layout activity_set_bed_time_summary: the weeknight and weekend rules. */
public final class SetBedTimeSummaryBinding {
    public final ConstraintLayout root;
    public final Button continueButton;
    public final TextView weekendAwakeHourTextView;
    public final TextView weekendAwakeTextView;
    public final TextView weekendBedtimeHourTextView;
    public final TextView weekendBedtimeTextView;
    public final ConstraintLayout weekendContainer;
    public final WeekDaysView weekendDays;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so one call
     * shows or hides that whole part of the weekend block.
     */
    public final Group weekendGroupLayer;
    public final View weekendLine;
    public final SwitchCompat weekendSwitch;
    public final TextView weeknightAwakeHourTextView;
    public final TextView weeknightAwakeTextView;
    public final TextView weeknightBedtimeHourTextView;
    public final TextView weeknightBedtimeTextView;
    public final ConstraintLayout weeknightContainer;
    public final WeekDaysView weeknightDays;
    /**
     * The weeknight counterpart of weekendGroupLayer.
     */
    public final Group weeknightGroupLayer;
    public final View weeknightLine;
    public final SwitchCompat weeknightSwitch;

    /**
     * Parameters go weekend before weeknight and alphabetically within each set, which puts four
     * TextViews of a set side by side; the compiler can't catch two of them swapped, so callers
     * must keep this exact order.
     */
    public SetBedTimeSummaryBinding(ConstraintLayout root, Button continueButton, TextView weekendAwakeHourTextView,
            TextView weekendAwakeTextView, TextView weekendBedtimeHourTextView, TextView weekendBedtimeTextView,
            ConstraintLayout weekendContainer, WeekDaysView weekendDays, Group weekendGroupLayer, View weekendLine,
            SwitchCompat weekendSwitch, TextView weeknightAwakeHourTextView, TextView weeknightAwakeTextView,
            TextView weeknightBedtimeHourTextView, TextView weeknightBedtimeTextView, ConstraintLayout weeknightContainer,
            WeekDaysView weeknightDays, Group weeknightGroupLayer, View weeknightLine, SwitchCompat weeknightSwitch) {
        this.root = root;
        this.continueButton = continueButton;
        this.weekendAwakeHourTextView = weekendAwakeHourTextView;
        this.weekendAwakeTextView = weekendAwakeTextView;
        this.weekendBedtimeHourTextView = weekendBedtimeHourTextView;
        this.weekendBedtimeTextView = weekendBedtimeTextView;
        this.weekendContainer = weekendContainer;
        this.weekendDays = weekendDays;
        this.weekendGroupLayer = weekendGroupLayer;
        this.weekendLine = weekendLine;
        this.weekendSwitch = weekendSwitch;
        this.weeknightAwakeHourTextView = weeknightAwakeHourTextView;
        this.weeknightAwakeTextView = weeknightAwakeTextView;
        this.weeknightBedtimeHourTextView = weeknightBedtimeHourTextView;
        this.weeknightBedtimeTextView = weeknightBedtimeTextView;
        this.weeknightContainer = weeknightContainer;
        this.weeknightDays = weeknightDays;
        this.weeknightGroupLayer = weeknightGroupLayer;
        this.weeknightLine = weeknightLine;
        this.weeknightSwitch = weeknightSwitch;
    }
}
