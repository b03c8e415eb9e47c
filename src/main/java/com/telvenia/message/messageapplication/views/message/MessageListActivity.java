/*
 * Hosts the message list screen: it inflates activity_message_list and binds MessageListModel to
 * the layout's viewModel variable.
 */
package com.telvenia.message.messageapplication.views.message;

import com.telvenia.message.messageapplication.BR;
import com.telvenia.message.messageapplication.R;
import com.telvenia.message.messageapplication.base.BaseAct;
import com.telvenia.message.messageapplication.databinding.ActivityMessageListBinding;

public class MessageListActivity extends BaseAct<ActivityMessageListBinding, MessageListModel> {

    @Override
    public int initContentView() {
        return R.layout.activity_message_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MessageListModel initViewModel() {
        MessageListModel model = new MessageListModel(this);
        // The model gets the binding field as it is when initViewModel runs, so the binding is
        // only usable if BaseAct creates it before this call.
        model.setBinding(binding);
        return model;
    }

    @Override
    public void initViewObservable() {

    }



}
