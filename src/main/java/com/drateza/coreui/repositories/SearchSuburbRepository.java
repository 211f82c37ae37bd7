package com.drateza.coreui.repositories;

import kotlin.coroutines.Continuation;

public interface SearchSuburbRepository {
    /**
     * Kotlin suspend function; count caps how many suburb matches are requested.
     */
    Object searchSuburb(String query, int count, Continuation continuation);
}
