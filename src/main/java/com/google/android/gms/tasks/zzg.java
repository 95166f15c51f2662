/*
 * Runnable that dispatches on $r8$classId. Case 0 calls the cancel listener stored in a zzh while
 * holding its zzb lock. The other case passes an AppMeasurementService ComponentName, built from
 * the tracker's context, to zzjo.zzo.
 */
package com.google.android.gms.tasks;

import android.content.ComponentName;
import android.content.Context;

import com.google.android.gms.measurement.internal.zzfv;
import com.google.android.gms.measurement.internal.zzjn;
import com.google.android.gms.measurement.internal.zzjo;

import java.util.Objects;

public final class zzg implements Runnable {
    public final int $r8$classId;
    public final Object zza;

    public zzg(zzh listenerHolder) {
        this.$r8$classId = 0;
        this.zza = listenerHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                // zzc is read and called under lock zzb, so it cannot change between the null
                // check and the onCanceled() call.
                synchronized (((zzh) this.zza).zzb) {
                    if ((OnCanceledListener) ((zzh) this.zza).zzc != null) {
                        ((OnCanceledListener) ((zzh) this.zza).zzc).onCanceled();
                    }
                }
                return;
            default:
                zzjo tracker = ((zzjn) this.zza).zza;
                Context context = ((zzfv) tracker.zzs).zze;
                Objects.requireNonNull((zzfv) ((zzjn) this.zza).zza.zzs);
                zzjo.zzo(tracker, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
        }
    }

    public zzg(zzjn serviceConnection) {
        this.$r8$classId = 1;
        this.zza = serviceConnection;
    }
}
