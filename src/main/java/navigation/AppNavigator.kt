package navigation

import ad.AdSdkManager
import android.content.Context

/** The start-up step that follows consent: it starts the ad SDK, once per process. */
object AppNavigator {
    fun navigate(context: Context) {
        AdSdkManager.getInstance().init(context)
    }
}
