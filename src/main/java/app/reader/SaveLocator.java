package app.reader;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.readium.r2.shared.publication.Locator;

/**
 * Coroutine block that passes each locator it receives on to the view model.
 */
public final class SaveLocator extends qg.h implements Function2 {
    public Object locator;
    public final ReaderHost fragment;

    public SaveLocator(ReaderHost readerHost, Continuation continuation) {
        super(2, continuation);
        this.fragment = readerHost;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveLocator saveLocator = new SaveLocator(this.fragment, continuation);
        saveLocator.locator = obj;
        return saveLocator;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object locator, Object continuation) {
        // The body runs at once on a new instance carrying the locator.
        SaveLocator saveLocator = (SaveLocator) create((Locator) locator, (Continuation) continuation);
        kg.x_2 unit = kg.x_2.a;
        saveLocator.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        og.g.I2(obj);
        Locator locator = (Locator) this.locator;
        ReaderViewModel viewModel = this.fragment.getViewModel();
        viewModel.getClass();
        qg.e_2.v(locator, "locator");
        // Storing is handed to StoreLocator, built from the view model and this locator.
        og.g.J1(ViewModelKt.a(viewModel), lj.k0_2.b, 0, new StoreLocator(viewModel, locator, null), 2);
        return kg.x_2.a;
    }
}
