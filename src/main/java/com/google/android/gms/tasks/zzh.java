/*
 * Binds one task callback to an executor, and when zza(Task) receives a finished task it posts a
 * runnable that delivers it. The constructor used sets $r8$classId. Ids 0 to 3 hold a cancel,
 * complete, failure or success listener in zzc and a fresh lock in zzb. Id 4 holds a success
 * continuation in zzb and a zzw in zzc. Each listener id checks the task state first, then checks
 * zzc for null under the lock before posting.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public final class zzh<TResult> implements zzq<TResult>, OnSuccessListener, OnFailureListener, OnCanceledListener {
    // Selects which listener variant this instance forwards to.
    public final /* synthetic */ int $r8$classId;
    public final Object zzb;
    public final Executor zza;
    public Object zzc;

    @Override
    public final void onCanceled() {
        ((zzw) zzc).zze();
    }

    public zzh(Executor executor, OnCanceledListener listener) {
        this.$r8$classId = 0;
        this.zzb = new Object();
        this.zza = executor;
        this.zzc = listener;
    }

    @Override
    public final void onFailure(Exception exception) {
        ((zzw) zzc).zzc(exception);
    }

    @Override
    public final void onSuccess(Object object) {
        ((zzw) zzc).zza(object);
    }

    @Override
    public final void zza(Task task) {
        switch (this.$r8$classId) {
            case 0:
                if (task.isCanceled()) {
                    synchronized (zzb) {
                        // A break inside the synchronized block leaves the whole switch, so a null
                        // listener posts nothing. The lock is released before execute runs.
                        if ((OnCanceledListener) zzc == null) {
                            break;
                        }
                    }
                    zza.execute(new zzg(this));
                    break;
                }
                break;
            case 1:
                synchronized (zzb) {
                    if ((OnCompleteListener) zzc == null) {
                        break;
                    }
                }
                zza.execute(new zzi(this, task));
                break;
            case 2:
                // Failure means neither successful nor canceled, so a canceled task never reaches
                // the failure listener.
                if (!task.isSuccessful() && !task.isCanceled()) {
                    synchronized (zzb) {
                        if ((OnFailureListener) zzc == null) {
                            break;
                        }
                    }
                    // The posted zzk checks the listener again under the same zzb lock before it
                    // calls onFailure.
                    zza.execute(new zzk(this, task));
                    break;
                }
                break;
            case 3:
                if (task.isSuccessful()) {
                    synchronized (zzb) {
                        if ((OnSuccessListener) zzc == null) {
                            break;
                        }
                    }
                    zza.execute(new zzm(this, task));
                    break;
                }
                break;
            default:
                // Id 4 skips the state and null checks and posts a runnable for every completed
                // task.
                zza.execute(new zzo(this, task));
                break;
        }
    }

    public zzh(Executor executor, OnCompleteListener listener) {
        this.$r8$classId = 1;
        this.zzb = new Object();
        this.zza = executor;
        this.zzc = listener;
    }

    public zzh(Executor executor, OnFailureListener listener) {
        this.$r8$classId = 2;
        this.zzb = new Object();
        this.zza = executor;
        this.zzc = listener;
    }

    public zzh(Executor executor, OnSuccessListener listener) {
        this.$r8$classId = 3;
        this.zzb = new Object();
        this.zza = executor;
        this.zzc = listener;
    }

    public zzh(Executor executor, SuccessContinuation valueContinuation,
            zzw taskCompletionSource) {
        this.$r8$classId = 4;
        this.zza = executor;
        this.zzb = valueContinuation;
        this.zzc = taskCompletionSource;
    }
}
