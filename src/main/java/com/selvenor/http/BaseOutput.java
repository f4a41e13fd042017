/*
 * Gson model of the server's outer JSON envelope, whose content field may hold another envelope as
 * a JSON string. The first call to getCode, getData or getMsg parses content into a nested
 * BaseOutput and merges it in. Getters return "" instead of null.
 */
package com.selvenor.http;

import com.selvenor.utils.JsonUtils;
import com.google.gson.annotations.SerializedName;

/**
 * 基础的外层返回json数据
 */
public class BaseOutput{
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private String data;
    //外面写对象
    @SerializedName("content")
    private String content;

    /**
     * Caches the parsed content, and getCode tries the parse only while this is null.
     */
    private BaseOutput parsedOutput;
    private boolean parsed = false;

    /**
     * baseOutput中的data返回
     * @return data
     */
    public String getData(){
        if(!parsed){
            getCode();
        }
        return data == null ? "" : data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * baseOutput 的Code，首次调用时解析content并合并结果
     * @return code
     */
    public String getCode(){
        if(parsedOutput == null) {
            parsedOutput = JsonUtils.json2Object(content, BaseOutput.class);
            if (parsedOutput != null) {
                // Nested getData returns "" for null, so a nested envelope without data clears the
                // outer data to "".
                data = parsedOutput.getData();
                mergeOutput(parsedOutput);
            }
            parsed = true;
        }
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    private void mergeOutput(BaseOutput parsedOutput) {
        // Calling getCode on the nested object parses its own content in turn. Example: outer code
        // "1" and nested code "0" with msg "x" fails the first branch and matches the second,
        // because SUCCESS is "1". Code then becomes "0" and msg becomes "x". With nested code "1",
        // code stays "1", and any outer code other than "1" is kept.
        if ("1".equals(code) && parsedOutput.getCode().equals("1") ) {
            code = ResultCode.SUCCESS;
        } else if ("1".equals(code) && code.equals(ResultCode.SUCCESS) && !parsedOutput.getCode().equals(ResultCode.SUCCESS)) {
            code = parsedOutput.getCode();
            msg = parsedOutput.getMsg();
        }
    }

    /**
     * baseOutput中的msg返回
     * @return msg
     */
    public String getMsg(){
        if(!parsed){
            getCode();
        }
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * 里面填充的Data
     */
    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "BaseOutPut{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
