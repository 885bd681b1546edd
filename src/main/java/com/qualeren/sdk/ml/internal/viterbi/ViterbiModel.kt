/*
 * Loads a Viterbi decoder's files from a shared files cache when the base resource initializes,
 * and drops them when the base update check runs its deinitialize block. attemptInitialize looks
 * up files by the resource name, wraps each file in a loader, and builds a state model only once
 * both keywords and state configuration exist. checkUpdateRequired clears the loaders before
 * passing control to the caller's deinitialize callback.
 */
package com.qualeren.sdk.ml.internal.viterbi

import com.qualeren.sdk.ml.internal.framework.InitializableResource
import com.qualeren.sdk.ml.internal.framework.preferences.VersionPreferences
import com.qualeren.sdk.ml.internal.viterbi.framework.ViterbiFilesCache
import com.qualeren.sdk.ml.internal.viterbi.model.KeywordsLoader
import com.qualeren.sdk.ml.internal.viterbi.model.StateConfigurationLoader
import com.qualeren.sdk.ml.internal.viterbi.model.TransitionMatrixLoader
import com.qualeren.sdk.ml.internal.viterbi.model.ViterbiLatticeStub
import com.qualeren.sdk.ml.internal.viterbi.model.ViterbiPathStub
import com.qualeren.sdk.ml.internal.viterbi.model.ViterbiModel as ViterbiStateModel

internal class ViterbiModel(
  name: String,
  fileUrl: String,
  version: String,
  private val viterbiFilesLibrary: ViterbiFilesCache,
  private val viterbiTriggerMechanism: ViterbiComponents,

  preferences: VersionPreferences
) : InitializableResource(
  name = name,
  fileUrl = fileUrl,
  versionFileName = version,
  filesLibrary = viterbiFilesLibrary,
  preferences = preferences
) {

  /**
   * These stay null until attemptInitialize finds files for this resource name.
   */
  private var parameters: TransitionMatrixLoader? = null
  private var configuration: StateConfigurationLoader? = null
  private var observations: KeywordsLoader? = null
  private var decodeModel: ViterbiStateModel? = null

  private val decoder= ViterbiPathStub()
  private val accumulator = ViterbiLatticeStub()

  override fun attemptInitialize(initializeCallback: () -> Boolean): Boolean {
    return super.attemptInitialize {
      val files = viterbiFilesLibrary.getFiles(name)
      if (files != null) {
        parameters = TransitionMatrixLoader(files.transitionMatrixFile)
        configuration = StateConfigurationLoader(files.stateConfigurationFile)
        observations = KeywordsLoader(files.keywordsFile)

        // The state configuration is only read once keywords are available.
        val possibles = observations?.keywords
        // If either keywords or state configuration is null, decodeModel keeps its previous value
        // and initialization still continues.
        if (possibles != null) {
          val emitters = configuration?.stateConfiguration
          if (emitters != null) {
            decodeModel = ViterbiStateModel(possibles, emitters)
          }
        }

        // Once the loaders exist, the caller's callback decides the result; a missing cache entry
        // returns false without calling it.
        return@attemptInitialize initializeCallback()
      } else return@attemptInitialize false
    }
  }

  override fun checkUpdateRequired(deinitializeCallback: () -> Unit): Boolean =
    super.checkUpdateRequired {
      // The loaders are cleared before the caller's callback runs, so that callback already sees
      // them gone.
      parameters = null
      configuration = null
      observations = null
      deinitializeCallback()
    }
}
