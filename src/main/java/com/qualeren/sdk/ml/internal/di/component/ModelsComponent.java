/*
 * Five member-injection entry points. ModelComponent's implementation gives four model loaders a
 * shared Moshi instance and gives the download worker preferences and cache. Callers construct
 * each object themselves and then pass it here.
 */
package com.qualeren.sdk.ml.internal.di.component;

import com.qualeren.sdk.ml.internal.framework.network.ModelFilesDownloadWorker;
import com.qualeren.sdk.ml.internal.mapmodel.model.CategorisationMapFile;
import com.qualeren.sdk.ml.internal.tfmodel.model.CategoryClassifier;
import com.qualeren.sdk.ml.internal.viterbi.model.KeywordsLoader;
import com.qualeren.sdk.ml.internal.viterbi.model.StateConfigurationLoader;

public interface ModelsComponent {

    // injectables
    void injectTfModel(CategoryClassifier categoryClassifier);
    void injectViterbiModel(KeywordsLoader keywordsLoader);
    void injectMapModel(CategorisationMapFile categorisationMapFile);
    void injectViterbiDModel(StateConfigurationLoader loader);

    void injectWorker(ModelFilesDownloadWorker worker);
}
