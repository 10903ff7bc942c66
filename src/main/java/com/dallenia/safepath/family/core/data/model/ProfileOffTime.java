package com.dallenia.safepath.family.core.data.model;

import java.time.DayOfWeek;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

/**
 * One off-time entry of a profile (a bedtime rule or an off-time): its days, its start and end,
 * whether it is on, and the extensions (rewards) granted on it. Days and times are kept as text
 * ("MONDAY", "21:30"), the form the backend and the stored profiles carry.
 */
public class ProfileOffTime {
    private ProfileOffTimeType type;
    private boolean enabled;
    private List<String> days;
    private String start;
    private String end;
    private List<OffTimeExtension> extensions;

    public ProfileOffTime() {
    }

    public ProfileOffTime(ProfileOffTimeType type, boolean enabled, List<DayOfWeek> days, LocalTime start, LocalTime end) {
        this.type = type;
        this.enabled = enabled;
        setDays(days);
        setStart(start);
        setEnd(end);
    }

    public ProfileOffTimeType getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<DayOfWeek> getDays() {
        List<DayOfWeek> result = new ArrayList<>();
        if (days != null) {
            for (String day : days) {
                result.add(DayOfWeek.valueOf(day));
            }
        }
        return result;
    }

    public void setDays(List<DayOfWeek> days) {
        this.days = new ArrayList<>();
        for (DayOfWeek day : days) {
            this.days.add(day.name());
        }
    }

    public LocalTime getStart() {
        return start == null ? null : LocalTime.parse(start);
    }

    public void setStart(LocalTime start) {
        this.start = start == null ? null : start.toString();
    }

    public LocalTime getEnd() {
        return end == null ? null : LocalTime.parse(end);
    }

    public void setEnd(LocalTime end) {
        this.end = end == null ? null : end.toString();
    }

    public List<OffTimeExtension> getExtensions() {
        return extensions;
    }

    public void setExtensions(List<OffTimeExtension> extensions) {
        this.extensions = extensions;
    }
}
