package com.zenvetor.hqcore.zipextractor

import java.io.File
import java.io.Serializable

/**
 * One archive to unpack: zipFile is extracted into destination (created if missing). Serializable
 * so it can travel in the service intent.
 */
data class ZipExtractRequest(val zipFile: File, val destination: File) : Serializable
