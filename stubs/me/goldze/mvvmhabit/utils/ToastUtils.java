// Stand-in for the mvvmhabit library's ToastUtils: short toasts from anywhere via the application context.
package me.goldze.mvvmhabit.utils;

import android.widget.Toast;

import me.goldze.mvvmhabit.base.BaseApplication;

/**
 * Shows toasts with the application context.
 */
public class ToastUtils {

    public static void showShort(String text) {
        Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
