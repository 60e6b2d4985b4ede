package app.book;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class AdServiceProvider implements KoinComponent {
    @Override 
    public Koin getKoin() {
        // Asks the global Koin context on every call; nothing is cached here.
        return GlobalContext.INSTANCE.get();
    }
}
