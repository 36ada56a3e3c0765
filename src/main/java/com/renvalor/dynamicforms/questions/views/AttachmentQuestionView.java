/*
 * Provides the shared view logic for a question whose answer is an attachment: an empty layout and
 * a summary layout switch visibility by whether a value exists, while storing, showing and
 * deleting the attachment are left to subclasses. onViewInflated looks up the child views and,
 * only when the question is enabled at that moment, installs the click, long-click and
 * context-menu handlers and builds an AttachmentsSelectorManager from the handler names given to
 * setEnabledAttachmentsHandlers. When that manager reports a pick, attachmentSelected runs and
 * then bindView refreshes the layouts. The handler list, context and hostActivity must therefore
 * be set before inflation.
 */
package com.renvalor.dynamicforms.questions.views;

import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renvalor.commonobjects.attachments.AttachmentData;
import com.renvalor.commonobjects.attachments.AttachmentHandler;
import com.renvalor.commonobjects.attachments.AttachmentHandlerManager;
import com.renvalor.commonobjects.os.FileNameUriResolver;
import com.renvalor.dynamicforms.R;
import com.renvalor.zcontrolslib.attachmentsselector.AttachmentsSelectorManager;
import com.renvalor.zcontrolslib.contextmenu.ZContextMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AttachmentQuestionView<T> extends OnActivityQuestionView<T>
{
    /**
     * Tag values set on the summary layout and description (ATTACHMENT_TAG) and on the trash icon
     * (ATTACHMENT_DELETE_TAG), readable later through View.getTag.
     */
    public final static String ATTACHMENT_TAG = "attachmentLink";
    public final static String ATTACHMENT_DELETE_TAG = "attachmentDeleteLink";
    /**
     * Static and shared by every instance: each selector manager that gets built takes the next
     * value through incrementAndGet, so the first gets 2021, the next 2022, giving each question
     * its own request code multiplier.
     */
    private static final int REQUEST_CODE_MULTIPLIER_GENERATOR_INIT_VALUE = 2020;
    private static final AtomicInteger requestCodeMultiplierGenerator = new AtomicInteger(REQUEST_CODE_MULTIPLIER_GENERATOR_INIT_VALUE);

    /**
     * Gestore dell'insieme di gestori degli allegati abilitati.
     */
    private AttachmentsSelectorManager attachmentsSelectorManager;

    /**
     * Allegato contenuto nell'oggetto corrente.
     */
    protected T attachmentContent;

    /**
     * Receives the context in onViewInflated, so subclasses should use it only after inflation.
     */
    protected FileNameUriResolver uriResolver = new FileNameUriResolver();

    /**
     * Layout che verrà visualizzato se non è presente un allegato.
     */
    protected View emptyView;

    /**
     * Bottone utilizzato per aggiungere nuovi allegati.
     */
    protected Button addAttachmentButton;

    /**
     * Layout con il riepilogo dell'allegato presente.
     */
    protected View attachmentView;

    /**
     * Icona predefinita dell'allegato.
     */
    protected ImageView iconView;
    /**
     * Icona del cestino da utilizzare per l'eliminazione dell'allegato.
     */
    protected ImageView deleteView;
    /**
     * Textview con la descrizione dell'allegato.
     */
    protected TextView documentDescriptionView;
    /**
     * Imageview che indica che l'allegato non è disponibile.
     */
    protected ImageView attachmentNotAvailableView;
    /**
     * Progress bar che indica che l'allegato è in fase di download.
     */
    protected ProgressBar attachmentDownloadProgressView;

    /**
     * Lista con la definizione degli handlers degli allegati abilitati ad essere recuperati.
     */
    private List<String> enabledAttachmentsTypes = new ArrayList<>();

    /**
     * Stored by reference and read only when the selector manager is first built in
     * onViewInflated; a later call does not change the handlers already registered. The default
     * empty list yields a manager with no handlers.
     */
    public void setEnabledAttachmentsHandlers(List<String> enabledAttachmentsTypes)
    {
        this.enabledAttachmentsTypes = enabledAttachmentsTypes;
    }

    @Override
    public int getLayoutResource()
    {
        return R.layout.question_layout_attachment;
    }


    @Override
    protected void setViewDescription(String description)
    {
        documentDescriptionView.setHint(description);
    }

    /**
     * Exactly one of the two layouts is visible: with a value the summary shows and the empty
     * layout is gone, otherwise the reverse. Runs again after every selection.
     */
    @Override
    protected void bindView()
    {
        attachmentView.setEnabled(isEnabled);
        emptyView.setEnabled(isEnabled);
        attachmentView.setVisibility(hasValue()?View.VISIBLE:View.GONE);
        emptyView.setVisibility(hasValue()?View.GONE:View.VISIBLE);
    }

    @Override
    protected void onViewInflated(View view)
    {
        emptyView = view.findViewById(R.id.empty_view);
        addAttachmentButton = view.findViewById(R.id.add_attachment_button);
        attachmentView = view.findViewById(R.id.attachment_view);
        // The summary layout and the description share the same tag.
        attachmentView.setTag(ATTACHMENT_TAG);
        iconView = view.findViewById(R.id.attachment_item_default_icon);

        deleteView = view.findViewById(R.id.attachment_item_trash);

        deleteView.setTag(ATTACHMENT_DELETE_TAG);

        // Installed even when the question is disabled, unlike the handlers inside the isEnabled
        // block below.
        deleteView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                deleteSelectedAttachment();
            }
        });

        documentDescriptionView = view.findViewById(R.id.attachment_item_description);
        documentDescriptionView.setTag(ATTACHMENT_TAG);

        attachmentNotAvailableView = view.findViewById(R.id.attachment_not_available);

        attachmentDownloadProgressView = view.findViewById(R.id.attachment_download_progress);
        // Tapping the download progress only shows the "not available" toast; it starts nothing.
        attachmentDownloadProgressView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Toast.makeText(view.getContext(),R.string.document_not_available,Toast.LENGTH_SHORT).show();
            }
        });

        // Done before the isEnabled branch, so the resolver has a context in both cases.
        uriResolver.setContext(context);

        // Everything below is installed only if the question is enabled at inflation; if it is
        // disabled then, no selector manager is built and attachmentsSelectorManager stays null.
        if(isEnabled)
        {
            //Aggiungo i gestori per il cambio.
            documentDescriptionView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // A tap opens the attachment only when a value exists; with no value it does
                    // nothing.
                    if(hasValue())
                        showAttachment();
                }
            });

            View.OnClickListener attachmentsSelectionListener = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // isEnabled is checked again at tap time, since it can change after the
                    // listener was installed.
                    if(isEnabled)
                        //Apro la selezione: l'apertura della selezione è a carico del gestore.
                        attachmentsSelectorManager.startAttachmentSelection();
                }
            };


            emptyView.setOnClickListener(attachmentsSelectionListener);
            addAttachmentButton.setOnClickListener(attachmentsSelectionListener);

            // Built once per instance, so a second inflation reuses the existing manager, its
            // multiplier and its handlers.
            if (attachmentsSelectorManager == null)
            {
                //Creo il gestore degli allegati.
                attachmentsSelectorManager = new AttachmentsSelectorManager.Builder(context)
                                                        .forContext("HAU_attachments")
                                                        .build();
                //Cambio il codice della richiesta all'interno dell'intent.
                attachmentsSelectorManager.setRequestCodeMultiplier(requestCodeMultiplierGenerator.incrementAndGet());

                //Aggiungo i gestori per le richieste.
                for(String attachmentHandlerName : enabledAttachmentsTypes)
                {
                    // One handler per name in enabledAttachmentsTypes, created by the shared
                    // AttachmentHandlerManager and registered under that same name.
                    attachmentsSelectorManager.addAttachmentHandler(attachmentHandlerName, AttachmentHandlerManager.get().factoryAttachment("",attachmentHandlerName));
                }

                // Needs the host activity's fragment manager, so hostActivity must be set before
                // the view is inflated.
                attachmentsSelectorManager.initialize(hostActivity.getSupportFragmentManager());

                attachmentsSelectorManager.setOnAttachmentSelectedListener(new AttachmentsSelectorManager.OnAttachmentSelectedListener()
                {
                    @Override
                    public void onAttachmentSelected(AttachmentData attachmentData, AttachmentHandler handler)
                    {
                        // The subclass stores the pick first, so the bindView call that follows
                        // sees the new value and shows the summary layout.
                        attachmentSelected(attachmentData, handler);

                        bindView();
                    }

                    @Override
                    public void onAttachmentSelectedError(Uri uri, String errorMsg, String errorTitle)
                    {
                        // The uri and error texts are ignored; the user always sees the same
                        // toast.
                        Toast.makeText(context,R.string.document_not_available,Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // Returns true, consuming the long press, only when a menu is shown; with no value it
            // returns false.
            documentDescriptionView.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View view)
                {
                    if(hasValue())
                    {
                        ZContextMenu.create(context, R.menu.menu_selected_attachment, new ZContextMenu.OnContextMenuListener()
                        {
                            @Override
                            public void onMenuItemClick(MenuItem item)
                            {
                                // Menu actions are ignored if the question was disabled after the
                                // menu opened.
                                if (isEnabled)
                                {
                                    if (item.getItemId() == R.id.delete_attachment_item)
                                        deleteSelectedAttachment();
                                    else if (item.getItemId() == R.id.change_attachment_item) {
                                        //Apro la selezione: l'invocazione a questo metodo comporta anche l'apertura del dialogo.
                                        attachmentsSelectorManager.startAttachmentSelection();
                                    }
                                }
                            }

                            @Override
                            public CharSequence onPrepareContextMenu(int menuRes, Menu menu)
                            {
                                return null;
                            }
                        }).show();

                        return true;
                    }

                    return false;
                }
            });
        }
    }

    /**
     * bindView runs right after this returns, so the state that hasValue reads should be updated
     * here for the summary layout to appear.
     */
    protected abstract void attachmentSelected(AttachmentData data, AttachmentHandler handler);

    /**
     * Called only from a tap on the description, and only when hasValue is true.
     */
    protected abstract void showAttachment();
    /**
     * Called from the trash icon and from the context menu; the base class does not call bindView
     * afterwards, so refreshing the layouts is up to the subclass.
     */
    protected abstract void deleteSelectedAttachment();
}
