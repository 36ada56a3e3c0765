package com.renvalor.zcontrolslib.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.zcontrolslib.adapters.filters.ZFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementa il filtro nella classe base primitiva dell'adapter.<br/>
 *  Usare per adapter complessi per i quali non e'
 *  possibile usare la normale classe {@link ArrayAdapter<T>} che implementa
 *  gia' il filtro di default per i valori che contiene. Il filtro viene fatto
 *  su un oggetto {@link IFilterableItem} e non sui dati al variare del tipo di conversione
 *  che si vuole adottare
 *
 * @see ZFilter
 * @see IFilterableItem
 * @param <T> Classe che descrive il dato contenuto nelle righe dell'adapter
 */

public abstract class FilterableAdapter<T extends IFilterableItem, VH extends  RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    /**
     * Oggetti filtrabili dall'adapter
     */
    protected List<T> items;

    /**
     * Filtro da applicare alla selezione degli oggetti
     */
    private ZFilter<T> filter = new ZFilter<>();

    /**
     * Imposta l'elenco iniziale degli items
     * @param itemsToInsert Elenco degli oggetti da inserire nel filtro
     */
    public void setItems(List<T> itemsToInsert){
        //inserisce la lista degli items da inserire nel filtro
        filter.setOriginalItems(itemsToInsert);
        // The adapter keeps its own copy, so later changes to the caller's list do not show in the
        // adapter and filtering does not touch the caller's list.
        items = new ArrayList<>(itemsToInsert);
        notifyDataSetChanged();
    }

    /**
     * Costruttore di default
     */
    public FilterableAdapter(){
        super();
        // The listener is registered once here, so every filter result, including ones produced
        // before setItems, replaces the visible list.
        filter.setOnItemsFilteredListener(new ZFilter.OnItemsFilteredListener<T>() {
            @Override
            public void onItemsFiltered(List<T> filteredItems) {
                // A null result is ignored, so the list shown before stays visible.
                if (filteredItems != null) {
                    // The filtered list is used as it is, without a copy; later changes made
                    // through it reach the adapter directly.
                    items = filteredItems;
                    notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Rileva il numero di righe contenute dal filtro
     * @return Numero di righe disponibili
     */
    @Override
    public int getItemCount() {
        // Before setItems runs, items is null, so the count is zero instead of throwing.
        return items != null ? items.size() : 0;
    }

    /**
     * Restituice il filtro utilizzato dall'adapter
     * @return Filtro utilizato per la selezione delle righe
     */
    public ZFilter getFilter(){
        // The same filter instance is returned every time, so the results listener set in the
        // constructor stays active.
        return this.filter;
    }
}
