/*
 * Runs under Robolectric so the Log constants and app resources exist. Checks that canLog accepts
 * the receiver's own level and more severe ones, that Android priorities and stored level numbers
 * both map to LogLevel with UNSPECIFIED for unknown input, and that labels are read from
 * resources.
 */
package com.renvalor.commoninterfaces.logger;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

/** Log levels: their order, and the two numberings they are read from. */
@RunWith(RobolectricTestRunner.class)
public class LogLevelRulesTest {

    @Test
    public void aLevelLogsItselfAndEverythingMoreSevere() {
        assertTrue(LogLevel.WARNING.canLog(LogLevel.ERROR));
        assertTrue(LogLevel.WARNING.canLog(LogLevel.WARNING));
        assertFalse(LogLevel.WARNING.canLog(LogLevel.DEBUG));
        // UNSPECIFIED logs even VERBOSE, while CRITICAL rejects ERROR, which puts CRITICAL at the
        // top.
        assertTrue(LogLevel.UNSPECIFIED.canLog(LogLevel.VERBOSE));
        assertFalse(LogLevel.CRITICAL.canLog(LogLevel.ERROR));
    }

    @Test
    public void androidPrioritiesAndStoredLevelsMapToTheSameLevels() {
        assertEquals(LogLevel.VERBOSE, LogLevel.fromPriority(Log.VERBOSE));
        assertEquals(LogLevel.WARNING, LogLevel.fromPriority(Log.WARN));
        assertEquals(LogLevel.CRITICAL, LogLevel.fromPriority(Log.ASSERT));
        // A priority with no match, such as 42, falls back to UNSPECIFIED, and so does stored
        // level 6 below.
        assertEquals(LogLevel.UNSPECIFIED, LogLevel.fromPriority(42));
        for (LogLevel level : LogLevel.values())
            assertEquals(level, LogLevel.fromLevel(level.getLevel()));
        assertEquals(LogLevel.UNSPECIFIED, LogLevel.fromLevel(6));
    }

    @Test
    public void labelsComeFromResources() {
        // The labels are the strings the default resources give.
        assertEquals("Warning", LogLevel.WARNING.toString(RuntimeEnvironment.getApplication()));
        assertEquals("Unspecified", LogLevel.UNSPECIFIED.toString(RuntimeEnvironment.getApplication()));
    }
}
