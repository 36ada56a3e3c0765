package com.renvalor.zcontrolslib.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.zcontrolslib.adapters.filters.ZFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Gestisce un filtro su un array adapter.<br/>
 * Implementa una classe base primitiva da utilizzare per creare adapter complessi
 * @param <T> Classe che definisce l'oggetto base dell'adapter
 */
public abstract class FilterableArrayAdapter<T extends IFilterableItem> extends
        ArrayAdapter<T> {

    /**
     * Interfaccia per le liste Click
     * @param <T> Classe dell'elemento selezionato
     */
    public interface OnItemClickListener<T>{

        /**
         * Evento del click sull'elemento
         * @param selectedItem Elemento selezionato
         */
        void onItemClick(T selectedItem);
    }

    /**
     * Interfaccia per le liste Long Click
     * @param <T> Classe dell'elemento selezionato
     */
    public interface OnItemLongClickListener<T>{

        /**
         * Evento del long click sull'elemento
         * @param selectedItem Elemento selezionato
         */
        void onItemLongClick(T selectedItem);
    }

    /**
     * Renda privata la lista degli items per uso interno
     */
    private List<T> filteredItems;

    /**
     * Filtro per la selezione delle righe
     */
    private ZFilter<T> filter;

    /**
     * Interfaccia del ClickListener utilizzato dalla lista
     */
    protected OnItemClickListener<T> onItemClickListener;

    /**
     * Imposta l'elemento dell'interfaccia sull'evento del click
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Interfaccia utilizzata per l'evento del longClick
     */
    protected OnItemLongClickListener<T> onItemLongClickListener;

    /**
     * Imposta l'elemento dell'interfaccia sull'evento del longClick
     * @param onItemClickListener
     */
    public void setOnItemLongClickListener(OnItemLongClickListener<T> onItemClickListener){
        this.onItemLongClickListener = onItemClickListener;
    }

    /**
     * Costruttore della classe
     * @param context Contesto dell'applicazione
     * @param resource Layout da utilizzare per la gestione delle righe
     * @param objects Array degli oggetti da rappresentare nella lista
     */
    public FilterableArrayAdapter(Context context, int resource, List<T> objects){
        // The base ArrayAdapter keeps its own reference to objects, while getCount and getItem
        // read only filteredItems.
        super(context, resource, objects);
        //usa l'elenco completo degli elementi
        this.filteredItems = objects;
        // The filter gets the caller's list as its originals, and the adapter starts from the
        // same list.
        this.filter = new ZFilter<>();
        //imposta l'elenco degli elementi originali del filtro
        this.filter.setOriginalItems(objects);
        // Each filter result replaces the list read by getCount and getItem, then the view is
        // refreshed.
        this.filter.setOnItemsFilteredListener(new ZFilter.OnItemsFilteredListener<T>() {
            @Override
            public void onItemsFiltered(List<T> filteredItems) {
                //ricrea l'elenco degli elementi
                FilterableArrayAdapter.this.filteredItems = filteredItems;
                //segnala la modifica dei dati per l'aggiornamento della griglia
                FilterableArrayAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * Ricava il numero di elementi della lista
     * @return Numero di elementi della lista
     */
    @Override
    public int getCount() {
        // The count comes from the filtered list, not from the base adapter, so filtering changes
        // what the list shows.
        return this.filteredItems.size();
    }

    /**
     * Legge l'elemento dalla lista
     * @param position Posizione dell'elemento da leggere
     * @return Ritrna l'oggetto che rappresenta la riga richiesta
     */
    @Override
    public T getItem(int position) {
        // Positions refer to the filtered list; a position past its size throws
        // IndexOutOfBoundsException.
        return this.filteredItems.get(position);
    }

    /**
     * Il filtro e' gestito dall'adapter
     * @return Filtro utilizzato per selezionare gli elementi della lista
     */
    @Override
    public Filter getFilter() {
        // Returning the shared ZFilter lets AutoCompleteTextView and similar widgets drive the
        // filtering of this adapter.
        return this.filter;
    }

    /**
     * Metodo astratto di costruzione della riga della lista
     * @param position     With AdapterView you have a view for the entire Adapter, you should watch
     *                     out of the position of your data inside the total data of the adapter
     * @param convertView  Allows you to use convertView to avoid inflating unnecessary Views which
     *                     means that you don't have to inflate more View's than you need to display
     *                     on the screen, and you can simply reuse the Views that are available for
     *                     reuse in convertView. Also, it allows you to use the “ViewHolder” pattern
     *                     in the getView() method of the adapter.
     * @param parent       Parent view
     * @return             Generated or recycled view
     */
    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);
}
