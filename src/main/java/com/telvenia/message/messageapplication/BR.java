/*
 * Integer ids that data bindings use to name bindable variables; 0 means all.
 */
package com.telvenia.message.messageapplication;

public class BR {
    public static final int _all = 0;
    public static final int model = 1;
    public static final int viewModel = 2;
}
