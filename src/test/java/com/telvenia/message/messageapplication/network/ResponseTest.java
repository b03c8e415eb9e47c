/*
 * Checks how Response.accept routes a parsed reply envelope: status 200 passes obj to success. Any
 * other status passes msg to fail, or errMsg when msg is empty, or a fixed default text when
 * neither is given.
 */
package com.telvenia.message.messageapplication.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The reply envelope's rule: 200 gives obj, else the first message there is. */
public class ResponseTest {

    @Test
    public void successGivesTheObjAndFailureTheFirstMessageThere() throws Exception {
        assertEquals("success x", outcome("{\"status\":200,\"msg\":\"m\",\"obj\":\"x\"}"));
        assertEquals("fail m", outcome("{\"status\":400,\"msg\":\"m\",\"errMsg\":\"e\"}"));
        assertEquals("fail e", outcome("{\"status\":400,\"msg\":\"\",\"errMsg\":\"e\"}"));
        assertEquals("fail 正在加载中", outcome("{\"status\":500}"));
    }

    private static String outcome(String json) throws Exception {
        // The anonymous TypeToken subclass keeps the String type argument, so Gson fills obj as a
        // String.
        BaseResponse<String> reply = new Gson().fromJson(json, new TypeToken<BaseResponse<String>>() {
        }.getType());
        // A one-slot array lets the anonymous callbacks hand back a result, since captured locals
        // cannot be reassigned.
        final String[] got = new String[1];
        new Response<String>() {
            @Override
            public void success(String obj) {
                got[0] = "success " + obj;
            }

            @Override
            public void fail(String error) {
                got[0] = "fail " + error;
            }
        }.accept(reply);
        return got[0];
    }
}
