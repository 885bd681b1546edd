package com.qualeren.sdk.internal.framework.api.response

/**
 * One record of a diff-sync payload: the uid of the record and what to do with it ("insert",
 * "update" or "delete").
 */
interface DiffItem {
    val uid: String?
    val diffOperation: String?
}
