package com.selvenor.http;

// Reply handed to an HttpCallback: the code, message and data text of a BaseOutput.
public class HttpResult {
    private final String code;
    private final String msg;
    private final String data;

    public HttpResult(BaseOutput output) {
        this.code = output.getCode();
        this.msg = output.getMsg();
        this.data = output.getData();
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
