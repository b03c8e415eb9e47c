/*
 * Backs the profile screen through binding commands. These open the about page, a share panel, the
 * app's market page, a two-second cache-clearing dialog and a logout confirmation that blanks the
 * stored phone and token. The constructor keeps the binding, reads the person info, and sets the
 * sound and push switches from the values held by MessageApplication. It then attaches listeners
 * that write every later toggle both to SPUtils and back to the application. For both settings 0
 * means on and 1 means off.
 */
package com.telvenia.message.messageapplication.views.mine;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.github.angads25.toggle.LabeledSwitch;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.telvenia.message.messageapplication.MessageApplication;
import com.telvenia.message.messageapplication.R;
import com.telvenia.message.messageapplication.databinding.ActivityMineBinding;
import com.telvenia.message.messageapplication.views.about.AboutActivity;
import com.telvenia.message.messageapplication.views.login.LoginActivity;
import com.telvenia.message.messageapplication.views.message.PersonInfoEnt;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class MineViewModel extends BaseViewModel {

    public BindingCommand onAbout = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Uses the base class's startActivity, so no Intent is built here.
            startActivity(AboutActivity.class);
        }
    });

    public BindingCommand onShare = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {


            // The launcher icon becomes the link's thumbnail, compressed by scaling.
            UMImage image = new UMImage(context, R.mipmap.ic_launcher);
            image.setTitle("到店提醒");
            image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩

            UMWeb web = new UMWeb("http://sj.qq.com/");
            web.setTitle("到店提醒");//标题
            web.setThumb(image);  //缩略图
            web.setDescription("先人一步，提供更好服务，用到店提醒");//描述

            // Casts context to Activity, so the constructor must get an Activity context. The
            // panel offers four platforms, and every outcome goes to shareListener.
            new ShareAction((Activity) context)
                    .withMedia(web)
                    .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE
                           )
                    .setCallback(shareListener)
                    .open();

        }
    });

    public BindingCommand logOut = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("退出登录");
            builder.setMessage("确定要退出吗？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Credentials are blanked by writing empty strings, not by removing the keys.
                    // The login screen is started before finishAllActivity runs.
                    SPUtils.getInstance().put("phone", "");
                    SPUtils.getInstance().put("token", "");
                    startActivity(LoginActivity.class);
                    AppManager.getAppManager().finishAllActivity();
                }
            });
            // A null listener means "cancel" only closes the dialog.
            builder.setNegativeButton("取消", null);
            builder.show();


        }
    });


    /**
     * onStart opens a progress dialog. The other three callbacks each close it and show a long
     * toast, and onError adds the throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showDialog("正在分享中...");
            KLog.e("share", platform.toString());
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            dismissDialog();
            Toast.makeText(context, "成功了", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismissDialog();
            Toast.makeText(context, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissDialog();
            Toast.makeText(context, "取消了", Toast.LENGTH_LONG).show();

        }
    };

    public BindingCommand toMarket = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            gotoMarket();

        }
    });

    private void gotoMarket() {
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the intent start from a context that may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort("您的手机没有安装Android应用市场");
            e.printStackTrace();
        }
    }

    /**
     * Read once in the constructor and not refreshed afterwards.
     */
    public PersonInfoEnt person;

    public BindingCommand toClear = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            showDialog("缓存清理中...");
            // A plain Handler posts to the looper of the thread that runs the command. After 2000
            // ms it shows the success toast and closes the dialog.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort("缓存清理成功");
                    dismissDialog();
                }
            }, 2000l);
        }
    });

    private ActivityMineBinding binding;

    /**
     * Despite the parameter name, MineActivity passes the activity itself.
     */
    public MineViewModel(Context applicationContext, ActivityMineBinding binding) {
        super(applicationContext);
        this.binding = binding;
        person = MessageApplication.getApp().getPersonInfoEnt();
        initPushEvent();
    }

    private void initPushEvent() {
        // A status of 0 turns the switch on, and any other value turns it off.
        if (MessageApplication.getApp().getSoundStatus() == 0) {
            binding.laSound.setOn(true);
        } else {
            binding.laSound.setOn(false);
        }
        if (MessageApplication.getApp().getPushStatus() == 0) {
            binding.laStatus.setOn(true);
        } else {
            binding.laStatus.setOn(false);
        }
        // The listeners are attached after the initial setOn calls, so those calls cannot reach
        // them.
        binding.laSound.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(LabeledSwitch labeledSwitch, boolean isOn) {
                int sound;
                if (isOn) {
                    // The value goes to SPUtils and to the application object, so both hold the
                    // same 0/1 value.
                    SPUtils.getInstance().put("soundStatus", 0);
                    sound = 0;
                } else {
                    SPUtils.getInstance().put("soundStatus", 1);
                    sound = 1;
                }
                MessageApplication.getApp().setSoundStatus(sound);
            }
        });

        binding.laStatus.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(LabeledSwitch labeledSwitch, boolean isOn) {
                int status;
                if (isOn) {
                    // Unlike the sound switch, the push switch also calls openJPush with the new
                    // on/off state.
                    SPUtils.getInstance().put("pushStatus", 0);
                    status = 0;
                    MessageApplication.getApp().openJPush(true);
                } else {
                    SPUtils.getInstance().put("pushStatus", 1);
                    status = 1;
                    MessageApplication.getApp().openJPush(false);
                }
                MessageApplication.getApp().setPushStatus(status);
            }
        });
    }
}
