package com.renvalor.hruilib.courses.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renvalor.commoninterfaces.images.OnImageLoadedCallback;
import com.renvalor.commonobjects.images.ImageLoader;
import com.renvalor.hrinterfaces.IHRSubject;
import com.renvalor.hrinterfaces.ISubjectPhotoLoadedCallback;
import com.renvalor.hrinterfaces.courses.ICourseSessionPart;
import com.renvalor.hrobjects.courses.CourseLearnerSessionPart;
import com.renvalor.hrobjects.courses.CourseSessionPartMgr;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.adapters.filters.ZFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter for course learners.
 */
public class CourseLearnersAdapter extends RecyclerView.Adapter<CourseLearnersAdapter.LearnerHolder> {

    /**
     * Callback interface for callers that wants to listen for {@link CourseLearnerSessionPart} being clicked.
     */
    public interface OnCourseLearnerSessionPartClickListener {
        void onCourseLearnerSessionPartClick(CourseLearnerSessionPart part);
    }

    private static final String LEARNER_LIST_SMALL_PHOTO = "courseLearnerSmall";
    private static final String PAYLOAD_DATA = "data";
    private static final String PAYLOAD_IMAGE = "image";
    private static final String PAYLOAD_DATA_IMAGE = "dataImage";
    private final Context context;
    private Drawable defaultUserImage;
    private ZFilter<CourseLearnerSessionPart> filter;
    private List<CourseLearnerSessionPart> data;
    private CourseSessionPartMgr courseSessionPartMgr;
    private CourseLearnerSessionPart selectedSessionPart = null;
    private OnCourseLearnerSessionPartClickListener onCourseLearnerSessionPartClickListener;

    public CourseLearnersAdapter(Context context) {
        this.context = context;
        filter = new ZFilter<>();
        // Space-separated words in both item text and search text are matched separately, and
        // items whose text starts with a word are listed before other matches.
        filter.getPolicy()
                .addTokenizer(" ")
                .setOrderStartMatchesBefore(true)
                .setTokenizeConstraints(true);
        // The filter replaces the displayed list with its result and redraws everything, so
        // positions from before a filter are no longer valid after it.
        filter.setOnItemsFilteredListener(new ZFilter.OnItemsFilteredListener<CourseLearnerSessionPart>() {
            @Override
            public void onItemsFiltered(List<CourseLearnerSessionPart> filteredData) {
                data = filteredData;
                notifyDataSetChanged();
            }
        });
    }

    public void setOnCourseLearnerSessionPartClickListener(OnCourseLearnerSessionPartClickListener listener) {
        onCourseLearnerSessionPartClickListener = listener;
    }

    /**
     * Filter the learners list.
     *
     * @param constraint The text to use to search through learners.
     */
    public void filter(String constraint) {
        filter.filter(constraint);
    }

    /**
     * Get the position of the provided learner session part into the list of course parts.
     *
     * @param learnerSessionPart The learner session part to search for.
     * @return The position in the list of course learner session parts.
     */
    public int getCourseLearnerSessionPartPosition(CourseLearnerSessionPart learnerSessionPart) {
        return data.indexOf(learnerSessionPart);
    }

    /**
     * Set the selected session part. Only one part can be selected at time.
     *
     * @param sessionPart The session part that is selected, or null if no part is selected.
     */
    public void setSelectedSessionPart(CourseLearnerSessionPart sessionPart) {
        if (selectedSessionPart == null) {
            this.selectedSessionPart = sessionPart;
            notifyItemChanged(data.indexOf(sessionPart));
        } else if (!selectedSessionPart.equals(sessionPart)){
            int oldSelectedIndex = data.indexOf(selectedSessionPart);
            this.selectedSessionPart = sessionPart;
            int newSelectedIndex = data.indexOf(sessionPart);
            notifyItemChanged(oldSelectedIndex);
            notifyItemChanged(newSelectedIndex);
        }
    }

    @Override
    public LearnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_course_learner_adapter, parent, false);
        return new LearnerHolder(view);
    }

    @Override
    public void onBindViewHolder(final LearnerHolder holder, int position) {
        final CourseLearnerSessionPart learnerSessionPart = data.get(position);
        bindData(holder, learnerSessionPart);
        bindImage(holder,learnerSessionPart.getLearner().getSubject());
    }

    @Override
    public void onBindViewHolder(LearnerHolder holder, int position, List<Object> payloads) {
        // If the payload is empty it's assumed the updated item need to be fully bound, otherwise
        // only the required parts are bound.
        final CourseLearnerSessionPart learnerSessionPart = data.get(position);
        // An empty payload list means a full rebind. A non-empty one carries the keys produced by
        // getChangePayload or setLearnerSessionPart, and only those parts are rebound.
        if (payloads.size() == 0) {
            onBindViewHolder(holder, position);
        } else {
            // Non-short-circuit OR. Both checks are plain boolean calls with no side effects, so
            // the result is the same as with ||.
            if (payloads.contains(PAYLOAD_DATA) | payloads.contains(PAYLOAD_DATA_IMAGE)) {
                bindData(holder, learnerSessionPart);
            }
            if (payloads.contains(PAYLOAD_IMAGE) | payloads.contains(PAYLOAD_DATA_IMAGE)) {
                bindImage(holder, learnerSessionPart.getLearner().getSubject());
            }
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(CourseSessionPartMgr courseSessionPartMgr, List<CourseLearnerSessionPart> data) {
        //default behaviour: update data using DiffUtil
        setData(courseSessionPartMgr, data, true);
    }

    /**
     * Performs the adapter binding for the name and the image. If the learner has an image
     * a fetch is started and the image is shown once loaded. If the learner does not have an
     * image the default user image is used.
     *
     * @param holder      The view holder to use.
     * @param learnerSubj The subject: if it has an image it will be displayed.
     */
    private void bindImage(final LearnerHolder holder, final IHRSubject learnerSubj) {
        // The name is set here as well as the image, so an image-only payload also refreshes the
        // name.
        holder.nameView.setText(learnerSubj.getSbjInfo().getFormalFullName(context));
        final int learnersImageSize = (int) context.getResources().getDimension(R.dimen.course_learner_item_image_size);
        holder.learnersImage.setTag(learnerSubj);
        if (learnerSubj.checkPhoto(context)) {
            holder.learnersImage.setImageDrawable(defaultUserImage);
            learnerSubj.getPhotoAsync(context, LEARNER_LIST_SMALL_PHOTO, learnersImageSize, learnersImageSize, new ISubjectPhotoLoadedCallback() {
                @Override
                public void onSubjectPhotoLoaded(Bitmap bitmap) {
                    if (holder.learnersImage.getTag() == learnerSubj)
                        holder.learnersImage.setImageBitmap(bitmap);
                }
            });
        } else { //no image for the learner: use the default one
            // The default image is decoded once and cached in defaultUserImage. Rows bound before
            // the first decode finishes each start their own load, and the last one to finish wins
            // the cache.
            if (defaultUserImage == null)
                ImageLoader.loadBitmapResizedFromResourceAsync(context, R.drawable.empty_user_squared, learnersImageSize, learnersImageSize, new OnImageLoadedCallback() {
                    @Override
                    public void onImageLoaded(Bitmap bitmap) {
                        defaultUserImage = new BitmapDrawable(context.getResources(), bitmap);
                        if (holder.learnersImage.getTag() == learnerSubj)
                            holder.learnersImage.setImageDrawable(defaultUserImage);
                    }
                });
            else
                holder.learnersImage.setImageDrawable(defaultUserImage);
        }
    }

    private void bindData(final LearnerHolder holder, final CourseLearnerSessionPart learnerSessionPart) {
        // The click listener is rebuilt on every data bind so that it captures the part currently
        // shown in this row.
        holder.itemView.setSelected(learnerSessionPart.equals(selectedSessionPart));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedSessionPart(learnerSessionPart);
                if (onCourseLearnerSessionPartClickListener != null) {
                    onCourseLearnerSessionPartClickListener.onCourseLearnerSessionPartClick(learnerSessionPart);
                }
            }
        });
        // The status comes from the session part as a whole, not from this learner, so every row
        // shares the same branch. 0 hides the stamp views, 1 shows in, out or absent, and 2 shows
        // present for both stamp directions. Any other value leaves the views as they were bound
        // before.
        int status = courseSessionPartMgr.getPart().getCurrentStatus();
        switch (status) {
            case ICourseSessionPart.STATUS_NONE:
                holder.statusView.setVisibility(View.GONE);
                holder.lastStampView.setVisibility(View.GONE);
                holder.setStatusColor(ContextCompat.getColor(context, R.color.course_session_closed));
                break;
            case ICourseSessionPart.STATUS_OPENED:
                holder.statusView.setVisibility(View.VISIBLE);
                holder.lastStampView.setVisibility(View.VISIBLE);
                switch (learnerSessionPart.getLastStampDirection()) {
                    case Enter:
                        holder.statusView.setText(R.string.learner_in);
                        // Enter and Exit imply a last stamp exists. getLastStamp is read without a
                        // null check.
                        holder.lastStampView.setText(context.getString(R.string.stamp_entry, learnerSessionPart.getLastStamp().getItemTime().toShortString(context)));
                        holder.setStatusColor(ContextCompat.getColor(context, R.color.course_learner_in));
                        break;
                    case Exit:
                        holder.statusView.setText(R.string.learner_out);
                        holder.lastStampView.setText(context.getString(R.string.stamp_exit, learnerSessionPart.getLastStamp().getItemTime().toShortString(context)));
                        holder.setStatusColor(ContextCompat.getColor(context, R.color.course_learner_out));
                        break;
                    default:
                        holder.statusView.setText(R.string.absent);
                        holder.lastStampView.setText(R.string.no_stamps_on_day);
                        holder.setStatusColor(ContextCompat.getColor(context, R.color.course_learner_absent));
                        break;
                }
                break;
            case ICourseSessionPart.STATUS_CLOSED:
                holder.statusView.setVisibility(View.VISIBLE);
                holder.lastStampView.setVisibility(View.VISIBLE);
                switch (learnerSessionPart.getLastStampDirection()) {
                    case Enter:
                        holder.statusView.setText(R.string.learner_present);
                        holder.lastStampView.setText(context.getString(R.string.stamp_entry, learnerSessionPart.getLastStamp().getItemTime().toShortString(context)));
                        holder.setStatusColor(ContextCompat.getColor(context, R.color.course_learner_in));
                        break;
                    case Exit:
                        holder.statusView.setText(R.string.learner_present);
                        holder.lastStampView.setText(context.getString(R.string.stamp_exit, learnerSessionPart.getLastStamp().getItemTime().toShortString(context)));
                        holder.setStatusColor(ContextCompat.getColor(context, R.color.course_learner_in));
                        break;
                    default:
                        holder.statusView.setText(R.string.absent);
                        holder.lastStampView.setText(R.string.no_stamps_on_day);
                        holder.setStatusColor(ContextCompat.getColor(context, R.color.course_learner_absent));
                        break;
                }
                break;
        }
    }


    /**
     * Allows the caller to decide if the new data must be compared to the old data using a
     * diff util.
     *
     * @param courseSessionPartMgr The session part manager owning the current course learners.
     * @param data                 The current course learners.
     * @param useDiffUtil          True if the new data needs to be compared with the old data, false otherwise.
     */
    public void setData(CourseSessionPartMgr courseSessionPartMgr, List<CourseLearnerSessionPart> data, boolean useDiffUtil) {
        this.courseSessionPartMgr = courseSessionPartMgr;
        DiffUtil.DiffResult diffResult = null;
        // Diffing needs both an old and a new list. Otherwise the adapter falls back to a full
        // refresh.
        if (useDiffUtil)
            if (data != null && this.data != null) {
                CourseLearnerSessionDiffUtilsCallback diffUtilsCallback
                        = new CourseLearnerSessionDiffUtilsCallback(this.data, new ArrayList<>(data));
                diffResult = DiffUtil.calculateDiff(diffUtilsCallback);
            } else
                useDiffUtil = false; //no old/new data to compare
        // A null list is replaced with an empty one, which also becomes the filter's original
        // items.
        if (data == null) {
            this.data = new ArrayList<>(); //no data to load
            filter.setOriginalItems(this.data);
        } else {
            // The unfiltered new list is shown first. If a search is active, reapplyFilter then
            // replaces it through the filtered listener.
            this.data = data;
            filter.setOriginalItems(data);
            if (filter.hasCurrentConstraint())//if we have an active filter with some "search text" maybe we need to reapply
                filter.reapplyFilter();
        }
        // diffResult is non-null here because useDiffUtil is only left true when the diff was
        // calculated.
        if (!useDiffUtil)
            notifyDataSetChanged();
        else
            diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Update the data for the provided learner session part. The provided session part is used
     * to find the old session part equal to it, which is then replaced.
     *
     * @param learnerSessionPart The new learner session part.
     */
    public void setLearnerSessionPart(CourseLearnerSessionPart learnerSessionPart) {
        // The part is found with equals, so the new object replaces the old equal one. If it is
        // not in the displayed list, indexOf returns -1 and nothing is updated.
        int position = data.indexOf(learnerSessionPart);
        if (position < 0)
            return;
        data.set(position, learnerSessionPart);
        notifyItemChanged(position, PAYLOAD_DATA);
    }

    public CourseLearnerSessionPart getSelectedLearnerSessionPart() {
        return selectedSessionPart;
    }

    class LearnerHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView lastStampView;
        private TextView statusView;
        private final RoundedImageView learnersImage;

        LearnerHolder(View holderView) {
            super(holderView);
            this.nameView = (TextView) holderView.findViewById(R.id.learner_name);
            this.lastStampView = (TextView) holderView.findViewById(R.id.last_stamp_view);
            this.statusView = (TextView) holderView.findViewById(R.id.status_view);
            this.learnersImage = (RoundedImageView) holderView.findViewById(R.id.learner_image);
        }

        /**
         * One color is shared by the photo border and the status label background.
         */
        void setStatusColor(int color) {
            learnersImage.setBorderColor(color);
            statusView.setBackgroundColor(color);
        }
    }

    /**
     * A custom DiffUtils callback which analyse the {@link CourseLearnerSessionPart} to find
     * differences based on the number of stamps and on whether the learner's photo was downloaded.
     */
    private class CourseLearnerSessionDiffUtilsCallback extends DiffUtil.Callback {

        private List<CourseLearnerSessionPart> oldList;
        private List<CourseLearnerSessionPart> newList;

        /**
         * @param newList The new list. It is copied so this callback can be used when the list is still in background.
         */
        CourseLearnerSessionDiffUtilsCallback(List<CourseLearnerSessionPart> oldList,
                                              List<CourseLearnerSessionPart> newList) {
            this.oldList = new ArrayList<>(oldList);
            this.newList = new ArrayList<>(newList);
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        /**
         * Identity is decided by equals. Content is compared separately below.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }

        /**
         * Only the stamp count and whether the photo has been downloaded count as content. Other
         * field changes produce no row update.
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            boolean sameStampsCount = oldList.get(oldItemPosition).getStamps().size() == newList.get(newItemPosition).getStamps().size();
            boolean sameSubjectImage = oldList.get(oldItemPosition).getLearner().getSubject().hasPhotoDownloaded() == newList.get(newItemPosition).getLearner().getSubject().hasPhotoDownloaded();
            return sameStampsCount && sameSubjectImage;
        }

        /**
         * This is called only when areContentsTheSame is false, so at least one of the two checks
         * differs. Returning PAYLOAD_IMAGE as the fallback is therefore reached only when the
         * stamp counts match.
         */
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            boolean same = oldList.get(oldItemPosition).getLearner().getSubject().hasPhotoDownloaded() == newList.get(newItemPosition).getLearner().getSubject().hasPhotoDownloaded();
            boolean differsImage = !same;
            boolean sameNumStamps = oldList.get(oldItemPosition).getStamps().size() == newList.get(newItemPosition).getStamps().size();
            boolean differsData = !sameNumStamps;
            if (differsData && differsImage)
                return PAYLOAD_DATA_IMAGE;
            if (differsData)
                return PAYLOAD_DATA;
            return PAYLOAD_IMAGE;
        }
    }
}
