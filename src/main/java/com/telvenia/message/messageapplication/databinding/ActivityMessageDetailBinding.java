/*
 * Shows one message's details on activity_message_detail from a MsgDetailViewModel set as model.
 * Only setting the model or invalidating marks the texts dirty. executeBindings then reads
 * model.entity's six getters and writes them into mboundView1 to 6 in one step. The included title
 * binding is the single observed field: a whole-binding change to it sets bit 0x1, and it is
 * invalidated, checked and executed together with this binding. Each static inflate and bind path
 * reaches the constructor after the root's tag has been checked.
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
import com.telvenia.message.messageapplication.views.message_detail.MsgDetailViewModel;

/**
 * Binds activity_message_detail: mboundView1 to 6 show model.entity's customer, phone, business,
 * shop, address and date, set when the model is set; plus an included title_view binding.
 */
public class ActivityMessageDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set until invalidateAll narrows them to the first-pass bit 0x4.
     */
    private long mDirtyFlags = -1l;
    @Nullable
    public final TitleViewBinding incTitle;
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
    @NonNull
    private final TextView mboundView6;
    @Nullable
    private MsgDetailViewModel mModel;

    static {
        // 8 bindings: root 0, the six value TextViews 1 to 6, the included title_view at 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"title_view"}, new int[]{7}, new int[]{R.layout.title_view});
        sViewsWithIds = null;
    }

    public ActivityMessageDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, 0, for incTitle.
        super(bindingComponent, root, 1);
        // mapBindings fills slot 7 with a TitleViewBinding built for the include rather than a
        // plain view.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.incTitle = (TitleViewBinding) bindings[7];
        setContainedBinding(this.incTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each mapped view has its binding tag cleared; setRootTag then marks the root as this
        // binding's.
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
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls in the 0x6 mask, so the first pass writes the six texts even with no model
            // set, and they are all null then.
            mDirtyFlags = 0x4l;
        }
        // The title is invalidated along with this layout, so a full rebind redraws the header
        // too.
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
        // The title's pending work counts here because executeBindings runs it.
        if (incTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other variable ids return false and change nothing.
        if (BR.model == variableId) {
            setModel((MsgDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable MsgDetailViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Neither model.entity nor its fields are observed; the texts are read when a model is
            // set.
            mDirtyFlags |= 0x2l;
        }
        // Notifies observers of this binding's model property, then asks for a rebind that picks
        // up bit 0x2.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public MsgDetailViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0, the included title, is the only one registered; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncTitle((TitleViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncTitle(TitleViewBinding IncTitle, int fieldId) {
        // Only a whole-binding change (BR._all) marks 0x1, and a change to a single property of
        // the title is ignored here. Since 0x1 is outside the 0x6 mask, such a pass skips the
        // texts and only runs executeBindingsOn(incTitle).
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a setModel during this pass sets a
            // fresh bit and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MsgDetailViewModel model = mModel;
        MessageEnt.RowsBean modelEntity = null;
        String modelEntityCmName = null;
        String modelEntityCmPhone = null;
        String modelEntityBizName = null;
        String modelEntityStoreName = null;
        String modelEntityStoreAddress = null;
        String modelEntityDate = null;

        // 0x6 = model or first pass.
        if ((dirtyFlags & 0x6l) != 0) {

                if (model != null) {
                    // A null model or a null entity leaves all six strings null, and those nulls
                    // are written to the views, blanking old values rather than keeping them.
                    modelEntity = model.entity;
                }
                if (modelEntity != null) {
                    // The getters are read once per pass, so editing entity afterwards changes
                    // nothing on screen until setModel or invalidateAll runs again.
                    modelEntityCmName = modelEntity.getCmName();
                    modelEntityCmPhone = modelEntity.getCmPhone();
                    modelEntityBizName = modelEntity.getBizName();
                    modelEntityStoreName = modelEntity.getStoreName();
                    modelEntityStoreAddress = modelEntity.getStoreAddress();
                    modelEntityDate = modelEntity.getDate();
                }
        }
        if ((dirtyFlags & 0x6l) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, modelEntityCmName);
            TextViewBindingAdapter.setText(this.mboundView2, modelEntityCmPhone);
            TextViewBindingAdapter.setText(this.mboundView3, modelEntityBizName);
            TextViewBindingAdapter.setText(this.mboundView4, modelEntityStoreName);
            TextViewBindingAdapter.setText(this.mboundView5, modelEntityStoreAddress);
            TextViewBindingAdapter.setText(this.mboundView6, modelEntityDate);
        }
        // Runs any pending title bindings after the detail texts, in the same pass.
        executeBindingsOn(incTitle);
    }

    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil comes back to this class through DataBinderMapper's
        // R.layout.activity_message_detail case.
        return DataBindingUtil.<ActivityMessageDetailBinding>inflate(inflater, R.layout.activity_message_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container's layout params apply, then binds the root
        // directly.
        return bind(inflater.inflate(R.layout.activity_message_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMessageDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMessageDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root not tagged "layout/activity_message_detail_0", including untagged
        // views, with a RuntimeException naming the tag it found.
        if (!"layout/activity_message_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMessageDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): incTitle
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
