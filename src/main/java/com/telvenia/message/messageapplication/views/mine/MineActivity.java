/*
 * Sets up the profile screen. It gives the base activity its layout and binding variable id. When
 * asked for its view model, it first loads a round user icon with Glide and wires the title bar's
 * back arrow to close the screen, then builds MineViewModel on the same binding. Activity results
 * go to both the parent and the UMeng share API.
 */
package com.telvenia.message.messageapplication.views.mine;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.socialize.UMShareAPI;
import com.telvenia.message.messageapplication.BR;
import com.telvenia.message.messageapplication.R;
import com.telvenia.message.messageapplication.base.BaseAct;
import com.telvenia.message.messageapplication.databinding.ActivityMineBinding;

public class MineActivity extends BaseAct<ActivityMineBinding, MineViewModel> {

    @Override
    public int initContentView() {
        return R.layout.activity_mine;
    }

    @Override
    public int initVariableId() {
        return BR.model;
    }

    @Override
    public MineViewModel initViewModel() {

        // The placeholder is the same icon that is loaded. circleCrop runs after centerCrop, so
        // the square crop is then cut to a circle for the avatar.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_user)
                .centerCrop()
                .circleCrop();
        // Uses binding with no null check, so binding must already be set when initViewModel is
        // called.
        Glide.with(this).load(R.mipmap.icon_user).apply(options).into(binding.ivImg);


        binding.incTitle.tvTitle.setText("我的");
        binding.incTitle.ivLeft.setImageResource(R.mipmap.back);
        binding.incTitle.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Passes the activity itself as the context, which the share command's cast to Activity
        // relies on.
        return new MineViewModel(this, binding);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the share SDK so that a share started from onShare can report back
        // to MineViewModel's shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
