package com.telvenia.message.messageapplication.views.login;

import android.databinding.Observable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.telvenia.message.messageapplication.BR;
import com.telvenia.message.messageapplication.R;
import com.telvenia.message.messageapplication.base.BaseAct;
import com.telvenia.message.messageapplication.databinding.ActivityLoginBinding;

/**
 * Login screen: phone number plus SMS code. Also the screen the crash config restarts the app at.
 */
public class LoginActivity extends BaseAct<ActivityLoginBinding, LoginViewModel> {

    @Override
    public int initContentView() {
        return R.layout.activity_login;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public LoginViewModel initViewModel() {
        LoginViewModel loginViewModel = new LoginViewModel(this);
        // The view model uses the binding in sendCode and its countdown, so it is set first.
        loginViewModel.setBinding(binding);
        return loginViewModel;
    }

    /**
     * The show/hide switch flips uc.pSwitchObservable: true shows the code, false hides it.
     */
    @Override
    public void initViewObservable() {
        viewModel.uc.pSwitchObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.uc.pSwitchObservable.get()) {
                    binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }
}
