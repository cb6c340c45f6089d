// Stand-in for okhttputils' PostFormBuilder: a POST of the params as a form.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    public PostFormBuilder params(Map<String, String> params) {
        // This adds to params set earlier, while the library's params(Map) replaces the map.
        this.params.putAll(params);
        return this;
    }

    @Override
    public RequestCall build() {
        FormBody.Builder b = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            b.add(e.getKey(), e.getValue());
        }
        return new RequestCall(new Request.Builder().url(url).post(b.build()).build());
    }
}
