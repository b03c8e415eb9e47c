/*
 * Hosts the notice history: inflates activity_history_list, binds the view model as BR.viewModel,
 * and passes it the binding before returning it. setBinding sets up the title bar and refresh
 * layout and starts the first load, so loading begins during view-model creation.
 */
package com.telvenia.message.messageapplication.views.history;

import com.telvenia.message.messageapplication.BR;
import com.telvenia.message.messageapplication.R;
import com.telvenia.message.messageapplication.base.BaseAct;
import com.telvenia.message.messageapplication.databinding.ActivityHistoryListBinding;

public class HistoryListActivity extends BaseAct<ActivityHistoryListBinding, HistoryListViewModel> {
    @Override
    public int initContentView() {
        return R.layout.activity_history_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public HistoryListViewModel initViewModel() {
        HistoryListViewModel viewModel = new HistoryListViewModel(this);
        viewModel.setBinding(binding);
        return viewModel;
    }
}
