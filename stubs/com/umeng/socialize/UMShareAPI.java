// Stand-in for UMeng share's UMShareAPI: the platform SDKs that would take activity results are not here.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Share entry point; with no platform SDK to hand results to, onActivityResult does nothing.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
