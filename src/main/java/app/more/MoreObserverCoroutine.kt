package app.more

import collectors.MoreStateCollector

suspend fun observeMore(viewModel: MoreViewModel) {
    // Suspends for as long as the state flow keeps emitting.
    viewModel.subscription.state.collect(MoreStateCollector(viewModel, 2))
}
