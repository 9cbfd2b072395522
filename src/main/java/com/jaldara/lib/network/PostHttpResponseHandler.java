/*
 * Reads a POST response body fully into memory and turns it into text using the request's charset,
 * or UTF-8 if none is given. Unless HTTP_IN_DECODERESPONSE is false, the text is then passed
 * through NetworkUtils.decodeResponse. Both the raw and the processed text are stored on the
 * request. XMLWorker.readBeanList then parses the processed text into a total count and a bean
 * list, which are stored as well, and returning 1 makes processResult call onComplete.
 */
package com.jaldara.lib.network;

import com.jaldara.lib.common.utils.NetworkUtils;
import com.jaldara.lib.xml.XMLWorker;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class PostHttpResponseHandler extends PostHttpHandler {

    @Override
    protected int process(HttpResponse httpResponse,
            ExecuteRequest httpRequest, HttpAsyncTask httpAsyncTask)
            throws Throwable {
        // The bean class and the count tag are taken as supplied, null included, and passed
        // straight to readBeanList.
        Class<?> clazz = (Class<?>) httpRequest
                .getInExtends(NetworkConstants.HTTP_IN_CLASS);
        HttpEntity entity = httpResponse.getEntity();
        System.out.println(httpResponse.getStatusLine().getStatusCode());
        String charset = (String) httpRequest
                .getInExtends(NetworkConstants.HTTP_IN_CHARSET);
        InputStream ins = entity.getContent();
        byte[] buff = new byte[1024];
        int len = -1;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while ((len = ins.read(buff)) != -1) {
            out.write(buff, 0, len);
        }
        buff = out.toByteArray();
        String result = new String(buff, charset == null ? NetworkConstants.CHARSET : charset);

        String xml = result;
        System.out.println("XML:" + xml);
        Boolean decodeReponse = (Boolean) httpRequest.getInExtends(NetworkConstants.HTTP_IN_DECODERESPONSE);
        // An absent flag counts as true, so decoding is on by default.
        if (decodeReponse == null || decodeReponse) {
            xml = NetworkUtils.decodeResponse(result);
        }
        httpRequest.putOutExtends(NetworkConstants.HTTP_OUT_RESULT, result);
        httpRequest.putOutExtends(NetworkConstants.HTTP_OUT_XML, xml);
        int count = 0;
        String countTag = (String) httpRequest
                .getInExtends(NetworkConstants.HTTP_IN_COUNT_TAG);
        Object[] obj = XMLWorker.readBeanList(xml, clazz, countTag);
        // readBeanList returns an array whose slot 0 holds the Integer count and slot 1 the
        // ArrayList of beans.
        count = (Integer) obj[0];
        ArrayList<?> datas = (ArrayList<?>) obj[1];
        httpRequest.putOutExtends(NetworkConstants.HTTP_OUT_TOTAL_COUNT, count);
        httpRequest.putOutExtends(NetworkConstants.HTTP_OUT_DATAS, datas);
        return 1;
    }

}
