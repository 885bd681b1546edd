// Stand-in for the React Native npm module react-native-compressor (com.reactnativecompressor),
// which Maven Central does not serve (its Android source ships only in the npm package and needs
// unserved libraries). Only what CompressorPackage uses: a native module named "Compressor".
package com.reactnativecompressor

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class CompressorModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String = "Compressor"
}
