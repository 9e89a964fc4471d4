/*
 * Performs blocking HTTP GET requests through OkHttp and returns the body as text. Each get builds
 * a new client from the class-wide timeouts in seconds, so the two-argument factory changes limits
 * for later calls too.
 */
package com.norlaro.animalhomes.utility;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkApiHandler {

    /**
     * Holds only the latest call, overwritten by each get.
     */
    Call newCall;
    private static int CONNECT_TIMEOUT=4;
    private static int READ_TIMEOUT=5;

public static NetworkApiHandler getInstance(){
    return new NetworkApiHandler();
}

    // The timeouts are static, so they apply to every handler created afterwards.
    public static NetworkApiHandler getInstance(int connectTime,int readTime){
        CONNECT_TIMEOUT=connectTime;
        READ_TIMEOUT=readTime;
        return new NetworkApiHandler();
    }


public String get(String url) throws IOException {

    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .build();
    Request request = new Request.Builder()
            .url(url)
            .build();

    newCall = client.newCall(request);

    // Blocks the calling thread until a response arrives; a timeout or connection failure throws
    // IOException.
    Response response = newCall.execute();

    return response.body().string();
}
}
