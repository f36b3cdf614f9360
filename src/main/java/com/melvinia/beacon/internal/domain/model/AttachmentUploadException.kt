/*
 * Exceptions for failed attachment uploads. The base class is open so callers can catch every case
 * at once. The size and extension failures carry the offending file.
 */
package com.melvinia.beacon.internal.domain.model

import documentfile.DocumentFileCompat

open class AttachmentUploadException(message: String) : Exception(message)

class FileTooLarge(message: String, val file: DocumentFileCompat) : AttachmentUploadException(message)

class InvalidExtension(message: String, val file: DocumentFileCompat) : AttachmentUploadException(message)

class NetworkException(message: String) : AttachmentUploadException(message)
