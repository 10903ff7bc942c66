package com.att.astb.lib.constants;

public final class Constants {
    public static final Integer UID_MIN_CHARS = 1;
    public static final Integer UID_MAX_CHARS = 64;
    public static final int PWD_MIN_CHARS = 1;
    public static final int PWD_MAX_CHARS = 64;
    public static final String UNKNOWN_PROFILE_ID = "UNKNOWN";
    /** Threads that migrate saved users' tokens at once. */
    public static final Integer maxMigrationThreadCount = 4;
    /** Seconds the token migration may take in all. */
    public static final long MIGRATION_TIMEOUT = 60;

    private Constants() {
    }
}
