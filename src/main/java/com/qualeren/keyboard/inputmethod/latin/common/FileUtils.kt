package com.qualeren.keyboard.inputmethod.latin.common

import java.io.File
import java.io.FilenameFilter

object FileUtils {
    /**
     * Deletes the files of [dir] that [fileNameFilter] accepts. False if any of them could not be
     * deleted or the directory cannot be listed.
     */
    @JvmStatic
    fun deleteFilteredFiles(dir: File, fileNameFilter: FilenameFilter): Boolean {
        val files = dir.listFiles(fileNameFilter) ?: return false
        var hasDeletedAllFiles = true
        for (file in files) {
            if (!file.delete()) hasDeletedAllFiles = false
        }
        return hasDeletedAllFiles
    }
}
