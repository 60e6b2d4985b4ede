/*
 * Implements AtomicReferenceFieldUpdater for a named declared field of targetClass by working
 * directly on Unsafe memory offsets. The offset is resolved once at construction, so an unknown
 * field name throws NoSuchFieldException there. Every later operation reads or writes at that
 * offset on whichever target it is given.
 */
package unsafe

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.reflect.KClass

class UnsafeFieldUpdater<V : Any>(fieldName: String?, targetClass: KClass<*>) :
    AtomicReferenceFieldUpdater<Any, Any?>() {


    private val offset: Long = UnsafeAccess.unsafe.objectFieldOffset(targetClass.java.getDeclaredField(fieldName))

    override fun compareAndSet(target: Any, expect: Any?, update: Any?): Boolean {
        return UNSAFE.compareAndSwapObject(target, offset, expect, update)
    }

    override fun weakCompareAndSet(target: Any, expect: Any?, update: Any?): Boolean {
        // Delegating to the strong compare-and-swap meets the weaker contract, because that call
        // never fails spuriously.
        return compareAndSet(target, expect, update)
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(target: Any): V {
        return UnsafeAccess.unsafe.getObjectVolatile(target, offset) as V
    }

    override fun set(target: Any, newValue: Any?) {
        UnsafeAccess.unsafe.putObjectVolatile(target, offset, newValue)
    }

    override fun lazySet(target: Any, newValue: Any?) {
        // putOrderedObject keeps the store ordered after earlier writes without forcing immediate
        // visibility, which is the meaning of lazySet.
        UnsafeAccess.unsafe.putOrderedObject(target, offset, newValue)
    }

    companion object {
        private val UNSAFE = UnsafeAccess.unsafe
    }
}
