/*
 * Turns a BaseResponse into AsyCallBack calls, so a subclass can be passed straight to subscribe.
 * Status 200 sends getObj() to success; any other status sends msg to fail if it is non-empty,
 * else errMsg if that is non-empty, else a fixed fallback text.
 */
package com.telvenia.message.messageapplication.network;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.utils.StringUtils;

public abstract class Response<T> implements Consumer<BaseResponse<T>>, AsyCallBack<T>{
    @Override
    public void accept(BaseResponse<T> tBaseResponse) throws Exception {
        if(tBaseResponse.getStatus()==200){
            success(tBaseResponse.getObj());
        }else{
            if(!StringUtils.isEmpty(tBaseResponse.getMsg())){
                fail(tBaseResponse.getMsg());
            }else if(!StringUtils.isEmpty(tBaseResponse.getErrMsg())){
                fail(tBaseResponse.getErrMsg());
            }else{
                fail("正在加载中");
            }
        }
    }
}
