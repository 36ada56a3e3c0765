package com.renvalor.hrinterfaces.customtypes;

import com.renvalor.hrinterfaces.IHRStamp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A stamp with integer tags; TAG_BEHAVIOUR and TAG_SOURCE are distinct bits, so they can be
 * combined in one mask.
 */
public interface IHRTaggedStamp extends IHRStamp {
    /**
     * Tag definition
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Tag {}
    /**
     * The tag bits used to specify the behaviour of the stamp
     */
    int TAG_BEHAVIOUR = (1 << 0);
    /**
     * The tag bits used to specify the source of the stamp
     */
    int TAG_SOURCE = (1 << 1);

    /**
     * The tag value defined for stamps with unknown source. for all tags
     */
    int SOURCE__UNKNOWN = 0;
    /**
     * The tag value defined for stamps that indicates that they belongs to planned events()
     */
    int SOURCE_PLANNED = 1;
    /**
     * The tag value defined for stamps that indicates that they comes from reader
     */
    int SOURCE_PUNCHED = 2;
    /**
     * The tag value defined for stamps that indicates that they come from a completed reason
     */
    int SOURCE_REASON = 3;
    /**
     * SOURCE__UNKNOWN is 0, so a missing source tag read with default 0 looks unknown.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Source {}
    /**
     * The tag value defined for stamps with unknown behaviour
     */
    int BEHAVIOUR__UNKNOWN = -1;
    /**
     * The tag null value defined for stamps with extra behaviour
     */
    int BEHAVIOUR__NULL = 0;
    /**
     * The tag value defined for stamps that indicates that they belongs to ordinary events
     */
    int BEHAVIOUR_ORDINARY = 1;
    /**
     * The tag value defined for stamps that indicates that they belongs to overtime events
     */
    int BEHAVIOUR_OVERTIME = 2;
    /**
     * The tag value defined for stamps that indicates that a stamp has been missed
     */
    int BEHAVIOUR_MISSING = 3;
    /**
     * BEHAVIOUR__UNKNOWN is -1 while BEHAVIOUR__NULL is 0; the two must not be mixed up when
     * picking a default.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Behaviour {}
    /**
     * defaultValue is returned when the stamp has no value for the given tag.
     */
    int getTagValue(int tagDescription, int defaultValue);

    void setTagValue(int tagDescription, int value);
}
