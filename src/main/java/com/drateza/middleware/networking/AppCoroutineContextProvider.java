/*
 * Implements CoroutineContextProvider with the standard kotlinx dispatchers, capturing each one
 * once when the object is built, so getMain and getIO keep returning the same contexts for the
 * provider's whole life.
 */
package com.drateza.middleware.networking;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

public final class AppCoroutineContextProvider implements CoroutineContextProvider {
  @NotNull
  private final CoroutineContext Main = Dispatchers.getMain();
  @NotNull
  private final CoroutineContext IO = Dispatchers.getIO();
  @NotNull
  private final CoroutineContext Unconfined = Dispatchers.getUnconfined();
  /**
   * Assigned in the constructor rather than inline, but field initializers run right after
   * super(), so all four fields are set once construction ends.
   */
  @NotNull
  private final CoroutineContext Default;

  @Override
  @NotNull
  public CoroutineContext getMain() {
    return this.Main;
  }

  @Override
  @NotNull
  public CoroutineContext getIO() {
    return this.IO;
  }

  public AppCoroutineContextProvider() {
    super();
    this.Default = Dispatchers.getDefault();
  }
}
