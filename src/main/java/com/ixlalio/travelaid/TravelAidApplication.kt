/*
 * The app's Application class: sets up MMKVStore once, before any screen or repository reads it.
 */
package com.ixlalio.travelaid

import android.app.Application
import com.ixlalio.travelaid.util.MMKVStore

class TravelAidApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        MMKVStore.init(this)
    }
}
