/*
 * Holds one dictionary word with its unigram probability, its flags and a list of n-gram entries,
 * built either from shortcut target strings or from parallel code-point arrays. The array
 * constructor turns each index of its parallel lists into one target word plus an NgramContext of
 * previous words, and stores an empty result as null. compareTo sorts by descending probability
 * and then by word, while equals and hashCode compare the word, the probability, the n-grams and
 * the flags, with the hash cached after the first call. getBigrams keeps only entries whose
 * context has exactly one previous word.
 */
package com.qualeren.keyboard.inputmethod.latin.makedict;

import com.qualeren.keyboard.inputmethod.annotations.UsedForTesting;
import com.qualeren.keyboard.inputmethod.latin.NgramContext;
import com.qualeren.keyboard.inputmethod.latin.common.StringUtils;
import com.qualeren.keyboard.inputmethod.latin.utils.CombinedFormatUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A word with its associated data: frequency and bigram information.
 *
 * This is a helper class to use the dictionary.
 */
public final class WordProperty implements Comparable<WordProperty> {
    public final String word;
    public final ProbabilityInfo probabilityInfo;
    public final ArrayList<NgramProperty> bigrams;
    public final boolean isNotAWord;
    public final boolean isPossiblyOffensive;
    public final boolean hasBigrams;
    public final boolean isBeginningOfSentence;
    /**
     * Zero means the hash has not been computed yet; a word whose computed hash is really 0 is
     * recomputed on every call.
     */
    private int cachedHash = 0;

    /**
     * The array must hold at least four ints, passed in order to the ProbabilityInfo constructor;
     * a shorter array throws ArrayIndexOutOfBoundsException.
     */
    private static ProbabilityInfo createProbabilityInfo(final int[] probabilityInfo) {
        return new ProbabilityInfo(probabilityInfo[0], probabilityInfo[1], probabilityInfo[2],
                        probabilityInfo[3]);
    }

    @UsedForTesting
    public WordProperty(final String word,
            final ProbabilityInfo probabilityInfo,
            final ArrayList<WeightedString> shortcutTargets,
            final boolean isNotAWord, final boolean isPossiblyOffensive) {
        this.word = word;
        this.probabilityInfo = probabilityInfo;
        // A null list keeps bigrams null; otherwise every target becomes an n-gram whose only
        // previous word is this word, so getBigrams returns all of them.
        if (shortcutTargets == null) {
            this.bigrams = null;
        } else {
            this.bigrams = new ArrayList<>();
            final NgramContext ngramContext =
                    new NgramContext(new NgramContext.WordInfo[] {new NgramContext.WordInfo(word)});
            for (final WeightedString target : shortcutTargets) {
                this.bigrams.add(new NgramProperty(target, ngramContext));
            }
        }
        isBeginningOfSentence = false;
        this.isNotAWord = isNotAWord;
        this.isPossiblyOffensive = isPossiblyOffensive;
        // An empty non-null list still gives an empty bigrams list here, but hasBigrams is false.
        hasBigrams = shortcutTargets != null && !shortcutTargets.isEmpty();
    }

    public WordProperty(final int[] word, final boolean isNotAWord,
            final boolean isPossiblyOffensive, final boolean hasBigram,
            final boolean isBeginningOfSentence, final int[] unigramProperties,
            final ArrayList<int[][]> ngramPrevWords,
            final ArrayList<boolean[]> ngramPrevWordIsBeginningOfSentence,
            final ArrayList<int[]> bigramTargets,
            final ArrayList<int[]> bigramProperties) {
        this.word = StringUtils.codePointsToString(word);
        probabilityInfo = createProbabilityInfo(unigramProperties);
        final ArrayList<NgramProperty> bigrams = new ArrayList<>();
        this.isBeginningOfSentence = isBeginningOfSentence;
        this.isNotAWord = isNotAWord;
        this.isPossiblyOffensive = isPossiblyOffensive;
        this.hasBigrams = hasBigram;
        // The lists are parallel and bigramTargets sets the count, so each of the other three
        // lists needs at least that many entries; targets "b" and "c" with previous words [a] and
        // [a] yield two n-grams, both in the context "a".
        final int ngramCount = bigramTargets.size();
        for (int i = 0; i < ngramCount; i++) {
            final String bigramWord1 = StringUtils.codePointsToString(bigramTargets.get(i));
            final WeightedString bigramTarget = new WeightedString(bigramWord1,
                    createProbabilityInfo(bigramProperties.get(i)));
            final int[][] codePointArrays = ngramPrevWords.get(i);
            final boolean[] isBeginningOfSentenceArray = ngramPrevWordIsBeginningOfSentence.get(i);
            final NgramContext.WordInfo[] prevWordsInfoArray =
                    new NgramContext.WordInfo[codePointArrays.length];
            for (int j = 0; j < codePointArrays.length; ++j) {
                // A beginning-of-sentence flag wins over the code points at the same position,
                // which are then ignored.
                prevWordsInfoArray[j] = isBeginningOfSentenceArray[j]
                        ? NgramContext.WordInfo.BEGINNING_OF_SENTENCE
                        : new NgramContext.WordInfo(StringUtils.codePointsToString(codePointArrays[j]));
            }
            final NgramContext ngramContext = new NgramContext(prevWordsInfoArray);
            bigrams.add(new NgramProperty(bigramTarget, ngramContext));
        }
        // Storing null instead of an empty list makes getBigrams return null for a word with no
        // n-grams.
        this.bigrams = bigrams.isEmpty() ? null : bigrams;
    }

    public int getProbability() {
        return probabilityInfo.probability;
    }

    // Comparator (providing descending sort by frequency!)
    @Override
    public int compareTo(final WordProperty p2) {
       // Higher probability sorts first: 200 against 100 returns -1, so 200 comes first; equal
       // probabilities fall back to String order of the words.
       if (this.getProbability()  < p2.getProbability()) return 1;
       if (this.getProbability() > p2.getProbability()) return -1;
       return this.word.compareTo(p2.word);
    }

    private static boolean listsEqual(final ArrayList<?> list1, final ArrayList<?> list2) {
        // A null list equals only another null list, so null and an empty list differ.
        if (list1 == null) return list2 == null;
        return list1.equals(list2);
    }

    // Equality
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof WordProperty)) return false;
        final WordProperty w2 = (WordProperty)o;
        if (!probabilityInfo.equals(w2.probabilityInfo)) return false;
        if (!word.equals(w2.word)) return false;
        if (!listsEqual(bigrams, w2.bigrams)) return false;
        if (isNotAWord != w2.isNotAWord) return false;
        if (isPossiblyOffensive != w2.isPossiblyOffensive) return false;
        return hasBigrams == w2.hasBigrams;
    }

    // Hash code
    @Override
    public int hashCode() {
        if (cachedHash != 0) return cachedHash;
        cachedHash = computeHashCode(this);
        return cachedHash;
    }

    private static int computeHashCode(WordProperty p) {
        return Arrays.hashCode(new Object[] {
                p.word, p.probabilityInfo, p.bigrams, p.isNotAWord, p.isPossiblyOffensive });
    }

    @Override
    public String toString() {
        return CombinedFormatUtils.formatWordProperty(this);
    }

    /**
     * Gets the bigrams.
     *
     * @return the (possibly empty) bigrams, or null if there are no n-grams.
     */
    @UsedForTesting
    public ArrayList<WeightedString> getBigrams() {
        if (null == bigrams) return null;
        final ArrayList<WeightedString> bigramList = new ArrayList<>();
        for (final NgramProperty ngramProperty : bigrams) {
            // Entries with two or more previous words are dropped, so a non-null list can still
            // yield an empty result.
            if (ngramProperty.ngramContext.getPrevWordCount() == 1) {
                bigramList.add(ngramProperty.targetWord);
            }
        }
        return bigramList;
    }

    @UsedForTesting
    public boolean isValid() {
        return getProbability() != -1;
    }
}
