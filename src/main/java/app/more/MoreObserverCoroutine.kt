/*
 * Hands each premium status value to a MoreStateCollector built for the view model.
 */
package app.more

suspend fun observeMore(viewModel: MoreViewModel) {
    viewModel.subscription.isPremium.collect(MoreStateCollector(viewModel))
}
