package com.smartadserver.android.videolibrary;

/**
 * SASAdEvent class represents an Ad-related event.
 */

public class SASAdEvent {

    /**
     * Defines the type of event: sequence started.
     * A sequence is either a preroll, a midroll or a postroll.
     * This value is returned by getEventType().
     */
    public static int EVENT_TYPE_SEQUENCE_STARTED = 0;

    /**
     * Defines the type of event: sequence completed.
     * A sequence is either a preroll, a midroll or a postroll.
     * This value is returned by getEventType().
     */
    public static int EVENT_TYPE_SEQUENCE_COMPLETED = 1;

    /**
     * Midroll sequence type.
     * This value is returned by getSequenceType().
     */
    public static String SEQUENCE_TYPE_MIDROLL = "midroll";

    /**
     * Postroll sequence type.
     * This value is returned by getSequenceType().
     */
    public static String SEQUENCE_TYPE_POSTROLL = "postroll";

    /**
     * Preroll sequence type.
     * This value is returned by getSequenceType().
     */
    public static String SEQUENCE_TYPE_PREROLL = "preroll";

    /**
     * Set only in the constructor and never changed afterwards, since the class has no setters.
     */
    private int mEventType;
    private String mSequenceType;
    private int mDuration;

    /**
     * Creates an instance of an event.
     * @param eventType: event type: EVENT_TYPE_SEQUENCE_STARTED or EVENT_TYPE_SEQUENCE_COMPLETED
     * @param sequenceType SEQUENCE_TYPE_PREROLL, SEQUENCE_TYPE_MIDROLL or SEQUENCE_TYPE_POSTROLL
     * @param duration duration of the sequence
     */
    public SASAdEvent(int eventType, String sequenceType, int duration) {
        // Values are stored without checks, so any int and any string, including null, are
        // accepted.
        mEventType = eventType;
        mSequenceType = sequenceType;
        mDuration = duration;
    }

    /**
     * @return: event type
     */
    public int getEventType() {
        return mEventType;
    }

    /**
     * @return: sequence type: SEQUENCE_TYPE_PREROLL, SEQUENCE_TYPE_MIDROLL or SEQUENCE_TYPE_POSTROLL
     */
    public String getSequenceType() {
        return mSequenceType;
    }

    /**
     * Returned as passed to the constructor; this class does not fix a unit for it.
     */
    public int getDuration() {
        return mDuration;
    }
}
