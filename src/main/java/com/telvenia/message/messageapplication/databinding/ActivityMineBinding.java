/*
 * Binds the profile layout to a MineViewModel in both directions. Model values and click commands
 * flow into the views on rebind, and text edits in tvName and tvPhone flow back into model.person
 * through two inverse listeners. Changes are kept as bits in mDirtyFlags: setModel marks 0x2, a
 * change in the included title binding marks 0x1, and invalidateAll sets 0x4. executeBindings
 * takes and clears those bits and reads the model's person and commands when 0x2 or 0x4 is set. It
 * attaches the text watchers only on the 0x4 pass and then rebinds the included title. The inflate
 * and bind factories build instances after checking the root view's layout tag.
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

import com.telvenia.message.messageapplication.BR;
import com.telvenia.message.messageapplication.R;
import com.telvenia.message.messageapplication.views.mine.MineViewModel;

public class ActivityMineBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 13 view slots; the LinearLayout in slot 1 includes title_view, whose binding goes to
        // slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"title_view"},
            new int[] {9},
            new int[] {R.layout.title_view});
        // These three views have ids but no bound expressions, so they are found by id into slots
        // 10 to 12 and their tags are never cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_img, 10);
        sViewsWithIds.put(R.id.la_sound, 11);
        sViewsWithIds.put(R.id.la_status, 12);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.Button mboundView8;
    @NonNull
    public final android.widget.ImageView ivImg;
    @NonNull
    public final com.github.angads25.toggle.LabeledSwitch laSound;
    @NonNull
    public final com.github.angads25.toggle.LabeledSwitch laStatus;
    @Nullable
    public final TitleViewBinding incTitle;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvPhone;
    @Nullable
    private MineViewModel mModel;
    /**
     * Runs when tvName's text changes, once executeBindings has attached it through
     * setTextWatcher, and copies the current text into model.person's name.
     */
    private android.databinding.InverseBindingListener tvNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.person.name
            //         is model.person.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tvName);
            // localize variables for thread safety
            // model.person
            com.telvenia.message.messageapplication.views.message.PersonInfoEnt modelPerson = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.person != null
            boolean modelPersonJavaLangObjectNull = false;
            // model
            com.telvenia.message.messageapplication.views.mine.MineViewModel model = mModel;



            // Both null checks guard the write: if no model is set or its person is null, the
            // edited text is not stored anywhere.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                // person is read from mModel at the moment of the edit, so after setModel swaps
                // the model, later edits go to the new model's person.
                modelPerson = model.person;

                modelPersonJavaLangObjectNull = (modelPerson) != (null);
                if (modelPersonJavaLangObjectNull) {




                    modelPerson.setName(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Does for tvPhone what the name listener does for tvName, writing through setPhone with the
     * same two null checks.
     */
    private android.databinding.InverseBindingListener tvPhoneandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.person.phone
            //         is model.person.setPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tvPhone);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.person != null
            boolean modelPersonJavaLangObjectNull = false;
            // model.person
            com.telvenia.message.messageapplication.views.message.PersonInfoEnt modelPerson = null;
            // model
            com.telvenia.message.messageapplication.views.mine.MineViewModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelPerson = model.person;

                modelPersonJavaLangObjectNull = (modelPerson) != (null);
                if (modelPersonJavaLangObjectNull) {




                    modelPerson.setPhone(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityMineBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 means only the include is observed, at slot 0; neither the model nor its person is
        // observed, so changes made to person after binding reach the views only after setModel or
        // invalidateAll.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // The include is registered so that its changes mark bit 0x1 and its pending state counts
        // in hasPendingBindings.
        this.incTitle = (TitleViewBinding) bindings[9];
        setContainedBinding(this.incTitle);
        this.ivImg = (android.widget.ImageView) bindings[10];
        this.laSound = (com.github.angads25.toggle.LabeledSwitch) bindings[11];
        this.laStatus = (com.github.angads25.toggle.LabeledSwitch) bindings[12];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        // tvName and tvPhone sit in slots 2 and 3 and are bound both ways: text from person on
        // rebind, edits back to person through the inverse listeners.
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvPhone = (android.widget.TextView) bindings[3];
        this.tvPhone.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only 0x4, which is in both the 0x6 and 0x4 masks, so the next pass reads
                // the model and also attaches the two text watchers.
                mDirtyFlags = 0x4L;
        }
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
        // A pending change in the included title counts even when this binding's own flags are
        // clear.
        if (incTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than the model variable's returns false.
        if (BR.model == variableId) {
            // A null model is accepted; a variable of any other type throws ClassCastException
            // here.
            setModel((MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable MineViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x2 alone reruns the 0x6 block but not the 0x4 watcher setup; the watchers attached
            // earlier still work, because they read mModel at the time of each edit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public MineViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the include, is registered, so every other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncTitle((TitleViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncTitle(TitleViewBinding IncTitle, int fieldId) {
        // Only fieldId 0, the notification for the whole object, marks the include dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a change made during this pass sets
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvenia.message.messageapplication.views.message.PersonInfoEnt modelPerson = null;
        java.lang.String modelPersonName = null;
        java.lang.String modelPersonPhone = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand modelToMarket = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand modelToClear = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand modelLogOut = null;
        com.telvenia.message.messageapplication.views.mine.MineViewModel model = mModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand modelOnShare = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand modelOnAbout = null;

        // Example: after only setModel, dirtyFlags is 0x2 and 0x2 & 0x6 = 0x2, so the model is
        // read; after only an include change, 0x1 & 0x6 = 0, so nothing here runs.
        if ((dirtyFlags & 0x6L) != 0) {



                if (model != null) {
                    // read model.person
                    modelPerson = model.person;
                    // read model.toMarket
                    modelToMarket = model.toMarket;
                    // read model.toClear
                    modelToClear = model.toClear;
                    // read model.logOut
                    modelLogOut = model.logOut;
                    // read model.onShare
                    modelOnShare = model.onShare;
                    // read model.onAbout
                    modelOnAbout = model.onAbout;
                }


                // If the model or its person is null, name and phone stay null and that null is
                // what setText receives below.
                if (modelPerson != null) {
                    // read model.person.phone
                    modelPersonPhone = modelPerson.getPhone();
                    // read model.person.name
                    modelPersonName = modelPerson.getName();
                }
        }
        // Same mask as the read block; each click command and text is applied whenever the model
        // was set or all was invalidated.
        if ((dirtyFlags & 0x6L) != 0) {

            // These five click handlers run the model's commands; with a null model, null commands
            // are passed.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, modelToClear, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, modelOnShare, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, modelToMarket, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, modelOnAbout, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, modelLogOut, false);
            TextViewBindingAdapter.setText(this.tvName, modelPersonName);
            TextViewBindingAdapter.setText(this.tvPhone, modelPersonPhone);
        }
        // The watchers are attached only on a full invalidation, which the constructor triggers
        // once, so they are not added again on every setModel.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.tvName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvPhoneandroidTextAttrChanged);
        }
        // The included title is bound last, in the same pass.
        executeBindingsOn(incTitle);
    }

    @NonNull
    public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMineBinding>inflate(inflater, R.layout.activity_mine, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then checks the tag and wraps the view
        // through bind.
        return bind(inflater.inflate(R.layout.activity_mine, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view that was not inflated from activity_mine; any other view throws a
        // RuntimeException that shows its tag.
        if (!"layout/activity_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMineBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): IncTitle
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
