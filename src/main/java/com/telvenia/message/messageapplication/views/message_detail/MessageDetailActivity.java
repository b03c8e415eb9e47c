/*
 * Shows one message in full. initParam reads the message row and its index in the list from the
 * "bundle" extra, and initViewModel sets up the title bar's back button and builds the view model
 * from those two values.
 */
package com.telvenia.message.messageapplication.views.message_detail;

import android.os.Bundle;
import android.view.View;

import com.telvenia.message.messageapplication.BR;
import com.telvenia.message.messageapplication.R;
import com.telvenia.message.messageapplication.base.BaseAct;
import com.telvenia.message.messageapplication.databinding.ActivityMessageDetailBinding;
import com.telvenia.message.messageapplication.views.message.MessageEnt;

public class MessageDetailActivity extends BaseAct<ActivityMessageDetailBinding, MsgDetailViewModel> {
    public MessageEnt.RowsBean entity;
    public int position;

    @Override
    public void initParam() {
        Bundle mBundle = getIntent().getBundleExtra("bundle");
        // Without the bundle, entity stays null and position stays 0, and they are passed on that
        // way.
        if (mBundle != null) {
            //接收传过来的对象
            entity = mBundle.getParcelable("entity");
            position = mBundle.getInt("position");
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_message_detail;
    }

    @Override
    public int initVariableId() {
        return BR.model;
    }

    @Override
    public MsgDetailViewModel initViewModel() {
        binding.incTitle.tvTitle.setText("消息详情");
        binding.incTitle.ivLeft.setImageResource(R.mipmap.back);
        binding.incTitle.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Passes on the row and position that initParam read, so the view model can report the
        // same list index back.
        return new MsgDetailViewModel(this, entity, position);
    }
}
