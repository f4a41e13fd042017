/*
 * Implements ARouter's SerializationService by passing each call straight to fastjson's static
 * JSON methods, so conversion follows fastjson's rules for fields and generics.
 */
package com.selvenor.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

/**
 * Turns the objects that routes carry (withObject, object @Autowired fields) into JSON and back.
 */
public class JsonServiceImpl implements SerializationService {
    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return JSON.parseObject(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return JSON.toJSONString(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        // Takes a reflect Type, so generic targets such as a list of beans keep their element
        // type.
        return JSON.parseObject(input, clazz);
    }

    /**
     * Nothing to set up, since fastjson needs no context.
     */
    @Override
    public void init(Context context) {
    }
}
