package com.dallenia.safepath.family.core.data.model.command;

/** Tells the family that this device used up today's screen time (sent once a day). */
public class ScreenTimeReachedCommand {
    private final String type = "SCREEN_TIME_REACHED";
}
