/*
 * Each call through the shared instance creates a new Handler bound to the main looper.
 */
package mainhandler

import android.os.Handler
import android.os.Looper

class MainHandlerProvider : () -> Handler {
    override fun invoke() = Handler(Looper.getMainLooper())

    companion object {
        val instance = MainHandlerProvider()
    }
}
