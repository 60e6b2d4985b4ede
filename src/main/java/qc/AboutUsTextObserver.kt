package qc

import `in`.ralmerio.quanenex.about.AboutUsFragment

final class AboutUsTextObserver(
    private val fragment: AboutUsFragment,
    private val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // Throws if the binding is null, so this must only run while the binding is set.
        val binding = fragment.binding!!
        if (mode == 0) {
            // Mode 0 receives a string resource id, other modes receive the text itself.
            binding.titleText.setText(value as Int)
        } else {
            binding.subtitleText.setText(value as String?)
        }
    }
}
