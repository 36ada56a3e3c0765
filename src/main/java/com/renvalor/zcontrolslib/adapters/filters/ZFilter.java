package com.renvalor.zcontrolslib.adapters.filters;

import android.widget.Filter;

import com.renvalor.commoninterfaces.adapters.IFilterable;
import com.renvalor.commonobjects.string.StringUtilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Filters items by a constraint split into per-column parts with AND_SEPARATOR; part i is matched
 * only against field i of each item's filter target, and each non-empty part narrows the list left
 * by the previous one.
 */
public class ZFilter<T extends IFilterable> extends Filter {

    //Public static members

    /*
     * This constant define the string to write into the filter constraints when the client's field does't have any filtering constraints.
     */
    public static final String MISSING_CONSTRAINT = "[null]";

    //Private static members
    /*
     * The AND separator. Isn't a true tokenizer, more a "separator label"
     */
    private static final String AND_SEPARATOR = "|&&|";


    /**
     * Replaced by the default policy in the constructor; there is no setter, so callers change
     * behaviour by mutating the object returned from getPolicy().
     */
    private FilterPolicy policy = null;


    //Callback for the filtered items
    public interface OnItemsFilteredListener<T> {
        void onItemsFiltered(List<T> items);
    }

    //Listener
    private OnItemsFilteredListener<T> onItemsFilteredListener;

    //The original items that the filter acts upon
    private List<T> originalItems;

    //The last constraint applied
    private CharSequence constraint;

    public List<T> getOriginalItems() {
        return originalItems;
    }

    public void setOriginalItems(List<T> originalItems) {
        this.originalItems = originalItems;
    }

    public ZFilter() {
        this.policy = FilterPolicy.getDefault();
    }


    public FilterPolicy getPolicy() {
        return policy;
    }

    /**
     * Sets the listener for just-filtered items
     *
     * @param onItemsFilteredListener The listener
     */
    public void setOnItemsFilteredListener(OnItemsFilteredListener<T> onItemsFilteredListener) {
        this.onItemsFilteredListener = onItemsFilteredListener;
    }

    /**
     * Class delegated to store the kind of policy one will determine in applying the filter
     */
    public static class FilterPolicy {
        //Imagine that you're filtering items by multiple fields. Some of these fields will be filtered with contains policy, other will respect the startWith policy.
        //When set, the items whose field starts with the constraint are put before the ones that only contain it.
        private boolean orderStartMatchesBefore = true;
        //Here begins a true tokenizer. Choose between "", for no banner (all caption restriction will be handled as a whole string) or any
        //string you like with "add" method: the more you add, the harder your tokenizer is
        //(you could add "ABC" and you'll obtain a tokenizer for "A", "B" and "C"
        private String tokenizer;
        //Establish if you have to tokenize the constraints building tokens, or just get everything and examine the resulting string.
        private boolean tokenizeConstraint;

        public FilterPolicy setOrderStartMatchesBefore(boolean orderStartMatchesBefore) {
            this.orderStartMatchesBefore = orderStartMatchesBefore;
            return this;
        }

        /**
         * Sets the tokenizer to "" rather than null, so a following addTokenizer appends to ""
         * instead of producing "null...".
         */
        public FilterPolicy resetTokenizer() {
            this.tokenizer = "";
            return this;
        }

        public FilterPolicy setTokenizeConstraints(boolean tokenizeConstraints) {
            this.tokenizeConstraint = tokenizeConstraints;
            return this;
        }

        /**
         * Concatenates onto the current tokenizer string: addTokenizer(",") then addTokenizer(";")
         * gives ",;".
         */
        public FilterPolicy addTokenizer(String tokenizer) {
            this.tokenizer += tokenizer;
            return this;
        }

        public FilterPolicy() {
            tokenizer = "";
            tokenizeConstraint = false;
            orderStartMatchesBefore = true;
        }

        /**
         * Equivalent to the no-argument constructor; the chained calls restate the same three
         * values.
         */
        public static FilterPolicy getDefault() {
            return new FilterPolicy()
                    .setOrderStartMatchesBefore(true)
                    .setTokenizeConstraints(false)
                    .resetTokenizer()
                    .addTokenizer("");
        }
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();

        //Surrounding spaces are not part of the constraint
        if (constraint != null)
            constraint = constraint.toString().trim();

        // Stored after trimming, so getCurrentConstraint and reapplyFilter see the trimmed text.
        this.constraint = constraint;

        if (constraint == null || constraint.length() <= 0) {
            if (originalItems == null)
                results.count = 0;
            else
                results.count = originalItems.size();
            // With no constraint the original list itself is published, not a copy, so the
            // listener receives the same instance.
            results.values = originalItems;
        } else {
            //The filtering policy will split the right string in the right tokens
            String[] constraintParts = constraint.toString().split(Pattern.quote(AND_SEPARATOR), -1);
            boolean filtered = false;
            // Throws NullPointerException if originalItems is null and the constraint is
            // non-empty.
            List<T> startList = new ArrayList<>(originalItems);
            //This loop will apply all the filter, successively
            int i = 0;
            //Cycle for every token one has
            for (String actualConstraint : constraintParts) {
                //Empty parcels aren't considered
                if (!StringUtilities.isEmpty(actualConstraint) && !actualConstraint.equals(MISSING_CONSTRAINT)) {
                    filtered = true;
                    ArrayList<T> temporaryList = new ArrayList<>();
                    filterOne(actualConstraint, i, temporaryList, startList);
                    startList = temporaryList;
                }
                //One respects the filtering policy - if the original filtering was by column, one
                //processes column per column anyway.
                i++;
            }
            // If every part was empty or "[null]", the result is the same as having no constraint.
            if (filtered) {
                results.values = startList;
                results.count = startList.size();
            } //And if not, no filter applies to the results
            else {
                if (this.originalItems != null)
                    results.count = this.originalItems.size();
                else
                    results.count = 0;
                results.values = this.originalItems;
            }
        }
        return results;
    }

    /*
     * This method applied the filter examining every column of the given item in turn
     * */
    private void filterOne(CharSequence actualConstraint, int columnIndex, List<T> toFill, List<T> toFilter) {
        //The tokens came here only if useful and already considered: only the right column is selected!
        String[] tokens;
        //Either.
        if (policy.tokenizeConstraint)
            //Use the tokenizer actually set to split the string in priority tokens to search for
            tokens = StringUtilities.split(actualConstraint.toString(), policy.tokenizer);
        else
            //No tokens. The string is a whole.
            tokens = new String[]{
                    actualConstraint.toString()
            };
        //Applies the filter simply to the element selected. The "value" property is a list of items
        //so this will keep and diminish that list until all constraints applied
        if (originalItems != null) {
            //This will contain the list of all items that have still to be filtered
            //It is the only set of filterable iitems left to the next cycle: that's why it's enough to consider it
            List<T> toConsider = new ArrayList<>(toFilter);
            //Now, if the policy is to examine the startWith matches first, it does this
            if (policy.orderStartMatchesBefore) {
                // Iterating over a copy lets matched items be removed without touching the
                // caller's toFilter list.
                Iterator<T> iterator = toConsider.iterator();
                //The filtering is on every item first.
                while (iterator.hasNext()) {
                    T singleItem = iterator.next();
                    //Every token is considered in turn from the matching set
                    for (String token : tokens) {
                        //Constraints are lowered to eliminate upper/lower case disparity
                        String lowerCaseConstraint = token.toLowerCase();
                        // A prefix match on any one token is enough here, unlike the contains
                        // pass, which needs all tokens.
                        if (getFilterTarget(singleItem, columnIndex).toLowerCase().startsWith(lowerCaseConstraint)) {
                            if (!toFill.contains(singleItem))
                                toFill.add(singleItem);
                            // Removing the item keeps the contains pass from adding it a second
                            // time.
                            iterator.remove();
                            break;
                        }
                    }
                }
            }
            //Now the filtering cycle is done on the remaining items
            //It's not necessary to check that list already examined: if so, the previous cycle had to pick them out
            for (T singleItem : toConsider) {
                boolean valid = true;
                //Every token is considered
                for (String token : tokens) {
                    //Constraints are lowered to eliminate upper/lower case disparity
                    String lowerCaseConstraint = token.toLowerCase();
                    // An item matching on no token is dropped; an empty token is contained in
                    // every string.
                    if (!getFilterTarget(singleItem, columnIndex).toLowerCase().contains(lowerCaseConstraint)) {
                        valid = false;
                        break;
                    }
                }
                //If every token has been verified, the elements is added back to the matching set
                if (valid)
                    toFill.add(singleItem);
            }
        }
    }

    /*
     * This method builds the search field - a string. Every element must publish the strings containing the searchable field, separated by the AND string tokens, and the index on which every field here will be sought is the same he puts at the caption.
     * */
    private String getFilterTarget(T item, int columnIndex) {
        // The item's filter target uses the same separator label as the constraint, so field
        // positions line up with the constraint's part positions.
        String target = item.getFilterTarget();
        String[] targetTokens = target == null ? new String[0] : target.split(Pattern.quote(AND_SEPARATOR), -1);

        // Items with fewer fields than the column index are compared against "", which only an
        // empty token matches.
        if (columnIndex < targetTokens.length)
            return targetTokens[columnIndex];
        else
            return "";
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // The cast assumes values is a List; the unfiltered branch publishes originalItems,
        // so a caller-supplied List of any type is passed through.
        if (onItemsFilteredListener != null)
            onItemsFilteredListener.onItemsFiltered((List<T>) filterResults.values);
    }

    public boolean hasCurrentConstraint() {
        return this.constraint != null && !this.constraint.toString().isEmpty();
    }

    public String getCurrentConstraint() {
        return this.constraint == null ? null : this.constraint.toString();
    }

    /**
     * Runs the last trimmed constraint again, e.g. after setOriginalItems; a null constraint
     * publishes the whole list.
     */
    public void reapplyFilter() {
        this.filter(getCurrentConstraint());
    }
}
