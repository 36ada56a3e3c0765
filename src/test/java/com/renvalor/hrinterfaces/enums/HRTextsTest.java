/*
 * Under Robolectric, checks texts and colors that come from the resources. It covers module and
 * licence descriptions, with an empty string for an unknown code, and the label that manager and
 * pending requests share. It also covers plural counts of event windows, a chip's counter suffix
 * and status colors.
 */
package com.renvalor.hrinterfaces.enums;

import android.content.Context;

import com.renvalor.hrinterfaces.IChipFilterItemProvider;
import com.renvalor.hrinterfaces.IHRRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

/** Codes shown to the user take their texts and colors from the resources. */
@RunWith(RobolectricTestRunner.class)
public class HRTextsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void moduleAndLicenceCodesHaveDescriptionsAndUnknownIsEmpty() {
        assertEquals("Car fleet", HRMobile.getMobileModuleDescription(HRMobile.Module.HCF, context));
        assertEquals("Workflow licence", HRMobile.getMobileModuleDescription(HRMobile.License.HRW_LICENSE, context));
        assertEquals("", HRMobile.getMobileModuleDescription("NOPE", context));
    }

    @Test
    public void managerAndPendingShareTheirLabel() {
        // The two labels are compared with each other rather than with a literal, so the check
        // holds whatever text the resources give to pending.
        assertEquals(IHRRequest.RequestStatus.Pending.toString(context), IHRRequest.RequestStatus.Manager.toString(context));
        // Canceled is shown as "Deleted", so the label does not follow the enum name.
        assertEquals("Deleted", IHRRequest.RequestStatus.Canceled.toString(context));
    }

    @Test
    public void eventWindowsCountInPluralsAndUnspecifiedHasItsOwnText() {
        assertEquals("3 weeks", HREventWindow.Weekly.toPluralString(context, 3));
        // Unspecified ignores the count and returns its own text. toStringHAU of Weekly gives that
        // same text, in line with HAU reading Weekly back as Unspecified.
        assertEquals("Unspecified", HREventWindow.Unspecified.toPluralString(context, 3));
        assertEquals("Unspecified", HREventWindow.Weekly.toStringHAU(context));
    }

    @Test
    public void chipShowsItsCounterOnlyWhenPositive() {
        IChipFilterItemProvider.ChipFilterItem chip = new IChipFilterItemProvider.ChipFilterItem(1, "Open");
        // Before setNumber the text is the bare label; after setNumber(4) it gains " (4)".
        assertEquals("Open", chip.getTextWithNumber(context));
        chip.setNumber(4);
        assertEquals("Open (4)", chip.getTextWithNumber(context));
    }

    @Test
    public void draftErrorsShowAsRejectedAndUnknownStatusesHaveNoColor() {
        assertEquals(new BusinessObjectLogicalStatus(BusinessObjectLogicalStatus.STATUS_REJECTED).getColor(context),
                new BusinessObjectLogicalStatus(BusinessObjectLogicalStatus.STATUS_DRAFT_ERROR).getColor(context));
        // An empty status gets color 0, which Android reads as fully transparent.
        assertEquals(0, BusinessObjectLogicalStatus.empty().getColor(context));
    }
}
