package com.telvenia.message.messageapplication.base;

import android.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * The app's own base for its screens; everything comes from the MVVM library's BaseActivity.
 */
public abstract class BaseAct<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<V, VM> {
}
