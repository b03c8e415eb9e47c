/*
 * Shows app information: it inflates activity_abuout, binds the view model as BR.model, and while
 * creating the view model also sets up the included title bar with a back icon that finishes the
 * activity and the title text. Because initViewModel dereferences binding, the binding must
 * already exist when the base class calls it.
 */
package com.telvenia.message.messageapplication.views.about;

import android.view.View;

import com.telvenia.message.messageapplication.BR;
import com.telvenia.message.messageapplication.R;
import com.telvenia.message.messageapplication.base.BaseAct;
import com.telvenia.message.messageapplication.databinding.ActivityAbuoutBinding;

public class AboutActivity extends BaseAct<ActivityAbuoutBinding, AboutViewModel> {
    @Override
    public int initContentView() {
        return R.layout.activity_abuout;
    }

    @Override
    public int initVariableId() {
        return BR.model;
    }

    @Override
    public AboutViewModel initViewModel() {
        binding.incTitle.ivLeft.setImageResource(R.mipmap.back);
        binding.incTitle.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.incTitle.tvTitle.setText("关于");
        return new AboutViewModel(this);
    }
}
