/*
 * Registers one React Native module, ReactNativeKCKeepAwake, through TurboReactPackage. The info
 * provider advertises the module, and getModule builds a KCKeepAwake for that exact name.
 */
package app.keepawake;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.TurboReactPackage;
import com.sayem.keepawake.KCKeepAwake;

import java.util.HashMap;
import java.util.Map;

import com.facebook.react.module.model.ReactModuleInfoProvider;

public class KeepAwakeReactPackage extends TurboReactPackage {
  private static Map createModuleInfoMap() {
    Map result = new HashMap<String, ReactModuleInfo>();
    // The map key, the module name and the class name are the same string, and all five booleans
    // are false.
    result.put("ReactNativeKCKeepAwake",
      new ReactModuleInfo(
        "ReactNativeKCKeepAwake", "ReactNativeKCKeepAwake", false, false, false, false, false)
    );

    return result;
  }

  @Override
  public NativeModule getModule(String name, ReactApplicationContext reactContext) {
    // Matching is case-sensitive and exact; any other name falls through to null, and a null name
    // would throw NullPointerException.
    if (name.equals("ReactNativeKCKeepAwake")) {
      return new KCKeepAwake(reactContext);
    } else {
      return null;
    }
  }

  @Override
  public ReactModuleInfoProvider getReactModuleInfoProvider() {
    // Each call of the returned provider builds a new map rather than reusing one.
    return () -> createModuleInfoMap();
  }
}
