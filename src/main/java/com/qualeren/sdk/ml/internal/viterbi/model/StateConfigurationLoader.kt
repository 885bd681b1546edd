package com.qualeren.sdk.ml.internal.viterbi.model

import com.qualeren.sdk.ml.internal.SdkRegistry
import com.qualeren.sdk.ml.internal.viterbi.data.StateConfiguration
import com.squareup.moshi.Moshi
import java.io.File
import javax.inject.Inject
import okio.buffer
import okio.source

/**
 * Opens state configuration description file and loads it.
 *
 * @param stateConfigurationFile - json file with HMM states information.
 */
class StateConfigurationLoader(stateConfigurationFile: File) {
  /** State configuration from the file */
  var stateConfiguration: StateConfiguration? = null
    private set

  @Inject
  lateinit var moshi: Moshi

  init {
    // If injection is skipped, reading moshi throws, and the catch leaves stateConfiguration null.
    SdkRegistry.appComponent?.injectViterbiDModel(this)

    try {
      val adapter = moshi.adapter(StateConfiguration::class.java)
      stateConfigurationFile.source().buffer().use { buffer ->
        // A JSON null literal yields null here without throwing.
        stateConfiguration = adapter.fromJson(buffer)
      }
    } catch (error: Throwable) {
      SdkRegistry
        .reportError("Didn't process: ${stateConfigurationFile.getName()}", error)
    }
  }
}
