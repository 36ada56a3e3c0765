/*
 * Shows one credit card transaction read-only. onCreateView inflates the layout and keeps its
 * views in fields. initViews makes a tap on the document image open the item's document in
 * DocumentViewer, and bindViews fills every field from the item. Both initViews and bindViews read
 * the fields set in onCreateView, so they must run after it. Optional rows (linked object,
 * domestic amount, accounting date, location) are shown only when the item reports that data. The
 * two canLink methods allow linking only while the transaction is not yet linked.
 */
package com.renvalor.hruilib.HTR.fragments.summaries;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.application.DocumentViewer;
import com.renvalor.hruilib.hrbase.fragments.HRBaseEditorFragment;
import com.renvalor.hruilib.images.DmsImageLoaderHelper;

public class ElectronicPaymentSummaryFragment extends HRBaseEditorFragment<IHTRCreditCardTrans>
{
    /**
     * Create ElectronicPaymentSummaryFragment fragment
     */
    public static ElectronicPaymentSummaryFragment newInstance()
    {
        // The arguments bundle stays empty; the fragment works on the item field it inherits from
        // its base class.
        Bundle arguments = new Bundle();
        ElectronicPaymentSummaryFragment fragment = new ElectronicPaymentSummaryFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    // VIEW ELEMENTS
    private ImageView   documentImageView;
    private TextView    linkedObjectDescription;
    private TextView    cardDescriptionTitle;
    private TextView    cardNumber;
    private TextView    paymentAmount;
    /**
     * Each optional row keeps its label and its value in separate views so that both can be hidden
     * together.
     */
    private TextView    paymentDomesticAmountLabel;
    private TextView    paymentDomesticAmount;
    private TextView    paymentDate;
    private TextView    accountingDateLabel;
    private TextView    accountingDate;
    private TextView    supplier;
    private TextView    locationLabel;
    private TextView    location;
    private TextView    merchantCategory;

    /**
     * The layout is inflated with attachToRoot false, because a fragment returns its view and does
     * not add it to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        // INFLATE LAYOUT
        View view = inflater.inflate(R.layout.htr_fragment_electronic_payment_detail, container, false);
        // INITIALIZE LAYOUT
        documentImageView = (ImageView) view.findViewById(R.id.document_image);
        linkedObjectDescription = (TextView) view.findViewById(R.id.linked_object_description);
        cardDescriptionTitle = (TextView) view.findViewById(R.id.card_description);
        cardNumber = (TextView) view.findViewById(R.id.card_number);
        paymentAmount = (TextView) view.findViewById(R.id.payment_amount);
        paymentDomesticAmountLabel = (TextView) view.findViewById(R.id.payment_domestic_amount_label);
        paymentDomesticAmount = (TextView) view.findViewById(R.id.payment_domestic_amount);
        paymentDate = (TextView) view.findViewById(R.id.payment_date);
        accountingDateLabel = (TextView) view.findViewById(R.id.accounting_date_label);
        accountingDate = (TextView) view.findViewById(R.id.accounting_date);
        supplier = (TextView) view.findViewById(R.id.supplier);
        locationLabel = (TextView) view.findViewById(R.id.location_label);
        location = (TextView) view.findViewById(R.id.location);
        merchantCategory = (TextView) view.findViewById(R.id.merchant_category);
        // RETURN INFLATED VIEW
        return view;
    }

    @Override
    protected void initViews()
    {
        // SET LISTENERS (onclick)
        documentImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // With no document attached, a tap on the image does nothing.
                if (item.getDmsDocument() != null)
                {
                    DocumentViewer.viewDocument(getContext(), item.getDmsDocument());
                }
            }
        });
    }

    @Override
    protected void bindViews()
    {
        // Without a context nothing is bound at all, because the image loader, drawables, strings
        // and currency formatting all need one.
        if (getContext() != null)
        {
            // BIND DOC IMAGE
            DmsImageLoaderHelper.createDefault(getContext())
                    .clear()
                    .addDmsImage(item.getDmsDocument())
                    .useNoImagePlaceHolderAsLayer(true)
                    .displayDownloadingPlaceholder(false)
                    .withNoImageBaseLayer(ContextCompat.getDrawable(getContext(), R.drawable.empty_no_image_place_holder))
                    .withNoImagePlaceholder(ContextCompat.getDrawable(getContext(), R.drawable.icon_creditcard))
                    .into(documentImageView)
                    .loadImages();

            // BIND APP DATA
            errorInfo objError = new errorInfo();

            // LINKED (OPTIONAL)
            if (item.isLinked())
            {
                linkedObjectDescription.setVisibility(View.VISIBLE);
                // The format string electronic_payment_linked_to receives the linked object's
                // description as its only argument.
                linkedObjectDescription.setText(getString(R.string.electronic_payment_linked_to, item.getLinkedObjectDescription(getContext())));
            }
            else
            {
                // The text is cleared as well as hidden, so binding again with an unlinked item
                // leaves no old description in the view.
                linkedObjectDescription.setVisibility(View.GONE);
                linkedObjectDescription.setText(null);
            }

            // CARD DESCRIPTION
            cardDescriptionTitle.setText(item.getCreditCard().getCreditCardType().getDescription());
            // The card type and card title come from item.getCreditCard(), which is read with no
            // null check, so every bound transaction needs a credit card.
            cardNumber.setText(item.getCreditCard().getItemViewTitle(getContext()));

            // PAYMENT AMOUNT WITH CURRENCY
            paymentAmount.setText(item.getCurrency().getFormattedValueWithSymbolOrId(getContext(), item.getAmount()));

            // PAYMENT AMOUNT IN DOMESTIC CURRENCY (OPTIONAL)
            if (item.hasCurrencyConversionFields())
            {
                // The label and the amount are toggled together, so a label never shows without
                // its value.
                paymentDomesticAmountLabel.setVisibility(View.VISIBLE);
                paymentDomesticAmount.setVisibility(View.VISIBLE);
                paymentDomesticAmount.setText(item.getDomesticFormattedValueWithSymbolOrId(getContext()));
            }
            else
            {
                paymentDomesticAmountLabel.setVisibility(View.GONE);
                paymentDomesticAmount.setVisibility(View.GONE);
                paymentDomesticAmount.setText(null);
            }

            // PAYMENT DATE
            paymentDate.setText(item.getRefDate().toShortString());

            // ACCOUNTING DATE (OPTIONAL)
            if (item.hasAccDate())
            {
                accountingDateLabel.setVisibility(View.VISIBLE);
                accountingDate.setVisibility(View.VISIBLE);
                accountingDate.setText(item.getAccDate().toShortString());
            }
            else
            {
                accountingDateLabel.setVisibility(View.GONE);
                accountingDate.setVisibility(View.GONE);
                accountingDate.setText(null);
            }

            // SUPPLIER DESCRIPTION
            supplier.setText(item.getDescription());

            // LOCATION DESCRIPTION (OPTIONAL)
            if (item.hasLocation())
            {
                locationLabel.setVisibility(View.VISIBLE);
                location.setVisibility(View.VISIBLE);
                location.setText(item.getLocation());
            }
            else
            {
                locationLabel.setVisibility(View.GONE);
                location.setVisibility(View.GONE);
                location.setText(null);
            }

        }
    }

    /**
     * Both link checks give the same answer: true only while the item is unlinked. Once the
     * transaction is linked, it can be linked to neither an expense nor a financial transaction.
     */
    public boolean canLinkToExpense()
    {
        return (!item.isLinked());
    }
    public boolean canLinkToFinancialTransaction()
    {
        return (!item.isLinked());
    }


    // **********************************************************************************
    // From HRBaseEditorFragment

    @Override
    protected boolean validateItem(Context context, IHTRCreditCardTrans itemToValidate, errorInfo err)
    {
        // TODO - validate add and edit
        return false;
    }

    @Override
    protected boolean saveItem(IHTRCreditCardTrans itemToSave, errorInfo err)
    {
        // TODO - add + edit
        return false;
    }

    @Override
    protected void onItemNotValid(IHTRCreditCardTrans itemNotValid, errorInfo err)
    {
        // NOT USED IN READONLY FORM
    }

}
