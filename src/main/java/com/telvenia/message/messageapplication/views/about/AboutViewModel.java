/*
 * View model for the about screen, exposing the app version through the bindable field ver. ver
 * holds "1.0" until onCreate replaces it with the version name PackageUtil reads using the
 * application context, so the default shows only before onCreate runs.
 */
package com.telvenia.message.messageapplication.views.about;

import android.content.Context;
import android.databinding.ObservableField;

import com.telvenia.message.messageapplication.MessageApplication;
import com.telvenia.message.messageapplication.util.PackageUtil;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class AboutViewModel extends BaseViewModel {
    public ObservableField<String> ver = new ObservableField<>("1.0");
    public BindingCommand onVersion = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {

        }
    });

    public AboutViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String versionName = PackageUtil.getVersionName(MessageApplication.getApp().getApplicationContext());
        ver.set(versionName);
    }
}
