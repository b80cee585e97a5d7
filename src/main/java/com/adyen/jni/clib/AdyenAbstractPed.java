package com.adyen.jni.clib;

/**
 * Ped interface that gets the implementations correct. Not to be used by implementation classes, use AdyenPed instead.
 * 
 */
public abstract class AdyenAbstractPed implements AdyenCommonPed {
    
    /**
     * Empty default, so AdyenPed subclasses need not implement this callback.
     */
    @Override
    public void txStoreQueryCallback(TxStoreReports txStoreReports) {
        // not implemented, not required
    }

}
