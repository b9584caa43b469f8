// Stand-in for Flutter's DartExecutor (the engine is not served here): only its messenger.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor {
  private final BinaryMessenger binaryMessenger = new BinaryMessenger();

  public BinaryMessenger getBinaryMessenger() {
    return binaryMessenger;
  }
}
