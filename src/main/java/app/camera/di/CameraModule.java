/*
 * Module for the camera session binding; provideSession returns a new Optional constructed with
 * null on each call.
 */
package app.camera.di;

import app.keyboard.utils.Optional;
import session.CameraSession;

public final class CameraModule {
  public CameraModule(CameraSession session) {

  }

  public final Optional provideSession() {
    Optional emptySession = new Optional(null);
    return emptySession;
  }
}
