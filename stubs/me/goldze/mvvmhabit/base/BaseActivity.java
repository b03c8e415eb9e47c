// Stand-in for the mvvmhabit library's BaseActivity: binds a layout to a view model and runs its lifecycle.
package me.goldze.mvvmhabit.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base screen: inflates the layout with data binding, sets the view model as the binding's variable,
 * and calls the view model's onCreate/registerRxBus and removeRxBus/onDestroy.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends RxAppCompatActivity {
    protected V binding;
    protected VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        initParam();
        binding = DataBindingUtil.setContentView(this, initContentView());
        viewModel = initViewModel();
        binding.setVariable(initVariableId(), viewModel);
        viewModel.onCreate();
        viewModel.registerRxBus();
        initViewObservable();
    }

    @Override
    protected void onDestroy() {
        viewModel.removeRxBus();
        viewModel.onDestroy();
        binding.unbind();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /** The layout resource id. */
    public abstract int initContentView();

    /** The binding variable id the view model is set under. */
    public abstract int initVariableId();

    /** Creates the view model; runs after the layout is inflated, so binding is set. */
    public abstract VM initViewModel();

    /** Reads the intent's parameters; runs before the layout is inflated. */
    public void initParam() {
    }

    /** Registers view-model observers; runs last in onCreate. */
    public void initViewObservable() {
    }
}
