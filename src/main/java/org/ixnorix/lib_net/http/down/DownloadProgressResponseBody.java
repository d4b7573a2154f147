/*
 * Wraps an OkHttp response body so that every read from its stream reports download progress to a
 * listener. source() wraps the delegate's source once and caches it. The forwarding source keeps a
 * running byte total and passes it, the delegate's content length and an end-of-stream flag to the
 * listener on each read.
 */
package org.ixnorix.lib_net.http.down;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import org.ixnorix.lib_net.http.down.listener.DownloadProgressListener;

/**
 * 下载进度回调
 */

public class DownloadProgressResponseBody extends ResponseBody {

    /**
     * Created on the first source() call and reused after that, so all reads share one counting
     * wrapper and one running total.
     */
    public BufferedSource bufferedSource;
    public ResponseBody responseBody;
    public DownloadProgressListener progressListener;

    public DownloadProgressResponseBody(ResponseBody responseBody,
                                        DownloadProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    public static DownloadProgressListener getProgressListener(DownloadProgressResponseBody body) {
        return body.progressListener;
    }

    public static ResponseBody getResponseBody(DownloadProgressResponseBody body) {
        return body.responseBody;
    }

    public final Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            public long totalBytes = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // read returns -1 at end of stream. That -1 is not added to the total, and the
                // listener then gets done = true with the final count. Example: reads of 8192,
                // 8192 and 100 bytes, then -1, report 8192, 16384, 16484, and finally 16484 with
                // done = true.
                long bytesJustRead = super.read(sink, byteCount);
                totalBytes += bytesJustRead != -1 ? bytesJustRead : 0;
                // With no listener the wrapper only passes bytes through. The length passed on is
                // whatever the delegate reports, which OkHttp gives as -1 when it is unknown.
                if (getProgressListener(DownloadProgressResponseBody.this) != null) {
                    getProgressListener(DownloadProgressResponseBody.this).onProgress(totalBytes, getResponseBody(DownloadProgressResponseBody.this).contentLength(), bytesJustRead == -1);
                }
                return bytesJustRead;
            }
        };
    }

}
