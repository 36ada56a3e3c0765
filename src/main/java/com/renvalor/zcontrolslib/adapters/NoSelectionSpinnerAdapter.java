package com.renvalor.zcontrolslib.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Decorator class for Adapter.<br/>
 * When this adapter is used, the {@link Spinner} shows the prompt instead of
 * the first selected item.
 */

public class NoSelectionSpinnerAdapter implements SpinnerAdapter, ListAdapter {
    /**
     * Offset between this adapter's positions and the wrapped adapter's: position 0 is the
     * placeholder, so position 3 maps to 2.
     */
    protected static final int EXTRA = 1;
    protected SpinnerAdapter adapter;
    protected Context context;

    /**
     * Layout del placeholder da utilizzare per il layout.<br/>
     * Oggetto utilizzato dal layout quando nessun elemento e' selezionato
     * oppure al posto dell'elemento selezionato quando la lista non e' aperta
     */
    protected int nothingSelectedLayout;

    /**
     * Layout del placeholder da utilizzare nella lista dropdown.<br/>
     * Con il valore -1 viene utilizzata una vista vuota
     */
    protected int nothingSelectedDropdownLayout;

    protected int nothingSelectedStringId;
    protected LayoutInflater layoutInflater;

    public NoSelectionSpinnerAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout,
        int nothingSelectedDropdownLayout, int nothingSelectedStringId, Context context) {

        this.adapter = spinnerAdapter;
        this.context = context;
        this.nothingSelectedLayout = nothingSelectedLayout;
        this.nothingSelectedDropdownLayout = nothingSelectedDropdownLayout;
        this.nothingSelectedStringId = nothingSelectedStringId;
        // The inflater comes from the given context, so placeholder views take that context's
        // theme.
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Selected item
     * @param position    With AdapterView you have a view for the entire Adapter, you should watch
     *                    out of the position of your data inside the total data of the adapter
     * @param convertView Allows you to use convertView to avoid inflating unnecessary Views which
     *                    means that you don't have to inflate more View's than you need to display
     *                    on the screen, and you can simply reuse the Views that are available for
     *                    reuse in convertView. Also, it allows you to use the “ViewHolder” pattern
     *                    in the getView() method of the adapter.
     * @param parent      Parent vista
     * @return            La nuova vista rigenerata per l'adapter
     */
    @NonNull
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        //Already set selection
        if(position == 0) {
            //Return spinner
            final View view = getNothingSelectedView(parent);
            // The placeholder layout must contain android.R.id.text1, or setHint throws
            // NullPointerException.
            final TextView textView = view.findViewById(android.R.id.text1);
            textView.setHint(nothingSelectedStringId);

            return view;
        }
        else {
            // convertView is never passed on, because a recycled placeholder view could be handed
            // to the wrapped adapter.
            return this.adapter.getView(position - EXTRA, null, parent);
        }
    }

    protected View getNothingSelectedView(ViewGroup parent) {

        return this.layoutInflater.inflate(this.nothingSelectedLayout, parent, false);
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {

        //Init spinner dropdown
        if(position == 0) {
            //Return spinner dropdown
            final View view;
            // A value of -1 gives a bare View with no text field instead of inflating a layout.
            if (this.nothingSelectedDropdownLayout == -1) {
                // Create a dummy zero height view if the dropdown layout is not defined
                view = new View(this.context);
            }
            else {
                view = getNothingSelectedDropdownView(parent);
            }
            TextView textView = view.findViewById(android.R.id.text1);
            //the dummy view has no text field
            if (textView != null) {
                textView.setHint(nothingSelectedStringId);
            }

            return view;
        }
        else {
            return this.adapter.getDropDownView(position - EXTRA, null, parent);
        }
    }

    protected View getNothingSelectedDropdownView(ViewGroup parent) {

        return this.layoutInflater.inflate(this.nothingSelectedDropdownLayout, parent, false);
    }

    @Override
    public int getCount() {

        final int count = adapter.getCount();
        // With an empty wrapped adapter the count stays zero, so the placeholder does not show;
        // for 3 items it is 4.
        return count == 0 ? 0 : count + EXTRA;
    }

    @Override
    public Object getItem(int position) {

        // Position 0 is the placeholder and has no data item.
        return position == 0 ? null : this.adapter.getItem(position - EXTRA);
    }

    @Override
    public long getItemId(int position) {

        // The placeholder's id is -1 (0 - EXTRA).
        return position >= EXTRA ? this.adapter.getItemId(position - EXTRA) : position - EXTRA;
    }

    @Override
    public boolean hasStableIds() {

        return this.adapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {

        // Delegates directly, which matches getCount because an empty wrapped adapter gives a
        // count of zero.
        return this.adapter.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

        // Observers go to the wrapped adapter, so its notifyDataSetChanged calls reach the
        // Spinner.
        this.adapter.registerDataSetObserver(dataSetObserver);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

        this.adapter.unregisterDataSetObserver(dataSetObserver);
    }

    @Override
    public boolean areAllItemsEnabled() {

        // Returns false because position 0 is disabled.
        return false;
    }

    @Override
    public int getItemViewType(int position) {

        // One view type is reported even though placeholder and data rows use different layouts;
        // the getView methods never reuse convertView.
        return 0;
    }

    @Override
    public int getViewTypeCount() {

        return 1;
    }

    @Override
    public boolean isEnabled(int position) {

        // The placeholder cannot be picked from the dropdown.
        return position != 0;
    }
}
