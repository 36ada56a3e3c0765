package com.renvalor.zcontrolslib.adapters;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvalor.commoninterfaces.adapters.IIdentityItem;
import com.renvalor.commonobjects.adapers.IdentityItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.adapters.filters.ZFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Descrive l'adapter base per la gestione dei valori identificati da una chiave
 * Gestisce un valore vuoto da utilizzare per la selezione di default
 */
public class IdentityArrayAdapter extends ArrayAdapter<IIdentityItem> {

    /**
     * Elemento vuoto utilizzato per la scelta "nessuna selezione".<br/>
     * Tutte le istanze sono considerate uguali tra loro
     */
    public final static class EmptyIdentityItem implements IIdentityItem, Parcelable {

        /**
         * Every empty item has this identity; getView and getItemByIdentity recognise the empty
         * choice by comparing against it.
         */
        public static final String EMPTY_ITEM_IDENTITY = "$%EMPTY$%";
        private String emptyItemDescription;

        /**
         * Imposta la descrizione dell'oggetto
         * @param description Descrizione da impostare
         */
        public void setEmptyItemDescription(String description){

            // A null or empty description makes getItemDescription fall back to the no_selection
            // string resource.
            this.emptyItemDescription = description;
        }

        /**
         * Costruttore pubblico
         */
        public EmptyIdentityItem(){
        }

        /**
         * Prova a generare l'oggetto standard vuoto
         * @return Il nuovo oggetto creato
         */
        public static EmptyIdentityItem get(){

            //crea l'oggetto parcelable
            return new EmptyIdentityItem();
        }

        /**
         * Ricava la descrizione dell'elemento per l'utilizzo nelle liste
         * @param context Contesto dell'applicazione (utilizzare ApplicationContext
         *                se non vi e' piu' il contesto)
         * @return Descrizione dell'elemento
         */
        @NonNull
        @Override
        public String getItemDescription(Context context) {

            // Empty items are told apart only by this description; it does not affect equality.
            return StringUtilities.isEmpty(this.emptyItemDescription) ?
                    context.getString(R.string.no_selection) : this.emptyItemDescription;
        }

        /**
         * Ricava la descrizione corta dell'elemento
         * @param context Contesto dell'applicazione (utilizzare ApplicationContext
         *                se non vi e' piu' il contesto)
         * @return La descrizione corta dell'oggetto
         */
        @NonNull
        @Override
        public String getItemShortDescription(Context context) {

            // The empty item has no separate short text, so short and long descriptions are always
            // the same.
            return this.getItemDescription(context);
        }

        /**
         * Ricava la stringa rappresentativa dell'oggetto
         * @return Stringa di rappresentazione dell'oggetto
         */
        @NonNull
        @Override
        public String toString(){

            //se non ho una descrizione non restituisco niente
            //se serve la descrizione utilizzare il metodo
            //della descrizione passandogli il contesto
            return "";
        }

        /**
         * Restituisce l'identificatore univoco dell'oggetto
         * @return Identificatore univoco dell'oggetto
         */
        @NonNull
        @Override
        public String getItemIdentity() {

            // Returning a constant is what makes all empty items share one identity.
            return EMPTY_ITEM_IDENTITY;
        }

        /**
         * Ricava il filtro da applicare agli elementi della lista
         * @return Filtro da applicare
         */
        @NonNull
        @Override
        public String getFilterTarget(){

            //se non ho una descrizione non restituisco niente
            //se serve la descrizione utilizzare il metodo
            //della descrizione passandogli il contesto
            return "";
        }

        /**
         * Ricava la descrizione per l'elemento selezionato
         * @param context Contesto del sistema
         * @return Descrizione del valore selezionato
         */
        @NonNull
        @Override
        public String getItemSelectedDescription(Context context) {

            // An empty string here makes a selected "no selection" show no text.
            return "";
        }

        /**
         * No file descriptors are written, so the contents flag is zero.
         */
        @Override
        public int describeContents() {

            // non imposto nulla
            return 0;
        }

        /**
         * The description is ignored, so any two EmptyIdentityItem instances are equal; remove and
         * indexOf match any of them.
         */
        @SuppressWarnings("RedundantIfStatement")
        @Override
        public boolean equals(Object object) {

            //siccome non imposto nulla allora le istanze sono sempre uguali
            //quindi ogni volta che incontro un EmptyIdentity allora li considero uguali

            //controlla se l'oggetto corrisponde
            if (object instanceof EmptyIdentityItem) return true;

            //e' un oggetto differente
            return false;
        }

        /**
         * A constant hash code keeps hashCode consistent with equals, which treats all instances
         * as equal.
         */
        @Override
        public int hashCode() {

            //siccome non imposto nulla allora le istanze sono sempre uguali
            return 0;
        }

        /**
         * Crea la lista di generatori per gli oggetti di questa classe compatibile
         */
        public static final Parcelable.Creator<EmptyIdentityItem> CREATOR = new
                Parcelable.Creator<EmptyIdentityItem>() {

                    /**
                     * Metodo di generazione dell'oggetto dal parcel
                     * @param inputValuesParcel   Parcel con i dati
                     * @return                    Oggetto generato
                     */
                    @Override
                    public EmptyIdentityItem createFromParcel(Parcel inputValuesParcel) {

                        //crea l'oggetto parcelable
                        final EmptyIdentityItem parsedEmptyIdentityItem =
                                EmptyIdentityItem.get();

                        //imposta la descrizione
                        parsedEmptyIdentityItem.setEmptyItemDescription(inputValuesParcel.readString());

                        //restituisce l'oggetto generato
                        return parsedEmptyIdentityItem;
                    }

                    /**
                     * Crea una lista di oggetti da leggere dal parcel
                     * @param size Dimensione della lista da creare (numero di oggetti)
                     * @return Lista degli oggetti da salvare
                     */
                    @Override
                    public EmptyIdentityItem[] newArray(int size) {

                        //restituisce il nuovo array degli oggetti
                        return new EmptyIdentityItem[size];
                    }
                };

        /**
         * Scrive nel parcel
         * @param outputParcel     Parcel di ouput con i dati
         * @param flags            Eventuali flag oggetto di questa procedura
         */
        @Override
        public void writeToParcel(Parcel outputParcel, int flags) {

            //scrive la descrizione vuota
            outputParcel.writeString(this.emptyItemDescription);
        }
    }

    /**
     * Lista degli elementi identificati dall'array adapter
     */
    private List<IIdentityItem> items;

    /**
     * Risorsa del layout per la riga dell'elenco dati
     */
    private int layoutResourceId;

    /**
     * Indica se utilizzare le descrizioni corte dell'identity adapter
     */
    private boolean useShortDescriptions;

    /**
     * Filtro di base per la selezione dei valori
     */
    private ZFilter<IIdentityItem> filter;

    /**
     * Indica se e' possibile la selezione vuota
     */
    private boolean allowEmptySelection;

    /**
     * Elemento di selezione del vuoto
     */
    private EmptyIdentityItem emptyItem;

    /**
     * Descrizione che definisce la scelta vuota (solo se selezionata)
     */
    private String emptyDescription;

    /**
     * Imposta la descrizione del valore nel caso di selezione "nessuna scelta"
     * @param emptyDescription Descrizione da impostare per "nessuna scelta"
     */
    public void setEmptyDescription(String emptyDescription){
        //imposta la descrizione anche sull'elemento vuoto se gia' creato
        this.emptyDescription = emptyDescription;
        // Items that already exist are updated too, so a later setAllowEmptySelection(true) and an
        // existing empty row both use the new text.
        if (this.emptyItem != null)this.emptyItem.setEmptyItemDescription(emptyDescription);
    }

    /**
     * Applica il fitro alla lista
     * @param filterString Stringa del filtro da applicare alla lista
     */
    public void filter(String filterString){

        //imposta il filtro sull'adapter
        this.filter.filter(filterString);
    }

    /**
     * Pulisce il filtro di selezione
     */
    public void clearFilter(){

        //imposta un filtro vuoto per riottenere la lista originale
        filter.filter(null);
    }

    /**
     * Imposta se la lista puo' riportare la scelta "nessun riferimento"
     * Aggiunge il valore di scelta vuota solo su richiesta
     * @param yes Indica se consentire la selezione nulla o meno
     */
    public void setAllowEmptySelection(boolean yes){

        //se attivo la selezione vuota allora la posso inserire
        if (!this.allowEmptySelection && yes){
            // One empty item is created and reused, so turning the option off and back on inserts
            // the same object.
            if (emptyItem == null) emptyItem = EmptyIdentityItem.get();
            //imposta la descrizione sull'oggeto
            emptyItem.setEmptyItemDescription(emptyDescription);
            //inserisce la prima scelta in "nessuna scelta"
            this.items.add(0, emptyItem);
            //indico che la lista e' cambiata
            this.notifyDataSetChanged();
        }
        //se disattivo la selezione vuota ed era precedentemente attivo
        //rimuovo l'elemento vuoto
        else if (this.allowEmptySelection && !yes){
            //rimuove l'elemento vuoto
            this.items.remove(emptyItem);
            //indica di cambiamento lista
            this.notifyDataSetChanged();
        }
        //memorizza il valore
        this.allowEmptySelection = yes;
    }

    /**
     * Indica se utilizzare le descrizioni corte
     * @param yes Indica se si vogliono impostare le descrizioni corte
     */
    public void setUseShortDescriptions(boolean yes){

        //indica se utilizzare la descrizione corta delle liste
        this.useShortDescriptions = yes;
    }

    /**
     * Ricava la vista della riga nella lista a discesa
     * @param position    With AdapterView you have a view for the entire Adapter, you should watch
     *                    out of the position of your data inside the total data of the adapter
     * @param convertView Allows you to use convertView to avoid inflating unnecessary Views which
     *                    means that you don't have to inflate more View's than you need to display
     *                    on the screen, and you can simply reuse the Views that are available for
     *                    reuse in convertView. Also, it allows you to use the “ViewHolder” pattern
     *                    in the getView() method of the adapter.
     * @param parent      Parent vista
     * @return            Vista ricreata dalla procedura di modifica della vista
     */
    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {

        //richiama la procedura di riscontro della riga dell'adapter
        return getView(position, convertView, parent);
    }

    /**
     * Crea l'adapter con l'elenco degli elementi
     *
     * @param context Contesto da utilizzare per l'istanza della lista
     * @param objects Array di base per la gestione del riempimento dell'array adapter
     */
    public IdentityArrayAdapter(Context context, List<IIdentityItem> objects){

        //richiama il costruttore base
        super(context, android.R.layout.simple_spinner_dropdown_item);

        //genera l'array della lista
        //utilizza l'array di base fornito
        this.items = objects;

        //la lista utilizza
        //il layout di default di una combo-box
        this.layoutResourceId = android.R.layout.simple_spinner_dropdown_item;

        //crea il filtro di base da utilizzare per selezionare la lista
        filter = new ZFilter<>();
        //impsta l'elenco degli elementi originali nel filtro
        filter.setOriginalItems(new ArrayList<>(objects));
        // The filter writes its results into the list passed by the caller, so the caller's list
        // is cleared and refilled each time. The filter's originals are a separate copy, so
        // clearing does not lose them.
        filter.setOnItemsFilteredListener(new ZFilter.OnItemsFilteredListener<IIdentityItem>() {
            @Override
            public void onItemsFiltered(List<IIdentityItem> filteredItems) {
                //prima pulisce l'array interno
                IdentityArrayAdapter.this.items.clear();
                //poi inserisce i valori
                IdentityArrayAdapter.this.items.addAll(filteredItems);
                //mantiene la scelta vuota in testa se consentita
                if (IdentityArrayAdapter.this.allowEmptySelection)
                    IdentityArrayAdapter.this.items.add(0, IdentityArrayAdapter.this.emptyItem);
                //e segnala che l'elenco e' cambiato
                IdentityArrayAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * The count comes from items, not from the base ArrayAdapter, which was created with no data.
     */
    @Override
    public int getCount() {

        // Includes the empty item at position 0 when empty selection is allowed.
        return this.items.size();
    }

    /**
     * Out-of-range positions return null instead of throwing, and getView then leaves the row text
     * as it was.
     */
    @Override
    public IIdentityItem getItem(int position) {

        IIdentityItem itemToReturn = null;
        if (position >=0 && position < this.items.size()){

            itemToReturn = this.items.get(position);
        }
        //restituisce l'elemento, null se la posizione non e' valida
        return itemToReturn;
    }

    /**
     * indexOf depends on the items' equals; getItemByIdentity passes a probe IdentityItem, so
     * matching relies on that class's equality.
     */
    @Override
    public int getPosition(IIdentityItem item) {
        return items.indexOf(item);
    }

    /**
     * A recycled row is reused, so both the hint and the text are set on every bind to clear what
     * the previous item left.
     */
    @NonNull
    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {

        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            row = inflater.inflate(this.layoutResourceId, parent, false);
        }

        //ricava l'oggetto selezionato
        IIdentityItem item = getItem(position);

        //ricava il TextView standard della riga
        TextView textViewItem = row.findViewById(android.R.id.text1);

        //se ho veramente l'elemento
        if (item != null) {
            //estrae la stringa dall'elemento
            String valueString;
            //verifica se utilizzare la descrizione corta
            if (this.useShortDescriptions){
                // Descriptions are read with the adapter's context, so resource-based text follows
                // that context's locale.
                valueString = item.getItemShortDescription(getContext());
            }
            else {
                //utilizza la stringa standard per definire
                //il valore dell'oggetto
                valueString = item.getItemDescription(getContext());
            }
            // The empty item is shown as a hint, so it appears greyed and leaves the TextView's
            // text empty.
            if (item.getItemIdentity().equals(EmptyIdentityItem.EMPTY_ITEM_IDENTITY)){

                //imposta la stringa come hint così la visualizzo solo se non
                //c'e' selezionato nulla
                textViewItem.setHint(valueString);
                textViewItem.setText(null);
            }
            else {

                //imposta la descrizione del testo
                textViewItem.setHint(null);
                textViewItem.setText(valueString);
            }
        }

        //restituisce la vista all'utente della struttura
        return row;
    }

    /**
     * Ricava l'elemento dell'array identificato da una chiave
     * @param identity Identità da ricercare nell'array
     * @return Elemento corrispondente all'identità
     */
    public IIdentityItem getItemByIdentity(String identity){

        //interroga l'array alla ricerca dell'oggetto
        IIdentityItem foundItem = null;

        // A null or empty identity maps to the empty item only when it is in the list; otherwise
        // the lookup goes ahead with the given identity.
        if (StringUtilities.isEmpty(identity) && this.allowEmptySelection) {
            identity = EmptyIdentityItem.EMPTY_ITEM_IDENTITY;
        }

        //crea l'oggetto di riferimento con l'identità da ricercare
        int itemIndex = getPosition(new IdentityItem(identity, ""));

        //se il valore è minore di zero allora non ho ottenuto nessun valore
        if (itemIndex >= 0)
            //estrae l'oggetto richiesto
            foundItem =  getItem(itemIndex);
        //altrimenti non ho trovato nulla

        //restituisce l'oggetto trovato
        return foundItem;
    }
}
