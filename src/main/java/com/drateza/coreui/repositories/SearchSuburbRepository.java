/*
 * A Kotlin suspend-style lookup in which searchSuburb resolves a query and a count to a
 * SuburbSuggestion through the continuation.
 */
package com.drateza.coreui.repositories;

import com.drateza.middleware.models.domain.SuburbSuggestion;

import kotlin.coroutines.Continuation;

public interface SearchSuburbRepository {
    Object searchSuburb(String query, int count, Continuation<? super SuburbSuggestion> continuation);
}
