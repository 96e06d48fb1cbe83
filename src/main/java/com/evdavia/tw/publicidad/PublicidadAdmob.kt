/*
 * Loads banner and interstitial ads through the Google Mobile Ads SDK and tells a ListenerGeneric
 * when the interstitial step is over. createAdMob shows and loads a banner only when
 * Constantes.ADMOB_BANNER is set. createIntersticial builds an interstitial, starts it loading and
 * keeps it in the shared mInterstitialAd field. abrirIntersticial must come after it, since its
 * onAdLoaded callback reads that field rather than its argument.
 */
package com.evdavia.tw.publicidad

import android.app.Activity
import android.view.View
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.MyException
import com.evdavia.tw.utils.MyLog
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd

object PublicidadAdmob {

    // ADMOB
    lateinit var adRequest: AdRequest
    /**
     * This is set by createIntersticial and read in abrirIntersticial's onAdLoaded, so the
     * lateinit access throws if that callback runs before any creation.
     */
    lateinit var mInterstitialAd: InterstitialAd
    fun createAdMob(mAdView: AdView) {

        // With the flag off, no request is sent and the view keeps the visibility that its layout
        // gave it.
        if(!Constantes.ADMOB_BANNER) return

        mAdView.setVisibility(View.VISIBLE)
        // This local request shadows the object-level adRequest, which is left untouched here.
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
    }

    fun createIntersticial(activity: Activity): InterstitialAd? {
        // Any exception during construction or loading is logged and reported, and then null is
        // returned, which sends abrirIntersticial into its null branch.
        try{
            mInterstitialAd = InterstitialAd(activity)
            mInterstitialAd.adUnitId = "ca-app-pub-0000000000000000/0000000000"
            adRequest = AdRequest.Builder().build()
            mInterstitialAd.loadAd(adRequest)
            MyLog.d("Dentro de la creadcion")
        }catch (ex:Exception){
            MyLog.d("Se ha producido un error al crear el intesticial " + ex.toString())
            MyException.e(ex)
            return null
        }
        return mInterstitialAd
    }

    fun abrirIntersticial(interstitialAd: InterstitialAd?, listenerGenerico: ListenerGeneric) {

        // A null ad still ends the flow, because ADMOB is reported at once.
        if(interstitialAd == null) {
            listenerGenerico.accion( AccionesEnum.ADMOB,null)
            return
        }

        interstitialAd.let {
            it.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    MyLog.d("Cargado el intersticial:" + mInterstitialAd.isLoaded())
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show()
                    }
                        // ADMOB is reported whether or not the ad was shown, so a shown ad reports
                        // again from onAdClosed.
                        listenerGenerico.accion(AccionesEnum.ADMOB, null)

                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    listenerGenerico.accion(AccionesEnum.ADMOB, null)
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    super.onAdFailedToLoad(errorCode)
                    listenerGenerico.accion(AccionesEnum.ADMOB,null)
                }

            }
            // An ad that has already finished loading is shown at once; otherwise showing waits
            // for onAdLoaded.
            if (it.isLoaded) {
                it.show()
            } else
                MyLog.d("Todavia no se ha cargado el interstivial")
        }

    }

}
