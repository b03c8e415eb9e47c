/*
 * Application object that sets up logging, crash capture, JPush and Umeng sharing in onCreate,
 * then loads the saved push and sound switches from SPUtils. Other screens reach it through
 * getApp() to share an OSS client, the current PersonInfoEnt and the two status ints. openJPush
 * later either turns push on with the stored phone as alias or stops it.
 */
package com.telvenia.message.messageapplication;

import android.os.Handler;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.sdk.android.oss.OSS;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.telvenia.message.messageapplication.views.login.LoginActivity;
import com.telvenia.message.messageapplication.views.message.PersonInfoEnt;

import java.util.Set;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.crash.CaocConfig;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.SPUtils;

public class MessageApplication extends BaseApplication {
    public static String TAG = "MessageApplication";
    public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";

    /**
     * Set in onCreate, so getApp() returns null until the platform has created the application.
     */
    private static MessageApplication app;
    private Handler handler;
    private OSS oss;
    private PersonInfoEnt personInfoEnt;

    /**
     * Both start at 0. onCreate overwrites them with the stored values, and the setters change
     * only this in-memory copy.
     */
    private int soundStatus = 0;
    private int pushStatus = 0;


    public static MessageApplication getApp() {
        return app;
    }

    public OSS getMns() {
        return oss;
    }

    public void setMns(OSS mns) {
        oss = mns;
    }

    public PersonInfoEnt getPersonInfoEnt() {
        return personInfoEnt;
    }

    public void setPersonInfoEnt(PersonInfoEnt personInfoEnt) {
        this.personInfoEnt = personInfoEnt;
    }

    public int getSoundStatus() {
        return soundStatus;
    }

    public void setSoundStatus(int soundStatus) {
        this.soundStatus = soundStatus;
    }

    public int getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getApp() is non-null for the rest of onCreate and afterwards.
        app = this;
        KLog.init(true);
        initCrash();
        //极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        //友盟分享
        initShare();

        //获取本地是否推送的状态
        pushStatus = SPUtils.getInstance().getInt("pushStatus", 0);
        // As with pushStatus above, a key that was never saved reads as 0, the same as the field
        // default.
        soundStatus = SPUtils.getInstance().getInt("soundStatus", 0);
    }

    /**
     * Installs the global crash handler in silent background mode, with error details and a
     * restart button, at least 2000 ms between crashes, restarting at LoginActivity.
     */
    private void initCrash() {
        CaocConfig.Builder.create()
                .backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT) //背景模式
                .enabled(true) //是否启动全局异常捕获
                .showErrorDetails(true) //是否显示错误详细信息
                .showRestartButton(true) //是否显示重启按钮
                .trackActivities(true) //是否跟踪Activity
                .minTimeBetweenCrashesMs(2000) //崩溃的间隔时间(毫秒)
                .errorDrawable(R.mipmap.ic_launcher) //错误图标
                .restartActivity(LoginActivity.class) //重新启动后的activity
                .apply();
    }


    /**
     * Turns on Umeng logging, starts Umeng for a phone device, registers the WeChat, Sina Weibo
     * and QQ Zone sharing keys, and lets MobclickAgent catch uncaught exceptions.
     */
    private void initShare() {
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        MobclickAgent.setCatchUncaughtExceptions(true);
    }

    //打开或关闭极光推送
    public void openJPush(boolean isOpen) {
        // Opening reads the phone saved in SPUtils and sets it as the JPush alias, resuming push
        // first if JPush reports it stopped; the alias callback only logs and ignores its result
        // code.
        if (isOpen) {
            final String phone = SPUtils.getInstance().getString("phone");
            if (JPushInterface.isPushStopped(this)) {
                JPushInterface.resumePush(this);
            }
            JPushInterface.setAlias(this, phone, new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    Log.e("JPush", "Login:");
                }
            });
        } else {
            // Closing only stops push; no alias is cleared here.
            JPushInterface.stopPush(this);
        }
    }
}
