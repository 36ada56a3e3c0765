/*
 * Writes one HTRDraftExpenseAccountingReference with doInsert, reads it back by row UID through
 * getByPrimaryKey and compares every field that was set. It then changes two fields, writes them
 * with doReplace, and checks that the table still holds one row with the new values. The read
 * helper builds a fresh object for each read, so each check sees the stored row rather than the
 * object that wrote it.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HTR.HTRDraftExpenseAccountingReference;
import com.renvalor.hrobjects.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** A DAO written by its insert and replace strings and read back through the App schema. */
@RunWith(RobolectricTestRunner.class)
public class DaoRoundTripTest
{
    private static HTRDraftExpenseAccountingReference read(String rowUid)
    {
        // The constructor is given null; only the row UID is set before the key lookup.
        HTRDraftExpenseAccountingReference ref = new HTRDraftExpenseAccountingReference(null);
        ref.setRowUID(rowUid);
        assertTrue(ref.getByPrimaryKey(new errorInfo()));
        return ref;
    }

    @Test
    public void draftAccountingReferenceIsInsertedReplacedAndReadBack()
    {
        TestApp.openDatabases();
        HTRDraftExpenseAccountingReference ref = new HTRDraftExpenseAccountingReference(null);
        ref.emptyValues();
        ref.setFkDraftExpenseRowUid("draft-1");
        ref.setPercentage(62.5);
        ref.setEnt1("CC01");
        ref.setEnt20("J20");
        ref.setEnt103("X103");
        ref.setLocalModified((short) 1);
        ref.setServerCrc(0xABCL);
        errorInfo ei = new errorInfo();
        // No row UID is set before the insert, yet getRowUID supplies the key afterwards, so
        // doInsert is expected to assign one.
        assertTrue(ref.doInsert(ei));
        assertTrue(ei.toString(), ei.isAllOk());

        HTRDraftExpenseAccountingReference back = read(ref.getRowUID());
        assertEquals("draft-1", back.getFkDraftExpenseRowUid());
        // Delta 0: 62.5 must come back exactly.
        assertEquals(62.5, back.getPercentage(), 0);
        assertEquals("CC01", back.getEnt1());
        assertEquals("J20", back.getEnt20());
        assertEquals("X103", back.getEnt103());
        assertEquals(1, back.getLocalModified());
        assertEquals(0xABCL, back.getServerCrc());

        back.setEnt1("CC02");
        back.setLocalModified((short) 2);
        assertTrue(back.doReplace(ei));
        // Still one row: the replace wrote over the inserted row under the same UID instead of
        // adding a second one.
        assertEquals(1, TestApp.count("htr_draft_expense_acc_ref"));
        assertEquals("CC02", read(ref.getRowUID()).getEnt1());
        assertEquals(2, read(ref.getRowUID()).getLocalModified());
    }
}
