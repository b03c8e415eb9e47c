// Stand-in for the mvvmhabit library's BaseViewModel: screen navigation, a progress dialog and lifecycle hooks.
package me.goldze.mvvmhabit.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * View-model base class holding the screen's context.
 */
public class BaseViewModel {
    protected Context context;
    private ProgressDialog dialog;

    public BaseViewModel(Context context) {
        this.context = context;
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    /** Starts clz; a non-null bundle goes into the Intent under the key "bundle". */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(context, clz);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        context.startActivity(intent);
    }

    /** Shows a progress dialog with the given text, reusing one dialog. */
    public void showDialog(String title) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
        }
        dialog.setMessage(title);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }

    public void registerRxBus() {
    }

    public void removeRxBus() {
    }
}
