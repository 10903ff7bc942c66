package com.dallenia.safepath.family.core.activity.profile.slidercards;

import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileOffTime;
import com.dallenia.safepath.family.core.data.service.ProfileService;

import io.reactivex.rxjava3.functions.Function;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The app's merged Rx callbacks kept under this name, by kind. 3 (device admin): a profile's
 * enabled off-times on the given day that have not ended yet in the zone, the next first.
 */
public final class SliderCardFunctions implements Function<Profile, List<ProfileOffTime>> {
    private final LocalDate date;
    private final ZoneId zoneId;
    private final int kind;

    public SliderCardFunctions(ProfileService repository, LocalDate date, ZoneId zoneId, int kind) {
        this.date = date;
        this.zoneId = zoneId;
        this.kind = kind;
    }

    @Override
    public List<ProfileOffTime> apply(Profile profile) {
        if (kind != 3) {
            throw new IllegalArgumentException("no callback " + kind);
        }
        LocalTime now = ZonedDateTime.now(zoneId).toLocalTime();
        List<ProfileOffTime> upcoming = new ArrayList<>();
        if (profile.getData() != null && profile.getData().getOffTimes() != null) {
            for (ProfileOffTime offTime : profile.getData().getOffTimes()) {
                // one running past midnight ends tomorrow
                boolean ended = !offTime.getEnd().isBefore(offTime.getStart()) && !offTime.getEnd().isAfter(now);
                if (offTime.isEnabled() && offTime.getDays().contains(date.getDayOfWeek()) && !ended) {
                    upcoming.add(offTime);
                }
            }
        }
        upcoming.sort(Comparator.comparing(ProfileOffTime::getStart));
        return upcoming;
    }
}
