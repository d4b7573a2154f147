/*
 * Gets bytes read so far, expected total, and end flag.
 */
package org.ixnorix.lib_net.http.down.listener;

public interface DownloadProgressListener {
    void onProgress(long currentLength, long maxLength, boolean done);
}
