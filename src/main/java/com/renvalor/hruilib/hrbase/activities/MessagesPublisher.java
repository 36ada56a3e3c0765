/*
 * Holds a name, an ordered set of unit tags it listens on, and an optional target. publish passes
 * each message to the target, or drops it when none is set. Parceling writes only the name and the
 * tags, in insertion order, and reads them back in the same order. A restored copy therefore drops
 * messages until setMessagesPublisherTarget is called again.
 */
package com.renvalor.hruilib.hrbase.activities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Forwards the progress messages of the download units it listens on to its target. The target is
 * not saved with the instance state and must be set again after a restore.
 */
public class MessagesPublisher implements Parcelable {

    /**
     * isDefault compares against this name, so any publisher created with "default" counts as the
     * default one.
     */
    private static final String DEFAULT_NAME = "default";

    public interface IMessagesPublisherTarget {
        void onPublishMessage(String message);
    }

    private final String name;
    /**
     * LinkedHashSet ignores duplicate tags and keeps them in insertion order, which is the order
     * they are parceled in.
     */
    private final Set<String> listeningUnits = new LinkedHashSet<>();
    private IMessagesPublisherTarget messagesPublisherTarget;

    public MessagesPublisher(String name) {
        this.name = name;
    }

    /**
     * Each call returns a new instance; two default publishers are distinct objects that share
     * only the name.
     */
    public static MessagesPublisher getDefault() {
        return new MessagesPublisher(DEFAULT_NAME);
    }

    public String getName() {
        return name;
    }

    public boolean hasName(String name) {
        // This is an exact, case-sensitive match.
        return this.name.equals(name);
    }

    public boolean isDefault() {
        return hasName(DEFAULT_NAME);
    }

    public void setMessagesPublisherTarget(IMessagesPublisherTarget messagesPublisherTarget) {
        this.messagesPublisherTarget = messagesPublisherTarget;
    }

    public Set<String> getListeningUnits() {
        // The live set is returned, so changes a caller makes to it change this publisher.
        return listeningUnits;
    }

    public void addListeningUnit(String unitTag) {
        listeningUnits.add(unitTag);
    }

    public void removeListeningUnit(String unitTag) {
        // A tag added twice is stored once, so one removal clears it.
        listeningUnits.remove(unitTag);
    }

    public boolean isListeningOnUnit(String unitTag) {
        return listeningUnits.contains(unitTag);
    }

    public boolean hasListeningUnit() {
        return !listeningUnits.isEmpty();
    }

    public void publish(String message) {
        // With no target the message is lost, not queued.
        if (messagesPublisherTarget != null) {
            messagesPublisherTarget.onPublishMessage(message);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, name then tags, must match the read order in createFromParcel.
        dest.writeString(name);
        dest.writeStringList(new ArrayList<>(listeningUnits));
    }

    public static final Creator<MessagesPublisher> CREATOR = new Creator<MessagesPublisher>() {
        @Override
        public MessagesPublisher createFromParcel(Parcel in) {
            MessagesPublisher publisher = new MessagesPublisher(in.readString());
            // The tags are added to the set, so their saved order is kept.
            publisher.listeningUnits.addAll(in.createStringArrayList());
            return publisher;
        }

        @Override
        public MessagesPublisher[] newArray(int size) {
            return new MessagesPublisher[size];
        }
    };
}
