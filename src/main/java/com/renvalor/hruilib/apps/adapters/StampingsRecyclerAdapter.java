/*
 * Shows a list of stamps grouped by day. setData turns the incoming stamps into a flat list of
 * date header strings, each followed by that day's stamp sequences, and each entry is drawn either
 * as a header or as a row of up to four stamp slots. Tapping a slot updates shared selection state
 * (row, slot, expanded flag, expanded view type), notifies the adapter and reports the stamp to
 * the listener. getItemViewType then gives the selected row an attendance or production detail
 * layout, whose holder draws the slots through a collapsed holder and then fills detail fields
 * gated by the configuration read in the constructor.
 */
package com.renvalor.hruilib.apps.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.hrinterfaces.GTL.IHRStamp_Production;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.IHRStamp_SendInfo;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.GTL.HRCompanyConfigGTL;
import com.renvalor.hrobjects.GTL.HREmployeeConfigGTL;
import com.renvalor.hrobjects.GTL.HREntitiesTuple;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_GTL;
import com.renvalor.hrobjects.HRStampsSequenceCalculator;
import com.renvalor.hruilib.GTL.views.HREntityGTLTupleView;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.fonticon.FontIconView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds orderedSections, a mixed list where a String entry is a date header and an ArrayList of
 * IHRStamp is one row of stamp slots. The position of an entry in that list is also its adapter
 * position.
 */
public class StampingsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Marks that no row or slot is selected. It is used for both detailViewPosition and
     * stampSelectedIndex.
     */
    protected static final int DEFAULT_POSITION = -1;

    /**
     * The stamp view types share one numbering with detailViewHolder, so a row's expanded type can
     * be stored and returned directly by getItemViewType.
     */
    protected static final int VIEW_TYPE_COLLAPSED = 0;
    protected static final int VIEW_TYPE_EXPANDED_PRODUCTION = 1;
    public static final int VIEW_TYPE_EXPANDED_ATTENDANCE = 2;
    private static final int VIEW_TYPE_EXPANDED_COURSES = 3;
    /**
     * The header type is kept apart from the stamp types. getItemViewType returns it for every
     * String entry, whatever the selection state.
     */
    protected static final int VIEW_TYPE_DATE = 10;

    /* ATTRIBUTES */
    private List<Object> orderedSections;
    protected Context context;
    /**
     * Adapter position of the row that is selected or expanded, or DEFAULT_POSITION when none is.
     */
    private int detailViewPosition = DEFAULT_POSITION;
    /**
     * View type that getItemViewType returns for the expanded row. It starts at 0, which is
     * VIEW_TYPE_COLLAPSED, so a selection that never sets it only makes the row bold.
     */
    private int detailViewHolder;
    /**
     * Index of the selected slot within the selected row's sequence, in the range 0 to 3, or
     * DEFAULT_POSITION.
     */
    private int stampSelectedIndex = DEFAULT_POSITION;
    /**
     * Must be true together with a matching detailViewPosition before a row is drawn expanded or a
     * slot is drawn bold.
     */
    private boolean isExpanded = false;
    private RecyclerView recyclerView;
    private OnClickStampingsListener stampCallback;
    private IModule module;
    private HRCompanyConfigGTL configGTL;
    private HREmployeeConfigGTL employeeConfigGTL;
    /**
     * Read only when an empty slot is bound. It decides whether that slot shows the font icon or
     * the image icon.
     */
    private boolean isCourseAdapter = false;
    /**
     * Both header ids are read when a header holder is created, so changing them later affects
     * only holders inflated afterwards.
     */
    private int layoutDateHeaderId = R.layout.layout_recycler_view_section_title_stampings;
    private int dateHeaderTextViewId = R.id.section_title_view;
    /**
     * Matches the four slot views stamp_1 to stamp_4 that StampCollapsedViewHolder can look up.
     */
    private final static int MAX_LENGTH = 4;

    /* CLASS OVERRIDES */
    public StampingsRecyclerAdapter(Context context, IModule module, OnClickStampingsListener stampCallback, RecyclerView recyclerView) {
        super();
        this.context = context;
        this.recyclerView = recyclerView;
        this.stampCallback = stampCallback;
        this.orderedSections = new ArrayList<>();
        this.module = module;
        // The GTL company and employee configs are set only when the module is enabled and its
        // config is HRModuleConfigGTL_GTL. Otherwise both stay null and the production detail
        // leaves its fields untouched.
        if (module.isEnabled()) {
            if (module.getModuleConfig() instanceof HRModuleConfigGTL_GTL) {
                configGTL = ((HRModuleConfigGTL_GTL) module.getModuleConfig()).getCompanyConfigGTL();
                employeeConfigGTL = ((HRModuleConfigGTL_GTL) module.getModuleConfig()).getEmployeeConfigGTL();
            }
        }
    }

    /**
     * Call this before the first headers are created. Holders that already exist keep the layout
     * they were inflated with.
     */
    public void setLayoutDateHeaderId(int layoutDateHeaderId) {
        this.layoutDateHeaderId = layoutDateHeaderId;
    }

    public void setDateHeaderTextViewId(int dateHeaderTextViewId) {
        this.dateHeaderTextViewId = dateHeaderTextViewId;
    }

    /**
     * Only changes how empty slots look, and only at the next bind.
     */
    public void setCourseAdapter(boolean courseAdapter) {
        isCourseAdapter = courseAdapter;
    }

    /**
     * Expanded layouts embed a collapsed slot row under the view with id stamp_1. The collapsed
     * holder built over it draws the slots, and the expanded holder adds the detail fields.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v;
        RecyclerView.ViewHolder viewHolder;

        switch (viewType) {
            case VIEW_TYPE_EXPANDED_PRODUCTION:
                v = LayoutInflater.from(this.context).inflate(R.layout.layout_expanded_stamping_production, parent, false); // PRODUZIONE
                // getCollapsedViewHolder is searched from the stamp_1 view itself rather than from
                // the whole expanded layout. The slot ids it looks up must therefore resolve from
                // there.
                viewHolder = new StampProductionExpandedViewHolder(getCollapsedViewHolder(v.findViewById(R.id.stamp_1), viewType), v);
                break;
            case VIEW_TYPE_EXPANDED_ATTENDANCE:
                v = LayoutInflater.from(this.context).inflate(R.layout.layout_expanded_stamping_attendance, parent, false); // PRESENZE
                viewHolder = new StampAttendanceExpandedViewHolder(getCollapsedViewHolder(v.findViewById(R.id.stamp_1), viewType), v);
                break;
            case VIEW_TYPE_DATE:
                v = LayoutInflater.from(this.context).inflate(layoutDateHeaderId, parent, false);
                viewHolder = new TitleViewHolder(v);
                break;
            default:
                v = LayoutInflater.from(this.context).inflate(R.layout.layout_mini_real_time_stamp_sequence, parent, false);
                // VIEW_TYPE_COLLAPSED lands here and gets the plain mini-sequence layout, with the
                // four slot views found inside it.
                viewHolder = (RecyclerView.ViewHolder) getCollapsedViewHolder(v, viewType);
                break;
        }

        return viewHolder;
    }

    /**
     * The casts rely on getItemViewType: String entries always map to VIEW_TYPE_DATE, and every
     * other entry is a stamp sequence list.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_COLLAPSED:
                ((StampCollapsedViewHolder) holder).bindStampsSequence((ArrayList<IHRStamp>) this.orderedSections.get(position), position);
                break;
            case VIEW_TYPE_EXPANDED_PRODUCTION:
                StampProductionExpandedViewHolder stampProductionExpandedViewHolder = (StampProductionExpandedViewHolder) holder;
                stampProductionExpandedViewHolder.bindStampsSequence((ArrayList<IHRStamp>) this.orderedSections.get(position), position);
                break;
            case VIEW_TYPE_EXPANDED_ATTENDANCE:
                StampAttendanceExpandedViewHolder stampAttendanceExpandedViewHolder = (StampAttendanceExpandedViewHolder) holder;
                stampAttendanceExpandedViewHolder.bindStampsSequence((ArrayList<IHRStamp>) this.orderedSections.get(position), position);
                break;
            case VIEW_TYPE_DATE:
                ((TitleViewHolder) holder).title.setText((String) this.orderedSections.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return this.orderedSections != null ? this.orderedSections.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Header rows are checked first, so a header never expands even if detailViewPosition
        // points at it.
        if (this.orderedSections.get(position) instanceof String) {
            return VIEW_TYPE_DATE;
        } else if (isExpanded && position == detailViewPosition) {
            return detailViewHolder;
        }
        return VIEW_TYPE_COLLAPSED;
    }

    /* GETTERS & SETTERS */
    public void setStampCallback(OnClickStampingsListener stampCallback) {
        this.stampCallback = stampCallback;
    }

    /**
     * The setters below change selection state without notifying the adapter. A caller must call
     * notifyItemChanged or notifyDataSetChanged itself for the rows to redraw.
     */
    public int getDetailViewPosition() {
        return detailViewPosition;
    }

    public void setDetailViewPosition(int detailViewPosition) {
        this.detailViewPosition = detailViewPosition;
    }

    public int getStampSelectedIndex() {
        return stampSelectedIndex;
    }

    public void setStampSelectedIndex(int stampSelectedIndex) {
        this.stampSelectedIndex = stampSelectedIndex;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public int getDetailViewHolder() {
        return detailViewHolder;
    }

    public void setDetailViewHolder(int detailViewHolder) {
        this.detailViewHolder = detailViewHolder;
    }

    /**
     * Groups consecutive stamps that share a date. For example, dates D1, D1, D2 give [header D1,
     * D1 sequences..., header D2, D2 sequences...]. A date that comes back after another date
     * starts a second section, so the input should already be ordered by date. The selection
     * fields are not reset here.
     */
    public void setData(List<? extends IHRStamp> data) {

        // Replaced rather than cleared, so a null input yields an empty list and zero items.
        this.orderedSections = new ArrayList<>();

        if (data != null) {

            List<IHRStamp> dailyStamps = new ArrayList<>();
            // On the first stamp with a different date, dailyStamps is still empty, so no section
            // is added and previousStampDate simply moves to that stamp's date. If the dates
            // match, the stamp is just collected.
            IHRDate previousStampDate = new HRDate();
            IHRStamp firstStamp = null;

            for (IHRStamp stamp : data) {

                if (firstStamp == null) {
                    firstStamp = stamp; // set first stamp
                }

                // se la data dello stamp precedente è diversa da quella dello stamp corrente
                // vengono aggiornate le sezioni ordinate
                if (previousStampDate != null && !previousStampDate.isSameDate(stamp.getItemDate())) {

                    // Flushes the finished day before the new date starts collecting.
                    if (dailyStamps.size() > 0) {
                        // Aggiungo una "sezione" con la data delle timbrature del giorno
                        this.orderedSections.add(previousStampDate.toLongString());
                        // Each day is cut into separate ArrayList rows by the sequence calculator,
                        // and every row becomes one adapter item after the header.
                        this.orderedSections.addAll(setStampsSequence(dailyStamps));
                    }

                    // dailyStamps is reused for the next day, which is safe because
                    // setStampsSequence hands the calculator a copy.
                    previousStampDate = stamp.getItemDate();
                    dailyStamps.clear();
                }

                dailyStamps.add(stamp);
            }

            // se ci sono delle timbrature rimaste aggiungo una sezione con
            // l'ultima data recuperata
            if (dailyStamps.size() > 0 && previousStampDate != null) {
                // The loop flushes a day only when the date changes, so the last day is added
                // here.
                this.orderedSections.add(previousStampDate.toLongString());
                this.orderedSections.addAll(setStampsSequence(dailyStamps));
            }
        }

        // A full refresh is needed because both the item count and the positions change.
        notifyDataSetChanged();
    }

    /**
     * Every stamp view type builds the same StampCollapsedViewHolder over the given view.
     * VIEW_TYPE_DATE falls through to null.
     */
    protected ExpandableViewHolder getCollapsedViewHolder(View v, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_EXPANDED_ATTENDANCE:
                return new StampCollapsedViewHolder(v);  // PRESENZA
            case VIEW_TYPE_EXPANDED_PRODUCTION:
                return new StampCollapsedViewHolder(v);   // PRODUZIONE
            case VIEW_TYPE_COLLAPSED:
                return new StampCollapsedViewHolder(v);
        }
        return null;
    }

    /**
     * Send info that carries a status notice supplies its own color, with colorOnSurface as the
     * fallback argument. Every other stamp uses colorOnSurface, which also resets a color left
     * over from a recycled holder.
     */
    private void setStampTitlesColor(TextView stampText, IHRStamp stamp) {

        if (stamp.hasSendInfo() && stamp.getSendInfo().hasSendStatusNotice()) {
            IHRStamp_SendInfo sendInfo = stamp.getSendInfo();
            stampText.setTextColor(sendInfo.getSendStatusColor(context, ThemeColorHelper.getThemeColor(context, R.attr.colorOnSurface)));
        } else {
            stampText.setTextColor(ThemeColorHelper.getThemeColor(context, R.attr.colorOnSurface));
        }
    }

    /**
     * A new calculator is built for each day with the current sequence length, so sequences never
     * span two dates.
     */
    private List<ArrayList<IHRStamp>> setStampsSequence(List<? extends IHRStamp> stamps) {
        HRStampsSequenceCalculator sequenceCalculator = new HRStampsSequenceCalculator(getStampsSequenceLength());
        sequenceCalculator.resetStamps();
        // Passes a fresh copy, so the calculator never sees the later clear() of the reused
        // dailyStamps list.
        sequenceCalculator.addAllStamps(new ArrayList<>(stamps));
        return sequenceCalculator.getSequences();
    }

    /**
     * viewStampDetail is called after the selection state has been updated. isMasterDetailView
     * decides whether a tap expands the row in place (false) or only highlights it (true).
     */
    public interface OnClickStampingsListener {
        void viewStampDetail(IHRStamp stamp);

        boolean isMasterDetailView();
    }

    /**
     * Lets expanded holders hold a collapsed holder and delegate slot drawing to it through the
     * same bind call.
     */
    protected interface ExpandableViewHolder {
        void bindStampsSequence(ArrayList<? extends IHRStamp> stamps, int position);
    }

    /**
     * Subclasses can override this to shorten sequences. It sets both the calculator length and
     * how many slot views the collapsed holder looks up, capped at the four that exist.
     */
    protected int getStampsSequenceLength() {
        return MAX_LENGTH;
    }

    /* INNER CLASSES */

    protected class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        /**
         * Uses the id current at construction, so setDateHeaderTextViewId must come before headers
         * are inflated.
         */
        TitleViewHolder(View v) {
            super(v);
            this.title = (TextView) itemView.findViewById(dateHeaderTextViewId);
        }
    }

    /**
     * Keeps four parallel lists, indexed by slot, holding the time text, warning triangle, font
     * icon and image icon. Index i of each list belongs to the same stamp_i+1 view.
     */
    protected class StampCollapsedViewHolder extends RecyclerView.ViewHolder implements ExpandableViewHolder {

        private RelativeLayout rl;
        private ArrayList<TextView> stampTitles;
        private ArrayList<ImageView> warningTiles = new ArrayList<>();
        private ArrayList<FontIconView> fontIconViews = new ArrayList<>();
        private ArrayList<ImageView> imageIconViews = new ArrayList<>();

        StampCollapsedViewHolder(View v) {
            super(v);
            // The capacity argument does not change size(), so the first guard below always passes
            // when the sequence length is at least one.
            stampTitles = new ArrayList<>(getStampsSequenceLength());
            // Each guard adds one slot while fewer than getStampsSequenceLength() have been added.
            // A length of 2, for example, builds only stamp_1 and stamp_2.
            if (this.stampTitles.size() < getStampsSequenceLength()) {
                TextView textView = v.findViewById(R.id.stamp_1).findViewById(R.id.stamp_text);
                stampTitles.add(textView);
                ImageView triangle_status_display = v.findViewById(R.id.stamp_1).findViewById(R.id.triangle_status_display);
                warningTiles.add(triangle_status_display);
                FontIconView fontIconView = v.findViewById(R.id.stamp_1).findViewById(R.id.stamp_icon);
                fontIconViews.add(fontIconView);
                ImageView imageView = v.findViewById(R.id.stamp_1).findViewById(R.id.stamp_icon_image);
                imageIconViews.add(imageView);
            }
            if (this.stampTitles.size() < getStampsSequenceLength()) {
                TextView textView = v.findViewById(R.id.stamp_2).findViewById(R.id.stamp_text);
                stampTitles.add(textView);
                ImageView triangle_status_display = v.findViewById(R.id.stamp_2).findViewById(R.id.triangle_status_display);
                warningTiles.add(triangle_status_display);
                FontIconView fontIconView = v.findViewById(R.id.stamp_2).findViewById(R.id.stamp_icon);
                fontIconViews.add(fontIconView);
                ImageView imageView = v.findViewById(R.id.stamp_2).findViewById(R.id.stamp_icon_image);
                imageIconViews.add(imageView);
            }
            if (this.stampTitles.size() < getStampsSequenceLength()) {
                TextView textView = v.findViewById(R.id.stamp_3).findViewById(R.id.stamp_text);
                stampTitles.add(textView);
                ImageView triangle_status_display = v.findViewById(R.id.stamp_3).findViewById(R.id.triangle_status_display);
                warningTiles.add(triangle_status_display);
                FontIconView fontIconView = v.findViewById(R.id.stamp_3).findViewById(R.id.stamp_icon);
                fontIconViews.add(fontIconView);
                ImageView imageView = v.findViewById(R.id.stamp_3).findViewById(R.id.stamp_icon_image);
                imageIconViews.add(imageView);
            }
            if (this.stampTitles.size() < getStampsSequenceLength()) {
                TextView textView = v.findViewById(R.id.stamp_4).findViewById(R.id.stamp_text);
                stampTitles.add(textView);
                ImageView triangle_status_display = v.findViewById(R.id.stamp_4).findViewById(R.id.triangle_status_display);
                warningTiles.add(triangle_status_display);
                FontIconView fontIconView = v.findViewById(R.id.stamp_4).findViewById(R.id.stamp_icon);
                fontIconViews.add(fontIconView);
                ImageView imageView = v.findViewById(R.id.stamp_4).findViewById(R.id.stamp_icon_image);
                imageIconViews.add(imageView);
            }
        }

        @Override
        public void bindStampsSequence(final ArrayList<? extends IHRStamp> stamps, final int itemPosition) {

            // Iterates over the sequence size, not the slot count, so a sequence longer than the
            // slots built in the constructor would run past the lists.
            for (int i = 0; i < stamps.size(); i++) {
                // The slot's parent RelativeLayout is the click target for the whole slot.
                ViewGroup parent = (ViewGroup) this.stampTitles.get(i).getParent();
                rl = (RelativeLayout) parent;
                if (stamps.get(i) != null) {
                    final IHRStamp stamp = stamps.get(i);
                    final int index = i;
                    this.stampTitles.get(i).setText(stamp.getItemTime().buildHRTime().toShortString());
                    // Typeface is reset on every bind because holders are recycled, and a slot
                    // bolded for another row must not stay bold.
                    this.stampTitles.get(i).setTypeface(null, Typeface.NORMAL);
                    // Both branches set the text color. Stamps with send info show the font icon
                    // and hide the warning triangle, while the others show the image icon.
                    if (stamp.hasSendInfo()) {
                        setStampTitlesColor(this.stampTitles.get(i), stamp);
                        this.warningTiles.get(i).setVisibility(View.INVISIBLE);
                        fontIconViews.get(i).setVisibility(View.VISIBLE);
                        imageIconViews.get(i).setVisibility(View.GONE);
                    } else {
                        setStampTitlesColor(this.stampTitles.get(i), stamp);
                        fontIconViews.get(i).setVisibility(View.GONE);
                        imageIconViews.get(i).setVisibility(View.VISIBLE);
                    }
                    // Bold marks the slot only when this row is the expanded one and the slot
                    // index matches the selection.
                    if (stampSelectedIndex == i && detailViewPosition == itemPosition && isExpanded) {
                        this.stampTitles.get(i).setTypeface(null, Typeface.BOLD);
                    }
                    // The listener captures this bind's stamp, index and itemPosition, and is
                    // replaced each time the holder is rebound.
                    rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (stampCallback != null) {

                                // Queued before the state changes. The redraw happens on the next
                                // layout pass, so it still sees the updated fields.
                                notifyItemChanged(itemPosition);
                                // A tap on the slot that is already selected in the expanded row
                                // toggles it closed. In master-detail mode this branch changes
                                // nothing beyond the redraw and scroll.
                                if (stampSelectedIndex == index && detailViewPosition == itemPosition && isExpanded) {
                                    // Clears all four selection fields and sets detailViewHolder
                                    // back to collapsed, so getItemViewType returns the plain row
                                    // type.
                                    if (!stampCallback.isMasterDetailView()) { // non master detail
                                        isExpanded = false;
                                        stampSelectedIndex = DEFAULT_POSITION;
                                        detailViewPosition = DEFAULT_POSITION;
                                        detailViewHolder = VIEW_TYPE_COLLAPSED;
                                        stampTitles.get(index).setTypeface(null, Typeface.NORMAL);
                                    }
                                } else {
                                    // The bold typeface is applied at once for immediate feedback.
                                    // The notify calls below redraw the rows from state anyway.
                                    stampTitles.get(index).setTypeface(null, Typeface.BOLD);
                                    stampSelectedIndex = index;
                                    // Within the same row, a full refresh redraws the new bold
                                    // slot and the expanded detail. When the row changes, the old
                                    // row is redrawn first so it can collapse before
                                    // detailViewPosition moves.
                                    if (detailViewPosition == itemPosition) {
                                        notifyDataSetChanged();
                                    } else {
                                        // The old detailViewPosition is notified before it is
                                        // overwritten, since afterwards that row could no longer
                                        // be found.
                                        notifyItemChanged(detailViewPosition);
                                        detailViewPosition = itemPosition;
                                    }
                                    isExpanded = true;
                                    // Chooses the expanded layout from the tapped stamp.
                                    // Attendance wins over production. If the stamp has neither,
                                    // detailViewHolder keeps its previous value.
                                    if (!stampCallback.isMasterDetailView()) { // non master detail
                                        if (stamp.hasAttendance()) {
                                            detailViewHolder = VIEW_TYPE_EXPANDED_ATTENDANCE;
                                        } else if (stamp.hasProduction()) {
                                            detailViewHolder = VIEW_TYPE_EXPANDED_PRODUCTION;
                                        }
                                    }
                                    // The listener is told only on selection, never when a row is
                                    // collapsed.
                                    stampCallback.viewStampDetail(stamp);
                                }
                                // Scrolls so the tapped row, which may now be taller, stays
                                // visible.
                                recyclerView.scrollToPosition(itemPosition);
                            }
                        }
                    });
                } else {
                    // A null entry is an empty slot. Its text and click target are cleared so a
                    // recycled slot does not keep showing or reacting to an old stamp.
                    this.stampTitles.get(i).setText("");
                    rl.setOnClickListener(null);
                    warningTiles.get(i).setVisibility(View.INVISIBLE);
                    fontIconViews.get(i).setTextColor(ThemeColorHelper.getThemeColor(context, R.attr.colorOnSurface));
                    // Course adapters show the image icon on empty slots, and the others show the
                    // font icon in colorOnSurface.
                    fontIconViews.get(i).setVisibility(isCourseAdapter ? View.GONE : View.VISIBLE);
                    imageIconViews.get(i).setVisibility(isCourseAdapter ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Detail row for attendance stamps. It draws the slots through collapsedViewHolder, then shows
     * the status and cause for the selected slot.
     */
    protected class StampAttendanceExpandedViewHolder extends RecyclerView.ViewHolder implements ExpandableViewHolder {

        private TextView stampCause;
        private EditText stampCauseType;
        private StampingsRecyclerAdapter.ExpandableViewHolder collapsedViewHolder;
        private TextView statusDescriptionText;
        private RelativeLayout NTPstatusDescription;
        private TextView NTPstatusDescriptionText;

        /**
         * collapsedViewHolder is built over the stamp_1 view of this expanded layout. Its slots
         * therefore live inside this itemView.
         */
        StampAttendanceExpandedViewHolder(StampingsRecyclerAdapter.ExpandableViewHolder collapsedViewHolder, View v) {
            super(v);
            this.collapsedViewHolder = collapsedViewHolder;
            this.stampCause = (TextView) v.findViewById(R.id.stamp_cause);
            this.stampCauseType = (EditText) v.findViewById(R.id.stamp_cause_type);
            statusDescriptionText = v.findViewById(R.id.tv_status_description_att);
            NTPstatusDescription = v.findViewById(R.id.rl_NTP_check_description_att);
            NTPstatusDescriptionText = v.findViewById(R.id.tv_NTP_status_description_att);

        }


        @Override
        public void bindStampsSequence(final ArrayList<? extends IHRStamp> stamps, int position) {
            // The slots are drawn first, including the bold selected slot and the click listeners.
            collapsedViewHolder.bindStampsSequence(stamps, position);
            for (int i = 0; i < stamps.size(); i++) {
                // Only the selected slot fills the detail fields. A null entry there leaves them
                // as they were from the last bind.
                if (stampSelectedIndex == i && stamps.get(i) != null) {
                    viewStampCause(stamps.get(i));
                }
            }
        }

        /**
         * Status text appears only when the send info has a status notice, using that notice's
         * caption and color.
         */
        void viewStampCause(IHRStamp stamp) {
            if (stamp.hasSendInfo() && stamp.getSendInfo().hasSendStatusNotice()) {
                this.statusDescriptionText.setVisibility(View.VISIBLE);
                this.statusDescriptionText.setText(stamp.getSendInfo().getSendStatusCaption(this.itemView.getContext()));
                this.statusDescriptionText.setTextColor(stamp.getSendInfo().getSendStatusColor(this.itemView.getContext(), ThemeColorHelper.getThemeColor(this.itemView.getContext(), R.attr.colorOnSurface)));
            } else {
                this.statusDescriptionText.setVisibility(View.GONE);
            }
            // non master detail
            if (stampCallback != null && !stampCallback.isMasterDetailView() && stamp.hasAttendance()) {
                // The cause is shown only outside master-detail mode and only for attendance
                // stamps. INVISIBLE keeps its space in the layout.
                this.stampCauseType.setVisibility(View.VISIBLE);
                this.stampCauseType.setText(stamp.getAttendance().getCauseDescription(context));
            } else {
                this.stampCauseType.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Detail row for production stamps. It shows direction, entity tuple, quantities, notes and a
     * read-only attendance switch, each gated by the GTL configuration.
     */
    protected class StampProductionExpandedViewHolder extends RecyclerView.ViewHolder implements ExpandableViewHolder {

        private HREntityGTLTupleView tupleView;
        private EditText qtWorkedEditText;
        private TextView qtWorkedTextView;
        private EditText qtDiscardedEditText;
        private TextView qtDiscardedTextView;
        private TextView attendanceTextView;
        private Switch switchAttendance;
        private TextView stampOperationTextView;
        private ExpandableViewHolder collapsedViewHolder;
        private TextView statusDescriptionText;
        private RelativeLayout NTPstatusDescription;
        private TextView NTPstatusDescriptionText;
        private TextView prodNotesLabel;
        private TextView prodNotesValue;

        /**
         * Like the attendance holder, it wraps a collapsed holder built over its own stamp_1 view.
         */
        StampProductionExpandedViewHolder(ExpandableViewHolder collapsedViewHolder, View v) {
            super(v);
            this.collapsedViewHolder = collapsedViewHolder;
            this.tupleView = (HREntityGTLTupleView) v.findViewById(R.id.tuple_view);
            this.qtWorkedTextView = (TextView) v.findViewById(R.id.qtLabel);
            this.qtWorkedEditText = (EditText) v.findViewById(R.id.qtValue);
            this.qtDiscardedTextView = (TextView) v.findViewById(R.id.qtLabel_discarded);
            this.qtDiscardedEditText = (EditText) v.findViewById(R.id.qtValue_discarded);
            this.prodNotesLabel = v.findViewById(R.id.prod_notes_label);
            this.prodNotesValue = v.findViewById(R.id.prod_notes_value);
            this.attendanceTextView = (TextView) v.findViewById(R.id.attendanceLabel);
            this.switchAttendance = (Switch) v.findViewById(R.id.switchAttendance);
            this.stampOperationTextView = (TextView) v.findViewById(R.id.stamp_operation);
            this.statusDescriptionText = v.findViewById(R.id.tv_status_description);
            this.NTPstatusDescription = v.findViewById(R.id.rl_NTP_check_description);
            this.NTPstatusDescriptionText = v.findViewById(R.id.tv_NTP_status_description);
        }


        @Override
        public void bindStampsSequence(final ArrayList<? extends IHRStamp> stamps, int position) {
            // The slots are drawn first. The selected non-null stamp then fills the detail fields.
            collapsedViewHolder.bindStampsSequence(stamps, position);
            for (int i = 0; i < stamps.size(); i++) {
                if (stampSelectedIndex == i && stamps.get(i) != null) {
                    viewTupleAndQuantity(stamps.get(i));
                }
            }
        }

        /**
         * Status text follows the same rule as in the attendance detail. The remaining fields are
         * filled only outside master-detail mode and when the GTL configuration was loaded.
         */
        void viewTupleAndQuantity(IHRStamp stamp) {

            if (stamp.hasSendInfo() && stamp.getSendInfo().hasSendStatusNotice()) {
                this.statusDescriptionText.setVisibility(View.VISIBLE);
                this.statusDescriptionText.setText(stamp.getSendInfo().getSendStatusCaption(this.itemView.getContext()));
                this.statusDescriptionText.setTextColor(stamp.getSendInfo().getSendStatusColor(this.itemView.getContext(), ThemeColorHelper.getThemeColor(this.itemView.getContext(), R.attr.colorOnSurface)));
            } else {
                this.statusDescriptionText.setVisibility(View.GONE);
            }

            // Without a listener, or in master-detail mode, only the status text is updated.
            if (stampCallback != null) {
                if (stampCallback.isMasterDetailView() == false) { // non master detail
                    boolean allowStampProdQtyWorked;
                    boolean allowStampProdQtyDiscarded;
                    boolean allowSAD;

                    // configGTL and employeeConfigGTL are set together in the constructor, so a
                    // non-null configGTL implies the employee config is available here.
                    if (configGTL != null) {
                        allowStampProdQtyWorked = configGTL.getAllowStampProdQtyWorked();
                        allowStampProdQtyDiscarded = configGTL.getAllowStampProdQtyDiscarded();
                        allowSAD = employeeConfigGTL.getAllowSAD();

                        // Every optional field is hidden first, so a recycled holder shows only
                        // what the current operation turns back on.
                        this.switchAttendance.setVisibility(View.GONE);
                        this.attendanceTextView.setVisibility(View.GONE);
                        qtDiscardedTextView.setVisibility(View.GONE);
                        qtDiscardedEditText.setVisibility(View.GONE);
                        qtWorkedTextView.setVisibility(View.GONE);
                        qtWorkedEditText.setVisibility(View.GONE);
                        prodNotesLabel.setVisibility(View.GONE);
                        prodNotesValue.setVisibility(View.GONE);

                        // The tuple is built from the production together with the module, and
                        // setUpTupleView then fills it.
                        HREntitiesTuple tuple = new HREntitiesTuple(stamp.getProduction(), module);
                        if (stamp.hasProduction()){
                            // Start shows the entry direction and the tuple. End adds quantities
                            // and notes. GenericEnd shows neither tuple nor quantities. Each
                            // operation has its own flag that makes the attendance switch visible.
                            switch (stamp.getProduction().getOperation()) {
                                case Start:
                                    this.stampOperationTextView.setText(R.string.production_stamp_direction_enter);
                                    setUpTupleView(stamp.getProduction(), tuple);
                                    // The switch is made non-clickable, so it only displays the
                                    // stamp's T&A flag.
                                    if (configGTL.getAllowStampTandaProdStart()) {
                                        this.switchAttendance.setVisibility(View.VISIBLE);
                                        this.attendanceTextView.setVisibility(View.VISIBLE);
                                        this.switchAttendance.setClickable(false);
                                        this.switchAttendance.setChecked(stamp.getProduction().isTandA());
                                    }
                                    break;
                                case End:
                                    this.stampOperationTextView.setText(R.string.production_stamp_direction_exit);
                                    setUpTupleView(stamp.getProduction(), tuple);
                                    // Each quantity and the notes are shown only when their flag
                                    // allows it. Notes follow the employee-level SAD flag, and
                                    // quantities follow the company flags.
                                    if (!allowStampProdQtyWorked) {
                                        qtWorkedTextView.setVisibility(View.GONE);
                                        qtWorkedEditText.setVisibility(View.GONE);
                                    } else {
                                        qtWorkedTextView.setVisibility(View.VISIBLE);
                                        qtWorkedEditText.setVisibility(View.VISIBLE);
                                        qtWorkedEditText.setText(stamp.getProduction().getFormattedQtyWorked(itemView.getContext()));
                                    }
                                    if (!allowStampProdQtyDiscarded) {
                                        qtDiscardedTextView.setVisibility(View.GONE);
                                        qtDiscardedEditText.setVisibility(View.GONE);
                                    } else {
                                        qtDiscardedTextView.setVisibility(View.VISIBLE);
                                        qtDiscardedEditText.setVisibility(View.VISIBLE);
                                        qtDiscardedEditText.setText(stamp.getProduction().getFormattedQtyDiscarded(itemView.getContext()));
                                    }
                                    // The production notes are shown only when the employee
                                    // configuration allows SAD.
                                    if (!allowSAD) {
                                        prodNotesLabel.setVisibility(View.GONE);
                                        prodNotesValue.setVisibility(View.GONE);
                                    } else {
                                        prodNotesLabel.setVisibility(View.VISIBLE);
                                        prodNotesValue.setVisibility(View.VISIBLE);
                                        prodNotesValue.setText(stamp.getProduction().getNotes());
                                    }
                                    if (configGTL.getAllowStampTandaProdEnd()) {
                                        this.switchAttendance.setVisibility(View.VISIBLE);
                                        this.attendanceTextView.setVisibility(View.VISIBLE);
                                        this.switchAttendance.setClickable(false);
                                        this.switchAttendance.setChecked(stamp.getProduction().isTandA());
                                    }
                                    break;
                                case GenericEnd:
                                    this.stampOperationTextView.setText(R.string.generic_end_stamp);
                                    // GenericEnd has no tuple to show, so the view is hidden.
                                    // Start and End make it visible again through setUpTupleView.
                                    tupleView.setVisibility(View.GONE);
                                    if (configGTL.getAllowStampTandaProdGenericend()) {
                                        this.switchAttendance.setVisibility(View.VISIBLE);
                                        this.attendanceTextView.setVisibility(View.VISIBLE);
                                        this.switchAttendance.setClickable(false);
                                        this.switchAttendance.setChecked(stamp.getProduction().isTandA());
                                    }
                                    break;
                            }
                        }
                    }
                }
            }
        }

        /**
         * Makes the tuple view visible, gives it the tuple and disables it so it is read-only. It
         * then fills the tuple from the production.
         */
        private void setUpTupleView(IHRStamp_Production production, HREntitiesTuple tuple) {
            this.tupleView.setVisibility(View.VISIBLE);
            this.tupleView.setTuple(tuple);
            // Disabled before the values are filled in, so the view only displays them.
            this.tupleView.setEnabled(false);
            // Fills the tuple after setTuple, through the instance the view returns from getTuple.
            this.tupleView.getTuple().setFromContainer(production);
        }

    }
}
