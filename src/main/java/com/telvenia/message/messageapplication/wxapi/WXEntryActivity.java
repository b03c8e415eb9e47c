/*
 * Activity with no behaviour of its own: all callback handling comes from the UMeng
 * WXCallbackActivity parent.
 */
package com.telvenia.message.messageapplication.wxapi;

import android.os.Bundle;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
