/*
 * Writes a dictionary word and its bigrams as text lines of comma-separated key=value pairs.
 * formatWordProperty builds the word line, then calls formatProbabilityInfo once for the word and
 * once for each bigram target, so both kinds of line share the same frequency and history layout.
 */
package com.qualeren.keyboard.inputmethod.latin.utils

import com.qualeren.keyboard.inputmethod.latin.makedict.ProbabilityInfo
import com.qualeren.keyboard.inputmethod.latin.makedict.WordProperty

/**
 * The text form of dictionary entries, one attribute list a line: the word line, then one line per
 * n-gram.
 */
object CombinedFormatUtils {

    @JvmStatic
    fun formatWordProperty(wordProperty: WordProperty): String {
        val builder = StringBuilder()
        builder.append(" word=").append(wordProperty.word)
        builder.append(",")
        builder.append(formatProbabilityInfo(wordProperty.probabilityInfo))
        if (wordProperty.isBeginningOfSentence) builder.append(",beginning_of_sentence=true")
        if (wordProperty.isNotAWord) builder.append(",not_a_word=true")
        if (wordProperty.isPossiblyOffensive) builder.append(",possibly_offensive=true")
        builder.append("\n")
        // With null bigrams only the word line is written, and it ends in a newline either way.
        wordProperty.bigrams?.forEach { ngram ->
            builder.append("  bigram=").append(ngram.targetWord.word)
            builder.append(",")
            builder.append(formatProbabilityInfo(ngram.targetWord.probabilityInfo))
            builder.append("\n")
        }
        return builder.toString()
    }

    private fun formatProbabilityInfo(probabilityInfo: ProbabilityInfo): String {
        val builder = StringBuilder("f=").append(probabilityInfo.probability)
        // A negative timestamp leaves out the history part: probability 120 with timestamp -1
        // gives "f=120", while timestamp 5, level 1 and count 2 give "f=120,historicalInfo=5:1:2".
        if (probabilityInfo.timestamp >= 0) {
            builder.append(",historicalInfo=").append(probabilityInfo.timestamp)
                .append(":").append(probabilityInfo.level)
                .append(":").append(probabilityInfo.count)
        }
        return builder.toString()
    }
}
