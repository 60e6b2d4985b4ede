/*
 * After SdkInitializer.awaitResult returns, it sets the coordinator's state to Idle by
 * compare-and-set, whatever it held.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.SdkInitializer

class ResetToIdle(
    private val coordinator: SessionCoordinator
) {

    suspend fun run() {
        SdkInitializer.awaitResult()
        do {
            val current = coordinator.state
            val expected = current.value
        } while (!current.compareAndSet(expected, ProcessState.Idle))
    }
}
