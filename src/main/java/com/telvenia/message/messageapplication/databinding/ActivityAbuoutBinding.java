/*
 * Binds the activity_abuout layout to an AboutViewModel held in mModel. The first TextView runs
 * model.onVersion when clicked, the second shows model.ver and writes user edits back to it, and
 * an included title_view binding is driven alongside. setModel, invalidateAll and the observable
 * callbacks record changes as bits in mDirtyFlags and ask for a rebind. executeBindings then takes
 * and clears those bits and updates only the views they cover. Instances come from the static
 * inflate and bind methods, which check the root view's tag first.
 */
package com.telvenia.message.messageapplication.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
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
import com.telvenia.message.messageapplication.views.about.AboutViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityAbuoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, and the constructor narrows it to 0x8 through invalidateAll. The
     * bits are 0x1 for a model.ver change, 0x2 for the title binding, 0x4 for a replaced model and
     * 0x8 for a full rebind.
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
    @Nullable
    private AboutViewModel mModel;
    /**
     * Reverse half of the two-way text binding: each text change in the second TextView is copied
     * into model.ver, and nothing happens when the model or its ver field is null. Setting ver
     * notifies its registration, so the 0x1 path can run again with the same text.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.ver.get()
            //         is model.ver.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // model.ver
            ObservableField<String> modelVer = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            AboutViewModel model = mModel;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelVer = model.ver;

                boolean modelVerJavaLangObjectNull = false;

                modelVerJavaLangObjectNull = (modelVer) != (null);
                if (modelVerJavaLangObjectNull) {

                    modelVer.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    static {
        // There are four bound slots: the root (slot 0) includes title_view, whose binding goes
        // into slot 3, and no views are looked up by id alone.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"title_view"}, new int[]{3}, new int[]{R.layout.title_view});
        sViewsWithIds = null;
    }

    public ActivityAbuoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observable slots, matching the local field ids 0 and 1 handled in
        // onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.incTitle = (TitleViewBinding) bindings[3];
        setContainedBinding(this.incTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Bound views have their tags cleared once they are mapped, and the root keeps the binding
        // through setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting 0x8 alone is enough because it is part of every mask in executeBindings, so
        // text, click command and text watcher are all redone; the title binding is invalidated
        // separately.
        synchronized (this) {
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
        // Pending work in the included title binding also counts as pending for this layout.
        if (incTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.model is accepted; any other id returns false and leaves state unchanged, and a
        // value of the wrong type fails the cast.
        if (BR.model == variableId) {
            setModel((AboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable AboutViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x4 is in both masks 0xd and 0xc, so a new model refreshes the version text and
            // the click command in the next pass.
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public AboutViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is model.ver, registered in executeBindings with updateRegistration(0, ...), and
        // slot 1 is the title binding. Only whole-object changes (BR._all) set a bit and return
        // true; other field ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelVer((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeIncTitle((TitleViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelVer(ObservableField<String> ModelVer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncTitle(TitleViewBinding IncTitle, int fieldId) {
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
            // Read and cleared under the lock, so changes that arrive while the views are updated
            // set new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelVerGet = null;
        com.telvenia.message.messageapplication.views.about.AboutViewModel model = mModel;
        android.databinding.ObservableField<java.lang.String> modelVer = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand modelOnVersion = null;

        // 0xd is 0x1|0x4|0x8. For example, when only ver changed the flags are 0x1: 0x1&0xd = 1
        // refreshes the text, while 0x1&0xc = 0 leaves the click command alone.
        if ((dirtyFlags & 0xdl) != 0) {

                if (model != null) {
                    // read model.ver
                    modelVer = model.ver;
                }
                // Registers slot 0 on the current ver field, so its later changes reach
                // onChangeModelVer.
                updateRegistration(0, modelVer);

                if (modelVer != null) {
                    // read model.ver.get()
                    modelVerGet = modelVer.get();
                }
        }
        if ((dirtyFlags & 0xcl) != 0) {

                if (model != null) {
                    // read model.onVersion
                    modelOnVersion = model.onVersion;
                }
        }
        if ((dirtyFlags & 0xcl) != 0) {

            ViewAdapter.onClickCommand(this.mboundView1, modelOnVersion, false);
        }
        if ((dirtyFlags & 0xdl) != 0) {

            // With no model or no ver, modelVerGet stays null, and that null is what setText
            // receives.
            TextViewBindingAdapter.setText(this.mboundView2, modelVerGet);
        }
        // The watcher feeding mboundView2androidTextAttrChanged is attached only on full rebinds,
        // not on every text update.
        if ((dirtyFlags & 0x8l) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        // The title binding runs after this layout's views, whatever bits were set.
        executeBindingsOn(incTitle);
    }

    @NonNull
    public static ActivityAbuoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAbuoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAbuoutBinding>inflate(inflater, R.layout.activity_abuout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAbuoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAbuoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_abuout, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAbuoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAbuoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag throws.
        if (!"layout/activity_abuout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAbuoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.ver
        flag 1 (0x2L): incTitle
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
