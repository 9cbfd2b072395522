/*
 * Turns a request object into the data to send, by reflection. getRequestData takes the method
 * name from a class annotation and adds fixed protocol parameters. It then sends each annotated
 * field of the class as a string parameter, or as a multipart file part when the field holds a
 * File. getResponseClass gives the answer class from the subclass's type argument.
 */
package com.meltavex.mobile.rmsdk.core.base;

import android.os.Bundle;

import com.meltavex.mobile.rmsdk.core.annotation.ApiMethod;
import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequestMethod;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethod;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.annotation.RestParam;
import com.meltavex.mobile.rmsdk.core.exception.RequestException;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * An API request: its parameters come from its annotated fields, its answer type from its type
 * argument.
 */
public abstract class RequestBase<T extends ResponseBase> {

    public RequestBase() {
    }

    /**
     * Reads the first type argument of the direct superclass, so class X extends
     * RequestBase<SearchResponse> yields SearchResponse.class. A raw subclass, or one reached
     * through a non-generic intermediate class, makes the ParameterizedType cast throw
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public Class<T> getResponseClass() {
        Type type = getClass().getGenericSuperclass();
        return (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
    }

    /**
     * The first of these four class annotations found wins, in the order checked. With none, the
     * method name is null and goes into the parameters as such.
     */
    private String getMethodName() {
        Class<?> type = getClass();
        if (type.isAnnotationPresent(RestMethodName.class))
            return type.getAnnotation(RestMethodName.class).value();
        if (type.isAnnotationPresent(RestMethod.class))
            return type.getAnnotation(RestMethod.class).value();
        if (type.isAnnotationPresent(ApiMethod.class)) {
            ApiMethod method = type.getAnnotation(ApiMethod.class);
            return method.value().length() > 0 ? method.value() : method.name();
        }
        if (type.isAnnotationPresent(RequestMethod.class))
            return type.getAnnotation(RequestMethod.class).value();
        return null;
    }

    private static String key(String value, String name) {
        return value.length() > 0 ? value : name;
    }

    public RequestData getRequestData() throws RequestException {
        RequestData data = new RequestData();
        Bundle params = new Bundle();
        params.putString("method", getMethodName());
        params.putString("v", "1.0");
        params.putString("format", "json");
        // The current time in milliseconds, so two requests built in the same millisecond carry
        // the same call_id.
        params.putString("call_id", String.valueOf(System.currentTimeMillis()));
        // Only fields declared on the concrete class are seen, not inherited ones. A field with
        // several of these annotations is taken as required first, then optional, then rest.
        for (Field field : getClass().getDeclaredFields()) {
            String key;
            boolean required = false;
            if (field.isAnnotationPresent(RequiredParam.class)) {
                RequiredParam param = field.getAnnotation(RequiredParam.class);
                key = key(param.value(), param.name());
                required = true;
            } else if (field.isAnnotationPresent(OptionalParam.class)) {
                OptionalParam param = field.getAnnotation(OptionalParam.class);
                key = key(param.value(), param.name());
            } else if (field.isAnnotationPresent(RestParam.class)) {
                key = field.getAnnotation(RestParam.class).value();
            } else {
                continue;
            }
            Object value;
            try {
                field.setAccessible(true);
                value = field.get(this);
            } catch (IllegalAccessException e) {
                throw new RequestException(e.getMessage());
            }
            // A null required field aborts the whole build, while a null optional one is just left
            // out. Primitive fields are boxed and never null, so an int left at 0 is always sent
            // as "0".
            if (value == null) {
                if (required)
                    throw new RequestException(key + " can not be null");
                continue;
            }
            // A File becomes a part keyed like a parameter, with its absolute path as file name,
            // and it switches the whole request to multipart. Every other value goes through
            // String.valueOf, and a key seen twice keeps the later value.
            if (value instanceof File) {
                File file = (File) value;
                data.addFilePart(new FilePart(key, file.getAbsolutePath(), file, null));
                data.setContentType("multipart/form-data");
            } else {
                params.putString(key, String.valueOf(value));
            }
        }
        data.setParams(params);
        return data;
    }
}
