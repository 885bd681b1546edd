/*
 * Assigns dependencies into a ModelFilesDownloadWorker's fields from outside the worker: a
 * ModelDownloader goes into fileDownloader and VersionPreferences into preferences, and each
 * setter overwrites any earlier value.
 */
package com.qualeren.sdk.ml.internal.framework.network;

import com.qualeren.sdk.ml.internal.framework.cache.ModelDownloader;
import com.qualeren.sdk.ml.internal.framework.preferences.VersionPreferences;

public abstract class ModelFilesDownloadWorkerInjector {

  public static void injectCache(ModelFilesDownloadWorker modelFilesDownloadWorker, ModelDownloader cache) { (modelFilesDownloadWorker).fileDownloader = cache; }

  public static void injectPreferences(ModelFilesDownloadWorker modelFilesDownloadWorker, VersionPreferences preferences) { (modelFilesDownloadWorker).preferences = preferences; }
}
