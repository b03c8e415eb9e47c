/*
 * Binds the activity_history_list layout to a HistoryListViewModel. The inner LinearLayout's
 * visibility follows viewModel.bgVisiable, and an included title_view binding is carried along.
 * The TwinklingRefreshLayout and ListView are exposed as public fields with no expressions bound
 * to them. setViewModel, invalidateAll and the observable callbacks set bits in mDirtyFlags.
 * executeBindings takes those bits under the lock, sets the visibility when they apply and always
 * runs the title binding. The static inflate and bind methods build instances after checking the
 * root tag.
 */
package com.telvenia.message.messageapplication.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.telvenia.message.messageapplication.BR;
import com.telvenia.message.messageapplication.R;
import com.telvenia.message.messageapplication.views.history.HistoryListViewModel;

public class ActivityHistoryListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The bits are 0x1 for the title binding, 0x2 for a bgVisiable change, 0x4 for a replaced
     * viewModel and 0x8 for a full rebind. The starting -1 is narrowed to 0x8 by the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1l;
    @Nullable
    public final TitleViewBinding incTitle;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final ListView lvList;
    @NonNull
    public final TwinklingRefreshLayout twinklingRefreshLayout;
    @Nullable
    private HistoryListViewModel mViewModel;

    static {
        // There are five slots: the root includes title_view into slot 2, and the refresh layout
        // and the list are found by id into slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"title_view"}, new int[]{2}, new int[]{R.layout.title_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.twinklingRefreshLayout, 3);
        sViewsWithIds.put(R.id.lv_list, 4);
    }

    public ActivityHistoryListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.incTitle = (TitleViewBinding) bindings[2];
        setContainedBinding(this.incTitle);
        this.lvList = (ListView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.twinklingRefreshLayout = (TwinklingRefreshLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside the mask 0xe, so a full invalidate redoes the visibility binding;
            // the title binding is invalidated on its own.
            mDirtyFlags = 0x8l;
        }
        incTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((HistoryListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable HistoryListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 lies in 0xe, so the next pass re-reads bgVisiable from the new view model.
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public HistoryListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot order here is the reverse of ActivityAbuoutBinding: 0 is the title binding and
        // 1 is bgVisiable, matching updateRegistration(1, ...) below. These two numbers must stay
        // in step.
        switch (localFieldId) {
            case 0 :
                return onChangeIncTitle((TitleViewBinding) object, fieldId);
            case 1 :
                return onChangeViewModelBgVisiable((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncTitle(TitleViewBinding IncTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBgVisiable(ObservableInt ViewModelBgVisiable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen together under the lock, so a change that arrives during
            // the pass sets new bits for a later one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelBgVisiableGet = 0;
        com.telvenia.message.messageapplication.views.history.HistoryListViewModel viewModel = mViewModel;
        android.databinding.ObservableInt viewModelBgVisiable = null;

        // 0xe is 0x2|0x4|0x8. A title-only change (0x1) gives 0x1&0xe = 0, which skips the
        // visibility read and runs only the title binding.
        if ((dirtyFlags & 0xel) != 0) {

                if (viewModel != null) {
                    // read viewModel.bgVisiable
                    viewModelBgVisiable = viewModel.bgVisiable;
                }
                // Registers slot 1 on the current bgVisiable, so its later changes call
                // onChangeViewModelBgVisiable.
                updateRegistration(1, viewModelBgVisiable);

                if (viewModelBgVisiable != null) {
                    // read viewModel.bgVisiable.get()
                    viewModelBgVisiableGet = viewModelBgVisiable.get();
                }
        }
        if ((dirtyFlags & 0xel) != 0) {

            // The int goes straight to setVisibility, so bgVisiable must hold View.VISIBLE (0),
            // INVISIBLE (4) or GONE (8). With no view model or no field the value stays 0, which
            // leaves the layout visible.
            this.mboundView1.setVisibility(viewModelBgVisiableGet);
        }
        // Runs on every pass, whatever bits were set.
        executeBindingsOn(incTitle);
    }

    @NonNull
    public static ActivityHistoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHistoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityHistoryListBinding>inflate(inflater, R.layout.activity_history_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHistoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_history_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityHistoryListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHistoryListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag throws.
        if (!"layout/activity_history_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHistoryListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): incTitle
        flag 1 (0x2L): viewModel.bgVisiable
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
