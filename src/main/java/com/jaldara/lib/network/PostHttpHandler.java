/*
 * Builds POST requests and passes each stage of a request to the DataListener attached to it.
 * processRequest chooses the body: a multipart entity with file parts when binary parameters are
 * present, otherwise multipart text or a url-encoded form depending on the request category; any
 * failure there yields null. Subclasses implement process. processResponse wraps it so that a
 * thrown Throwable becomes code 3 with the exception stored on the request, and processResult then
 * sends 1 to onComplete, 2 to onCancel and anything else to onError. File parts publish upload
 * progress through the HttpAsyncTask while they are written.
 */
package com.jaldara.lib.network;

import android.util.Log;

import com.jaldara.lib.common.utils.DataListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;

public abstract class PostHttpHandler implements HttpHandler {

    public static final String TAG = "PostHttpHandler";

    /**
     * Streams the file itself in writeTo instead of relying on FileBody, so it can count the bytes
     * written and publish them at most about once per PERSEND milliseconds.
     */
    private static class FileBodyKownSizeBody extends FileBody {

        private HttpAsyncTask httpAsyncTask;
        private final int     PERSEND = 1500;
        /**
         * Starts at 0, so the first chunk written always triggers a report, because the current
         * time minus 0 exceeds 1500.
         */
        private long          sendTime;
        /**
         * Never reset after construction, so if writeTo runs again on the same instance the count
         * continues from the earlier total.
         */
        private int           sentBytes;
        private File          file;

        public FileBodyKownSizeBody(File file, HttpAsyncTask httpAsyncTask) {
            super(file, "application/octet-stream");
            sendTime = 0;
            sentBytes = 0;
            this.file = file;
            this.httpAsyncTask = httpAsyncTask;
        }

        public FileBodyKownSizeBody(File file, String mimeType,
                HttpAsyncTask httpAsyncTask) {
            super(file, mimeType, null);
            sendTime = 0;
            sentBytes = 0;
            this.file = file;
            this.httpAsyncTask = httpAsyncTask;
        }

        /**
         * Takes mimeType before fileName but hands them to FileBody as filename then mimeType,
         * with no charset.
         */
        public FileBodyKownSizeBody(File file, String mimeType,
                String fileName, HttpAsyncTask httpAsyncTask) {
            super(file, fileName, mimeType, null);
            sendTime = 0;
            sentBytes = 0;
            this.file = file;
            this.httpAsyncTask = httpAsyncTask;
        }

        /**
         * Unlike the constructor above, filename comes before mimeType here, which matches
         * FileBody's own order.
         */
        public FileBodyKownSizeBody(File file, String filename,
                String mimeType, String charset, HttpAsyncTask httpAsyncTask) {
            super(file, filename, mimeType, charset);
            sendTime = 0;
            sentBytes = 0;
            this.file = file;
            this.httpAsyncTask = httpAsyncTask;
        }

        public void writeTo(OutputStream out) throws IOException {
            if (out == null) {
                throw new IllegalArgumentException(
                        "Output stream may not be null");
            }
            InputStream in = new FileInputStream(file);
            try {
                byte[] tmp = new byte[4096];
                int l;
                while ((l = in.read(tmp)) != -1) {
                    out.write(tmp, 0, l);
                    sentBytes += l;
                    // Example: a 10000-byte file read in 4096-byte chunks writes 4096, 4096 and
                    // 1808 bytes. The first chunk publishes 4096/10000 because sendTime is 0, and
                    // the next two fall inside 1500 ms and are skipped unless the writes are slow.
                    if (System.currentTimeMillis() - sendTime >= (long) PERSEND) {
                        httpAsyncTask.publish(sentBytes,
                                (int) getContentLength());
                        sendTime = System.currentTimeMillis();
                    }
                }
                // Always publishes the final total after the loop, so in the example above
                // 10000/10000 is still reported even though the last chunk was skipped by the time
                // check.
                httpAsyncTask.publish(sentBytes, (int) getContentLength());
                out.flush();
            } finally {
                // Closing in finally releases the file even when a write to the network stream
                // throws.
                in.close();
            }
        }
    }

    @Override
    public HttpUriRequest processRequest(ExecuteRequest request,
            HttpAsyncTask httpAsyncTask) {
        try {
            // A request that is not a PostExecuteRequest throws ClassCastException here, and the
            // catch below turns it into a null return.
            PostExecuteRequest postExecuteRequest = (PostExecuteRequest) request;
            HttpPost httpPost = new HttpPost(request.getUrl());
            MultipartEntity reqEntity = new MultipartEntity(
                    HttpMultipartMode.BROWSER_COMPATIBLE);
            // Any non-null map, even an empty one, selects the upload path. The User-Agent header
            // is set only on this path.
            if (postExecuteRequest.getBinaryParameter() != null) {
                httpPost.addHeader("User-Agent", "Android");
                List<BasicNameValuePair> namepairs = postExecuteRequest
                        .getParamsList(postExecuteRequest.getPostParameter());
                for (int i = 0; namepairs != null && i < namepairs.size(); i++) {
                    reqEntity
                            .addPart(
                                    namepairs.get(i).getName(),
                                    new StringBody(namepairs.get(i).getValue(),
                                            "text/plain", Charset
                                                    .forName(NetworkConstants.CHARSET)));

                }
                for (Map.Entry<String, PostRequest.PostContent> entry : postExecuteRequest
                        .getBinaryParameter().entrySet()) {
                    PostRequest.PostContent pc = entry.getValue();
                    File f = new File(pc.getFilePath());
                    // A missing path or a directory is logged and skipped, and the request is
                    // still sent with the remaining parts.
                    if (f.exists() && f.isFile()) {
                        FileBodyKownSizeBody fb = null;
                        // Chooses the constructor by which optional fields are set. Neither set
                        // gives application/octet-stream with no filename, and only a content type
                        // gives that type. A filename gives that filename with the content type or
                        // application/octet-stream; for example, type null and filename a.jpg
                        // sends a.jpg as octet-stream.
                        if (pc.getContentType() == null
                                && pc.getFilename() == null) {
                            fb = new FileBodyKownSizeBody(f, httpAsyncTask);
                        } else if (pc.getContentType() != null
                                && pc.getFilename() == null) {
                            fb = new FileBodyKownSizeBody(f,
                                    pc.getContentType(), httpAsyncTask);
                        } else {
                            fb = new FileBodyKownSizeBody(f,
                                    pc.getContentType() != null ? pc.getContentType()
                                            : "application/octet-stream",
                                    pc.getFilename(), httpAsyncTask);
                        }
                        reqEntity.addPart(entry.getKey(), fb);
                    } else {
                        Log.e(TAG, "filePath is error!"); //$NON-NLS-1$
                    }
                }
                httpPost.setEntity(reqEntity);
                return httpPost;

            } else {
                List<BasicNameValuePair> list = postExecuteRequest
                        .getParamsList(postExecuteRequest.getPostParameter());
                int requestCategory=postExecuteRequest.getPostRequestCategory();
                // category 0 sends an url-encoded form, anything else multipart
                if (requestCategory != 0) {
                    for (int i = 0; i < list.size(); i++) {
                        reqEntity
                                .addPart(list.get(i).getName(),
                                        new StringBody(list.get(i).getValue(),
                                                "text", Charset
                                                        .forName(NetworkConstants.CHARSET)));
                    }
                    httpPost.setEntity(reqEntity);
                    return httpPost;
                } else {
                    httpPost.setEntity(new UrlEncodedFormEntity(list,
                            NetworkConstants.CHARSET));
                    return httpPost;
                }
            }
        } catch (Throwable e1) {
            e1.printStackTrace();

        }
        return null;
    }

    @Override
    public final Integer processResponse(HttpResponse httpResponse,
            ExecuteRequest httpRequest, HttpAsyncTask httpAsyncTask) {
        int ret = -1;
        try {
            // The subclass result is passed on unchanged; onCompleting runs only when process
            // returns normally.
            ret = process(httpResponse, httpRequest, httpAsyncTask);
            DataListener httpTaskListener = httpRequest.getListener();
            httpTaskListener.onCompleting(httpRequest);
        } catch (Throwable e) {
            // Code 3 marks a failure thrown by process or by onCompleting. The stored exception is
            // the one processResult later hands to onError.
            ret = 3;
            httpRequest.putOutExtends(NetworkConstants.HTTP_OUT_EXCEPTION, e);
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    public void requestCanceled(ExecuteRequest httpRequest) {
        DataListener httpTaskListener = httpRequest.getListener();
        httpTaskListener.onCancel();
    }

    @Override
    public void processResult(ExecuteRequest httpRequest, Integer obj,
            Throwable e) {
        DataListener httpTaskListener = httpRequest.getListener();
        if (obj.intValue() == 1) {
            httpTaskListener.onComplete(httpRequest);
        } else if (obj.intValue() == 2) {
            httpTaskListener.onCancel();
        } else {
            Throwable ex = (Throwable) httpRequest
                    .getOutExtends(NetworkConstants.HTTP_OUT_EXCEPTION);
            // Prefers the exception stored during processResponse over the one passed in, and
            // falls back to e only when none was stored.
            httpTaskListener.onError(obj, ex != null ? ex : e, httpRequest);
        }
    }

    @Override
    public void processProgress(ExecuteRequest httpRequest, Integer... values) {
        DataListener httpTaskListener = httpRequest.getListener();
        // values must hold at least two entries, read as the amount done and the total; with
        // fewer, an ArrayIndexOutOfBoundsException is thrown.
        int index = values[0];
        int count = values[1];
        httpTaskListener.onProgress(index, count);
    }

    @Override
    public void requestPrepare(ExecuteRequest httpRequest) {
        DataListener httpTaskListener = httpRequest.getListener();
        httpTaskListener.onPrepare();
    }

    /**
     * Implementations report the outcome as an int that processResult reads: 1 for success, 2 for
     * cancel, anything else for an error. A thrown Throwable is turned into 3 by processResponse.
     */
    protected abstract int process(HttpResponse httpResponse,
            ExecuteRequest httpRequest, HttpAsyncTask httpAsyncTask)
            throws Throwable;
}
