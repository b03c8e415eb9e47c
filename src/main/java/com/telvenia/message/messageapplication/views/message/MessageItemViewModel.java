/*
 * Wraps one message row and its list position for binding. A click opens MessageDetailActivity
 * with the row as the Parcelable "entity" and the position as "position"; a long click does
 * nothing.
 */
package com.telvenia.message.messageapplication.views.message;

import android.content.Context;
import android.os.Bundle;

import com.telvenia.message.messageapplication.views.message_detail.MessageDetailActivity;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class MessageItemViewModel extends BaseViewModel {

    private int position;
    public MessageEnt.RowsBean entity;
    public MessageItemViewModel(Context context, MessageEnt.RowsBean entity, int position) {
        super(context);
        this.entity = entity;
        this.position = position;
    }
    public void toDetail(){
        // A row whose id is 0 is not opened, so clicking it has no effect.
        if(entity.getId()!=0){
            Bundle mBundle=new Bundle();
            mBundle.putParcelable("entity",entity);
            mBundle.putInt("position",position);
            startActivity(MessageDetailActivity.class,mBundle);
        }
    }
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //跳转详情
            toDetail();

        }
    });


    public BindingCommand itemLongClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
        }
    });
}
