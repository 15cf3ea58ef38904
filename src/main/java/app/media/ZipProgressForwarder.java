/*
 * Adapts the compression progress arithmetic to the ActionCallback interface, so addToZip can
 * report each written chunk through one consume call. It holds the shared byte counter, total,
 * outer listener and last percent, and passes them with each count to
 * ZipUtils.forwardCompressProgress.
 */
package app.media;

import java.util.concurrent.atomic.AtomicInteger;

import app.callback.ActionCallback;

/**
 * Sıkıştırma sırasında yazılan bayt sayılarını [ZipUtils.forwardCompressProgress]'e iletir.
 */
public final class ZipProgressForwarder implements ActionCallback<Integer> {
    public final long[] workDone;
    public final long totalBytes;
    public final ActionCallback<Integer> listener;
    public final AtomicInteger lastPercent;
    public ZipProgressForwarder(long[] workDone, long totalBytes, ActionCallback<Integer> listener, AtomicInteger lastPercent) {
        this.workDone = workDone;
        this.totalBytes = totalBytes;
        this.listener = listener;
        this.lastPercent = lastPercent;
    }
    @Override
    public final void consume(Integer data) {
        ZipUtils.forwardCompressProgress(workDone, totalBytes, listener, lastPercent, data);
    }
}
