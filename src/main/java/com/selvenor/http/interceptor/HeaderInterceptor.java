/*
 * Adds a fixed set of headers to every request that passes through an OkHttp client.
 */
package com.selvenor.http.interceptor;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private Map<String,String> headers;

    public HeaderInterceptor(Map<String,String> headers){
        this.headers=headers;
    }

    /**
     * Copies the request and appends each map entry with addHeader, which keeps any existing
     * header of the same name beside it, then proceeds with the copy; a null or empty map forwards
     * an unchanged copy.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (headers!=null&&headers.size()>0){
            Set<String> keys=headers.keySet();
            for (String headerKey :keys){
                builder.addHeader(headerKey,headers.get(headerKey)).build();
            }
        }
        // return的是proceed
        return chain.proceed(builder.build());
    }
}
