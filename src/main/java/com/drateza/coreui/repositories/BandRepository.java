/*
 * A Kotlin suspend-style contract: fetchMasterContent takes band and master ids and delivers its
 * result through the Continuation.
 */
package com.drateza.coreui.repositories;

import kotlin.coroutines.Continuation;

public interface BandRepository {
    Object fetchMasterContent(String bandId, String masterId, Continuation continuation);
}
