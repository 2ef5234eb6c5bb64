/*
 * Stores up to ten context instance handles, one for each of ten fixed string identifiers. Each
 * handle sits in its own volatile field with its own lazily created lock, and the class implements
 * the ContextInstances lookup, create, remove and bulk operations over these slots. Each public
 * method that takes an identifier maps it through a string switch to one slot and then works only
 * on that slot's handle and lock. An identifier outside the ten known ones throws
 * IllegalArgumentException. computeIfAbsent fills a slot through a lock-free read followed by a
 * lock-guarded recheck, remove and removeEach clear slots under that same lock, and getAllPresent
 * reads without locking.
 */
package io.quarkus.arc.generator;

import io.quarkus.arc.impl.ContextInstances;

/**
 * There is no constructor logic, so all ten slots start with a null handle and a null lock.
 * Nothing is allocated for a slot until its handle is first computed.
 */
public class Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances
        implements ContextInstances {

    /**
     * Holds slot 0's stored handle, or null when the slot is empty. It is volatile so that the
     * unlocked reads in computeBean0, getIfPresent, removeBean0 and getAllPresent see a handle
     * fully published by the thread that stored it. It is written only while bean0Lock is held.
     */
    private volatile io.quarkus.arc.ContextInstanceHandle bean0Handle;

    /**
     * Created on first need by lazyBean0Lock and never replaced or cleared by this class once set.
     * It must be volatile because AtomicReferenceFieldUpdater only accepts volatile reference
     * fields.
     */
    private volatile java.util.concurrent.locks.Lock bean0Lock;

    /**
     * Performs the compare-and-set on bean0Lock, so racing threads agree on a single lock object
     * without a separate AtomicReference per slot. The field name string must match the declared
     * field exactly, or creating the updater fails when the class is initialized.
     */
    private static final java.util.concurrent.atomic.AtomicReferenceFieldUpdater BEAN0_LOCK_UPDATER = java.util.concurrent.atomic.AtomicReferenceFieldUpdater
            .newUpdater(Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances.class,
                    java.util.concurrent.locks.Lock.class,
                    "bean0Lock");

    /**
     * Slot 1's handle, with the same rules as bean0Handle. The bean2 to bean9 handle, lock and
     * updater fields below repeat this pattern, each pair guarded only by its own lock, so
     * creating one slot's handle never blocks another slot.
     */
    private volatile io.quarkus.arc.ContextInstanceHandle bean1Handle;

    private volatile java.util.concurrent.locks.Lock bean1Lock;

    private static final java.util.concurrent.atomic.AtomicReferenceFieldUpdater BEAN1_LOCK_UPDATER = java.util.concurrent.atomic.AtomicReferenceFieldUpdater
            .newUpdater(Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances.class,
                    java.util.concurrent.locks.Lock.class,
                    "bean1Lock");

    private volatile io.quarkus.arc.ContextInstanceHandle bean2Handle;

    private volatile java.util.concurrent.locks.Lock bean2Lock;

    private static final java.util.concurrent.atomic.AtomicReferenceFieldUpdater BEAN2_LOCK_UPDATER = java.util.concurrent.atomic.AtomicReferenceFieldUpdater
            .newUpdater(Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances.class,
                    java.util.concurrent.locks.Lock.class,
                    "bean2Lock");

    private volatile io.quarkus.arc.ContextInstanceHandle bean3Handle;

    private volatile java.util.concurrent.locks.Lock bean3Lock;

    private static final java.util.concurrent.atomic.AtomicReferenceFieldUpdater BEAN3_LOCK_UPDATER = java.util.concurrent.atomic.AtomicReferenceFieldUpdater
            .newUpdater(Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances.class,
                    java.util.concurrent.locks.Lock.class,
                    "bean3Lock");

    private volatile io.quarkus.arc.ContextInstanceHandle bean4Handle;

    private volatile java.util.concurrent.locks.Lock bean4Lock;

    private static final java.util.concurrent.atomic.AtomicReferenceFieldUpdater BEAN4_LOCK_UPDATER = java.util.concurrent.atomic.AtomicReferenceFieldUpdater
            .newUpdater(Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances.class,
                    java.util.concurrent.locks.Lock.class,
                    "bean4Lock");

    private volatile io.quarkus.arc.ContextInstanceHandle bean5Handle;

    private volatile java.util.concurrent.locks.Lock bean5Lock;

    private static final java.util.concurrent.atomic.AtomicReferenceFieldUpdater BEAN5_LOCK_UPDATER = java.util.concurrent.atomic.AtomicReferenceFieldUpdater
            .newUpdater(Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances.class,
                    java.util.concurrent.locks.Lock.class,
                    "bean5Lock");

    private volatile io.quarkus.arc.ContextInstanceHandle bean6Handle;

    private volatile java.util.concurrent.locks.Lock bean6Lock;

    private static final java.util.concurrent.atomic.AtomicReferenceFieldUpdater BEAN6_LOCK_UPDATER = java.util.concurrent.atomic.AtomicReferenceFieldUpdater
            .newUpdater(Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances.class,
                    java.util.concurrent.locks.Lock.class,
                    "bean6Lock");

    private volatile io.quarkus.arc.ContextInstanceHandle bean7Handle;

    private volatile java.util.concurrent.locks.Lock bean7Lock;

    private static final java.util.concurrent.atomic.AtomicReferenceFieldUpdater BEAN7_LOCK_UPDATER = java.util.concurrent.atomic.AtomicReferenceFieldUpdater
            .newUpdater(Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances.class,
                    java.util.concurrent.locks.Lock.class,
                    "bean7Lock");

    private volatile io.quarkus.arc.ContextInstanceHandle bean8Handle;

    private volatile java.util.concurrent.locks.Lock bean8Lock;

    private static final java.util.concurrent.atomic.AtomicReferenceFieldUpdater BEAN8_LOCK_UPDATER = java.util.concurrent.atomic.AtomicReferenceFieldUpdater
            .newUpdater(Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances.class,
                    java.util.concurrent.locks.Lock.class,
                    "bean8Lock");

    private volatile io.quarkus.arc.ContextInstanceHandle bean9Handle;

    private volatile java.util.concurrent.locks.Lock bean9Lock;

    private static final java.util.concurrent.atomic.AtomicReferenceFieldUpdater BEAN9_LOCK_UPDATER = java.util.concurrent.atomic.AtomicReferenceFieldUpdater
            .newUpdater(Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances.class,
                    java.util.concurrent.locks.Lock.class,
                    "bean9Lock");

    /**
     * Returns slot 0's lock, creating it on first use. Two threads may both see null and each
     * build a ReentrantLock. compareAndSet lets exactly one of them install its lock, and the
     * loser drops its own and returns the winner's, so every caller ends up locking the same
     * object.
     */
    private java.util.concurrent.locks.Lock lazyBean0Lock() {
        // A single volatile read. After the first use, the common case returns here without
        // allocating anything.
        java.util.concurrent.locks.Lock lock = bean0Lock;
        if (lock == null) {
            java.util.concurrent.locks.Lock tmp = new java.util.concurrent.locks.ReentrantLock();

            // Succeeds only if the field is still null, meaning no other thread installed a lock
            // since the read above.
            if (BEAN0_LOCK_UPDATER.compareAndSet(this, null, tmp)) {
                return tmp;
            } else {
                // The compare-and-set failed, so another thread has already moved the field from
                // null to its lock. Nothing in this class clears the field, so this re-read is
                // non-null.
                return bean0Lock;
            }

        }
        return lock;

    }

    /**
     * Same race-tolerant lazy creation as lazyBean0Lock, but for slot 1. The methods for slots 2
     * to 9 repeat it with their own field and updater.
     */
    private java.util.concurrent.locks.Lock lazyBean1Lock() {
        java.util.concurrent.locks.Lock lock = bean1Lock;
        if (lock == null) {
            java.util.concurrent.locks.Lock tmp = new java.util.concurrent.locks.ReentrantLock();

            if (BEAN1_LOCK_UPDATER.compareAndSet(this, null, tmp)) {
                return tmp;
            } else {
                return bean1Lock;
            }

        }
        return lock;

    }

    private java.util.concurrent.locks.Lock lazyBean2Lock() {
        java.util.concurrent.locks.Lock lock = bean2Lock;
        if (lock == null) {
            java.util.concurrent.locks.Lock tmp = new java.util.concurrent.locks.ReentrantLock();

            if (BEAN2_LOCK_UPDATER.compareAndSet(this, null, tmp)) {
                return tmp;
            } else {
                return bean2Lock;
            }

        }
        return lock;

    }

    private java.util.concurrent.locks.Lock lazyBean3Lock() {
        java.util.concurrent.locks.Lock lock = bean3Lock;
        if (lock == null) {
            java.util.concurrent.locks.Lock tmp = new java.util.concurrent.locks.ReentrantLock();

            if (BEAN3_LOCK_UPDATER.compareAndSet(this, null, tmp)) {
                return tmp;
            } else {
                return bean3Lock;
            }

        }
        return lock;

    }

    private java.util.concurrent.locks.Lock lazyBean4Lock() {
        java.util.concurrent.locks.Lock lock = bean4Lock;
        if (lock == null) {
            java.util.concurrent.locks.Lock tmp = new java.util.concurrent.locks.ReentrantLock();

            if (BEAN4_LOCK_UPDATER.compareAndSet(this, null, tmp)) {
                return tmp;
            } else {
                return bean4Lock;
            }

        }
        return lock;

    }

    private java.util.concurrent.locks.Lock lazyBean5Lock() {
        java.util.concurrent.locks.Lock lock = bean5Lock;
        if (lock == null) {
            java.util.concurrent.locks.Lock tmp = new java.util.concurrent.locks.ReentrantLock();

            if (BEAN5_LOCK_UPDATER.compareAndSet(this, null, tmp)) {
                return tmp;
            } else {
                return bean5Lock;
            }

        }
        return lock;

    }

    private java.util.concurrent.locks.Lock lazyBean6Lock() {
        java.util.concurrent.locks.Lock lock = bean6Lock;
        if (lock == null) {
            java.util.concurrent.locks.Lock tmp = new java.util.concurrent.locks.ReentrantLock();

            if (BEAN6_LOCK_UPDATER.compareAndSet(this, null, tmp)) {
                return tmp;
            } else {
                return bean6Lock;
            }

        }
        return lock;

    }

    private java.util.concurrent.locks.Lock lazyBean7Lock() {
        java.util.concurrent.locks.Lock lock = bean7Lock;
        if (lock == null) {
            java.util.concurrent.locks.Lock tmp = new java.util.concurrent.locks.ReentrantLock();

            if (BEAN7_LOCK_UPDATER.compareAndSet(this, null, tmp)) {
                return tmp;
            } else {
                return bean7Lock;
            }

        }
        return lock;

    }

    private java.util.concurrent.locks.Lock lazyBean8Lock() {
        java.util.concurrent.locks.Lock lock = bean8Lock;
        if (lock == null) {
            java.util.concurrent.locks.Lock tmp = new java.util.concurrent.locks.ReentrantLock();

            if (BEAN8_LOCK_UPDATER.compareAndSet(this, null, tmp)) {
                return tmp;
            } else {
                return bean8Lock;
            }

        }
        return lock;

    }

    private java.util.concurrent.locks.Lock lazyBean9Lock() {
        java.util.concurrent.locks.Lock lock = bean9Lock;
        if (lock == null) {
            java.util.concurrent.locks.Lock tmp = new java.util.concurrent.locks.ReentrantLock();

            if (BEAN9_LOCK_UPDATER.compareAndSet(this, null, tmp)) {
                return tmp;
            } else {
                return bean9Lock;
            }

        }
        return lock;

    }

    /**
     * Returns the handle for the identifier, calling the supplier only when that slot is empty.
     * The supplier's raw result is cast, so it must produce a ContextInstanceHandle. A null
     * identifier makes the string switch throw NullPointerException before any slot is touched.
     */
    @Override
    public io.quarkus.arc.ContextInstanceHandle computeIfAbsent(java.lang.String identifier,
            java.util.function.Supplier supplier) {

        // Each fixed string selects one slot. The same ten strings map to the same slot numbers in
        // getIfPresent and remove, so changing one mapping means changing all three switches.
        return switch (identifier) {
            case "_-0GTJq9MpTIpDSeJViA8EwLTo4":
                yield computeBean0(supplier);

            case "ZO89IxyK-PzhH6OdkVhekFvcN7E":
                yield computeBean1(supplier);

            case "y0lMror3X_elBsItBWjGzpove3s":
                yield computeBean2(supplier);

            case "MqbZWNmcRDZtSZ2SDz6uXQBVgd4":
                yield computeBean3(supplier);

            case "ccnwKqCs0TZxtlnA2FXP44GEwD4":
                yield computeBean4(supplier);

            case "QdZg1cXs34dPRiG8Uz7lyUDudlo":
                yield computeBean5(supplier);

            case "lz_ms7zk61n1hUDVZsTLV0PzuWI":
                yield computeBean6(supplier);

            case "paVOLXVwGLsPuE4Sqw1OAMqnzbw":
                yield computeBean7(supplier);

            case "4J-5YjxBzEP-Mul07Q606WgH2Vk":
                yield computeBean8(supplier);

            case "N2ZOCN8mUT6PIfd2huoOb7JxZVY":
                yield computeBean9(supplier);

            // Unknown identifiers fail instead of returning null, so a caller cannot mistake a bad
            // key for an empty slot.
            default:
                throw new IllegalArgumentException("Unknown bean identifier");
        };

    }

    /**
     * Double-checked creation for slot 0. A non-null handle is returned after one volatile read
     * with no locking. Otherwise the thread takes the slot's lock and reads again, because another
     * thread may have stored a handle while this one waited. Only if the slot is still null is the
     * supplier called, with the lock held, so concurrent callers block until the first one stores
     * its handle.
     */
    private io.quarkus.arc.ContextInstanceHandle computeBean0(java.util.function.Supplier contextualInstanceSupplier) {
        io.quarkus.arc.ContextInstanceHandle containerInstance = bean0Handle;
        if (containerInstance == null) {
            java.util.concurrent.locks.Lock lock = lazyBean0Lock();
            lock.lock();
            // Re-read under the lock. Without it, two threads that both queued on the lock would
            // each call the supplier, and the second would overwrite the first one's handle.
            containerInstance = bean0Handle;
            if (containerInstance == null) {
                try {
                    // Stores into the volatile field and the local in one step. If get() or the
                    // cast throws, nothing is stored, the finally block still unlocks, and the
                    // exception reaches the caller with the slot empty, so a later call retries.
                    // If the supplier returns null, the slot also stays empty and the next call
                    // runs the supplier again.
                    bean0Handle = containerInstance = (io.quarkus.arc.ContextInstanceHandle) contextualInstanceSupplier.get();
                } finally {
                    lock.unlock();
                }
            } else {
                // Another thread filled the slot while this one waited for the lock, so the lock
                // is released and that thread's handle is returned without calling the supplier.
                lock.unlock();
            }
        }
        // Example: threads A and B call with slot 0 empty. A gets the lock and B blocks. A stores
        // handle H and unlocks. B then re-reads, finds H, unlocks in the else branch, and both
        // threads return H.
        return containerInstance;

    }

    /**
     * Same steps as computeBean0 for slot 1's handle and lock. computeBean2 to computeBean9 repeat
     * them for their own slots, so any change to this check, lock and re-check order must be made
     * in all ten.
     */
    private io.quarkus.arc.ContextInstanceHandle computeBean1(java.util.function.Supplier contextualInstanceSupplier) {
        io.quarkus.arc.ContextInstanceHandle containerInstance = bean1Handle;
        if (containerInstance == null) {
            java.util.concurrent.locks.Lock lock = lazyBean1Lock();
            lock.lock();
            containerInstance = bean1Handle;
            if (containerInstance == null) {
                try {
                    bean1Handle = containerInstance = (io.quarkus.arc.ContextInstanceHandle) contextualInstanceSupplier.get();
                } finally {
                    lock.unlock();
                }
            } else {
                lock.unlock();
            }
        }
        return containerInstance;

    }

    /**
     * Slot 2 version of computeBean0, using bean2Handle and the lock from lazyBean2Lock.
     */
    private io.quarkus.arc.ContextInstanceHandle computeBean2(java.util.function.Supplier contextualInstanceSupplier) {
        io.quarkus.arc.ContextInstanceHandle containerInstance = bean2Handle;
        if (containerInstance == null) {
            java.util.concurrent.locks.Lock lock = lazyBean2Lock();
            lock.lock();
            containerInstance = bean2Handle;
            if (containerInstance == null) {
                try {
                    bean2Handle = containerInstance = (io.quarkus.arc.ContextInstanceHandle) contextualInstanceSupplier.get();
                } finally {
                    lock.unlock();
                }
            } else {
                lock.unlock();
            }
        }
        return containerInstance;

    }

    private io.quarkus.arc.ContextInstanceHandle computeBean3(java.util.function.Supplier contextualInstanceSupplier) {
        io.quarkus.arc.ContextInstanceHandle containerInstance = bean3Handle;
        if (containerInstance == null) {
            java.util.concurrent.locks.Lock lock = lazyBean3Lock();
            lock.lock();
            containerInstance = bean3Handle;
            if (containerInstance == null) {
                try {
                    bean3Handle = containerInstance = (io.quarkus.arc.ContextInstanceHandle) contextualInstanceSupplier.get();
                } finally {
                    lock.unlock();
                }
            } else {
                lock.unlock();
            }
        }
        return containerInstance;

    }

    private io.quarkus.arc.ContextInstanceHandle computeBean4(java.util.function.Supplier contextualInstanceSupplier) {
        io.quarkus.arc.ContextInstanceHandle containerInstance = bean4Handle;
        if (containerInstance == null) {
            java.util.concurrent.locks.Lock lock = lazyBean4Lock();
            lock.lock();
            containerInstance = bean4Handle;
            if (containerInstance == null) {
                try {
                    bean4Handle = containerInstance = (io.quarkus.arc.ContextInstanceHandle) contextualInstanceSupplier.get();
                } finally {
                    lock.unlock();
                }
            } else {
                lock.unlock();
            }
        }
        return containerInstance;

    }

    /**
     * Slot 5 version of computeBean0. The lock comes from lazyBean5Lock, so it never contends with
     * other slots.
     */
    private io.quarkus.arc.ContextInstanceHandle computeBean5(java.util.function.Supplier contextualInstanceSupplier) {
        io.quarkus.arc.ContextInstanceHandle containerInstance = bean5Handle;
        if (containerInstance == null) {
            java.util.concurrent.locks.Lock lock = lazyBean5Lock();
            lock.lock();
            containerInstance = bean5Handle;
            if (containerInstance == null) {
                try {
                    bean5Handle = containerInstance = (io.quarkus.arc.ContextInstanceHandle) contextualInstanceSupplier.get();
                } finally {
                    lock.unlock();
                }
            } else {
                lock.unlock();
            }
        }
        return containerInstance;

    }

    private io.quarkus.arc.ContextInstanceHandle computeBean6(java.util.function.Supplier contextualInstanceSupplier) {
        io.quarkus.arc.ContextInstanceHandle containerInstance = bean6Handle;
        if (containerInstance == null) {
            java.util.concurrent.locks.Lock lock = lazyBean6Lock();
            lock.lock();
            containerInstance = bean6Handle;
            if (containerInstance == null) {
                try {
                    bean6Handle = containerInstance = (io.quarkus.arc.ContextInstanceHandle) contextualInstanceSupplier.get();
                } finally {
                    lock.unlock();
                }
            } else {
                lock.unlock();
            }
        }
        return containerInstance;

    }

    private io.quarkus.arc.ContextInstanceHandle computeBean7(java.util.function.Supplier contextualInstanceSupplier) {
        io.quarkus.arc.ContextInstanceHandle containerInstance = bean7Handle;
        if (containerInstance == null) {
            java.util.concurrent.locks.Lock lock = lazyBean7Lock();
            lock.lock();
            containerInstance = bean7Handle;
            if (containerInstance == null) {
                try {
                    bean7Handle = containerInstance = (io.quarkus.arc.ContextInstanceHandle) contextualInstanceSupplier.get();
                } finally {
                    lock.unlock();
                }
            } else {
                lock.unlock();
            }
        }
        return containerInstance;

    }

    private io.quarkus.arc.ContextInstanceHandle computeBean8(java.util.function.Supplier contextualInstanceSupplier) {
        io.quarkus.arc.ContextInstanceHandle containerInstance = bean8Handle;
        if (containerInstance == null) {
            java.util.concurrent.locks.Lock lock = lazyBean8Lock();
            lock.lock();
            containerInstance = bean8Handle;
            if (containerInstance == null) {
                try {
                    bean8Handle = containerInstance = (io.quarkus.arc.ContextInstanceHandle) contextualInstanceSupplier.get();
                } finally {
                    lock.unlock();
                }
            } else {
                lock.unlock();
            }
        }
        return containerInstance;

    }

    /**
     * Slot 9 version of computeBean0, the last of the ten per-slot creators dispatched from
     * computeIfAbsent.
     */
    private io.quarkus.arc.ContextInstanceHandle computeBean9(java.util.function.Supplier contextualInstanceSupplier) {
        io.quarkus.arc.ContextInstanceHandle containerInstance = bean9Handle;
        if (containerInstance == null) {
            java.util.concurrent.locks.Lock lock = lazyBean9Lock();
            lock.lock();
            containerInstance = bean9Handle;
            if (containerInstance == null) {
                try {
                    bean9Handle = containerInstance = (io.quarkus.arc.ContextInstanceHandle) contextualInstanceSupplier.get();
                } finally {
                    lock.unlock();
                }
            } else {
                lock.unlock();
            }
        }
        return containerInstance;

    }

    /**
     * Returns the slot's current handle, or null if it is empty, without locking and without
     * creating anything. Because the read is unlocked, it can return null while another thread is
     * still inside the supplier for that slot.
     */
    @Override
    public io.quarkus.arc.ContextInstanceHandle getIfPresent(java.lang.String identifier) {

        return switch (identifier) {
            case "_-0GTJq9MpTIpDSeJViA8EwLTo4":
                yield bean0Handle;

            case "ZO89IxyK-PzhH6OdkVhekFvcN7E":
                yield bean1Handle;

            case "y0lMror3X_elBsItBWjGzpove3s":
                yield bean2Handle;

            case "MqbZWNmcRDZtSZ2SDz6uXQBVgd4":
                yield bean3Handle;

            case "ccnwKqCs0TZxtlnA2FXP44GEwD4":
                yield bean4Handle;

            case "QdZg1cXs34dPRiG8Uz7lyUDudlo":
                yield bean5Handle;

            case "lz_ms7zk61n1hUDVZsTLV0PzuWI":
                yield bean6Handle;

            case "paVOLXVwGLsPuE4Sqw1OAMqnzbw":
                yield bean7Handle;

            case "4J-5YjxBzEP-Mul07Q606WgH2Vk":
                yield bean8Handle;

            case "N2ZOCN8mUT6PIfd2huoOb7JxZVY":
                yield bean9Handle;

            // Same rule as in computeIfAbsent: an unknown identifier throws rather than reporting
            // an absent instance.
            default:
                throw new IllegalArgumentException("Unknown bean identifier");
        };

    }

    /**
     * Clears the slot for the identifier and returns the handle that was stored there, or null if
     * the slot was already empty. The handle is only detached, not acted on, so any cleanup is
     * left to the caller.
     */
    @Override
    public io.quarkus.arc.ContextInstanceHandle remove(java.lang.String identifier) {

        return switch (identifier) {
            case "_-0GTJq9MpTIpDSeJViA8EwLTo4":
                yield removeBean0();

            case "ZO89IxyK-PzhH6OdkVhekFvcN7E":
                yield removeBean1();

            case "y0lMror3X_elBsItBWjGzpove3s":
                yield removeBean2();

            case "MqbZWNmcRDZtSZ2SDz6uXQBVgd4":
                yield removeBean3();

            case "ccnwKqCs0TZxtlnA2FXP44GEwD4":
                yield removeBean4();

            case "QdZg1cXs34dPRiG8Uz7lyUDudlo":
                yield removeBean5();

            case "lz_ms7zk61n1hUDVZsTLV0PzuWI":
                yield removeBean6();

            case "paVOLXVwGLsPuE4Sqw1OAMqnzbw":
                yield removeBean7();

            case "4J-5YjxBzEP-Mul07Q606WgH2Vk":
                yield removeBean8();

            case "N2ZOCN8mUT6PIfd2huoOb7JxZVY":
                yield removeBean9();

            default:
                throw new IllegalArgumentException("Unknown bean identifier");
        };

    }

    /**
     * Removes slot 0's handle. The unlocked check skips all locking when the slot is empty.
     */
    private io.quarkus.arc.ContextInstanceHandle removeBean0() {
        if (bean0Handle != null) {
            // The handle is non-null, and computeBean0 obtains this lock before it ever stores a
            // handle. So this call finds the existing lock rather than making a new one.
            java.util.concurrent.locks.Lock lock = lazyBean0Lock();
            lock.lock();
            // Re-read under the lock because a concurrent remove may have cleared the slot after
            // the unlocked check. In that case this call returns null, and only one caller
            // receives the handle.
            io.quarkus.arc.ContextInstanceHandle containerInstance = bean0Handle;
            if (containerInstance != null) {
                bean0Handle = null;
            }
            // This method shares its lock with computeBean0, so a removal cannot interleave with a
            // supplier call in progress. It waits for that call to finish, then removes the newly
            // stored handle.
            lock.unlock();
            return containerInstance;
        }
        return null;

    }

    /**
     * Slot 1 version of removeBean0. removeBean2 to removeBean9 follow the same check, lock,
     * re-read and clear steps on their own fields.
     */
    private io.quarkus.arc.ContextInstanceHandle removeBean1() {
        if (bean1Handle != null) {
            java.util.concurrent.locks.Lock lock = lazyBean1Lock();
            lock.lock();
            io.quarkus.arc.ContextInstanceHandle containerInstance = bean1Handle;
            if (containerInstance != null) {
                bean1Handle = null;
            }
            lock.unlock();
            return containerInstance;
        }
        return null;

    }

    private io.quarkus.arc.ContextInstanceHandle removeBean2() {
        if (bean2Handle != null) {
            java.util.concurrent.locks.Lock lock = lazyBean2Lock();
            lock.lock();
            io.quarkus.arc.ContextInstanceHandle containerInstance = bean2Handle;
            if (containerInstance != null) {
                bean2Handle = null;
            }
            lock.unlock();
            return containerInstance;
        }
        return null;

    }

    private io.quarkus.arc.ContextInstanceHandle removeBean3() {
        if (bean3Handle != null) {
            java.util.concurrent.locks.Lock lock = lazyBean3Lock();
            lock.lock();
            io.quarkus.arc.ContextInstanceHandle containerInstance = bean3Handle;
            if (containerInstance != null) {
                bean3Handle = null;
            }
            lock.unlock();
            return containerInstance;
        }
        return null;

    }

    private io.quarkus.arc.ContextInstanceHandle removeBean4() {
        if (bean4Handle != null) {
            java.util.concurrent.locks.Lock lock = lazyBean4Lock();
            lock.lock();
            io.quarkus.arc.ContextInstanceHandle containerInstance = bean4Handle;
            if (containerInstance != null) {
                bean4Handle = null;
            }
            lock.unlock();
            return containerInstance;
        }
        return null;

    }

    /**
     * Slot 5 version of removeBean0, guarded by the same lock that computeBean5 uses.
     */
    private io.quarkus.arc.ContextInstanceHandle removeBean5() {
        if (bean5Handle != null) {
            java.util.concurrent.locks.Lock lock = lazyBean5Lock();
            lock.lock();
            io.quarkus.arc.ContextInstanceHandle containerInstance = bean5Handle;
            if (containerInstance != null) {
                bean5Handle = null;
            }
            lock.unlock();
            return containerInstance;
        }
        return null;

    }

    private io.quarkus.arc.ContextInstanceHandle removeBean6() {
        if (bean6Handle != null) {
            java.util.concurrent.locks.Lock lock = lazyBean6Lock();
            lock.lock();
            io.quarkus.arc.ContextInstanceHandle containerInstance = bean6Handle;
            if (containerInstance != null) {
                bean6Handle = null;
            }
            lock.unlock();
            return containerInstance;
        }
        return null;

    }

    private io.quarkus.arc.ContextInstanceHandle removeBean7() {
        if (bean7Handle != null) {
            java.util.concurrent.locks.Lock lock = lazyBean7Lock();
            lock.lock();
            io.quarkus.arc.ContextInstanceHandle containerInstance = bean7Handle;
            if (containerInstance != null) {
                bean7Handle = null;
            }
            lock.unlock();
            return containerInstance;
        }
        return null;

    }

    private io.quarkus.arc.ContextInstanceHandle removeBean8() {
        if (bean8Handle != null) {
            java.util.concurrent.locks.Lock lock = lazyBean8Lock();
            lock.lock();
            io.quarkus.arc.ContextInstanceHandle containerInstance = bean8Handle;
            if (containerInstance != null) {
                bean8Handle = null;
            }
            lock.unlock();
            return containerInstance;
        }
        return null;

    }

    /**
     * Slot 9 version of removeBean0, the last removal that removeEach performs.
     */
    private io.quarkus.arc.ContextInstanceHandle removeBean9() {
        if (bean9Handle != null) {
            java.util.concurrent.locks.Lock lock = lazyBean9Lock();
            lock.lock();
            io.quarkus.arc.ContextInstanceHandle containerInstance = bean9Handle;
            if (containerInstance != null) {
                bean9Handle = null;
            }
            lock.unlock();
            return containerInstance;
        }
        return null;

    }

    /**
     * Returns a new HashSet of every non-null handle currently stored, or an empty set when all
     * slots are empty. No lock is taken, so the result is not an atomic snapshot across slots: a
     * slot filled or cleared during the call may or may not be included. The caller owns the set,
     * and changing it does not change the slots.
     */
    @Override
    public java.util.Set getAllPresent() {

        // Each volatile field is read exactly once into a local, so the null check and the add
        // below use the same value even if another thread changes the field in between. The order
        // of these reads does not affect the result, since a HashSet keeps no order.
        io.quarkus.arc.ContextInstanceHandle bean2Instance = bean2Handle;

        io.quarkus.arc.ContextInstanceHandle bean5Instance = bean5Handle;

        io.quarkus.arc.ContextInstanceHandle bean0Instance = bean0Handle;

        io.quarkus.arc.ContextInstanceHandle bean3Instance = bean3Handle;

        io.quarkus.arc.ContextInstanceHandle bean4Instance = bean4Handle;

        io.quarkus.arc.ContextInstanceHandle bean7Instance = bean7Handle;

        io.quarkus.arc.ContextInstanceHandle bean1Instance = bean1Handle;

        io.quarkus.arc.ContextInstanceHandle bean6Instance = bean6Handle;

        io.quarkus.arc.ContextInstanceHandle bean9Instance = bean9Handle;

        io.quarkus.arc.ContextInstanceHandle bean8Instance = bean8Handle;

        // Handles are added using their own equals and hashCode, so two slots holding equal
        // handles produce a single entry.
        java.util.Set result = new java.util.HashSet();

        // Empty slots are skipped, so the set never contains null.
        if (bean2Instance != null) {
            result.add(bean2Instance);
        }

        if (bean5Instance != null) {
            result.add(bean5Instance);
        }

        if (bean0Instance != null) {
            result.add(bean0Instance);
        }

        if (bean3Instance != null) {
            result.add(bean3Instance);
        }

        if (bean4Instance != null) {
            result.add(bean4Instance);
        }

        if (bean7Instance != null) {
            result.add(bean7Instance);
        }

        if (bean1Instance != null) {
            result.add(bean1Instance);
        }

        if (bean6Instance != null) {
            result.add(bean6Instance);
        }

        if (bean9Instance != null) {
            result.add(bean9Instance);
        }

        if (bean8Instance != null) {
            result.add(bean8Instance);
        }

        return result;
    }

    /**
     * Empties every slot, then passes each removed handle to the consumer. All ten removals finish
     * before the consumer is first called, so the consumer runs with no slot lock held. Each slot
     * is cleared under its own lock, one after another, so the clearing is not atomic as a whole:
     * a computeIfAbsent on an already-cleared slot can refill it while later slots are still being
     * removed.
     */
    @Override
    public void removeEach(java.util.function.Consumer consumer) {

        // Slots are cleared in order 0 to 9. An empty slot yields null here without taking its
        // lock.
        io.quarkus.arc.ContextInstanceHandle bean0Instance = removeBean0();

        io.quarkus.arc.ContextInstanceHandle bean1Instance = removeBean1();

        io.quarkus.arc.ContextInstanceHandle bean2Instance = removeBean2();

        io.quarkus.arc.ContextInstanceHandle bean3Instance = removeBean3();

        io.quarkus.arc.ContextInstanceHandle bean4Instance = removeBean4();

        io.quarkus.arc.ContextInstanceHandle bean5Instance = removeBean5();

        io.quarkus.arc.ContextInstanceHandle bean6Instance = removeBean6();

        io.quarkus.arc.ContextInstanceHandle bean7Instance = removeBean7();

        io.quarkus.arc.ContextInstanceHandle bean8Instance = removeBean8();

        io.quarkus.arc.ContextInstanceHandle bean9Instance = removeBean9();

        // A null consumer is accepted and simply drops the removed handles, turning the call into
        // a plain clear.
        if (consumer != null) {

            // Only handles that were actually removed are passed on, in slot order 0 to 9. If the
            // consumer throws for one handle, the later handles are not passed to it, although
            // their slots are already empty.
            if (bean0Instance != null) {
                consumer.accept(bean0Instance);
            }

            if (bean1Instance != null) {
                consumer.accept(bean1Instance);
            }

            if (bean2Instance != null) {
                consumer.accept(bean2Instance);
            }

            if (bean3Instance != null) {
                consumer.accept(bean3Instance);
            }

            if (bean4Instance != null) {
                consumer.accept(bean4Instance);
            }

            if (bean5Instance != null) {
                consumer.accept(bean5Instance);
            }

            if (bean6Instance != null) {
                consumer.accept(bean6Instance);
            }

            if (bean7Instance != null) {
                consumer.accept(bean7Instance);
            }

            if (bean8Instance != null) {
                consumer.accept(bean8Instance);
            }

            // Example: if only slots 2 and 7 held handles, the consumer is called twice, first
            // with slot 2's handle and then with slot 7's, and all ten slots are empty afterwards.
            if (bean9Instance != null) {
                consumer.accept(bean9Instance);
            }

        }
    }

}
