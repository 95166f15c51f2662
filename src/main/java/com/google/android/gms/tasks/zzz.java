package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CountDownLatch;

/**
 * Uses zza either as a collection for then() or as a latch for the listener callbacks; each role
 * works only when the matching constructor was used.
 */
public final class zzz implements Continuation, zzab {
    public final Object zza;

    /**
     * Collection constructor: then(Task) returns a task holding a copy of this collection
     * as an ArrayList.
     */
    public zzz(Collection owner) {
        this.zza = owner;
    }

    /** Latch constructor: the listener callbacks count down a fresh CountDownLatch; the argument is not used. */
    public zzz(zzx owner) {
        this.zza = new CountDownLatch(1);
    }

    @Override
    public final Object then(Task task) throws Exception {
        // Copies the collection's contents at the time then() runs, not at construction.
        ArrayList <Object> results = new ArrayList<>();
        results.addAll((Collection) this.zza);
        return Tasks.forResult(results);
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) this.zza).countDown();
    }

    @Override
    public void onFailure(Exception e) {
        ((CountDownLatch) this.zza).countDown();
    }

    @Override
    public void onSuccess(Object result) {
        ((CountDownLatch) this.zza).countDown();
    }
}
