package com.dallenia.safepath.family.core.data.model.configuration;

/** The client configuration the server sends (the parts the code reads). */
public class ClientConfiguration {
    public General general = new General();

    public General getGeneral() {
        return general;
    }

    public static class General {
        public String pageMacRandomizationUrl;
        // seconds a ring command plays
        public int ringTimeout;

        public int getRingTimeout() {
            return ringTimeout;
        }

        // seconds a device's reported location counts as recent before it is located again
        public long locationTimeout = 300;
        // family hub: how long a collision alert shows, in seconds
        public int collisionTimeout = 3600;
    }
}
