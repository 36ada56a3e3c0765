package com.renvalor.hruilib.HTR.fragments.lists;

import android.content.Context;

import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRLinkedTransactionObject;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

/**
 * Questa è la fragment da utilizzare quando si vuole presentare una lista in cui poter collegare i dati ad una
 * {@link IHTRCreditCardTrans} selezionata nella lista dei movimenti carta di credito.
 * <p>
 * Questa specializzazione di {@link HTRListFragment} è di fatto una sottoclasse di questa in cui è già configurato il tipo dell'oggetto contestuale
 * {@link IHTRCreditCardTrans}.
 * E' inoltre previsto che i dati della lista siano di tipo {@link IHTRLinkedTransactionObject} in quanto da questi dati è possibile creare un
 * collegamento con tale movimentazione.
 * </p>
 *
 * @param <T> Il tipo dei dati della lista che sono attachable.
 * @see IHTRCreditCardTrans
 * @see HTRListFragment
 * @see IHTRLinkedTransactionObject
 * @see ElectronicPaymentAttachableReportTravelsListFragment
 * @see ElectronicPaymentAttachableExpensesListFragment
 */
public abstract class ElectronicPaymentAttachableObjectListFragment<T extends IHTRLinkedTransactionObject>
        extends HTRListFragment<IHTRCreditCardTrans, T> {

    /**
     * Listener da notificare quando un elemento della lista viene selezionato per collegarlo alla movimentazione contestuale.
     */
    private OnAttachSelectedItemListener<T> onAttachSelectedItemListener;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(Context context) {
        // The host activity becomes the selection listener only if it implements the interface;
        // otherwise selections are silently dropped.
        super.onAttach(context);
        if (context instanceof OnAttachSelectedItemListener) {
            // This cast is unchecked: the host's type argument is not verified, so a host that
            // listens for a different item type fails only when an item is delivered.
            onAttachSelectedItemListener = (OnAttachSelectedItemListener<T>) context;
        }
    }

    /**
     * Ritorna il listener da utilizzare per notificare l'utilizzatore di questa fragment quando un elemento della lista viene selezionato per
     * collegarlo alla movimentazione contestuale.
     *
     * @return Il listener da utilizzare per notificare l'utilizzatore di questa fragment quando un elemento della lista viene selezionato per
     * collegarlo alla movimentazione contestuale.
     */
    protected final ClickableListRecyclerAdapter.OnItemClickListener<T> getItemClickListener() {
        // A new listener is built on each call, and it reads the field when a click happens, so a
        // host attached later is still notified.
        return new ClickableListRecyclerAdapter.OnItemClickListener<T>() {
            @Override
            public void onItemClick(T item) {
                // Without a listener, the click has no effect.
                if (onAttachSelectedItemListener != null) {
                    onAttachSelectedItemListener.onAttachSelectedItem(item);
                }
            }

            @Override
            public void onItemLongClick(T item) {
                // LongClick not managed.
            }
        };
    }

    /**
     * Interfaccia da implementare per la ricezione di notifiche in caso di selezione di un elemento della lista per il collegamento ad una
     * movimentazione della lista dei movimenti della carta di credito.
     *
     * @param <T> Il tipo dei dati della lista che sono attachable.
     */
    public interface OnAttachSelectedItemListener<T> {
        /**
         * Questo metodo verrà invocato quando l'elemento viene selezionato dalla lista.
         *
         * @param object l'elemento selezionato.
         */
        void onAttachSelectedItem(T object);
    }
}
