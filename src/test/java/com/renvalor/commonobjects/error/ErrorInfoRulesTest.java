/*
 * Robolectric tests of how errorInfo aggregates errorItem entries kept as errors, warnings or
 * information. They cover the overall level, isAllOk with and without warnings, merging with
 * sumErrors and add, and the retry, logout and offline flags. They also cover item and info text,
 * string-resource messages, class listeners and parcel round trips. Listeners are registered
 * through a static call, so the listener test removes its registration in a finally block to stop
 * it hearing items from other tests.
 */
package com.renvalor.commonobjects.error;

import android.os.Parcel;

import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/** Error info: severity, ok checks, merging, messages, listeners and parcels. */
@RunWith(RobolectricTestRunner.class)
public class ErrorInfoRulesTest {

    @Test
    public void levelIsTheMostSevereCategoryPresent() {
        // A new info with no items reports NONE.
        errorInfo ei = new errorInfo();
        assertEquals(ErrorLevel.NONE, ei.getErrorLevel());
        ei.addInfo(new errorItem("i"));
        assertEquals(ErrorLevel.INFORMATIONAL, ei.getErrorLevel());
        ei.addWarning(new errorItem("w"));
        assertEquals(ErrorLevel.WARNING, ei.getErrorLevel());
        // isAllOk() lets warnings pass, while isAllOk(false) fails on the same warning.
        assertTrue(ei.isAllOk());
        assertFalse(ei.isAllOk(false));
        ei.addError(new errorItem("e"));
        assertEquals(ErrorLevel.ERROR, ei.getErrorLevel());
        assertFalse(ei.isAllOk());
    }

    @Test
    public void mergingAndQueries() {
        errorInfo a = new errorInfo(), b = new errorInfo();
        a.addError(new errorItem("a1"));
        b.addError(new errorItem("b1"));
        b.addWarning(new errorItem("b2"));
        // sumErrors adds b's items to a: 1 + 1 = 2 errors and 0 + 1 = 1 warning. b itself keeps
        // its own items.
        a.sumErrors(b);
        assertEquals(2, a.errorsCount());
        assertEquals(1, a.warningsCount());
        // add appends b again, giving 3 errors and 2 warnings. The error order becomes a1, b1, b1,
        // so the first and last items below are a1 and b1.
        a.add(b);
        assertEquals(3, a.errorsCount());
        assertEquals(2, a.warningsCount());
        assertEquals("a1", a.getFirstErrorItem().getNativeErrorMessage());
        assertEquals("b1", a.getLastErrorItem().getNativeErrorMessage());

        errorInfo v = new errorInfo();
        // An info with no items does not count as all validation items.
        assertFalse(v.allValidationItems());
        errorItem item = new errorItem("x");
        item.setValidation(true);
        v.addWarning(item);
        assertTrue(v.allValidationItems());
        v.addInfo(new errorItem("y"));
        // Any non-validation item breaks the check, even one added only as information.
        assertFalse(v.allValidationItems());
    }

    @Test
    public void sumOntoAnEmptyInfoKeepsTheOtherErrors() {
        errorInfo total = new errorInfo(), part = new errorInfo();
        part.addError(new errorItem("disk full"));
        // The chained isAllOk is checked on what sumErrors returns; the next assertion confirms
        // that total itself received the error.
        assertFalse(total.sumErrors(part).isAllOk());
        assertEquals("disk full", total.getFirstErrorItem().getNativeErrorMessage());
    }

    @Test
    public void retryLogoutAndOfflineFlags() {
        errorInfo ei = new errorInfo();
        // An empty info allows a retry, and so does one whose only error is retriable.
        assertTrue(ei.canRetry());
        errorItem retry = new errorItem("r");
        retry.setCanRetry(true);
        ei.addError(retry);
        assertTrue(ei.canRetry());
        errorItem fatal = new errorItem("f");
        fatal.setCanCauseLogout(true);
        fatal.setCauseOfflineStatus(true);
        ei.addError(fatal);
        // Adding an error that never set canRetry makes the whole info non-retriable.
        assertFalse(ei.canRetry());
        assertTrue(ei.canCauseLogout());
        assertTrue(ei.canCauseOfflineStatus());
        errorInfo warningsOnly = new errorInfo();
        // The same logout-capable item added as a warning does not make the info able to cause
        // logout, so only errors count for this flag.
        warningsOnly.addWarning(fatal);
        assertFalse(warningsOnly.canCauseLogout());
    }

    @Test
    public void itemTextWithAndWithoutTechnicalDetails() {
        errorItem item = new errorItem("disk %s full");
        item.setErrorType(IErrorItem.errorType.Technical);
        item.setErrorNumber(12);
        item.setCanRetry(true);
        // The %s placeholder is filled with "C".
        item.setNativeErrorMessageWithParams("disk %s full", "C");
        // The full form adds the type in parentheses, the number and a " (retry)" suffix;
        // toString(null, false) keeps only the number and the message.
        assertEquals("(Technical) 12 - disk C full (retry)", item.toString());
        assertEquals("12 - disk C full", item.toString(null, false));
        // A message with a percent sign and no parameters is printed as it is, not treated as a
        // format.
        assertEquals("disk 100% full", new errorItem("disk 100% full").toString(null, false));
        // An exception without a message yields its simple class name in brackets.
        assertEquals("[IOException]", new errorItem(new IOException()).getNativeErrorMessage());
        // Items built from an exception are classed as Technical.
        assertEquals(IErrorItem.errorType.Technical, new errorItem(new IOException("x")).getErrorType());

        errorInfo ei = new errorInfo();
        // An empty info prints "OK" on one line. Otherwise each item is one line with an ERR: or
        // WARN: prefix, and toString(null, false) drops the prefixes.
        assertEquals("OK\n", ei.toString());
        ei.addError(new errorItem("e"));
        ei.addWarning(new errorItem("w"));
        assertEquals("ERR: e\nWARN: w\n", ei.toString());
        assertEquals("e\nw\n", ei.toString(null, false));
    }

    @Test
    public void resourceMessageWinsWithAContext() {
        // The setter returns the item, so it can be chained onto the constructor.
        errorItem item = new errorItem("fallback").setNativeErrorMessageIdWithParams(R.string.error_unknown_scheme, "ftp");
        // With a context, the resource text is formatted with its parameter; the native message
        // stays the fallback.
        assertEquals("Unknown scheme: ftp", item.toString(RuntimeEnvironment.getApplication(), false));
        assertEquals("fallback", item.getNativeErrorMessage());
    }

    @Test
    public void networkingTypesSetTheClassAndReachListeners() {
        final List<errorItem> heard = new ArrayList<>();
        errorInfo.onErrorClass listener = heard::add;
        // Only items of the Networking and UI classes reach this listener.
        errorInfo.registerForError(listener, errorInfo.errorClass.Networking, errorInfo.errorClass.UI);
        try {
            errorItem net = new errorItem("timeout");
            // Setting a web-service timeout type also moves the item into the Networking class.
            net.setErrorType(IErrorItem.errorType.WebService_ExecutionTimeout);
            assertEquals(errorInfo.errorClass.Networking, net.getErrorClass());
            errorInfo ei = new errorInfo();
            ei.addError(new errorItem("general"));
            ei.addError(net);
            ei.addWarning(new errorItem("ui", errorInfo.errorClass.UI));
            // The timeout error and the UI warning are heard, but not the general error, so
            // warnings reach listeners too. Notification follows the order of adding, so the
            // network item comes first.
            assertEquals(2, heard.size());
            assertSame(net, heard.get(0));
            assertTrue(ei.hasErrorClass(errorInfo.errorClass.Networking));
            assertTrue(ei.hasErrorType(IErrorItem.errorType.WebService_ExecutionTimeout));
        } finally {
            // unregisterForError returns true because the listener was registered.
            assertTrue(errorInfo.unregisterForError(listener));
        }
    }

    @Test
    public void errorsSurviveParcels() {
        errorInfo ei = new errorInfo();
        errorItem item = new errorItem("boom");
        item.setErrorType(IErrorItem.errorType.Logical);
        item.setErrorNumber(7);
        item.setCanRetry(true);
        ei.addError(item);
        ei.addInfo(new errorItem("note"));
        Parcel p = Parcel.obtain();
        ei.writeToParcel(p, 0);
        // The parcel must be rewound to position 0 before it can be read back.
        p.setDataPosition(0);
        errorInfo back = errorInfo.CREATOR.createFromParcel(p);
        p.recycle();
        assertEquals(1, back.errorsCount());
        // Each category keeps its own count after the round trip: one error, no warnings, one
        // information item.
        assertEquals(0, back.warningsCount());
        assertEquals(1, back.informationCount());
        errorItem b = back.getFirstErrorItem();
        assertEquals(IErrorItem.errorType.Logical, b.getErrorType());
        assertEquals(7, b.getErrorNumber());
        assertTrue(b.canRetry());
        assertEquals("boom", b.getNativeErrorMessage());
    }

    @Test
    public void parcelledErrorsKeepTheirClassSourceAndValidation() {
        errorInfo ei = new errorInfo();
        // The class is given in the constructor, and setErrorSource returns the item for chaining.
        errorItem item = new errorItem("plate missing", errorInfo.errorClass.UI).setErrorSource("TRIP");
        item.setValidation(true);
        ei.addError(item);
        Parcel p = Parcel.obtain();
        ei.writeToParcel(p, 0);
        p.setDataPosition(0);
        errorInfo back = errorInfo.CREATOR.createFromParcel(p);
        p.recycle();
        assertTrue(back.hasErrorClass(errorInfo.errorClass.UI));
        assertEquals("TRIP", back.getFirstErrorItem().getErrorSource());
        assertTrue(back.allValidationItems());
    }
}
