/*
 * Fills the dependency fields of a MochaSdkSearch instance by direct assignment, one static setter
 * per field: client config, conversations, IME, the IO dispatcher and search. No setter checks for
 * null or depends on another, so the call order is free. The target is usable only once every
 * field it reads has been set.
 */
package com.qualeren.sdk;

import com.qualeren.sdk.internal.repository.search.SearchViewModel;

import kotlinx.coroutines.CoroutineDispatcher;

import com.qualeren.sdk.internal.repository.clientconfig.ClientConfigRepository;
import com.qualeren.sdk.internal.repository.conversations.ConversationStore;
import com.qualeren.sdk.internal.repository.ime.ImeRepository;

public abstract class SearchInjector {
    public static void injectClientConfigRepository(MochaSdkSearch mochaSdkSearch, ClientConfigRepository clientConfigRepository) {
        mochaSdkSearch.clientConfigRepository = clientConfigRepository;
    }

    /**
     * The ConversationStore argument lands in the field named conversationsRepository.
     */
    public static void injectConversationsRepository(MochaSdkSearch mochaSdkSearch, ConversationStore conversationStore) {
        mochaSdkSearch.conversationsRepository = conversationStore;
    }

    public static void injectImeRepository(MochaSdkSearch mochaSdkSearch, ImeRepository imeRepository) {
        mochaSdkSearch.imeRepository = imeRepository;
    }

    /**
     * Supplies the coroutine dispatcher that MochaSdkSearch keeps in ioDispatcher.
     */
    public static void injectIoDispatcher(MochaSdkSearch mochaSdkSearch, CoroutineDispatcher coroutineDispatcher) {
        mochaSdkSearch.ioDispatcher = coroutineDispatcher;
    }

    /**
     * The SearchViewModel argument is stored in the field named searchRepository.
     */
    public static void injectSearchRepository(MochaSdkSearch mochaSdkSearch, SearchViewModel searchViewModel) {
        mochaSdkSearch.searchRepository = searchViewModel;
    }
}
