/*
 * Wraps one playback event kind (fail, prepare, play or stop), fixed at construction and read
 * through getAction.
 */
package com.ralvolin.finance.data;

public class MediaServiceEventData {
    public enum Event {FAIL, PREPARE, PLAY, STOP};
    private Event action;

    public MediaServiceEventData(Event action) {
        this.action = action;
    }

    public Event getAction() {
        return action;
    }
}
