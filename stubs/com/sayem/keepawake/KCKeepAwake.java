// Stand-in for the React Native npm module @sayem314/react-native-keep-awake (com.sayem.keepawake),
// which Maven Central does not serve (its Android source ships only in the npm package, built on
// generated code). Only what KeepAwakeReactPackage uses: a native module named
// "ReactNativeKCKeepAwake".
package com.sayem.keepawake;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class KCKeepAwake extends ReactContextBaseJavaModule {

  public KCKeepAwake(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "ReactNativeKCKeepAwake";
  }
}
