// Stand-in for Twitter's TweetComposer (not served here): shares the text and image through ACTION_SEND.
package com.twitter.sdk.android.tweetcomposer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Twitter's TweetComposer opens the Twitter app, or else a web compose page. This stub never does
 * that: it always sends a generic share intent instead.
 */
class TweetComposer {

    class Builder(private val context: Context) {
        private var text: String? = null
        private var image: Uri? = null

        fun text(text: String) = apply { this.text = text }
        fun image(image: Uri?) = apply { this.image = image }

        fun show() {
            val intent = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text)
            val uri = image
            if (uri != null) {
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_STREAM, uri)
            } else {
                intent.type = "text/plain"
            }
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
