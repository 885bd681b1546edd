/*
 * Static setters that each write one model straight into the matching SdkInitializer field.
 * MainComponent's injector calls all four in turn. Calling a setter again on the same initializer
 * overwrites the earlier value, and a null argument is stored as given.
 */
package com.qualeren.sdk.ml.internal;

import com.qualeren.sdk.ml.internal.bandit.BanditEngine;
import com.qualeren.sdk.ml.internal.nextWordPrediction.NextWordPredictor;
import com.qualeren.sdk.ml.internal.tfmodel.TensorFlowModel;
import com.qualeren.sdk.ml.internal.viterbi.ViterbiModel;

public abstract class ModelInjectors {

    public static void setTfModel(SdkInitializer initializer, TensorFlowModel model) {
        initializer.brTensorFlowModel = model;
    }

    public static void setBanditModel(SdkInitializer initializer, BanditEngine model) {
        initializer.bandit = model;
    }

    public static void setNextWordPredictionModel(SdkInitializer initializer, NextWordPredictor model) {
        initializer.nextWordPrediction = model;
    }

    public static void setViterbiModel(SdkInitializer initializer, ViterbiModel model) {
        initializer.viterbiModel = model;
    }
}
