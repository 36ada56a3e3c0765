/*
 * Lists the entity identifiers of an IHREntitiesTuple vertically, one row per ident, optionally
 * leaving out the first (main) entity. In editable mode each row is a text input. A tap starts
 * SearchGenericEntityActivity through the host's start-activity delegate, and onActivityResult
 * writes the picked ident back into the tuple, updates locks and notifies the selection listener.
 * A long tap toggles that entity's lock when allowed. In readonly mode a plain caption/value
 * adapter takes the place of the editable one. Subclasses supply the HREntitiesMgr, whose entities
 * and captions are read with the same index as the tuple's idents.
 */
package com.renvalor.hruilib.apps.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.intents.IActivityResultListener;
import com.renvalor.commoninterfaces.intents.IStartActivityDelegate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.GTL.IHREntity.EntityType;
import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hrobjects.GTL.HREntitiesMgr;
import com.renvalor.hrobjects.GTL.HREntityIdent;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchGenericEntityActivity;
import com.renvalor.zcontrolslib.material.helpers.TextInputLayoutHelper;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

public abstract class HREntityTupleView extends RecyclerView implements IActivityResultListener {

    /**
     * Used when the selector_marginBottom attribute is absent; getDimension returns this default
     * unchanged, so it means 10 pixels, not dp.
     */
    private static final float DEFAULT_SELECTOR_BOTTOM_MARGIN = 10;
    /**
     * Used both when registering this view as result listener and when starting the search, and
     * checked in onActivityResult so other results are ignored.
     */
    private static final int SEARCH_ENTITY_REQUEST_CODE = 9163;

    private float selectorBottomMargin;
    private IStartActivityDelegate startActivityDelegate;
    private FragmentActivity hostActivity;

    /**
     * Null until setTuple is called; until then both adapters report zero rows.
     */
    protected IHREntitiesTuple tuple;
    /**
     * When true, adapter position p maps to tuple index p + 1 in the adapters and the long-tap
     * refresh.
     */
    private boolean hideMainEntity;
    private boolean readonlyMode;

    /**
     * Has effect only together with canChangeLockedEntities: a freshly selected entity is then
     * locked once the search returns.
     */
    private boolean lockEntitiesOnSelect = false;
    /**
     * Gates long-tap lock toggling in the editable rows as well as the lock-on-select step in
     * onActivityResult.
     */
    private boolean canChangeLockedEntities = false;

    private OnEntityTupleViewSelectionListener onEntityTupleViewSelectionListener;

    private class EntitySelectorOnLongClickListener implements OnLongClickListener {

        /**
         * A tuple index, not an adapter position.
         */
        private final int index;

        EntitySelectorOnLongClickListener(int index) {
            this.index = index;
        }

        @Override
        public boolean onLongClick(View v) {
            // The manager's entities and the tuple's idents share indexes, so this is the type of
            // the entity shown on that row.
            EntityType type = getEntitiesMgr().getEntities().get(index).getType();
            tuple.switchEntityLock(type);

            // The tuple index is turned back into the adapter position, which is one less when the
            // main entity is hidden.
            getAdapter().notifyItemChanged(index - (hideMainEntity ? 1 : 0));

            // Returning true consumes the long press, so it is not also handled as a normal click.
            return true;
        }
    }

    private class EntitySelectorOnClickListener implements OnClickListener {
        private final int index;

        EntitySelectorOnClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            Intent intent = SearchGenericEntityActivity
                    .getIntent(getContext(), tuple, index, getEntitiesMgr().getEntityCaptionByIndex(index));

            // The listener is registered for the request code before the activity starts, so the
            // result can reach onActivityResult.
            startActivityDelegate.registerResultListener(SEARCH_ENTITY_REQUEST_CODE, HREntityTupleView.this);
            startActivityDelegate.proxyStartActivityForResult(SEARCH_ENTITY_REQUEST_CODE, intent);
        }
    }

    /**
     * Installed on rows that must not react, so a recycled holder does not keep a search listener
     * bound for another row.
     */
    private static class EmptyOnClickListener implements OnClickListener {

        EmptyOnClickListener(){ /*default*/ }

        @Override
        public void onClick(View v) {
        }
    }

    private static class EmptyOnLongClickListener implements OnLongClickListener {

        EmptyOnLongClickListener() { /*default*/ }

        @Override
        public boolean onLongClick(View v) {
            // Consumes the long press even though nothing happens, matching the editable
            // listener's return value.
            return true;
        }
    }

    /**
     * updateUI applies state held by the holder to its views; the base adapter calls it at the end
     * of each bind, after the subclass has set that state.
     */
    private abstract class AbsEntityViewHolder extends ViewHolder {
        AbsEntityViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        abstract void updateUI();
    }

    private abstract class AbsEntityAdapter<VH extends AbsEntityViewHolder> extends RecyclerView.Adapter<VH> {

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            holder.updateUI();
        }

        @Override
        public int getItemCount() {
            // Example: a tuple with 4 idents shows 4 rows, or 3 when the main entity is hidden;
            // with no tuple the list is empty.
            return tuple != null ? (tuple.getIdents().size() - (hideMainEntity ? 1 : 0)) : 0;
        }
    }

    private class EntityReadonlyViewHolder extends AbsEntityViewHolder {

        private final TextView captionTextVIew;
        private final TextView valueTextView;

        EntityReadonlyViewHolder(@NonNull View itemView) {
            super(itemView);

            captionTextVIew = itemView.findViewById(R.id.captionTextView);
            valueTextView = itemView.findViewById(R.id.valueTextView);
        }

        @Override
        public void updateUI() {
            /* We don't update here but in binder */
        }

    }

    private class EntityReadonlyAdapter extends AbsEntityAdapter<EntityReadonlyViewHolder> {

        @NonNull
        @Override
        public EntityReadonlyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                                      .inflate(R.layout.layout_entity_readonly, parent, false);

            return new EntityReadonlyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull EntityReadonlyViewHolder holder, int position) {

            // Skips the hidden main entity: with it hidden, position 0 reads tuple index 1.
            int index = position + (hideMainEntity ? 1 : 0);

            IHREntityIdent hrIdent = tuple.getIdents().get(index);

            String entityFullCaption = getEntitiesMgr().getEntityCaptionByIndex(index);

            // An empty ident still shows its caption, so the row keeps its label with a blank
            // value.
            if (hrIdent.isEmpty()) {
                holder.captionTextVIew.setText(entityFullCaption);
                holder.valueTextView.setText("");
            } else {
                holder.captionTextVIew.setText(entityFullCaption);
                holder.valueTextView.setText(hrIdent.getDescription());
            }

            super.onBindViewHolder(holder, position);
        }
    }

    private class EntityViewHolder extends AbsEntityViewHolder {

        private final TextInputLayout inputLayout;
        private final TextInputEditText inputText;

        /**
         * Set by the adapter on each bind and read by updateUI.
         */
        private boolean enabled;
        private boolean locked;

        private final int colorStandard;
        private final int colorLocked;
        private final int colorDisabled;

        EntityViewHolder(@NonNull View itemView) {
            super(itemView);

            inputLayout = itemView.findViewById(R.id.entity_layout);
            inputText = itemView.findViewById(R.id.entity_text);
            locked = false;

            readonlyMode = false;

            // A negative attribute in a state set means that state is absent, so this set asks for
            // the disabled color.
            int[] disabledStateSet = { -android.R.attr.state_enabled };
            int[] enabledStateSet = { android.R.attr.state_enabled };

            // Both colors come from the text field's own color list, for the enabled and disabled
            // states, so a locked field's text looks disabled while its layout stays enabled.
            colorStandard = inputText.getTextColors().getColorForState(enabledStateSet, R.color.color_action_disabled);
            colorLocked = inputText.getTextColors().getColorForState(disabledStateSet, R.color.color_action_disabled);
            colorDisabled = colorLocked;
        }

        @Override
        public void updateUI() {

            // Enabled rows show a lock icon when locked and a search icon otherwise; disabled rows
            // hide the end icon entirely.
            if (enabled) {
                inputLayout.setEnabled(true);

                if (locked) {
                    inputLayout.setEndIconVisible(true);
                    inputLayout.setEndIconDrawable(R.drawable.icon_lock);
                    inputText.setTextColor(colorLocked);
                } else {
                    inputLayout.setEndIconVisible(true);
                    inputLayout.setEndIconDrawable(R.drawable.icon_search);
                    inputText.setTextColor(colorStandard);
                }
            } else {
                inputLayout.setEnabled(false);
                inputLayout.setEndIconVisible(false);
            }
        }
    }

    private class EntityAdapter extends AbsEntityAdapter<EntityViewHolder> {

        /**
         * Errors for the current rows, or null for none; items are removed from it as their error
         * display is reset.
         */
        private errorInfo info;

        public void bindError(errorInfo info){
            this.info = info;

            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public EntityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                                      .inflate(R.layout.layout_entity_selector, parent, false);

            /*
             * SET AN OFFSET TO SEPARATE ELEMENTS
             */
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    new ViewGroup.MarginLayoutParams(view.getLayoutParams());
            // The margin is read when a row is created, so a later setSelectorBottomMargin only
            // affects rows created after the call.
            marginLayoutParams.setMargins(0, 0, 0, (int) selectorBottomMargin);
            view.setLayoutParams(marginLayoutParams);

            return new EntityViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull EntityViewHolder holder, int position) {

            int index = position + (hideMainEntity ? 1 : 0);

            // index already includes the hidden-main offset, so the same value addresses the
            // tuple, the entities manager and the click listeners.
            IHREntityIdent hrIdent = tuple.getIdents().get(index);

            EntityType type = getEntitiesMgr().getEntities().get(index).getType();

            String entityFullCaption = getEntitiesMgr().getEntityCaptionByIndex(index);

            /* reset error */
            TextInputLayoutHelper.resetErrorStatus(holder.inputLayout);

            // The hint carries the caption in both cases; only the field text differs.
            if (hrIdent.isEmpty()) {
                holder.inputText.setText("");
                holder.inputLayout.setHint(entityFullCaption);
            } else {
                holder.inputLayout.setHint(entityFullCaption);
                holder.inputText.setText(hrIdent.getDescription());
            }

            /* set error if exist */
            if (info != null) {
                // Error items are looked up by the ident's hash code, so an error attaches to
                // whichever row shows an ident with that hash.
                final errorItem item = info.getErrorItemByTag(hrIdent.hashCode());

                if (item != null) {
                    TextInputLayoutHelper.setErrorStatus(holder.inputLayout, item.toUIString(holder.itemView.getContext()), new TextInputLayoutHelper.AutoResetErrorListener() {
                        @Override
                        public void onErrorReset(TextInputLayout layoutDateTimeSelector) {
                            // Reads the adapter's current info, so nothing is removed once
                            // clearError has run; otherwise the item is dropped, so the next bind
                            // does not show it again.
                            if (info != null) {
                                info.removeErrorItem(item);
                            }
                        }
                    });
                }else{
                    TextInputLayoutHelper.resetErrorStatus(holder.inputLayout);
                }
            }else{
                TextInputLayoutHelper.resetErrorStatus(holder.inputLayout);
            }

            // Enabled state and lock must be set before super.onBindViewHolder, which calls
            // updateUI to draw them.
            holder.enabled = isEnabled();
            holder.locked = isEntityTypeLocked(type);

            holder.inputLayout.setEndIconMode(TextInputLayout.END_ICON_NONE);

            // Each bind replaces both click listeners, so a recycled holder never keeps a listener
            // with another row's index; disabled or locked rows get no-op listeners.
            if (isEnabled() &&
                    !holder.locked) {
                holder.inputText.setOnClickListener(new EntitySelectorOnClickListener(index));
                holder.inputLayout.setEndIconOnClickListener(new EntitySelectorOnClickListener(index));
            } else {
                holder.inputText.setOnClickListener(new EmptyOnClickListener());
                holder.inputLayout.setEndIconOnClickListener(new EmptyOnClickListener());
            }

            // Long taps toggle the lock only when changing locks is allowed; otherwise they are
            // consumed with no effect.
            if (canChangeLockedEntities) {
                holder.inputText.setOnLongClickListener(new EntitySelectorOnLongClickListener(index));
                holder.inputLayout.setEndIconOnLongClickListener(new EntitySelectorOnLongClickListener(index));
            } else {
                holder.inputText.setOnLongClickListener(new EmptyOnLongClickListener());
                holder.inputLayout.setEndIconOnLongClickListener(new EmptyOnLongClickListener());
            }

            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Its entity list must follow the same order as the tuple's idents, since both are read with
     * one index.
     */
    protected abstract HREntitiesMgr getEntitiesMgr();

    public HREntityTupleView(Context context) {
        super(context);
        init(context, null);
    }

    public HREntityTupleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HREntityTupleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public float getSelectorBottomMargin() {
        return selectorBottomMargin;
    }

    public void setSelectorBottomMargin(float selectorBottomMargin) {
        this.selectorBottomMargin = selectorBottomMargin;
    }


    @Override
    public void setEnabled(boolean enabled) {
        // The rebind refreshes each row's enabled state, end icon and click listeners.
        super.setEnabled(enabled);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Fires onAllMandatorySet at once when the new tuple is already complete, then redraws all
     * rows; a listener set after this call does not hear that event.
     */
    public void setTuple(IHREntitiesTuple tuple) {
        this.tuple = tuple;

        if (this.tuple.areAllMandatorySet()) {
            if (onEntityTupleViewSelectionListener != null) {
                onEntityTupleViewSelectionListener.onAllMandatorySet();
            }
        }

        getAdapter().notifyDataSetChanged();
    }

    /**
     * Only the editable adapter shows errors, so in readonly mode the call has no effect; passing
     * null clears all errors.
     */
    public void setError(errorInfo info){

        if(getAdapter() instanceof EntityAdapter){
            ((EntityAdapter) getAdapter()).bindError(info);
        }
    }

    public void clearError() {
        setError(null);
    }

    @SuppressWarnings("ConstantConditions")
    private void init(Context context, @Nullable AttributeSet attrs) throws IllegalStateException {

        // by class design I disable over-scrolling and nested scrolling for this
        setOverScrollMode(OVER_SCROLL_NEVER);
        setNestedScrollingEnabled(false);

        // Both the host activity and the start delegate are resolved from the context during
        // construction; the delegate is used later by every search tap.
        this.hostActivity = HostActivityResolver.getFragmentActivityOrThrow(context, HREntityTupleView.this.getClass());
        this.startActivityDelegate = HostActivityResolver.getActivityDelegateOrThrow(context, HREntityTupleView.this.getClass());

        // Reads the custom attribute through the theme, then recycles the array, as TypedArray
        // requires once values are read.
        TypedArray typedArray  = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HREntityTupleView, 0, 0);
        this.selectorBottomMargin = typedArray.getDimension(R.styleable.HREntityTupleView_selector_marginBottom, DEFAULT_SELECTOR_BOTTOM_MARGIN);
        typedArray.recycle();

        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        readonlyMode = false;

        // The view starts in editable mode, since readonlyMode was just set to false.
        setupAdapter();
    }

    public void setOnEntityTupleViewSelectionListener(OnEntityTupleViewSelectionListener onEntityTupleViewSelectionListener){
        this.onEntityTupleViewSelectionListener = onEntityTupleViewSelectionListener;
    }

    public boolean getCanChangeLockedEntities() {
        return canChangeLockedEntities;
    }

    public void setCanChangeLockedEntities(boolean canChangeLockedEntities) {
        this.canChangeLockedEntities = canChangeLockedEntities;
        // Rebinds rows so their long-tap listeners match the new setting.
        getAdapter().notifyDataSetChanged();
    }

    public void setLockEntitiesOnSelect(boolean lock) {
        lockEntitiesOnSelect = lock;
    }

    private boolean isEntityTypeLocked(EntityType type) {
        return tuple.isEntityLocked(type);
    }

    public boolean isHideMainEntity() {
        return hideMainEntity;
    }

    public void setHideMainEntity(boolean hideMainEntity) {
        // Only stores the flag; rows use the new offset after the next full refresh, such as from
        // setTuple or setEnabled.
        this.hideMainEntity = hideMainEntity;
    }

    public boolean isReadonlyMode() {
        return readonlyMode;
    }

    /**
     * Installs a new adapter for the mode, so any error info bound to the previous editable
     * adapter is dropped; returns this so calls can be chained.
     */
    public HREntityTupleView setReadonlyMode(boolean readonlyMode) {
        this.readonlyMode = readonlyMode;

        setupAdapter();

        getAdapter().notifyDataSetChanged();

        return this;
    }

    private void setupAdapter(){
        if (readonlyMode) {
            setAdapter(new EntityReadonlyAdapter());
        } else {
            setAdapter(new EntityAdapter());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == SEARCH_ENTITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Treated as a tuple index, both for the entities manager and for
                // setEntityByIndex.
                int selectedEntityIndex = data.getIntExtra("index", -1);
                int selectedIdentDataKey = data.getIntExtra("selectedItemsDataKey", 0);

                // removeBundle takes the bundle out of the shared map, so the picked ident can be
                // read only once; a missing bundle ends handling with no change.
                MemoryBundle memoryBundle = MemoryBundleMap.getInstance().removeBundle(selectedIdentDataKey);

                if (memoryBundle != null) {
                    IHREntityIdent entityIdent = memoryBundle.get(data.getStringExtra("selectedItemsObjectKey"));

                    if (entityIdent != null) {
                        EntityType type = getEntitiesMgr().getEntities().get(selectedEntityIndex).getType();

                        // switchEntityLock toggles, so the not-locked check keeps an entity that
                        // is already locked from being unlocked by a pick.
                        if (canChangeLockedEntities && lockEntitiesOnSelect && !tuple.isEntityLocked(type)) {
                            tuple.switchEntityLock(type);
                        }

                        // An empty pick clears the entity with a new empty ident for the tuple's
                        // module and does not fire onItemSelected.
                        if (entityIdent.isEmpty()) {
                            tuple.setEntityByIndex(selectedEntityIndex, HREntityIdent.empty(tuple.getModule()));
                        } else {
                            tuple.setEntityByIndex(selectedEntityIndex, entityIdent);

                            if (onEntityTupleViewSelectionListener != null) {
                                onEntityTupleViewSelectionListener.onItemSelected(selectedEntityIndex);
                            }
                        }

                        // Checked after every accepted pick, so the listener may hear
                        // onAllMandatorySet several times while the tuple stays complete.
                        if (tuple.areAllMandatorySet()) {
                            if (onEntityTupleViewSelectionListener != null) {
                                onEntityTupleViewSelectionListener.onAllMandatorySet();
                            }
                        }

                        getAdapter().notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * entityIndex is a tuple index, so it counts the main entity even when that entity is hidden.
     */
    public interface OnEntityTupleViewSelectionListener {
        void onItemSelected(int entityIndex);

        void onAllMandatorySet();
    }
}
