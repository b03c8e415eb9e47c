/*
 * Connects the message list layout to a MessageListModel. The views are looked up once, changes
 * are recorded as bits in mDirtyFlags, and each rebind pushes only the changed model values into
 * the RecyclerView adapter and into the visibility and click command of the background panel. Four
 * events each OR a bit into mDirtyFlags and ask for a rebind: setting the model through
 * setViewModel or setVariable, a change in the model's observableList, a change in its bgVisiable
 * int, and a change in the included title binding. executeBindings then takes and clears those
 * bits under the lock, applies the matching updates, and binds the included title last. Instances
 * come from the inflate and bind factories, which check the root view's layout tag.
 */
package com.telvenia.message.messageapplication.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.telvenia.message.messageapplication.BR;
import com.telvenia.message.messageapplication.R;
import com.telvenia.message.messageapplication.views.message.MessageItemViewModel;
import com.telvenia.message.messageapplication.views.message.MessageListModel;

public class ActivityMessageListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 5 matches the number of view slots mapBindings fills; slot 0, the root, includes
        // title_view, whose binding lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"title_view"},
            new int[] {3},
            new int[] {R.layout.title_view});
        // twinklingRefreshLayout has an id but no bound expression, so it is found by id and
        // stored in slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.twinklingRefreshLayout, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RecyclerView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @Nullable
    public final TitleViewBinding incTitle;
    @NonNull
    public final TwinklingRefreshLayout twinklingRefreshLayout;
    @Nullable
    private MessageListModel mViewModel;

    public ActivityMessageListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observed objects, matching the localFieldId values 0 to 2 handled
        // in onFieldChange.
        super(bindingComponent, root, 3);
        // Walks the view tree once and returns an array of 5 entries, indexed as laid out in
        // sIncludes and sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.incTitle = (TitleViewBinding) bindings[3];
        // Registering the include lets its changes reach onChangeIncTitle and lets its pending
        // state count in hasPendingBindings.
        setContainedBinding(this.incTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.twinklingRefreshLayout = (TwinklingRefreshLayout) bindings[4];
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Schedules the first full bind, so the layout manager and adapter are set before the
        // first frame that uses them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: it leaves only the 0x10 bit, and every mask in
                // executeBindings includes 0x10, so the next pass reads and applies everything,
                // including the one-time layout manager setup.
                mDirtyFlags = 0x10L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        incTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included title also counts, even when this binding's own flags
        // are clear.
        if (incTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false to tell the caller it was not handled.
        if (BR.viewModel == variableId) {
            // A null variable is accepted and clears the model; any other type throws
            // ClassCastException at this cast.
            setViewModel((MessageListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MessageListModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The 0x8 bit is in the masks 0x1e, 0x18, 0x1c and 0x1a, so a new model re-reads
            // onReLoad, observableList, itemBinding and bgVisiable, but it does not redo the
            // layout manager step, which needs 0x10.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public MessageListModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the include, 1 is bgVisiable
        // and 2 is observableList; any other slot is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeIncTitle((TitleViewBinding) object, fieldId);
            case 1 :
                return onChangeViewModelBgVisiable((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelObservableList((ObservableList<MessageItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncTitle(TitleViewBinding IncTitle, int fieldId) {
        // Only fieldId 0, the notification for the whole object, marks the include dirty; other
        // property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBgVisiable(ObservableInt ViewModelBgVisiable, int fieldId) {
        // A change in the bgVisiable value marks 0x2, so the next pass reruns only the visibility
        // read and write.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(ObservableList<MessageItemViewModel> ViewModelObservableList, int fieldId) {
        // A change in the list marks 0x4, so the next pass re-reads the list and itemBinding and
        // resets the adapter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so any change that arrives during the
        // bind sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableInt viewModelBgVisiable = null;
        android.databinding.ObservableList<MessageItemViewModel> viewModelObservableList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<MessageItemViewModel> viewModelItemBinding = null;
        int viewModelBgVisiableGet = 0;
        com.telvenia.message.messageapplication.views.message.MessageListModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnReLoad = null;

        // 0x1e is the union of 0x2, 0x4, 0x8 and 0x10; a pass caused only by the include, with
        // dirtyFlags 0x1, gives 0x1 & 0x1e = 0 and skips every model read.
        if ((dirtyFlags & 0x1eL) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.onReLoad
                        viewModelOnReLoad = viewModel.onReLoad;
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableList
                        viewModelObservableList = viewModel.observableList;
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                    }
                    // Keeps slot 2 observing the list just read, so later changes to that list
                    // call onChangeViewModelObservableList.
                    updateRegistration(2, viewModelObservableList);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bgVisiable
                        viewModelBgVisiable = viewModel.bgVisiable;
                    }
                    updateRegistration(1, viewModelBgVisiable);


                    // If the model or its bgVisiable is null, the value stays 0, which is
                    // View.VISIBLE, so the panel is shown.
                    if (viewModelBgVisiable != null) {
                        // read viewModel.bgVisiable.get()
                        viewModelBgVisiableGet = viewModelBgVisiable.get();
                    }
            }
        }
        // Runs only on a full invalidation: the linear layout manager and the horizontal line
        // manager are applied once rather than on every model change.
        if ((dirtyFlags & 0x10L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(mboundView1, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(mboundView1, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The adapter is set again whenever the list or the model changes; no custom adapter,
            // item ids or view holder factory is passed.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(mboundView1, viewModelItemBinding, viewModelObservableList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The int from bgVisiable is used directly as the visibility constant, for example 0
            // to show the panel.
            this.mboundView2.setVisibility(viewModelBgVisiableGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // A click on the panel runs the model's onReLoad command; with a null model, a null
            // command is passed.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelOnReLoad, false);
        }
        // The included title is bound in the same pass, after this layout's own views.
        executeBindingsOn(incTitle);
    }

    @NonNull
    public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMessageListBinding>inflate(inflater, R.layout.activity_message_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and is not attached, then checked and wrapped by
        // bind.
        return bind(inflater.inflate(R.layout.activity_message_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMessageListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMessageListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view that was not inflated from activity_message_list; a view from any other
        // layout throws a RuntimeException that shows its tag.
        if (!"layout/activity_message_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMessageListBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): IncTitle
        flag 1 (0x2L): viewModel.bgVisiable
        flag 2 (0x4L): viewModel.observableList
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
