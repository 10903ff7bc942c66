package com.dallenia.safepath.family.core.helpers.permissions;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;

/** This device's screen time today: the apps' time in the foreground since midnight. */
public class UsageStatsHelper {
    private final Context context;
    private Usage last;

    public UsageStatsHelper(Context context) {
        this.context = context;
    }

    /** Reads the usage again when refresh is set or none was read yet; else the last reading. */
    public Usage getUsage(boolean refresh) {
        if (refresh || last == null) {
            long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long total = 0L;
            for (UsageStats stats : manager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, midnight, System.currentTimeMillis())) {
                total += stats.getTotalTimeInForeground();
            }
            last = new Usage(Duration.ofMillis(total));
        }
        return last;
    }

    public static final class Usage {
        private final Duration duration;

        Usage(Duration duration) {
            this.duration = duration;
        }

        public Duration getDuration() {
            return duration;
        }
    }
}
