/*
 * Backs the message list screen: it loads pages of messages from the server into observableList,
 * which the layout shows as item_message rows, and it sets an empty-layout flag. Pull-to-refresh
 * resets to page 1 and load more moves to the next page; both go through requestNetWork, whose
 * callbacks stop the refresh layout's animations and so need setBinding to have run. Two listeners
 * tie it to other screens: a local broadcast receiver opens the detail of the row whose id matches
 * the pushed message, and an RxBus subscription marks a row read when the detail screen posts that
 * row's position. onCreate also switches push on or off from the app's push status, registers the
 * receiver and fetches the user's profile into the application object.
 */
package com.telvenia.message.messageapplication.views.message;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.telvenia.message.messageapplication.BR;
import com.telvenia.message.messageapplication.MessageApplication;
import com.telvenia.message.messageapplication.R;
import com.telvenia.message.messageapplication.databinding.ActivityMessageListBinding;
import com.telvenia.message.messageapplication.event.ItemRefreshEvent;
import com.telvenia.message.messageapplication.network.ApiServer;
import com.telvenia.message.messageapplication.network.BaseResponse;
import com.telvenia.message.messageapplication.network.ResponseThrowable;
import com.telvenia.message.messageapplication.network.RetrofitClient;
import com.telvenia.message.messageapplication.util.DateUtil;
import com.telvenia.message.messageapplication.util.RxPermissionsUtil;
import com.telvenia.message.messageapplication.util.RxUtils;
import com.telvenia.message.messageapplication.views.history.HistoryListActivity;
import com.telvenia.message.messageapplication.views.mine.MineActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.RxSubscriptions;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class MessageListModel extends BaseViewModel {
    /**
     * Set by setBinding; both request callbacks call into its refresh layout.
     */
    private ActivityMessageListBinding binding;
    private int itemIndex = 0;
    /**
     * Kept so that removeRxBus removes the same subscription that registerRxBus added.
     */
    private Disposable mSubscription;//订阅者

    /**
     * Holds View.VISIBLE or View.GONE; it becomes VISIBLE only when page 1 comes back empty or
     * fails.
     */
    public ObservableInt bgVisiable = new ObservableInt(View.GONE);//是否显示空布局
    /**
     * Requests whatever page pageNumber holds at that moment, without resetting it to 1; after a
     * failed first load that is still page 1.
     */
    public BindingCommand onReLoad = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            loadData();
        }
    });//重新加载

    public ObservableList<MessageItemViewModel> observableList = new ObservableArrayList<>();//列表
    /**
     * Each row inflates item_message and gets its MessageItemViewModel as the viewModel variable.
     */
    public ItemBinding<MessageItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.item_message);

    /**
     * pageNumber is 1-based and pageSize stays at 10, so page 2 asks for rows 11 to 20.
     */
    private int pageNumber = 1, pageSize = 10;
    /**
     * Filled from the "phone" preference in the constructor and sent with both the list request
     * and the profile request.
     */
    private String smPhone = "";

    private MessageReceiver mMessageReceiver;
    /**
     * A sender must broadcast this exact action through LocalBroadcastManager, with the message id
     * as text under KEY_MESSAGE.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * Compares the KEY_MESSAGE extra with each loaded row's id as a string; for example, the extra
     * "42" matches the row whose entity id is 42 and opens it through toDetail. Only rows already
     * in observableList can match, and any exception raised while matching is caught and dropped.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    //打开对应消息的详情
                    if (!StringUtils.isEmpty(messge) && observableList.size() > 0) {
                        for (MessageItemViewModel m : observableList) {
                            if (messge.equals(String.valueOf(m.entity.getId()))) {
                                m.toDetail();
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The phone is read before loadData so that the first page request carries it. That request
     * starts here, before setBinding, and checkPermission casts context to Activity, so the model
     * needs an Activity context.
     */
    public MessageListModel(Context context) {
        super(context);
        smPhone = SPUtils.getInstance().getString("phone");
        loadData();
        checkPermission();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("JPush", "isPushStopped:" + JPushInterface.isPushStopped(MessageApplication.getApp().getApplicationContext()));
        // A push status of 0 calls openJPush(true), and any other value calls openJPush(false).
        if (MessageApplication.getApp().getPushStatus() == 0)
            MessageApplication.getApp().openJPush(true);
        else{
            MessageApplication.getApp().openJPush(false);
        }
        // The receiver registered here is unregistered in onDestroy.
        registerMessageReceiver();
        loadPerson();
    }

    /**
     * 注册广播器
     */
    public void registerMessageReceiver() {
        // The field keeps this instance so that onDestroy can unregister the same object.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(context).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Sets up the title bar, where the user icon opens MineActivity and the right-hand text opens
     * HistoryListActivity, and hooks the refresh layout's pull and load-more gestures to
     * requestNetWork.
     */
    public void setBinding(ActivityMessageListBinding binding) {
        this.binding = binding;
        binding.incTitle.ivUser.setVisibility(View.VISIBLE);
        binding.incTitle.ivUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MineActivity.class);
            }
        });
        RequestOptions options = new RequestOptions();
        // The placeholder and the loaded image are the same resource, shown centre-cropped into a
        // circle.
        options.placeholder(R.mipmap.icon_user).centerCrop().circleCrop();
        Glide.with(context).load(R.mipmap.icon_user).apply(options).into(binding.incTitle.ivUser);

        binding.incTitle.tvRight.setText("历史消息");

        binding.incTitle.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(HistoryListActivity.class);
            }
        });
        binding.twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Going back to page 1 makes a successful response replace the list instead of
                // appending to it.
                pageNumber = 1;
                requestNetWork();
            }

            //加载更多
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page number is advanced before the request and stepped back if it fails.
                pageNumber++;
                requestNetWork();
            }
        });
    }

    //重新加载
    private void loadData() {
        requestNetWork();
    }

    //网络请求
    private void requestNetWork() {
        // The call is tied to the context's lifecycle and run through the schedulers and exception
        // transformers; failures reach the second consumer as a ResponseThrowable, whose msg is
        // shown in a toast.
        RetrofitClient.getInstance().create(ApiServer.class)
                .getMessageList(pageNumber, pageSize, smPhone)
                .compose(RxUtils.bindToLifecycle(context)).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<BaseResponse<MessageEnt>>() {
                    @Override
                    public void accept(BaseResponse<MessageEnt> response) throws Exception {
                        // Both animations are finished because the callback cannot tell whether a
                        // refresh or a load more started the request.
                        binding.twinklingRefreshLayout.finishRefreshing();
                        binding.twinklingRefreshLayout.finishLoadmore();
                        MessageEnt messageEnt = response.getObj();
                        // For an empty later page, pageNumber is not stepped back: with pages 1
                        // and 2 shown, a load more that gets nothing for page 3 leaves pageNumber
                        // at 3, so the next load more asks for page 4.
                        if (messageEnt.getRows() == null || messageEnt.getRows().size() == 0) {
                            if (pageNumber == 1) {
                                observableList.clear();
                                bgVisiable.set(View.VISIBLE);
                            }else{
                                bgVisiable.set(View.GONE);
                            }
                        } else {
                            bgVisiable.set(View.GONE);
                            // Clearing only for page 1 lets a refresh replace the rows while load
                            // more appends to them.
                            if (pageNumber == 1) observableList.clear();
                            for (int i = 0; i < messageEnt.getRows().size(); i++) {
                                MessageEnt.RowsBean rowsBean = messageEnt.getRows().get(i);
                                // gmtModified is turned into text in "yyyy-MM-dd HH:mm:ss" form
                                // for display.
                                long time=rowsBean.getGmtModified();
                                rowsBean.setDate(DateUtil.transferLongToDate("yyyy-MM-dd HH:mm:ss", time));
                                // isRead 0 shows the unread marker, and any other value hides it.
                                if (rowsBean.getIsRead() == 0)
                                    rowsBean.setIsVis(View.VISIBLE);
                                else
                                    rowsBean.setIsVis(View.GONE);
                                // The row's index in the whole list, which the read event carries
                                // back: on page 2 the first row is 10, not 0.
                                observableList.add(new MessageItemViewModel(context, rowsBean, observableList.size()));
                            }
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        binding.twinklingRefreshLayout.finishRefreshing();
                        binding.twinklingRefreshLayout.finishLoadmore();
                        ToastUtils.showShort(throwable.msg);
                        // Only a failure on page 1 shows the empty layout. Later pages keep the
                        // rows already shown, and the next load more asks for the failed page again.
                        if (pageNumber == 1)
                            bgVisiable.set(View.VISIBLE);
                        else{
                            bgVisiable.set(View.GONE);
                            pageNumber--;
                        }
                    }
                });
    }

    /**
     * Stores the fetched profile on the application object; a failed request is ignored and leaves
     * the stored profile as it was.
     */
    private void loadPerson() {
        RetrofitClient.getInstance().create(ApiServer.class)
                .getPersonalInfo(smPhone)
                .compose(RxUtils.bindToLifecycle(context)).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<BaseResponse<PersonInfoEnt>>() {
                    @Override
                    public void accept(BaseResponse<PersonInfoEnt> response) throws Exception {
                        MessageApplication.getApp().setPersonInfoEnt(response.getObj());
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {

                    }
                });
    }

    //权限检测
    private void checkPermission() {
        // Runtime permissions exist from API 23 on, so older devices skip the request; the listed
        // set is passed to RxPermissionsUtil with the context used as the Activity.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
            RxPermissionsUtil.permissions((Activity) context, mPermissionList);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that registerMessageReceiver stored in mMessageReceiver.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        mSubscription = RxBus.getDefault().toObservable(ItemRefreshEvent.class)
                .subscribe(new Consumer<ItemRefreshEvent>() {
                    @Override
                    public void accept(ItemRefreshEvent item) throws Exception {
                        // The event's position is matched against the index in observableList, and
                        // only the row at that index gets isRead set to 1 and its unread marker
                        // hidden. A position outside the list changes nothing.
                        for (int i = 0; i < observableList.size(); i++) {
                            if (i == item.position) {
                                observableList.get(i).entity.setIsRead(1);
                                observableList.get(i).entity.setIsVis(View.GONE);
                            }
                        }
                    }
                });
        // Registering with RxSubscriptions lets removeRxBus dispose the subscription when the base
        // view model calls it.
        RxSubscriptions.add(mSubscription);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(mSubscription);
    }
}
