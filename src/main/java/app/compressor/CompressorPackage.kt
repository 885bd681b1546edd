/*
 * Registers a React Native package with a single native module named Compressor. getModule builds
 * CompressorModule only for that exact name and returns null for any other, while the info
 * provider describes the module under the same name.
 */
package app.compressor

import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider
import com.facebook.react.TurboReactPackage
import com.reactnativecompressor.CompressorModule

class CompressorPackage : TurboReactPackage() {
  override fun getModule(
    name: String,
    reactContext: ReactApplicationContext
  ): NativeModule? {
    return if (name == "Compressor") {
      CompressorModule(reactContext)
    } else {
      null
    }
  }

  override fun getReactModuleInfoProvider(): ReactModuleInfoProvider {
    return ReactModuleInfoProvider {
      val moduleInfos: MutableMap<String, ReactModuleInfo> = HashMap()
      // The flags read, in order: can override an existing module, eager init, has constants, C++
      // module, turbo module. Only has constants is true.
      moduleInfos["Compressor"] = ReactModuleInfo(
        "Compressor",
        "Compressor",
        false,
        false,
        true,
        false,
        false
      )
      moduleInfos
    }
  }
}
