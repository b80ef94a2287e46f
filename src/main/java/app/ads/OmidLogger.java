/*
 * Static helpers: dispatchEvent hands a session and an OmidMessage with code 2 to
 * ByteUtils.addCallback on the shared main executor, and logError logs under the OMIDLIB tag.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.internal.overlay.zzo;

final public class OmidLogger implements Consumer {

    public static final OmidLogger INSTANCE = new OmidLogger();

    final public static EventQueue EVENT_QUEUE = new EventQueue();

    public static void dispatchEvent(OmidSession omidSession, String messageString) {
        ByteUtils.addCallback(omidSession, new OmidMessage(messageString, 2), MainExecutor.SHARED);
    }

    public static void logError(String message, Exception e) {
        Log.e("OMIDLIB", message, e);
    }

    @Override
    public void consume(Object object) {
        // Any argument that is not a zzo throws ClassCastException.
        zzo logger = (zzo) object;
        logger.zzbC();
    }
}
