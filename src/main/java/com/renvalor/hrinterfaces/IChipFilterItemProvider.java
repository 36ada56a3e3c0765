package com.renvalor.hrinterfaces;

import android.content.Context;

import java.util.List;

/**
 * A source to provide the list of filter chips
 */
public interface IChipFilterItemProvider {
    
    //** Interface: model and API **//
    
    /**
     * Model of the single "chip"
     */
    class ChipFilterItem {
        
        // variables
        
        private int key;
        private String text;
        private boolean enabled;
        
        //** Construction **//
        
        public ChipFilterItem(int key, String text) {
            
            // A chip starts disabled, so a new provider has an empty selection until chips are
            // enabled.
            this.key = key;
            this.text = text;
            this.enabled = false;
        }
        
        //** Getters and Setters **//
        
        public int getKey() { return key; }
        
        /**
         * Plain label without the counter, for matching or display where no count should show.
         */
        public String getText() { return text; }
        
        /**
         * Appends the counter through a format resource only when the number is positive; zero or
         * a negative count leaves the plain label, e.g. a count of 3 with the format string, 0
         * returns only the text.
         */
        public String getTextWithNumber(Context context) {
            // Local text shadows the field; the format call reads the getter again, not this
            // local.
            String text = getText();
            if (number > 0) {
                text = String.format(
                        context.getString(R.string.filter_chip_with_counter_format),
                        getText(), number);
            }
            return text;
        }
        
        public boolean getEnabled() { return enabled; }
        
        public void setEnabled(boolean enabled) { this.enabled = enabled; }
        
        /**
         * Counter shown by the text-with-number method; it defaults to 0, so no counter is shown
         * until set.
         */
        public int getNumber() { return number; }
        public void setNumber(int number) { this.number = number; }
        private int number;
    }

    //** Interface: API **//

    List<ChipFilterItem> getList();

    /**
     * Looks up a chip by its integer key; keys are expected to be unique within one provider.
     */
    ChipFilterItem getItemByKey(int key);

    /**
     * Whether any chip is selected at all, which together with emptyForAll decides if nothing
     * filters or everything does.
     */
    boolean isSelected();

    List<ChipFilterItem> getEnabledItems();

    List<ChipFilterItem> getDisabledItems();

    int getCount();

    /**
     *
     * @note enable the entire list, thus is handy when selection is empty, therefore selecting any chip will filter out all the others
     */
    void setAllEnabled(boolean enabled);

    /**
     *
     * @return true only if EMPTY selection means "all" items selected
     * @note handles the dynamic switch of the EMPTY selection behaviour
     */
    boolean emptyForAll();
}
