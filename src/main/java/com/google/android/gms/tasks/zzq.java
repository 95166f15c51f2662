/*
 * Generic callback type that receives a Task through zza.
 */
package com.google.android.gms.tasks;

public interface zzq<TResult> {
    void zza(Task<TResult> task);
}
