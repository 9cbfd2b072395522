/*
 * Mutable holder pairing an InputStream with a readiness flag; the two are set independently, so a
 * true flag does not guarantee a stream is present.
 */
package app.stream;

import java.io.InputStream;

public final class ContentStream {
    private InputStream stream;
    private boolean ready;

    public final InputStream getStream() {
        return stream;
    }

    public final void setStream(InputStream stream) {
        this.stream = stream;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    public final boolean getReady() {
        return ready;
    }
}
