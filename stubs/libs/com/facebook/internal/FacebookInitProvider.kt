// Stand-in for the Facebook SDK's FacebookInitProvider: declared in the manifest, it initialises
// FacebookSdk when the app starts, as the SDK's merged manifest does.
package com.facebook.internal

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import com.facebook.FacebookSdk

class FacebookInitProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        FacebookSdk.sdkInitialize(context!!)
        return false
    }

    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}
