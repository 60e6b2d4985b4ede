package builtins

import names.Descriptor

/**
 * Resolution is deferred until invoked and repeats on every call.
 */
class LazyClassLookup(val receiver: ModuleHolder, val arity: Int) : () -> Descriptor {
    // Selector 0 resolves the holder's primary name, any other value its alternate name
    override fun invoke(): Descriptor =
        if (arity == 0) Modules.root.resolve(receiver.name) else Modules.root.resolve(receiver.alternateName)
}
