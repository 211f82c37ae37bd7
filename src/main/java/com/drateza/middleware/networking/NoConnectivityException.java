package com.drateza.middleware.networking;

import com.drateza.middleware.ErrorCodes;

import java.io.IOException;

/**
 * Exception thrown when internet connectivity is not available.
 */
public final class NoConnectivityException extends IOException {

  /**
   * Takes its message from the shared error code, so callers can tell it apart by message as well
   * as by type.
   */
  public NoConnectivityException() {
    super(ErrorCodes.INSTANCE.getNO_INTERNET_CONNECTION());
  }

}
