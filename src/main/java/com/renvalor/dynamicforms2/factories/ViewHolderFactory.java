/*
 * Maps integer view types to RecyclerView view holders for the dynamic form tree: pages, linked
 * pages, groups and group iterations, three section styles, input questions and static content.
 * Each known type delegates to the matching holder's static createViewHolder(context, parent). A
 * number with no case gets a freshly inflated empty holder whose bind methods do nothing. The
 * VIEW_TYPE constants are the numbers the switch dispatches on.
 */
package com.renvalor.dynamicforms2.factories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicviewholders.DynamicItemViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.containers.CompactSectionViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.containers.ElevatedSectionViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.containers.GroupIterationViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.containers.GroupViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.containers.LinkedPageItemViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.containers.PageItemViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.containers.SectionItemViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.questions.CheckboxQuestionViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.questions.ComboValueQuestionViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.questions.DateQuestionViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.questions.DateTimeQuestionViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.questions.DmsAttachmentsFlatMultipleQuestionViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.questions.DmsAttachmentsFlatSingleQuestionViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.questions.DmsAttachmentsMultipleQuestionViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.questions.DmsAttachmentsSingleQuestionViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.questions.LocationQuestionViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.questions.NumberSliderQuestionViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.questions.NumberUpDownQuestionViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.questions.NumberUpDownStepperQuestionViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.questions.NumericQuestionViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.questions.QRCodeQuestionViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.questions.SearchMultiValuesQuestionViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.questions.SearchValueQuestionViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.questions.SelectorMultiValuesQuestionViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.questions.SelectorValueQuestionViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.questions.SignatureQuestionViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.questions.StaticImageQuestionViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.questions.StaticMapQuestionViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.questions.StaticTextQuestionViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.questions.SwitchQuestionVIewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.questions.TextQuestionViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.questions.TimeQuestionViewHolder;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;

/**
 * Has no instance state. The constants must stay distinct, since two equal case labels in the
 * switch would fail to compile.
 */
public class ViewHolderFactory {

    ////////////////////////
    // VIEW TYPES
    ////////////////////////

    public static final int VIEW_TYPE_UNKNOWN=0;
    /**
     * VIEW_TYPE_UNKNOWN (0) has no case and so gets the empty holder. Container types sit at 1 and
     * 2 for pages and at 30 and 31 for groups, with the section styles between them at 20 to 22.
     */
    public static final int VIEW_TYPE_PAGE=1;
    public static final int VIEW_TYPE_LINKED_PAGE=2;
    public static final int VIEW_TYPE_GROUP=30;
    public static final int VIEW_TYPE_GROUP_ITERATION=31;

    /**
     * Default, elevated and compact sections map to three separate holder classes, matching the
     * three section classes built elsewhere.
     */
    public static final int VIEW_TYPE_DEFAULT_SECTION=20;
    public static final int VIEW_TYPE_ELEVATED_SECTION=21;
    public static final int VIEW_TYPE_COMPACT_SECTION=22;

    /**
     * Input question types start at 100 and are grouped in blocks of ten by kind: text and numbers
     * in the 100s, switch and checkbox at 110, dates and times at 120, attachments at 130, QR code
     * at 141, value choices at 150, and signature and location at 180.
     */
    public static final int VIEW_TYPE_QUESTION_TEXT_INPUT =100;
    public static final int VIEW_TYPE_QUESTION_NUMERIC_INPUT =101;
    public static final int VIEW_TYPE_QUESTION_INTEGER_UP_DOWN =102;
    public static final int VIEW_TYPE_QUESTION_INTEGER_UP_DOWN_STEPPER =103;
    public static final int VIEW_TYPE_QUESTION_INTEGER_SLIDER =104;
    public static final int VIEW_TYPE_QUESTION_SWITCH =110;
    public static final int VIEW_TYPE_QUESTION_CHECK_BOX =111;
    public static final int VIEW_TYPE_QUESTION_DATE_SELECTOR =120;
    public static final int VIEW_TYPE_QUESTION_DATE_TIME_SELECTOR =121;
    public static final int VIEW_TYPE_QUESTION_TIME_SELECTOR =122;
    /**
     * The attachment variants 130 and 132 to 134 each map to one holder, either multiple or single
     * and either with preview or flat without preview.
     */
    public static final int VIEW_TYPE_QUESTION_DMS_ATTACHMENT_GENERIC_MULTIPLE =130;
    public static final int VIEW_TYPE_QUESTION_ATTACHMENT_GENERIC =131;
    public static final int VIEW_TYPE_QUESTION_DMS_ATTACHMENT_NO_PREVIEW_MULTIPLE =132;
    public static final int VIEW_TYPE_QUESTION_DMS_ATTACHMENT_GENERIC_SINGLE =133;
    public static final int VIEW_TYPE_QUESTION_DMS_ATTACHMENT_NO_PREVIEW_SINGLE =134;
    public static final int VIEW_TYPE_QUESTION_QRCODE =141;
    /**
     * Value-choice types: 150 and 151 are single and multi search, 152 is a combo, and 153 and 154
     * are the checkbox (multi) and radio-button (single) selectors.
     */
    public static final int VIEW_TYPE_QUESTION_SEARCH_VALUES =150;
    public static final int VIEW_TYPE_QUESTION_SEARCH_MULTI_VALUES =151;
    public static final int VIEW_TYPE_QUESTION_COMBO_VALUES =152;
    public static final int VIEW_TYPE_QUESTION_CHECKBOXES_SELECTOR =153;
    public static final int VIEW_TYPE_QUESTION_RADIO_BUTTONS_SELECTOR =154;
    public static final int VIEW_TYPE_QUESTION_SIGNATURE=180;
    public static final int VIEW_TYPE_QUESTION_LOCATION=181;

    /**
     * Static content types start at 200, one each for text, image and map, each with its own
     * holder.
     */
    public static final int VIEW_TYPE_STATIC_QUESTION_TEXT=200;
    public static final int VIEW_TYPE_STATIC_QUESTION_IMAGE=201;
    public static final int VIEW_TYPE_STATIC_QUESTION_MAP=202;

    public static DynamicItemViewHolder createViewHolder(final Context context, ViewGroup parent, int viewType){

        // Every listed case returns directly, so case order does not matter, and only numbers with
        // no case reach the fallback after the switch.
        switch (viewType){
            // For example, viewType 21 matches VIEW_TYPE_ELEVATED_SECTION and returns an
            // ElevatedSectionViewHolder, and 153 returns a SelectorMultiValuesQuestionViewHolder.
            case ViewHolderFactory.VIEW_TYPE_PAGE:
                return PageItemViewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_LINKED_PAGE:
                return LinkedPageItemViewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_GROUP:
                return GroupViewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_GROUP_ITERATION:
                return GroupIterationViewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_DEFAULT_SECTION:
                return SectionItemViewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_ELEVATED_SECTION:
                return ElevatedSectionViewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_COMPACT_SECTION:
                return CompactSectionViewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_QUESTION_TEXT_INPUT:
                return TextQuestionViewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_QUESTION_SIGNATURE:
                return SignatureQuestionViewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_QUESTION_DMS_ATTACHMENT_GENERIC_MULTIPLE:
                return DmsAttachmentsMultipleQuestionViewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_QUESTION_ATTACHMENT_GENERIC:
                return null;
            case ViewHolderFactory.VIEW_TYPE_QUESTION_DMS_ATTACHMENT_NO_PREVIEW_MULTIPLE:
                return DmsAttachmentsFlatMultipleQuestionViewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_QUESTION_DMS_ATTACHMENT_GENERIC_SINGLE:
                return DmsAttachmentsSingleQuestionViewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_QUESTION_DMS_ATTACHMENT_NO_PREVIEW_SINGLE:
                return DmsAttachmentsFlatSingleQuestionViewHolder.createViewHolder(context,parent);
            // Numeric input and the three integer widgets (up-down, stepper and slider) each have
            // their own holder, so the view type alone picks the widget.
            case ViewHolderFactory.VIEW_TYPE_QUESTION_NUMERIC_INPUT:
                return NumericQuestionViewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_QUESTION_INTEGER_UP_DOWN:
                return NumberUpDownQuestionViewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_QUESTION_INTEGER_UP_DOWN_STEPPER:
                return NumberUpDownStepperQuestionViewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_QUESTION_INTEGER_SLIDER:
                return NumberSliderQuestionViewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_QUESTION_DATE_SELECTOR:
                return DateQuestionViewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_QUESTION_DATE_TIME_SELECTOR:
                return DateTimeQuestionViewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_QUESTION_TIME_SELECTOR:
                return TimeQuestionViewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_QUESTION_LOCATION:
                return LocationQuestionViewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_QUESTION_COMBO_VALUES:
                return ComboValueQuestionViewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_QUESTION_SEARCH_VALUES:
                return SearchValueQuestionViewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_QUESTION_SEARCH_MULTI_VALUES:
                return SearchMultiValuesQuestionViewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_QUESTION_RADIO_BUTTONS_SELECTOR:
                return SelectorValueQuestionViewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_QUESTION_CHECKBOXES_SELECTOR:
                return SelectorMultiValuesQuestionViewHolder.createViewHolder(context,parent);
            // Switch (110) and checkbox (111) use two distinct holder classes.
            case ViewHolderFactory.VIEW_TYPE_QUESTION_SWITCH:
                return SwitchQuestionVIewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_QUESTION_CHECK_BOX:
                return CheckboxQuestionViewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_QUESTION_QRCODE:
                return QRCodeQuestionViewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_STATIC_QUESTION_TEXT:
                return StaticTextQuestionViewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_STATIC_QUESTION_IMAGE:
                return StaticImageQuestionViewHolder.createViewHolder(context,parent);
            case ViewHolderFactory.VIEW_TYPE_STATIC_QUESTION_MAP:
                return StaticMapQuestionViewHolder.createViewHolder(context,parent);
        }

        // Reached by 0 and by any number without a case, such as 3 or 203, so the adapter still
        // receives a holder it can bind.
        return EmptyViewHolder.create(context, parent);
    }

    /**
     * Placeholder holder for unmapped view types; it shows the empty layout and ignores every bind
     * call.
     */
    private static class EmptyViewHolder extends DynamicItemViewHolder {

        /**
         * Instances come only from create(), which supplies the inflated view.
         */
        protected EmptyViewHolder(View itemView) {
            super(itemView);
        }

        static EmptyViewHolder create(Context context, ViewGroup parent){
            // attachToRoot is false because RecyclerView adds the holder's view to its parent
            // itself, while passing the parent still lets the inflater apply its layout
            // parameters.
            View emptyLayoutView = LayoutInflater.from(context).inflate(R.layout.forms_layout_empty_holder, parent, false);
            return new EmptyViewHolder(emptyLayoutView);
        }

        /**
         * Left empty, since the placeholder has nothing to show, so the item attributes and the
         * view pool are ignored.
         */
        @Override
        public void bindItemAttributes(DynamicObjectTreeNode item, RecyclerView.RecycledViewPool viewPool) {

        }

        /**
         * There is no node state to reflect, so this is a no-op like the other bind methods.
         */
        @Override
        public void bindItemNodeState(DynamicObjectTreeNode item) {

        }

        /**
         * Enabled status is ignored because the empty layout has no controls to enable or disable.
         */
        @Override
        public void bindItemNodeEnabledStatus(DynamicObjectTreeNode item) {

        }
    }
}
