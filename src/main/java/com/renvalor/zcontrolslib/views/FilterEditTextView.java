/*
 * Wraps a SearchView, inflated from a layout and kept expanded, behind a smaller API. Query text
 * changes are passed to this view's OnQueryTextListener. The clear button and the SearchView's own
 * close event are passed to its OnCloseListener. The inner callbacks read the listener fields only
 * when they fire, so listeners can be set or replaced at any time after construction. The state of
 * the child views is stored inside this view's own SavedState rather than in the shared container.
 */
package com.renvalor.zcontrolslib.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.SearchView;

import com.renvalor.zcontrolslib.R;

@Deprecated
public class FilterEditTextView extends LinearLayout {

    /**
     * Created in init from the inflated layout; every other method goes through it, so none can
     * run before a constructor has finished.
     */
    private SearchView searchItem;
    private OnQueryTextListener listener;

    private OnCloseListener closeListener;

    public FilterEditTextView(Context context) {
        super(context);
        init();
    }

    public FilterEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this after super, so views built from code and from XML get the same
     * children and callbacks.
     */
    private void init() {
        inflate(getContext(), R.layout.layout_filter_edit_text, this);
        setOrientation(VERTICAL);
        searchItem = findViewById(R.id.search_view);
        // Keeps the query field expanded instead of collapsing to a search icon.
        searchItem.setIconifiedByDefault(false);
        // This replaces the SearchView's own click handler on its close button. Pressing it clears
        // the text and calls closeListener only if one is set.
        searchItem.findViewById(R.id.search_close_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing false clears the text without submitting it.
                searchItem.setQuery("", false);
                if(closeListener!=null) {
                    closeListener.onClose();
                }
            }
        });
        searchItem.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                closeListener.onClose();
                return true;
            }
        });
        searchItem.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView's default behavior.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returns true only when a listener took the change, so the SearchView knows
                // whether it was handled.
                if(listener!=null) {
                    listener.onQueryTextChange(newText);
                    return true;
                }
                return false;
            }
        });
        searchItem.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

            }
        });
    }

    /**
     * The false flag sets the text without submitting it.
     */
    public void setSearchQuery(String query) {
        searchItem.setQuery(query, false);
    }

    public void setOnQueryChangeListener(@Nullable OnQueryTextListener listener) {
        this.listener = listener;
    }

    public void setOnCloseListener(@Nullable OnCloseListener listener) {
        this.closeListener = listener;
    }

    public void setHint(@StringRes int resId) {
        searchItem.setQueryHint(getContext().getString(resId));
    }

    public void setInputType(int type) {
        searchItem.setInputType(type);
    }

    public interface OnQueryTextListener {
        void onQueryTextChange(String text);
    }

    public interface OnCloseListener {
        void onClose();
    }

    /**
     * Calls each child's saveHierarchyState into a private array, which then travels inside this
     * view's SavedState.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.childrenStates = new SparseArray();
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).saveHierarchyState(ss.childrenStates);
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the object that onSaveInstanceState produced for this view.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).restoreHierarchyState(ss.childrenStates);
    }

    /**
     * Freezing only this view stops the framework from storing children by id in the shared
     * container. Children inflated from the same layout share ids, so two instances would
     * otherwise overwrite each other's state.
     */
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    /**
     * Carries the children's hierarchy state alongside the superclass state.
     */
    static class SavedState extends BaseSavedState {
        SparseArray childrenStates;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * The class loader is needed to unparcel the Parcelable values held in the sparse array.
         */
        private SavedState(Parcel in, ClassLoader classLoader) {
            super(in);
            childrenStates = in.readSparseArray(classLoader);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeSparseArray(childrenStates);
        }

        /**
         * A ClassLoaderCreator lets the framework pass a loader when restoring; the plain overload
         * falls back to a null loader.
         */
        public static final ClassLoaderCreator<SavedState> CREATOR = new ClassLoaderCreator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new SavedState(in, loader);
            }

            @Override
            public SavedState createFromParcel(Parcel in) {
                return createFromParcel(in, null);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
