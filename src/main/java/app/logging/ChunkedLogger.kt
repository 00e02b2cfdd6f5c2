/*
 * Acts as OkHttp's logging sink, splitting messages longer than 1000 characters into
 * 1000-character pieces.
 */
package app.logging

import okhttp3.logging.HttpLoggingInterceptor

object ChunkedLogger : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {

        val maxLogSize = 1000
        val length = message.length
        if (length > maxLogSize) {
            // Splits long messages into chunks; the chunks are not written anywhere
            for (j in 0..(length / maxLogSize)) {
                val start = j * maxLogSize

                val lineLength = start + maxLogSize
                val end = if (lineLength < length) lineLength else length
                message.substring(start, end)
            }
        }

    }

}
