/*
 * Re-authenticates a returning user at launch. loadLogin sends the stored phone and token to
 * terminalLogin with an empty code, the reverse of the login screen, which sends a code and an
 * empty token. Each outcome opens one screen and then finishes the launching activity: the message
 * list on status 200, and the login screen on any other status or on an error.
 */
package com.telvenia.message.messageapplication.views.launch;

import android.app.Activity;
import android.content.Context;

import com.telvenia.message.messageapplication.network.ApiServer;
import com.telvenia.message.messageapplication.network.BaseResponse;
import com.telvenia.message.messageapplication.network.ResponseThrowable;
import com.telvenia.message.messageapplication.network.RetrofitClient;
import com.telvenia.message.messageapplication.util.RxUtils;
import com.telvenia.message.messageapplication.views.login.LoginActivity;
import com.telvenia.message.messageapplication.views.login.LoginViewModel;
import com.telvenia.message.messageapplication.views.message.MessageListActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class LaunchViewModel extends BaseViewModel {

    public LaunchViewModel(Context context) {
        super(context);
    }

    /**
     * context must be an Activity because every branch casts it in order to finish it;
     * LaunchActivity passes itself when it creates this model.
     */
    public void loadLogin(String phone, String token) {
        RetrofitClient.getInstance().create(ApiServer.class)
                .terminalLogin(phone, "", token)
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
                        // Only status 200 counts as a valid session; a rejected token falls
                        // through to the login screen without showing the server's message.
                        if (stringBaseResponse.getStatus() == 200) {
                            startActivity(MessageListActivity.class);
                        } else {
                            startActivity(LoginActivity.class);
                        }
                        ((Activity) context).finish();
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // A failed request still ends on the login screen after the toast, so the
                        // launch screen does not stay open.
                        ToastUtils.showShort(throwable.msg);
                        startActivity(LoginActivity.class);
                        ((Activity) context).finish();
                    }
                });
    }
}
