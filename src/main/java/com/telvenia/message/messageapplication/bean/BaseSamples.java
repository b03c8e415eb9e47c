/*
 * Base class that keeps an OSS client, set by callers, for subclasses.
 */
package com.telvenia.message.messageapplication.bean;

import com.alibaba.sdk.android.oss.OSS;

public class BaseSamples {
    protected OSS oss;
    public void setOss(OSS oss){
        this.oss  = oss;
    }

}
