package com.zenvetor.hqcore.zipextractor

import java.io.File

/** A zip archive to unpack and the folder to unpack it into. */
data class ZipExtractRequest(
    val zipFile: File,
    val destination: File
)
