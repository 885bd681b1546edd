/*
 * Holds the LiveData that search results are published to and resets it whenever the editor
 * context changes. SearchRepository receives the same LiveData, so its results and the empty
 * results posted here reach the same observers.
 */
package com.qualeren.sdk.internal.repository.search

import com.qualeren.sdk.Search
import com.qualeren.sdk.SearchChannel
import com.qualeren.sdk.SearchResults
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.ime.EditorContextTracker
import javax.inject.Inject
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

internal class SearchViewModel {
  @Inject
  lateinit var imeContext: EditorContextTracker

  val results: MutableLiveData<SearchResults> = MutableLiveData()
  private val searchRepository: SearchRepository
  private var onSearchStarted: () -> Unit = {}

  init {
    // Injection must come first, since imeContext is a lateinit that is read a few lines below.
    SdkComponents.frameworkComponent.inject(this)
    searchRepository = SearchRepository(results)
    CompositeDisposable().apply {
      imeContext.editorInfoSubject
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe { postEmptyResults(SearchChannel.none()) }
          .also { add(it) }
    }
  }

  /**
   * Posts a result with empty text, no items and the given channel. Because it uses postValue, it
   * can be called off the main thread.
   */
  fun postEmptyResults(channel: SearchChannel) {
    val search = Search(text = "", channel = channel)
    results.postValue(SearchResults(search, listOf(), null, false, false, setOf()))
  }

  fun search(search: Search, callback: ((SearchResults) -> Unit)?) {
    onSearchStarted()
    searchRepository.search(search, callback)
  }
}
