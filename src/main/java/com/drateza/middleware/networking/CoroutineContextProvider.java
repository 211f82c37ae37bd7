/*
 * Abstraction over the main and IO coroutine contexts, so code can depend on it rather than
 * calling Dispatchers directly.
 */
package com.drateza.middleware.networking;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public interface CoroutineContextProvider {
  @NotNull
  CoroutineContext getMain();

  @NotNull
  CoroutineContext getIO();
}
