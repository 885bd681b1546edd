/*
 * Contract for a text model. classify takes a Continuation and returns Object, the Java-side shape
 * of a Kotlin suspend function that yields a List of NextWord.
 */
package com.qualeren.sdk.internal.framework.ml;

import android.content.Context;

import java.util.List;
import com.qualeren.sdk.ml.internal.nextWordPrediction.NextWord;
import kotlin.coroutines.Continuation;

public interface MlClassifier {
    void initialize(Context context);
    List<String> predictTokens(String text);
    Object classify(String str, Continuation<? super List<NextWord>> continuation);
}
