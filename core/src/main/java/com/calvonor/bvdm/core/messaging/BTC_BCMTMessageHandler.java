/*
 * Routes messages to the resource manager through one shared instance, built at class load; the
 * modem manager falls back to it when no handler has been set.
 */
package com.calvonor.bvdm.core.messaging;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.com.BTC_MessageHandler;
import com.calvonor.bvdm.core.BTC_ResourceManager;

public class BTC_BCMTMessageHandler extends BTC_MessageHandler {

    // ===============================================================================
    // Static Objects
    // ===============================================================================

    private static BTC_BCMTMessageHandler bcmtMessageHandler = new BTC_BCMTMessageHandler();

    // ===============================================================================
    // Singleton access
    // ===============================================================================
    public static BTC_BCMTMessageHandler get_singleton() {
        return bcmtMessageHandler;
    }

    @Override
    public Object clone() {
        // Returns a new instance, not the shared one from get_singleton.
        return new BTC_BCMTMessageHandler();
    }

    public void processMessage(BTC_Message inBTC_Message) {
        // Every message is passed on unchanged, with no filtering by type or source.
        BTC_ResourceManager.getSingleton().processMessage(inBTC_Message);
    }

}
