/*
 * A HandlerBase built on the given message queue and owner, adding nothing.
 */
package app.ads;

import com.google.android.gms.ads.internal.util.zzg;

final public class UtilityHandler extends HandlerBase {

    public UtilityHandler(MessageQueue messageQueue, zzg owner)
    {
        super(messageQueue, owner);
    }
}
