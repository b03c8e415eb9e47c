package com.telvenia.message.messageapplication.views.launch;

import com.telvenia.message.messageapplication.BR;
import com.telvenia.message.messageapplication.R;
import com.telvenia.message.messageapplication.base.BaseAct;
import com.telvenia.message.messageapplication.databinding.ActivityLaunchBinding;
import com.telvenia.message.messageapplication.views.login.LoginActivity;

import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.StringUtils;

public class LaunchActivity extends BaseAct<ActivityLaunchBinding, LaunchViewModel> {
    private Runnable launchCheck;

    @Override
    public int initContentView() {
        return R.layout.activity_launch;
    }

    @Override
    public int initVariableId() {
        return BR.model;
    }

    @Override
    public LaunchViewModel initViewModel() {
        return new LaunchViewModel(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        String phone = SPUtils.getInstance().getString("phone");
        String token = SPUtils.getInstance().getString("token");
        // Phone and token are read once per onStart, and the check runs 2000 ms later. If either
        // is empty, the user goes to login. Otherwise the stored pair is sent to the server, and
        // the view model finishes this activity. Leaving before then cancels it in onStop.
        launchCheck = new Runnable() {
            @Override
            public void run() {
                if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(token)) {
                    binding.getModel().startActivity(LoginActivity.class);
                    // Finished here so Back cannot return to the launch screen.
                    finish();
                } else {
                    binding.getModel().loadLogin(phone, token);
                }

            }
        };
        binding.getRoot().postDelayed(launchCheck, 2000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        binding.getRoot().removeCallbacks(launchCheck);
    }
}
