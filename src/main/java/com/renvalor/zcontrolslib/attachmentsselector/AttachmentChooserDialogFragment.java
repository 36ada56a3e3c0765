package com.renvalor.zcontrolslib.attachmentsselector;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedDialogFragment;

import java.util.ArrayList;
import java.util.Set;

/**
 * This is the support to handle a dialog that allow the user to choose from a list of options
 * (a dialog version of the old action sheets) for attachments.
 *
 * <p>The implementing class must implementing {@link OnAttachmentTypeSelectedListener} (it will not
 * receive a callback from the parent Activity, a local callback is needed).
 * <p>Implementing classes have to show this dialog invoking {@link #show(FragmentManager, String)}
 * method (a null tag is fine).
 * <p>Use factory method {@link #newInstance(Set, String)} to obtain an instance of this class,
 * passing a set of permitted attachments to show (the values for the set can be found at
 * {@link AttachmentsSelectorChooserButton}) and a string that will be used as a title for the
 * dialog.
 * <p>Implementing classes will receive a result in a
 * {@link OnAttachmentTypeSelectedListener#onAttachmentTypeSelected(int)} call.
 *
 */
public class AttachmentChooserDialogFragment extends ZRetainedDialogFragment {

    /* * * * private constants and options * * * */
    private static final String ENABLED_TYPES_TAG = "enabledTypes";
    /**
     * Bundle keys shared by the arguments and the saved state, so either source restores the same
     * fields.
     */
    private static final String TITLE_TAG = "title";

    /* * * * private member properties * * * */
    private OnAttachmentTypeSelectedListener onAttachmentTypeSelectedListener;
    /**
     * Holds the attachment type codes 1, 2, 4 and 8 that select which rows appear; the title and
     * this list come from arguments or saved state.
     */
    protected ArrayList<Integer> enabledAttachmentTypes;
    private String title;

    /**
     * Internal interface to pass the selection made from the list of options to implementing class.
     */
    public interface OnAttachmentTypeSelectedListener {

        /**
         * Send to implementing class the type of attachments chosen from this dialog.
         *
         * @param attachmentType An integer that represent the type of the attachment. Refer to
         *                       constants defined on {@link AttachmentsSelectorChooserButton}.
         */
        void onAttachmentTypeSelected(int attachmentType);
    }

    /**
     * Set the internal listener that will read the value chosen from the list of options.
     *
     * @param onAttachmentTypeSelectedListener The address of the listener to call.
     */
    public void setOnAttachmentTypeSelectedListener(OnAttachmentTypeSelectedListener onAttachmentTypeSelectedListener) {
        this.onAttachmentTypeSelectedListener = onAttachmentTypeSelectedListener;
    }

    /**
     * The set is copied into an ArrayList because a Bundle stores only ArrayList<Integer>; a null
     * set throws here.
     */
    public static AttachmentChooserDialogFragment newInstance(Set<Integer> attachmentTypes, String title) {
        AttachmentChooserDialogFragment dialog = new AttachmentChooserDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString(TITLE_TAG, title);
        arguments.putIntegerArrayList(ENABLED_TYPES_TAG, new ArrayList<>(attachmentTypes));
        dialog.setArguments(arguments);
        return dialog;
    }

    /**
     * Saved state takes priority over arguments. If neither exists, enabledAttachmentTypes stays
     * null and createView will throw.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            enabledAttachmentTypes = savedInstanceState.getIntegerArrayList(ENABLED_TYPES_TAG);
            title = savedInstanceState.getString(TITLE_TAG, "");
        } else if (getArguments() != null) {
            enabledAttachmentTypes = getArguments().getIntegerArrayList(ENABLED_TYPES_TAG);
            title = getArguments().getString(TITLE_TAG, "");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored again so the dialog rebuilds the same rows and title after recreation.
        outState.putIntegerArrayList(ENABLED_TYPES_TAG, enabledAttachmentTypes);
        outState.putString(TITLE_TAG, title);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title is read in onCreate, which runs before this method.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(title);
        builder.setView(createView());
        return builder.create();
    }

    /**
     * Rows are added in a fixed order, document, photo, video, gallery, whatever order the set was
     * given in.
     */
    private View createView() {
        LinearLayout attachmentsChooserView = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.layout_attachment_chooser, null);

        //Document
        if (enabledAttachmentTypes.contains(1)) {
            inflateNewChooserItem(attachmentsChooserView,
                    R.drawable.icon_attach,
                    R.string.attachment_select_a_document)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(onAttachmentTypeSelectedListener != null) {
                                // The listener is not kept in the Bundle; after recreation it is
                                // null until set again, and a tap only dismisses the dialog.
                                onAttachmentTypeSelectedListener.onAttachmentTypeSelected(1);
                            }

                            // Dismisses after notifying, so a single tap delivers one choice and
                            // closes the dialog.
                            dismiss();
                        }
                    });
        }

        //Photo
        if (enabledAttachmentTypes.contains(2)) {
            inflateNewChooserItem(attachmentsChooserView,
                    R.drawable.icon_camera_2,
                    R.string.attachment_take_a_photo)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(onAttachmentTypeSelectedListener != null) {
                                onAttachmentTypeSelectedListener.onAttachmentTypeSelected(2);
                            }

                            dismiss();
                        }
                    });
        }

        //Video
        if (enabledAttachmentTypes.contains(4)) {
            inflateNewChooserItem(attachmentsChooserView,
                    R.drawable.icon_document_2,
                    R.string.attachment_take_a_video)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(onAttachmentTypeSelectedListener != null) {
                                onAttachmentTypeSelectedListener.onAttachmentTypeSelected(4);
                            }

                            dismiss();
                        }
                    });
        }

        //Gallery
        if (enabledAttachmentTypes.contains(8)) {
            inflateNewChooserItem(attachmentsChooserView,
                    R.drawable.icon_document_2,
                    R.string.attachment_select_from_gallery)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(onAttachmentTypeSelectedListener != null) {
                                onAttachmentTypeSelectedListener.onAttachmentTypeSelected(8);
                            }

                            dismiss();
                        }
                    });
        }

        return attachmentsChooserView;
    }

    /**
     * Inflates with the parent for layout params but attachToRoot false, then adds the row
     * explicitly so the caller gets the row view, not the parent.
     */
    private View inflateNewChooserItem(ViewGroup parent, int iconResourceId, int textResourceId) {
        View newItem = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_attachment_chooser_item, parent, false);
        ((ImageView)newItem.findViewById(R.id.chooser_item_icon))
                .setImageResource(iconResourceId);
        ((TextView) newItem.findViewById(R.id.chooser_item_description))
                .setText(textResourceId);

        parent.addView(newItem);
        return newItem;
    }
}
