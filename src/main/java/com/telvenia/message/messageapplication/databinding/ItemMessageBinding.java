/*
 * Keeps one message-list row in step with its MessageItemViewModel through dirty bits in
 * mDirtyFlags. setViewModel and entity change notices set bits and ask for a rebind.
 * executeBindings takes and clears those bits under the lock, then pushes only the affected values
 * to the views. Bit 0x1 marks the entity, 0x2 the view model and 0x4 a full refresh; the
 * constructor's invalidateAll sets 0x4 so the first pass fills every view. The static inflate and
 * bind methods create instances, and both check the root's layout tag before construction.
 */
package com.telvenia.message.messageapplication.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvenia.message.messageapplication.BR;
import com.telvenia.message.messageapplication.R;
import com.telvenia.message.messageapplication.views.message.MessageEnt;
import com.telvenia.message.messageapplication.views.message.MessageItemViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Binds item_message, one row of the message list: mboundView1 to 5 show viewModel.entity's
 * customer, phone, business, shop and date, mboundView6 (the unread marker) its isVis; a click on
 * the row runs viewModel.itemClick and a long click viewModel.itemLongClick. The entity is observed,
 * so its notifyChange rereads the row.
 */
public class ItemMessageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll narrows it to 0x4;
     * every later write is made under synchronized(this).
     */
    private long mDirtyFlags = -1l;
    /**
     * The row's root; the click and long-click commands are attached here, not to the text views.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    /**
     * Shown or hidden from the entity's isVis, so isVis must hold a View visibility constant such
     * as View.VISIBLE or View.GONE.
     */
    @NonNull
    private final View mboundView6;
    /**
     * May be null; executeBindings then gives all five texts null and the marker visibility 0,
     * which is View.VISIBLE.
     */
    @Nullable
    private MessageItemViewModel mViewModel;

    static {
        // 7 bindings: root 0, the five texts 1 to 5, the unread marker 6.
        sIncludes = null;
        // No id map, so the binding exposes no public view fields and the seven views are located
        // by their binding tags.
        sViewsWithIds = null;
    }

    public ItemMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, 0, for viewModel.entity.
        super(bindingComponent, root, 1);
        // Fills a seven-slot array indexed by the binding numbers in the static block's comment.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the binding tag from each view once it has been picked up.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        // Ties this binding to root, so DataBindingUtil.getBinding(root) can find it later.
        setRootTag(root);
        // Marks the first full pass pending, so the views are filled even if setViewModel is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone passes both masks used in
            // executeBindings: 0x4 & 0x7 = 0x4 and 0x4 & 0x6 = 0x4.
            mDirtyFlags = 0x4l;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, so the caller learns that the
        // variable was not taken.
        if (BR.viewModel == variableId) {
            // A non-null object that is not a MessageItemViewModel throws ClassCastException here.
            setViewModel((MessageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MessageItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // ORs in 0x2, so an entity change that is already pending (0x1) is kept.
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(BR.viewModel);
        // The new view model's entity is observed only after executeBindings re-registers field 0;
        // until then, notices from the old entity still arrive.
        super.requestRebind();
    }
    @Nullable
    public MessageItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the only registration, made by updateRegistration in executeBindings.
            case 0 :
                return onChangeViewModelEntity((MessageEnt.RowsBean) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class to schedule a rebind.
     */
    private boolean onChangeViewModelEntity(MessageEnt.RowsBean ViewModelEntity, int fieldId) {
        // RowsBean has no @Bindable getters; its notifyChange reports BR._all.
        if (fieldId == BR._all) {
            synchronized (this) {
                    // Sets 0x1, which passes only the 0x7 mask, so the texts and the marker
                    // refresh while the click commands are left alone.
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        // Other field ids are ignored and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them under the lock, so a change arriving during the pass sets
        // fresh bits and starts another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so a concurrent setViewModel cannot split one pass between two
        // view models.
        MessageItemViewModel viewModel = mViewModel;
        MessageEnt.RowsBean viewModelEntity = null;
        String viewModelEntityCmName = null;
        String viewModelEntityCmPhone = null;
        String viewModelEntityBizName = null;
        String viewModelEntityStoreName = null;
        String viewModelEntityDate = null;
        // Stays 0, which is View.VISIBLE, when there is no entity.
        int viewModelEntityIsVis = 0;
        BindingCommand viewModelItemClick = null;
        BindingCommand viewModelItemLongClick = null;

        // 0x7 = entity, viewModel or first pass. Re-registering makes the listener follow a
        // replaced view model.
        if ((dirtyFlags & 0x7l) != 0) {

                if (viewModel != null) {
                    viewModelEntity = viewModel.entity;
                }
                // Passing null when there is no entity drops the listener on the previous one.
                updateRegistration(0, viewModelEntity);

                if (viewModelEntity != null) {
                    viewModelEntityCmName = viewModelEntity.getCmName();
                    viewModelEntityCmPhone = viewModelEntity.getCmPhone();
                    viewModelEntityBizName = viewModelEntity.getBizName();
                    viewModelEntityStoreName = viewModelEntity.getStoreName();
                    viewModelEntityDate = viewModelEntity.getDate();
                    viewModelEntityIsVis = viewModelEntity.getIsVis();
                }
        }
        // 0x6 = viewModel or first pass; the commands are plain fields.
        if ((dirtyFlags & 0x6l) != 0) {

                if (viewModel != null) {
                    viewModelItemClick = viewModel.itemClick;
                    viewModelItemLongClick = viewModel.itemLongClick;
                }
        }
        // Reached only on a view model change (0x2) or the first pass (0x4); an entity change
        // alone leaves the listeners as they are.
        if ((dirtyFlags & 0x6l) != 0) {

            ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false);
            ViewAdapter.onLongClickCommand(this.mboundView0, viewModelItemLongClick);
        }
        if ((dirtyFlags & 0x7l) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelEntityCmName);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelEntityCmPhone);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelEntityBizName);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelEntityStoreName);
            TextViewBindingAdapter.setText(this.mboundView5, viewModelEntityDate);
            // Example: getIsVis() returning 8 (View.GONE) hides the unread marker, and 0 shows it.
            this.mboundView6.setVisibility(viewModelEntityIsVis);
        }
    }

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_message and returns the binding attached to its root,
        // adding the root to root only when attachToRoot is true.
        return DataBindingUtil.<ItemMessageBinding>inflate(inflater, R.layout.item_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the new view gets no layout params from a parent; bind then
        // checks its tag.
        return bind(inflater.inflate(R.layout.item_message, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root must carry the tag "layout/item_message_0"; any other view fails with
        // a RuntimeException that shows the tag it found.
        if (!"layout/item_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMessageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.entity
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
