/*
 * Shares text on Twitter or Facebook with an image attached, which is either the app logo or a
 * screenshot of the activity. Both methods first install an empty StrictMode VM policy. Each then
 * picks the logo drawable when WRITE_EXTERNAL_STORAGE is not granted, and otherwise a
 * CaptureScreen.capturar file wrapped as a file Uri. Only twitter hides a visible banner and the
 * btnsRRSS row before the capture, and it restores them after the composer is shown.
 */
package com.evdavia.tw.rrss

import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.StrictMode
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.evdavia.tw.R
import com.evdavia.tw.utils.CaptureScreen
import com.evdavia.tw.utils.Utils
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.google.android.gms.ads.AdView
import com.twitter.sdk.android.tweetcomposer.TweetComposer

object RedesSociales {

    /**
     * twitter
     */
    fun twitter(activity: Activity, texto: String) {

        // An empty VmPolicy turns off the VM checks enabled earlier, including file Uri exposure,
        // for the file Uri handed over below.
        val policyBuilder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(policyBuilder.build())


        var uri: Uri? = null
        // This records whether this method hid the banner, so that only views it hid are made
        // visible again.
        var adMob = false

        // Layouts without an adView skip the hiding step, but any layout with a visible banner
        // must also contain btnsRRSS, since that lookup is typed non-null.
        if(activity.findViewById<View>(R.id.adView) != null) {
            val mAdMob = activity.findViewById<View>(R.id.adView) as AdView

            if(mAdMob.visibility == View.VISIBLE) {
                adMob = true
                mAdMob.visibility = View.GONE

                val btnsRRSS: LinearLayout = activity.findViewById(R.id.btnsRRSS)
                btnsRRSS.visibility = View.GONE
            }
        }

        // Without storage permission, the logo resource is shared instead of a screenshot, even
        // though the banner was hidden.
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            uri = Utils.resourceToUri(activity, R.drawable.logo)
        } else {
            val file = CaptureScreen.capturar(
                activity
            )
            uri = Uri.fromFile(file)
        }

        val builder = TweetComposer.Builder(activity)
                .text(texto)
                .image(uri)
        // The views are restored right after show() returns, because the screenshot was already
        // taken above.
        builder.show()

        if (adMob) {
            val mAdMob = activity.findViewById<View>(R.id.adView) as AdView
            mAdMob.visibility = View.VISIBLE

            val btnsRRSS: LinearLayout = activity.findViewById(R.id.btnsRRSS)
            btnsRRSS.visibility = View.VISIBLE
        }
    }

    /**
     * Unlike twitter, this method hides nothing before the capture, so a visible banner appears in
     * the screenshot.
     */
    fun facebook(activity: Activity, url: String, texto: String) {

        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())

        var uri: Uri? = null

        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            uri = Utils.resourceToUri(activity, R.drawable.logo)
        } else {
            val file = CaptureScreen.capturar(
                activity
            )
            uri = Uri.fromFile(file)
        }

        // The url is parsed as the shared link, texto goes in as the quote, and the chosen image
        // Uri is set as the image URL.
        val content = ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .setQuote(texto)
                .setImageUrl(uri)
                .build()

        val shareDialog = ShareDialog(activity)
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC)
    }

}
