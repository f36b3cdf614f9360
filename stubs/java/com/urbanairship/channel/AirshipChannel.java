// Stand-in for Urban Airship's channel: the id the backend registers this install under.
package com.urbanairship.channel;

public class AirshipChannel {

    private final String id;

    public AirshipChannel(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
