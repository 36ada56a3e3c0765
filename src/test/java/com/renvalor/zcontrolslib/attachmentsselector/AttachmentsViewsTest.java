/*
 * Exercises the attachments flat view and the image attachment handler under Robolectric.
 * Documents and containers are interface fakes built with dynamic proxies: each answers a few
 * named methods and gives a default for everything else. The view tests hand such a container to
 * the view and run the main looper so the RecyclerView binds its rows. They then read row labels,
 * button visibility or the backing list. The handler test feeds bytes that hold no image and
 * expects the failure to be recorded in an errorInfo rather than thrown.
 */
package com.renvalor.zcontrolslib.attachmentsselector;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.attachments.AttachmentData;
import com.renvalor.commonobjects.attachments.AttachmentHandler;
import com.renvalor.commonobjects.attachments.AttachmentHandlerManager;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.TestHostActivity;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zinterfaces.dms.IZDmsEntryContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The attachments list inflates its layout and shows the documents of its container. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentsViewsTest {

    /**
     * Equality and hash code are by identity, so two documents with the same title stay distinct
     * and List.remove takes out exactly the instance it is given.
     */
    private static IZDms document(String title) {
        return (IZDms) Proxy.newProxyInstance(AttachmentsViewsTest.class.getClassLoader(), new Class<?>[]{IZDms.class},
                (p, m, a) -> m.getName().equals("getTitle") ? title
                        : m.getName().equals("equals") ? p == a[0]
                        : m.getName().equals("hashCode") ? System.identityHashCode(p)
                        : m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class || m.getReturnType() == long.class ? 0 : null);
    }

    /**
     * getDocuments returns the given list itself, so removals from it show through the container.
     * canAddDocument and allowMultipleAttachments both answer canAdd.
     */
    private static IZDmsEntryContainer container(List<IZDms> documents, boolean canAdd) {
        return (IZDmsEntryContainer) Proxy.newProxyInstance(AttachmentsViewsTest.class.getClassLoader(), new Class<?>[]{IZDmsEntryContainer.class},
                (p, m, a) -> {
                    switch (m.getName()) {
                        case "getDocuments": return documents;
                        case "canAddDocument": case "allowMultipleAttachments": return canAdd;
                        default: return m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class || m.getReturnType() == long.class ? 0 : null;
                    }
                });
    }

    @Test
    public void flatViewListsTheDocumentsAndOffersAddingWhenAllowed() {
        TestHostActivity activity = TestHostActivity.start();
        AttachmentsFlatView view = new AttachmentsFlatView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(600, 800));
        // Two documents with adding allowed: two rows and a visible add button are expected.
        view.setDmsEntryContainer(container(new ArrayList<>(Arrays.asList(document("Receipt"), document("Invoice"))), true));
        // Runs queued main-thread work so the adapter binds and the list lays out its children
        // before they are read.
        ShadowLooper.idleMainLooper();

        RecyclerView list = view.findViewById(R.id.attachments_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.attachment_name_view)).getText().toString());
        }
        // Sorted in natural order before comparing, so the check does not depend on the order in
        // which the rows were laid out.
        names.sort(null);
        assertEquals(Arrays.asList("Invoice", "Receipt"), names);
        assertEquals(View.VISIBLE, view.findViewById(R.id.add_attachment_button).getVisibility());

        // An empty container that cannot add; both checks below run without idling the looper, so
        // the view must hide the button and the list at once.
        view.setDmsEntryContainer(container(new ArrayList<>(), false));
        assertEquals(View.GONE, view.findViewById(R.id.add_attachment_button).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void aQuickDoubleTapOnDeleteRemovesOneDocument() {
        TestHostActivity activity = TestHostActivity.start();
        List<IZDms> documents = new ArrayList<>(Arrays.asList(document("Receipt"), document("Invoice")));
        IZDmsEntryContainer shown = container(documents, true);
        // Wraps the shown container: canRemoveDocument answers true, removeDocument removes from
        // the backing list, and every other call is forwarded to the plain container through
        // reflection.
        IZDmsEntryContainer removable = (IZDmsEntryContainer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IZDmsEntryContainer.class},
                (p, m, a) -> m.getName().equals("canRemoveDocument") ? true
                        : m.getName().equals("removeDocument") ? documents.remove(a[0]) : m.invoke(shown, a));
        AttachmentsFlatView view = new AttachmentsFlatView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(600, 800));
        view.setDmsEntryContainer(removable);
        ShadowLooper.idleMainLooper();

        View delete = ((RecyclerView) view.findViewById(R.id.attachments_view)).getChildAt(0).findViewById(R.id.delete_button);
        // Two clicks before the looper runs act as a quick double tap; with one document left at
        // the end, the second click must not remove another.
        delete.performClick();
        delete.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, documents.size());
    }

    /**
     * Native graphics mode makes Robolectric decode bitmaps for real, so unreadable bytes fail as
     * on a device instead of yielding a stub bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anImageTheDecoderCannotReadIsReportedNotCrashed() {
        // The manager is initialized with the application before it is asked for a handler.
        AttachmentHandlerManager.get().initialize(RuntimeEnvironment.getApplication());
        AttachmentHandler handler = AttachmentHandlerManager.get().factoryAttachment("attachments", "image");
        // 600 * 1024 zero bytes with a PNG MIME type and name; they hold no valid image, so
        // decoding has to fail.
        AttachmentData data = new AttachmentData(new ByteArrayInputStream(new byte[600 * 1024]), "image/png", "scan.png", "png");
        errorInfo info = new errorInfo();
        assertTrue(handler.shouldTransform(data, true, info));
        // A failed transform returns null and leaves an error in info instead of throwing.
        assertNull(handler.transformData(data, true, info));
        assertFalse(info.isAllOk());
    }
}
