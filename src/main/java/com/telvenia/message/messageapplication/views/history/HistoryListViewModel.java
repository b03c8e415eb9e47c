/*
 * Loads the user's notice history grouped by date, shows it, and opens a notice's detail on tap.
 * setBinding must run first: it sets the back button and title, enables pull-to-refresh with auto
 * load-more off, and triggers loadData. Each load reads the phone saved under "phone", calls
 * getHistoryList, and on success rebuilds mList with one header per day and that day's notices as
 * children. The adapter is created on the first non-empty result and reused afterwards, and
 * bgVisiable shows the background when the result is empty or the call fails.
 */
package com.telvenia.message.messageapplication.views.history;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.bridera.multilevellist.adapter.MultiLevelAdapter;
import com.bridera.multilevellist.model.MultiLevelModel;
import com.telvenia.message.messageapplication.R;
import com.telvenia.message.messageapplication.databinding.ActivityHistoryListBinding;
import com.telvenia.message.messageapplication.network.ApiServer;
import com.telvenia.message.messageapplication.network.BaseResponse;
import com.telvenia.message.messageapplication.network.ResponseThrowable;
import com.telvenia.message.messageapplication.network.RetrofitClient;
import com.telvenia.message.messageapplication.util.DateUtil;
import com.telvenia.message.messageapplication.util.RxUtils;
import com.telvenia.message.messageapplication.views.message.MessageEnt;
import com.telvenia.message.messageapplication.views.message_detail.MessageDetailActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class HistoryListViewModel extends BaseViewModel {
    /**
     * Used for the request's lifecycle binding, for the adapter and, cast to Activity, to finish
     * the screen, so it must be an Activity.
     */
    private Context context;
    public MessageEnt.RowsBean rowsBean;
    private int itemIndex =0;

    private HistoryListAdapter adapter;
    private ActivityHistoryListBinding binding;
    /**
     * Background visibility: VISIBLE when a load returns no days or fails, GONE once rows arrive.
     */
    public ObservableInt bgVisiable = new ObservableInt(View.GONE);

    public HistoryListViewModel(Context context) {
        super(context);
        this.context = context;
    }

    public void setBinding(ActivityHistoryListBinding binding) {
        this.binding = binding;
        binding.incTitle.ivLeft.setImageResource(R.mipmap.back);
        binding.incTitle.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
        binding.incTitle.tvTitle.setText("历史记录");

        // Auto load-more is off, and the history call takes no page arguments, so each refresh
        // replaces the whole list.
        binding.twinklingRefreshLayout.setAutoLoadMore(false);
        binding.twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });
        // The first load starts here, after binding is assigned, because the response handlers use
        // binding's refresh layout and list.
        loadData();
    }

    /**
     * Header rows handed to the adapter; cleared at the start of every response, success or error,
     * so a reload never appends to old rows.
     */
    private List<HistoryListEnt> mList = new ArrayList<>();

    private void loadData() {
        String phone = SPUtils.getInstance().getString("phone");
        // The request is tied to context's lifecycle through bindToLifecycle, then passed through
        // RxUtils' scheduler and exception transformers before subscribe.
        RetrofitClient
                .getInstance()
                .create(ApiServer.class)
                .getHistoryList(phone)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<BaseResponse<List<HistoryEnt>>>() {
                    @Override
                    public void accept(BaseResponse<List<HistoryEnt>> response) throws Exception {
                        // Both indicators are stopped however the load was started, so a
                        // pull-to-refresh spinner does not stay on.
                        binding.twinklingRefreshLayout.finishRefreshing();
                        binding.twinklingRefreshLayout.finishLoadmore();
                        mList.clear();
                        // Only the payload decides the outcome: a null or empty list shows the
                        // background, and any day at all shows rows.
                        List<HistoryEnt> list = response.getObj();
                        if (null != list && list.size() != 0) {
                            bgVisiable.set(View.GONE);
                            for (int i = 0; i < list.size(); i++) {
                                String dateStr = list.get(i).getDate();
                                HistoryListEnt listEnt = new HistoryListEnt(dateStr);
                                List<HistoryListChilEnt> chilEnts = list.get(i).getNoticeList();
                                // A day with no notices still gets an empty children list, so its
                                // header shows a count of 0, e.g. D(0条), instead of hitting a
                                // null.
                                if (null != chilEnts && chilEnts.size() != 0) {
                                    // The raw cast lets the HistoryListChilEnt list serve as the
                                    // MultiLevelModel children the adapter expects.
                                    listEnt.setChildren((List) chilEnts);
                                } else {
                                    listEnt.setChildren(new ArrayList<MultiLevelModel>());
                                }
                                mList.add(listEnt);
                            }
                            // The adapter, its click listener and the ListView hookup are created
                            // once, on the first non-empty result; later loads only pass it the
                            // rebuilt list.
                            if(null==adapter){
                                adapter = new HistoryListAdapter(context, true, false, 0);
                                adapter.setOnMultiLevelListener(new MultiLevelAdapter.OnMultiLevelListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id, MultiLevelModel curTree, MultiLevelModel rootTree) {
                                        // Only notice rows open the detail; clicks on date headers
                                        // do nothing here.
                                        if(curTree.getLevel()==1){
                                            // The clicked row is read back through
                                            // adapter.getItem(position) and copied field by field
                                            // into a MessageEnt.RowsBean, the type the detail
                                            // screen receives; the modified time is formatted with
                                            // the same pattern the row displays.
                                            HistoryListChilEnt chilEnt = (HistoryListChilEnt) adapter.getItem(position);

                                            MessageEnt.RowsBean rowsBean = new MessageEnt.RowsBean();
                                            rowsBean.setIsRead(chilEnt.getIsRead());
                                            rowsBean.setId(chilEnt.getId());
                                            rowsBean.setBizName(chilEnt.getBizName());
                                            rowsBean.setCmName(chilEnt.getCmName());
                                            rowsBean.setCmPhone(chilEnt.getCmPhone());
                                            rowsBean.setDate(DateUtil.transferLongToDate("yyyy-MM-dd HH:mm:ss",chilEnt.getGmtModified()));
                                            rowsBean.setSmPhone(chilEnt.getSmPhone());
                                            rowsBean.setStoreAddress(chilEnt.getStoreAddress());
                                            rowsBean.setStoreName(chilEnt.getStoreName());

                                            Bundle mBundle = new Bundle();
                                            // The detail screen reads the notice under "entity"
                                            // and the message list's row under "position": a
                                            // history row is none of them, so -1 marks no row.
                                            mBundle.putParcelable("entity",rowsBean);
                                            mBundle.putInt("position",-1);
                                            startActivity(MessageDetailActivity.class,mBundle);

                                        }
                                    }
                                });
                                binding.lvList.setOnItemClickListener(adapter);
                                binding.lvList.setAdapter(adapter);
                            }
                            // setList gets the same mList instance on every load.
                            adapter.setList(mList);
                        } else {
                            bgVisiable.set(View.VISIBLE);
                            // the adapter is only created after a successful load
                            if (adapter != null) {
                                adapter.setList(mList);
                            }
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {
                        // On failure the indicators stop, the error's msg is toasted, the
                        // background shows and the emptied list is pushed to an existing adapter,
                        // so rows from an earlier load are not kept.
                        binding.twinklingRefreshLayout.finishRefreshing();
                        binding.twinklingRefreshLayout.finishLoadmore();
                        ToastUtils.showShort(responseThrowable.msg);
                        bgVisiable.set(View.VISIBLE);
                        mList.clear();
                        // the adapter is only created after a successful load
                        if (adapter != null) {
                            adapter.setList(mList);
                        }
                    }
                });
    }
}
