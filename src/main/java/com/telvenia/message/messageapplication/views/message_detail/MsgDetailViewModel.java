/*
 * Marks an opened message as read. The constructor sends a read request for an unread message, and
 * when the request succeeds it posts an ItemRefreshEvent carrying the row's list position over
 * RxBus. The list screen's subscriber uses that position to hide the row's unread marker.
 */
package com.telvenia.message.messageapplication.views.message_detail;

import android.content.Context;

import com.telvenia.message.messageapplication.event.ItemRefreshEvent;
import com.telvenia.message.messageapplication.network.ApiServer;
import com.telvenia.message.messageapplication.network.BaseResponse;
import com.telvenia.message.messageapplication.network.ResponseThrowable;
import com.telvenia.message.messageapplication.network.RetrofitClient;
import com.telvenia.message.messageapplication.util.RxUtils;
import com.telvenia.message.messageapplication.views.message.MessageEnt;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.KLog;

public class MsgDetailViewModel extends BaseViewModel {
    public MessageEnt.RowsBean entity;
    /**
     * The row's index in the list screen's observableList; it is used only as the event's
     * position.
     */
    public int position;

    public MsgDetailViewModel(Context context, MessageEnt.RowsBean entity, int position) {
        super(context);
        this.entity = entity;
        this.position = position;
        //已读
        loadReaded();
    }

    private void loadReaded() {
        // Only isRead 0 sends a request, so a message that is already read produces no server call
        // and no event.
        if (entity.getIsRead() == 0) {
            // The numeric id is sent as its decimal text, for example 42 becomes "42".
            String id = String.valueOf(entity.getId());
            RetrofitClient.getInstance().create(ApiServer.class)
                    .readNotice(id)
                    .compose(RxUtils.bindToLifecycle(context)).compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {

                        }
                    })
                    .subscribe(new Consumer<BaseResponse<String>>() {
                        @Override
                        public void accept(BaseResponse<String> response) throws Exception {
                            KLog.e(MsgDetailViewModel.class.getSimpleName(), response);
                            // The event is posted only on success, and the local entity's isRead
                            // is not changed here. A failed request posts nothing, so the row
                            // keeps its unread marker in the list.
                            RxBus.getDefault().post(new ItemRefreshEvent(position));
                        }
                    }, new Consumer<ResponseThrowable>() {
                        @Override
                        public void accept(ResponseThrowable throwable) throws Exception {

                        }
                    });
        }
    }
}
