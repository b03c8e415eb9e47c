/*
 * Keeps activity_login and a LoginViewModel in step in both directions. Four observable fields of
 * the view model (userName, password, send and clearBtnVisibility) are each registered as a
 * numbered local field. A change to one of them sets its dirty bit through onFieldChange, and
 * executeBindings then rereads and pushes only the views behind the set bits. Typing in the phone
 * field or etPassword runs the matching InverseBindingListener, which writes the text back into
 * userName or password. The included title binding is invalidated, checked and executed along with
 * this one.
 */
package com.telvenia.message.messageapplication.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvenia.message.messageapplication.BR;
import com.telvenia.message.messageapplication.R;
import com.telvenia.message.messageapplication.views.login.LoginViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Binds activity_login: the phone field (mboundView1) and etPassword both ways to viewModel.userName
 * and viewModel.password, the phone field's focus, the clear button's visibility and click, the
 * send-code button's text and click, the show/hide switch and the login button, plus an included
 * title_view binding.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set until invalidateAll replaces them with the first-pass bit 0x40.
     */
    private long mDirtyFlags = -1l;
    @Nullable
    public final TitleViewBinding incTitle;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EditText mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final EditText etPassword;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    public final Button ivSwichPasswrod;
    @NonNull
    private final Button mboundView6;
    @Nullable
    private LoginViewModel mViewModel;
    /**
     * Copies the phone field's text into viewModel.userName; does nothing when viewModel or
     * userName is null.
     */
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // mViewModel is copied to a local, so the same view model is used for both the null
            // check and the write.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelUserName = viewModel.userName;
                if (viewModelUserName != null) {
                    // Setting userName fires its change, which comes back through onFieldChange(1)
                    // and setText on this same field.
                    viewModelUserName.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same for etPassword and viewModel.password.
     */
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPassword);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPassword = viewModel.password;
                if (viewModelPassword != null) {
                    viewModelPassword.set(callbackArg_0);
                }
            }
        }
    };

    static {
        // 8 bindings: root 0, bound views 1 to 6 in layout order, the included title_view at 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // title_view is included under the root (index 0) and placed at binding index 7, so
        // mapBindings creates a TitleViewBinding there rather than storing a plain view.
        sIncludes.setIncludes(0, new String[]{"title_view"}, new int[]{7}, new int[]{R.layout.title_view});
        sViewsWithIds = null;
    }

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 observed local fields: 0 incTitle, 1 userName, 2 password, 3 send, 4 clearBtnVisibility.
        super(bindingComponent, root, 5);
        // Each slot holds a view found by its binding tag, except slot 7, which holds the
        // TitleViewBinding built for the include.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.incTitle = (TitleViewBinding) bindings[7];
        setContainedBinding(this.incTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each mapped view has its binding tag cleared, leaving only the root, which setRootTag
        // marks as this binding's.
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.etPassword = (EditText) bindings[3];
        this.etPassword.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.ivSwichPasswrod = (Button) bindings[5];
        this.ivSwichPasswrod.setTag(null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask of executeBindings.
            mDirtyFlags = 0x40l;
        }
        // The included binding is invalidated too, so a full rebind also redraws the title.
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
        // Pending work in the title counts as pending here, because executeBindings runs it.
        if (incTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only viewModel is a variable of this layout; other ids return false and change nothing.
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x20 is in every read mask below, so a new view model rereads all four fields, moves
            // their listeners and reattaches the five commands.
            mDirtyFlags |= 0x20l;
        }
        // Lets observers of this binding's viewModel property hear the change before the scheduled
        // rebind runs.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed field only marks dirty on a whole-field change (BR._all); its bit is
        // 1 << localFieldId.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId <= 4) {
            synchronized (this) {
                    // For example, a change to send arrives as localFieldId 3 and sets 0x8, which
                    // appears only in mask 0x68, so only the send text is redone. A change to
                    // incTitle sets 0x1, which is in no mask, so it only leads to
                    // executeBindingsOn.
                    mDirtyFlags |= 1l << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and zeroed under the lock, so a change arriving during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel;
        ObservableField<String> viewModelUserName = null;
        String viewModelUserNameGet = null;
        ObservableField<String> viewModelPassword = null;
        String viewModelPasswordGet = null;
        ObservableField<String> viewModelSend = null;
        String viewModelSendGet = null;
        ObservableInt viewModelClearBtnVisibility = null;
        // Stays 0 when there is no view model or field. 0 is View.VISIBLE, so the clear button
        // then shows.
        int viewModelClearBtnVisibilityGet = 0;
        BindingCommand<Boolean> viewModelOnFocusChangeCommand = null;
        BindingCommand viewModelClearUserNameOnClickCommand = null;
        BindingCommand viewModelPasswordShowSwitchOnClickCommand = null;
        BindingCommand viewModelSendCode = null;
        BindingCommand viewModelLoginOnClickCommand = null;

        // Each observed field is read, and its listener moved to the current view model, when it
        // changed, the view model changed (0x20) or on the first pass (0x40).
        if ((dirtyFlags & 0x62l) != 0) {
                if (viewModel != null) {
                    viewModelUserName = viewModel.userName;
                }
                // Points local field 1 at the current userName, so a later set on it arrives as
                // onFieldChange(1); a null field leaves the text null.
                updateRegistration(1, viewModelUserName);
                if (viewModelUserName != null) {
                    viewModelUserNameGet = viewModelUserName.get();
                }
        }
        if ((dirtyFlags & 0x64l) != 0) {
                if (viewModel != null) {
                    viewModelPassword = viewModel.password;
                }
                updateRegistration(2, viewModelPassword);
                if (viewModelPassword != null) {
                    viewModelPasswordGet = viewModelPassword.get();
                }
        }
        if ((dirtyFlags & 0x68l) != 0) {
                if (viewModel != null) {
                    viewModelSend = viewModel.send;
                }
                updateRegistration(3, viewModelSend);
                if (viewModelSend != null) {
                    viewModelSendGet = viewModelSend.get();
                }
        }
        if ((dirtyFlags & 0x70l) != 0) {
                if (viewModel != null) {
                    viewModelClearBtnVisibility = viewModel.clearBtnVisibility;
                }
                updateRegistration(4, viewModelClearBtnVisibility);
                if (viewModelClearBtnVisibility != null) {
                    viewModelClearBtnVisibilityGet = viewModelClearBtnVisibility.get();
                }
        }
        // The commands are plain fields, read again only for a new view model or the first pass.
        if ((dirtyFlags & 0x60l) != 0) {
                if (viewModel != null) {
                    viewModelOnFocusChangeCommand = viewModel.onFocusChangeCommand;
                    viewModelClearUserNameOnClickCommand = viewModel.clearUserNameOnClickCommand;
                    viewModelPasswordShowSwitchOnClickCommand = viewModel.passwordShowSwitchOnClickCommand;
                    viewModelSendCode = viewModel.sendCode;
                    viewModelLoginOnClickCommand = viewModel.loginOnClickCommand;
                }
        }
        if ((dirtyFlags & 0x62l) != 0) {

            // The library's setText leaves the view alone when it already holds the same text, so
            // a value typed here and written back into userName does not reset the field.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0x64l) != 0) {

            TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x68l) != 0) {

            // The send text goes to ivSwichPasswrod, the same button that gets sendCode below.
            TextViewBindingAdapter.setText(this.ivSwichPasswrod, viewModelSendGet);
        }
        if ((dirtyFlags & 0x70l) != 0) {

            // clearBtnVisibility holds a View visibility constant, which is applied as is to
            // mboundView2.
            this.mboundView2.setVisibility(viewModelClearBtnVisibilityGet);
        }
        if ((dirtyFlags & 0x60l) != 0) {

            // Focus changes on the phone field go to onFocusChangeCommand with a Boolean. These
            // commands are rebound only here, so a command replaced inside the same view model is
            // not picked up until the next setViewModel or invalidateAll.
            ViewAdapter.onFocusChangeCommand(this.mboundView1, viewModelOnFocusChangeCommand);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelClearUserNameOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelPasswordShowSwitchOnClickCommand, false);
            ViewAdapter.onClickCommand(this.ivSwichPasswrod, viewModelSendCode, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelLoginOnClickCommand, false);
        }
        // The text watchers are attached once, on the first pass.
        if ((dirtyFlags & 0x40l) != 0) {

            // Each InverseBindingListener is passed as the text-change listener, so every edit of
            // the field calls its onChange.
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
        }
        // Runs the title binding's own pending work after this layout's, keeping the included
        // header current in the same pass.
        executeBindingsOn(incTitle);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil finds this class again through DataBinderMapper's
        // R.layout.activity_login case.
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container's layout params apply, then binds the root
        // directly.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without the "layout/activity_login_0" tag, such as the launch layout's root,
        // throws here.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): incTitle
        flag 1 (0x2L): viewModel.userName
        flag 2 (0x4L): viewModel.password
        flag 3 (0x8L): viewModel.send
        flag 4 (0x10L): viewModel.clearBtnVisibility
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
