/*
 * Holds the canonical class names of the two imported packages, reached through their import
 * aliases.
 */
package app.names

import app.compressor.CompressorPackage as CompressorComponent
import app.keepawake.KeepAwakeReactPackage as SecondaryComponent

object ClassNames {
  val compressorClassName = CompressorComponent::class.java.canonicalName as String
  val otherClassName = SecondaryComponent::class.java.canonicalName as String
}
