/*
 * Backs the login screen with observable fields for the phone number and verification code,
 * binding commands for its buttons, and a 60-second countdown that locks the send-code control.
 * The send command disables binding.ivSwichPasswrod, starts a SendThread that posts to handler
 * once per second, and requests an SMS; handler writes the remaining seconds into send and
 * re-enables the view at 0. The login command checks both fields, calls terminalLogin and, on
 * status 200, stores phone and token under the keys LaunchActivity reads, then opens the message
 * list.
 */
package com.telvenia.message.messageapplication.views.login;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telvenia.message.messageapplication.databinding.ActivityLoginBinding;
import com.telvenia.message.messageapplication.network.ApiServer;
import com.telvenia.message.messageapplication.network.BaseResponse;
import com.telvenia.message.messageapplication.network.ResponseThrowable;
import com.telvenia.message.messageapplication.network.RetrofitClient;
import com.telvenia.message.messageapplication.util.Logger;
import com.telvenia.message.messageapplication.util.RxUtils;
import com.telvenia.message.messageapplication.views.message.MessageListActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class LoginViewModel extends BaseViewModel {
    /**
     * Holds the phone number; sendCode and login both read it and treat an empty value as absent.
     */
    public ObservableField<String> userName = new ObservableField<>("");
    /**
     * Label of the send-code control: the initial text, replaced by the remaining seconds during
     * the countdown and restored when it reaches 0.
     */
    public ObservableField<String> send = new ObservableField<>("发送验证码");
    public ObservableField<String> password = new ObservableField<>("");
    /**
     * Starts GONE, so the clear button takes no layout space until the field first gains focus;
     * after that it switches between VISIBLE and INVISIBLE.
     */
    public ObservableInt clearBtnVisibility = new ObservableInt(View.GONE);
    public LoginViewModel.UIChangeObservable uc = new LoginViewModel.UIChangeObservable();
    /**
     * Set through setBinding; it must be set before the send command runs or a countdown message
     * arrives, because both use binding.ivSwichPasswrod.
     */
    private ActivityLoginBinding binding;
    private Context context;
    private SendThread sendThread;

    public void setBinding(ActivityLoginBinding binding) {
        this.binding = binding;
        binding.incTitle.tvTitle.setText("登录");
    }

    public LoginViewModel(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Counts down by posting to the handler. time starts at 61 and is decremented before each
     * post, so 61 messages carry 60, 59, … 0, one per second. The final 0 tells the handler to
     * reset the button. An interrupt, sent when the screen is destroyed, ends the loop.
     */
    public static class SendThread extends Thread {
        private Handler handler;
        private long time = 61;

        public SendThread(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            while (time >= 1) {
                time--;
                Message msg = new Message();
                msg.obj = time;
                handler.sendMessage(msg);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    public BindingCommand clearUserNameOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            userName.set("");
        }
    });

    public BindingCommand passwordShowSwitchOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.pSwitchObservable.set(!uc.pSwitchObservable.get());
        }
    });


    public class UIChangeObservable {
        public ObservableBoolean pSwitchObservable = new ObservableBoolean(false);
    }


    public BindingCommand<Boolean> onFocusChangeCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean hasFocus) {
            if (hasFocus) {
                clearBtnVisibility.set(View.VISIBLE);
            } else {
                clearBtnVisibility.set(View.INVISIBLE);
            }
        }
    });

    public BindingCommand loginOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            login();
        }
    });

    public BindingCommand sendCode = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The disabled state of binding.ivSwichPasswrod doubles as the countdown lock, so a
            // second tap during the 60 seconds, or a tap with no phone number, does nothing.
            if (StringUtils.isEmpty(userName.get()) || !binding.ivSwichPasswrod.isEnabled()) {
                return;
            }
            // The view is disabled before the thread starts, so it stays locked until the handler
            // receives the final 0.
            binding.ivSwichPasswrod.setEnabled(false);
            sendThread = new SendThread(handler);
            sendThread.start();
            // The countdown runs whatever the request returns; a failure only shows a toast, and
            // the user still waits for the lock to expire.
            sendCode();
        }
    });


    /**
     * Checks the phone number first, then the code, showing one toast for the first empty field
     * and sending nothing.
     */
    private void login() {
        if (StringUtils.isEmpty(userName.get())) {
            ToastUtils.showShort("请输入手机号码");
            return;
        } else if (StringUtils.isEmpty(password.get())) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        loadLogin();
    }

    /**
     * 发送验证码， 传输手机号码.
     */
    private void sendCode(){
        // Requests an SMS code for the current phone number; a success is only logged and changes
        // no state.
        RetrofitClient.getInstance().create(ApiServer.class)
                .getLoginSms(userName.get())
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> stringBaseResponse) throws Exception {
                        KLog.e(LoginViewModel.class.getSimpleName(), stringBaseResponse);
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        ToastUtils.showShort(throwable.msg);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the send command never ran. Interrupting makes the thread's sleep throw, which
        // returns from its run loop and stops the countdown.
        if (sendThread != null) {
            sendThread.interrupt();
        }
    }

    /**
     * 登录接口 传输密码和手机号
     */
    private void loadLogin() {
        // Sends the phone number and code with an empty token, the opposite of the launch screen's
        // re-login, which sends an empty code and the stored token.
        RetrofitClient.getInstance().create(ApiServer.class)
                .terminalLogin(userName.get(), password.get(), "")
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> stringBaseResponse) throws Exception {
                        // the message carries the token, so only the status is logged
                        KLog.e(LoginViewModel.class.getSimpleName(), stringBaseResponse.getStatus());
                        if (stringBaseResponse.getStatus() == 200) {
                            //保存token
                            String phone = userName.get();
                            // On success the message field carries the session token; it is stored
                            // with the phone number under the keys LaunchActivity reads, so the
                            // next launch can log in without this screen.
                            String token = stringBaseResponse.getMsg();
                            SPUtils.getInstance().put("phone", phone);
                            SPUtils.getInstance().put("token", token);
                            startActivity(MessageListActivity.class);
                            // Finishes the login activity through AppManager after starting the
                            // message list, so going back does not return to the login screen.
                            AppManager.getAppManager().finishActivity((Activity) context);
                        } else {
                            ToastUtils.showShort(stringBaseResponse.getMsg());
                        }

                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        ToastUtils.showShort(throwable.msg);
                    }
                });
    }

    /**
     * Created with the looper of the thread that constructs this view model, so the countdown's
     * background messages are applied to the fields and view on that thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // obj is the boxed long posted by SendThread; for example, the first message carries
            // 60 and the last carries 0.
            long time = (long) msg.obj;
            // Values of 1 and above show the seconds left; 0 restores the label and unlocks the
            // send control.
            if (time >= 1) {
                send.set(String.valueOf(time));
            } else {
                send.set("发送验证码");
                binding.ivSwichPasswrod.setEnabled(true);
            }
            Logger.e(LoginViewModel.class.getSimpleName(), "time==" + time);
            return false;
        }
    });
}
