/*
 * A function object that builds a new default AdRequest each time it is invoked.
 */
package com.android.wallpaper.ads

import com.google.android.gms.ads.AdRequest

object AdmobRequestInitializer : () -> AdRequest {
    override fun invoke(): AdRequest = AdRequest.Builder().build()
}
