/*
 * Checks PedState lookups by native ordinal and by native name. Ordinal 9 and ped_state_tender
 * find states, while ordinal 11 and a LibraryResult name give null rather than an exception.
 */
package com.adyen.jni.clib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PedStateTest {

    @Test
    public void looksUpPedStatesByClibOrdinalAndName() {
        assertEquals(AdyenPed.PedState.StateReadyForTransaction, AdyenPed.PedState.getEnumValueByOrdinalInClib(9));
        assertEquals(AdyenPed.PedState.StateTender, AdyenPed.PedState.getEnumValueByNameInClib("ped_state_tender"));
        assertNull(AdyenPed.PedState.getEnumValueByOrdinalInClib(11));
        assertNull(AdyenPed.PedState.getEnumValueByNameInClib("ADYEN_LIBRARY_OK"));
    }
}
