/*
 * Builds and shows a travel totals table in one of two modes picked by viewType: per-currency rows
 * grouped by day followed by a monthly block, or one row per expense type followed by a grand
 * total. setData and setViewType both rebuild the flat sections list through swipeViews and then
 * notify the RecyclerView. Each section carries its own type, which getItemViewType returns, so
 * onCreateViewHolder and onBindViewHolder both switch on that value. The sections list is the only
 * state the callbacks read, so it must be rebuilt before any notify.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.hrobjects.HTR.HRExpenseTypesTotal;
import com.renvalor.hrobjects.HTR.HRExpensesTotalCurrency;
import com.renvalor.hrobjects.HTR.HRTravelMonthlyTotalLister;
import com.renvalor.hruilib.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HRTravelCurrencyTotalsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final static int CURRENCY_VIEW_TYPE = 0;
    public final static int EXPENSE_VIEW_TYPE = 1;
    /**
     * Starts at 0, so without a setViewType call the adapter builds the currency layout.
     */
    private int viewType;

    public final static int DAY_TITLE_SECTIION = 0;
    public final static int TABLE_NAMES_SECTION = 1;
    public final static int DAY_CURRENCY_SECTION = 2;
    public final static int TOTALS_SECTION = 3;
    public final static int TOTALS_TITLE_SECTION = 4;
    public final static int TOTALS_EXPENSE_TYPES_TABLE_NAMES_SECTION = 5;
    public final static int TOTALS_EXPENSE_TYPE = 6;

    private final Context context;
    /**
     * Flat, ordered list of rows, rebuilt from scratch on each mode or data change; its size is
     * the item count.
     */
    private List<TravelTotalsAdapterSections> sections;
    private HRTravelMonthlyTotalLister totals;

    public HRTravelCurrencyTotalsAdapter(Context context){
        this.context = context;
        sections = new ArrayList<>();
    }

    public void setData(HRTravelMonthlyTotalLister totals){
        this.totals = totals;
        swipeViews();
    }

    /**
     * Any viewType other than CURRENCY_VIEW_TYPE selects the expense-type layout, and
     * notifyDataSetChanged always follows the rebuild so positions match the new list.
     */
    private void swipeViews(){
        if(viewType == CURRENCY_VIEW_TYPE)
            setCurrencySections();
        else
            setExpenseTypeSections();
        notifyDataSetChanged();
    }


    /**
     * Assumes daily entries arrive ordered by date, since grouping only compares each entry with
     * the one before it. Example with D1 EUR 10, D1 USD 5, D2 EUR 7 (domestic amounts): Day D1,
     * names, EUR, USD, Totals 15, Day D2, names, EUR, then the monthly block. D2 gets no totals
     * row because it holds only one entry.
     */
    private void setCurrencySections(){
        sections.clear();

        // A missing lister or either list leaves the sections empty, so nothing is shown.
        if(totals == null || totals.getTotalDailyCurrenciesExpenses() == null || totals.getTotalMonthlyCurrenciesExpenses() == null)
            return;

        // Counts currency entries within the current day, not days; a per-day totals row is added
        // only when a day has more than one entry.
        int daysCounter = 0;
        double domesticDailyCurrencyTotal = 0;
        // Starting from HRDate.zero() makes the first entry open a day group, unless it carries
        // that same date.
        IHRDate date = HRDate.zero();

        //Create daily sections
        for(HRExpensesTotalCurrency totalCurrency : totals.getTotalDailyCurrenciesExpenses()){
            if(!date.isSameDate(totalCurrency.getDate())){ //it's a new day

                //Adds the total of the currencies of the previous day at its end
                if(daysCounter > 1){
                    // Closes the previous day; on the first entry the counter is still 0, so no
                    // totals row is emitted.
                    sections.add(TravelTotalsAdapterSections.createTotalsSection(domesticDailyCurrencyTotal));
                }

                sections.add(TravelTotalsAdapterSections.createDaySection(totalCurrency.getDate()));
                sections.add(TravelTotalsAdapterSections.createCurrencyTableNamesSection());
                // Resets the running sum to this entry's amount instead of adding, so one day's
                // sum never carries into the next.
                domesticDailyCurrencyTotal = totalCurrency.getDomesticTotalAmount();
                date = totalCurrency.getDate();
                daysCounter = 1;
            }
            else{
                domesticDailyCurrencyTotal += totalCurrency.getDomesticTotalAmount();
                daysCounter++;
            }
            sections.add(TravelTotalsAdapterSections.createCurrencySection(totalCurrency));
        }

        //Adds the total of the currencies of the last day
        if(daysCounter > 1){
            // The loop only closes a day when the next one starts, so the last day's totals row
            // must be added here.
            sections.add(TravelTotalsAdapterSections.createTotalsSection(domesticDailyCurrencyTotal));
        }

        //Create the monthly sections
        sections.add(TravelTotalsAdapterSections.createTotalsTitleSection());
        sections.add(TravelTotalsAdapterSections.createCurrencyTableNamesSection());

        // The monthly grand total is summed from the monthly list, independent of the daily sums
        // above.
        double monthlyDomesticTotal = 0.00;
        for(HRExpensesTotalCurrency currency : totals.getTotalMonthlyCurrenciesExpenses()){
            sections.add(TravelTotalsAdapterSections.createCurrencySection(currency));
            monthlyDomesticTotal += currency.getDomesticTotalAmount();
        }
        sections.add(TravelTotalsAdapterSections.createTotalsSection(monthlyDomesticTotal));

    }

    /**
     * Produces names header, one row per expense type, then a totals row summing their domestic
     * amounts; an empty list yields just the header and a 0 total.
     */
    private void setExpenseTypeSections(){
        sections.clear();

        if (totals == null || totals.getExpenseTypesTotals() == null)
            return;

        double totalAmount = 0.00;

        sections.add(TravelTotalsAdapterSections.createExpenseTypesTableNamesSection());
        for(HRExpenseTypesTotal expenseTypesTotal : totals.getExpenseTypesTotals()){
            totalAmount += expenseTypesTotal.getDomesticTotalAmount();
            sections.add(TravelTotalsAdapterSections.createExpenseTypeSection(expenseTypesTotal));
        }

        sections.add(TravelTotalsAdapterSections.createTotalsSection(totalAmount));
    }


    /**
     * The final else handles TOTALS_EXPENSE_TYPE and any unknown type. Both table-name headers get
     * an anonymous holder because their layouts are static and are never bound.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == DAY_TITLE_SECTIION){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.htr_layout_adapter_totals_title, parent, false);
            return new DayTitleHolder(v);
        }
        else if(viewType == TABLE_NAMES_SECTION){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.htr_layout_adapter_totals_currency_table_names, parent, false);
            return new RecyclerView.ViewHolder(v) {};
        }
        else if(viewType == DAY_CURRENCY_SECTION){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.htr_layout_adapter_totals_currency, parent, false);
            return new CurrencyTotalHolder(v);
        }
        else if(viewType == TOTALS_SECTION){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.htr_layout_adapter_totals_total_amount, parent, false);
            return new TotalAmountHolder(v);
        }
        else if(viewType == TOTALS_TITLE_SECTION){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.htr_layout_adapter_totals_title, parent, false);
            return new DayTitleHolder(v);
        }
        else if(viewType == TOTALS_EXPENSE_TYPES_TABLE_NAMES_SECTION){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.htr_layout_adapter_totals_exp_types_table_names, parent, false);
            return new RecyclerView.ViewHolder(v) {};
        }
        else{
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.htr_layout_adapter_travel_totals_exp_types, parent, false);
            return new TotalsExpenseTypesHolder(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each section's own type drives both holder creation and binding, so the holder class
        // always matches the cast in onBindViewHolder.
        return sections.get(position).getSectionType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TravelTotalsAdapterSections section = sections.get(position);

        // Built on each bind: a currency format for the default locale with an empty symbol,
        // giving locale grouping and decimals without a currency sign. The cast assumes that
        // instance is a DecimalFormat.
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getCurrencyInstance();
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
        symbols.setCurrencySymbol("");
        formatter.setDecimalFormatSymbols(symbols);


        if(section.getSectionType() == DAY_TITLE_SECTIION){

            IHRDate date = section.getDate();
            DayTitleHolder mholder = (DayTitleHolder) holder;
            // For example "15, Monday"; the bold span covers only the day number, up to the first
            // comma.
            String title = date.getDayOfMonth() + ", " + date.toDateTime().getLocalizedDayOfWeekString(Locale.getDefault());
            SpannableStringBuilder text = new SpannableStringBuilder(title);
            text.setSpan(new StyleSpan(Typeface.BOLD),0, title.indexOf(","), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mholder.text.setText(text);
        }
        else if(section.getSectionType() == DAY_CURRENCY_SECTION){
            CurrencyTotalHolder mholder = (CurrencyTotalHolder) holder;
            HRExpensesTotalCurrency totalCurrency = section.getCurrencyTotal();
            mholder.expenseCurrency.setText(totalCurrency.getCurrencyId());
            mholder.amount.setText(formatter.format(totalCurrency.getTotalAmount()));
            mholder.domesticCurrency.setText(totalCurrency.getDomesticCurrencyId());
            mholder.domesticAmount.setText(formatter.format(totalCurrency.getDomesticTotalAmount()));
        }
        else if(section.getSectionType() == TOTALS_SECTION){
            TotalAmountHolder mholder = (TotalAmountHolder) holder;
            mholder.totalAmount.setText(formatter.format(section.getTotalAmount()));
        }
        else if(section.getSectionType() == TOTALS_TITLE_SECTION){
            DayTitleHolder mholder = (DayTitleHolder) holder;
            // Reuses the day-title holder and layout, but bolds the whole monthly title string.
            SpannableStringBuilder text = new SpannableStringBuilder(context.getString(R.string.monthly_total));
            text.setSpan(new StyleSpan(Typeface.BOLD),0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mholder.text.setText(text);
        }
        else if(section.getSectionType() == TOTALS_EXPENSE_TYPE){
            TotalsExpenseTypesHolder mholder = (TotalsExpenseTypesHolder) holder;
            mholder.expenseType.setText(section.getExpenseTypeTotal().getExpenseTypeDescription());
            mholder.domesticCurrency.setText(section.getExpenseTypeTotal().getDomesticCurrencyId());
            mholder.totalAmount.setText(formatter.format(section.getExpenseTypeTotal().getDomesticTotalAmount()));
        }

    }

    @Override
    public int getItemCount() {
        return sections.size();
    }





    /**
     * Switching mode discards the current rows and rebuilds them from the same totals.
     */
    public void setViewType(int viewType){
        this.viewType = viewType;
        swipeViews();
    }

    /**
     * Shared by day titles and the monthly title, which inflate the same layout.
     */
    private class DayTitleHolder extends RecyclerView.ViewHolder{

        TextView text ;

        DayTitleHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_day_title);
        }

    }

    private class CurrencyTotalHolder extends RecyclerView.ViewHolder {

        private final TextView expenseCurrency;
        private final TextView amount;
        private final TextView domesticCurrency;
        private final TextView domesticAmount;

        CurrencyTotalHolder(@NonNull View itemView) {
            super(itemView);
            expenseCurrency = itemView.findViewById(R.id.tv_expense_currency);
            amount = itemView.findViewById(R.id.tv_amount);
            domesticCurrency = itemView.findViewById(R.id.tv_domestic_currency);
            domesticAmount = itemView.findViewById(R.id.tv_domestic_amount);
        }
    }

    private class TotalAmountHolder extends RecyclerView.ViewHolder{

        private final TextView totalAmount;

        TotalAmountHolder(@NonNull View itemView) {
            super(itemView);
            // Looks up tv_amount in the totals layout, the same id CurrencyTotalHolder uses in its
            // own layout.
            totalAmount = itemView.findViewById(R.id.tv_amount);
        }
    }

    private class TotalsExpenseTypesHolder extends  RecyclerView.ViewHolder{

        private final TextView expenseType;
        private final TextView domesticCurrency;
        private final TextView totalAmount;

        TotalsExpenseTypesHolder(@NonNull View itemView) {
            super(itemView);
            expenseType = itemView.findViewById(R.id.tv_expense_types);
            domesticCurrency = itemView.findViewById(R.id.tv_domestic_currency);
            totalAmount = itemView.findViewById(R.id.tv_total_amount);
        }
    }




}
