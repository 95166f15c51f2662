/*
 * Runnable whose run() switches on $r8$classId to one of sixteen unrelated small jobs, ids 0 to 14
 * plus a default for id 15. Each constructor fixes the id and stores its two arguments in zza and
 * zzb, and the order differs between constructors. Some jobs forward an event to a listener.
 * Others copy a stream into a file descriptor, merge default event parameters into stored
 * settings, fill an AtomicReference for a waiting thread, or attach a connected measurement
 * service. zzh posts id 0 to deliver a failed task to its failure listener.
 */
package com.google.android.gms.tasks;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.bumptech.glide.util.Preconditions;
import com.google.ads.AdRequest;
import com.google.android.gms.common.images.zaa;
import com.google.android.gms.common.util.IOUtils;
import com.google.android.gms.internal.ads.zzamq;
import com.google.android.gms.internal.ads.zzaz;
import com.google.android.gms.internal.ads.zzbcz;
import com.google.android.gms.internal.ads.zzbis;
import com.google.android.gms.internal.ads.zzbvm;
import com.google.android.gms.internal.ads.zzbz;
import com.google.android.gms.internal.ads.zzcc;
import com.google.android.gms.internal.ads.zzcgy;
import com.google.android.gms.internal.ads.zzchl;
import com.google.android.gms.internal.ads.zzcml;
import com.google.android.gms.internal.ads.zzcnh;
import com.google.android.gms.internal.ads.zzdbf;
import com.google.android.gms.internal.ads.zzdq;
import com.google.android.gms.internal.ads.zzefd;
import com.google.android.gms.internal.ads.zzfl;
import com.google.android.gms.internal.ads.zzged;
import com.google.android.gms.internal.ads.zzgk;
import com.google.android.gms.internal.ads.zzmf;
import com.google.android.gms.internal.ads.zzmu;
import com.google.android.gms.internal.ads.zztu;
import com.google.android.gms.internal.ads.zzy;
import com.google.android.gms.measurement.internal.zzdy;
import com.google.android.gms.measurement.internal.zzeb;
import com.google.android.gms.measurement.internal.zzfv;
import com.google.android.gms.measurement.internal.zzgn;
import com.google.android.gms.measurement.internal.zzia;
import com.google.android.gms.measurement.internal.zzjn;
import com.google.android.gms.measurement.internal.zzjo;
import com.google.android.gms.measurement.internal.zzks;
import com.google.android.gms.measurement.internal.zzkz;
import com.google.android.gms.measurement.internal.zzp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;
import java.util.TreeSet;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

public final class zzk implements Runnable {
    // Selects which of the merged tasks this instance runs.
    public final /* synthetic */ int $r8$classId;
    /**
     * Holds either the primary object or the payload, depending on the constructor. Check the
     * constructor for each id before reading it in run().
     */
    public final Object zza;
    public final Object zzb;

    public zzk(zzgk delegate, zzbcz controllerEvent) {
        this.$r8$classId = 9;
        this.zza = delegate;
        this.zzb = controllerEvent;
    }

    public zzk(zzefd dispatcher, zzcml request) {
        this.$r8$classId = 8;
        this.zza = dispatcher;
        this.zzb = request;
    }

    public zzk(InputStream fileStream, ParcelFileDescriptor fileDescriptor) {
        this.$r8$classId = 10;
        this.zza = fileStream;
        this.zzb = fileDescriptor;
    }

    public zzk(zzbz dispatcher, zzaz eventConfig) {
        this.$r8$classId = 5;
        this.zza = dispatcher;
        this.zzb = eventConfig;
    }

    public zzk(zztu reporter, zzy info) {
        this.$r8$classId = 11;
        this.zza = reporter;
        this.zzb = info;
    }

    public zzk(zztu reporter, String message) {
        this.$r8$classId = 1;
        this.zzb = reporter;
        this.zza = message;
    }

    /**
     * Built by zzh for its failure variant, with the task in zza and the forwarder in zzb.
     */
    public zzk(zzh forwarder, Task task) {
        this.$r8$classId = 0;
        this.zzb = forwarder;
        this.zza = task;
    }

    public zzk(zzgn eventConsumer, com.google.android.gms.measurement.internal.zzab event) {
        this.$r8$classId = 12;
        this.zzb = eventConsumer;
        this.zza = event;
    }

    public zzk(zzbz dispatcher, String event) {
        this.$r8$classId = 6;
        this.zza = dispatcher;
        this.zzb = event;
    }

    public zzk(zzchl signal, Future messageSender) {
        this.$r8$classId = 2;
        this.zza = signal;
        this.zzb = messageSender;
    }

    public zzk(zzia consent, Bundle consentSettings) {
        this.$r8$classId = 13;
        this.zza = consent;
        this.zzb = consentSettings;
    }

    public zzk(zzcgy adSignalProvider, String str) {
        this.$r8$classId = 4;
        this.zza = adSignalProvider;
        this.zzb = str;
    }

    public zzk(zzia appMeasurementDynamiteService, AtomicReference atomicReference) {
        this.$r8$classId = 14;
        this.zzb = appMeasurementDynamiteService;
        this.zza = atomicReference;
    }

    public zzk(zzmf adErrorCallback, AdRequest.ErrorCode failureCode) {
        this.$r8$classId = 3;
        this.zzb = adErrorCallback;
        this.zza = failureCode;
    }

    public zzk(zzbz dispatcher, Exception e) {
        this.$r8$classId = 7;
        this.zza = dispatcher;
        this.zzb = e;
    }

    public zzk(zzjn schedulerMetaData, zzeb measurementService) {
        this.$r8$classId = 15;
        this.zzb = schedulerMetaData;
        this.zza = measurementService;
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased. At the call site T is inferred as RuntimeException, so
        // a checked throwable escapes without a throws clause. The declared return type lets
        // callers write throw rethrow(...) so the compiler sees the branch end.
        throw (T) thrown;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                Task task = (Task) this.zza;
                // The forwarder's lock stays held while onFailure runs, so zzc cannot change
                // during delivery.
                synchronized (((zzh) this.zzb).zzb) {
                    if ((OnFailureListener) ((zzh) this.zzb).zzc != null) {
                        OnFailureListener failureListener = (OnFailureListener) ((zzh) this.zzb).zzc;
                        Exception exception = task.getException();
                        // Throws if the task carries no exception. zzh only posts this job for
                        // tasks that are neither successful nor canceled.
                        Objects.requireNonNull(exception, "null reference");
                        failureListener.onFailure(exception);
                    }
                }
                return;
            case 1:
                // This variant has nothing to run.
                break;
            case 2:
                zzchl sourceFuture = (zzchl) this.zza;
                Future future = (Future) this.zzb;
                // Passes cancellation of the source on to the other future with interruption
                // allowed. If the source is not cancelled, nothing happens.
                if (sourceFuture.isCancelled()) {
                    future.cancel(true);
                }
                return;
            case 3:
                AdRequest.ErrorCode errorCode = (AdRequest.ErrorCode) this.zza;
                try {
                    ((zzbvm) ((zzmf) this.zzb).zza).zzg(Preconditions.zza(errorCode));
                    return;
                } catch (RemoteException e) {
                    // A RemoteException from the remote call is logged here and not rethrown.
                    com.google.android.gms.ads.internal.util.zze.zzl("#007 Could not call remote method.", e);
                    return;
                }
            case 4:
                ((zzcgy) this.zza).zza((String) this.zzb);
                return;
            case 5: {
                zzbz adDispatcher = (zzbz) this.zza;
                zzaz adConfig = (zzaz) this.zzb;
                // Ids 5, 6 and 7 all forward to the zzdq held in the dispatcher's zzb: a config,
                // an event string and an exception respectively.
                zzdq eventListener = (zzdq) adDispatcher.zzb;
                int ignored = zzamq.zza;
                eventListener.zzg(adConfig);
                return;
            }
            case 6: {
                zzdq eventListener = (zzdq) ((zzbz) this.zza).zzb;
                int ignored = zzamq.zza;
                eventListener.zzl((String) this.zzb);
                return;
            }
            case 7: {
                zzdq eventListener = (zzdq) ((zzbz) this.zza).zzb;
                int ignored = zzamq.zza;
                eventListener.zzo((Exception) this.zzb);
                return;
            }
            case 8: {
                zzefd loader = (zzefd) this.zza;
                zzcml target = (zzcml) this.zzb;
                Objects.requireNonNull(loader);
                // zzL runs even when nothing is sent afterwards.
                target.zzL();
                zzcnh responseHandler = target.zzh();
                zzbis signal = loader.zzd.zza;
                // The signal reaches the handler only when both the loader's signal and the
                // handler are non-null.
                if (signal == null || responseHandler == null) {
                    return;
                }
                responseHandler.zzc(signal);
                return;
            }
            case 9:
                ((zzdbf) ((zzcc) ((zzfl) ((zzgk) this.zza).zzc).zzd).zzc).zzbD((zzbcz) this.zzb);
                return;
            case 10: {
                InputStream inputStream = (InputStream) this.zza;
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) this.zzb;
                try {
                    // Closing this stream also closes the descriptor, and each close is done
                    // explicitly below.
                    OutputStream outputStream = new ParcelFileDescriptor.AutoCloseOutputStream(parcelFileDescriptor);
                    try {
                        IOUtils.copyStream(inputStream, outputStream, false, 1024);
                    } catch (Throwable copyError) {
                        try {
                            outputStream.close();
                        } catch (Throwable closeError) {
                            // When closing after a failed copy also fails, both throwables go to
                            // zzged, and the copy error is rethrown.
                            zzged.zza.zza(copyError, closeError);
                        }
                        throw copyError;
                    }
                    outputStream.close();
                } catch (Throwable streamError) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable closeError) {
                            zzged.zza.zza(streamError, closeError);
                        }
                    }
                    // I/O failures are dropped; anything else propagates.
                    if (streamError instanceof IOException) {
                        // Only an IOException ends the job quietly. Any other throwable is
                        // rethrown unchecked through rethrow.
                        return;
                    }
                    throw rethrow(streamError);
                }
                // On the success path the input is closed last, and an IOException from that close
                // is swallowed.
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
                return;
            }
            case 11: {
                zzmu receiver = (zzmu) ((zztu) this.zza).zzb;
                int ignored = zzamq.zza;
                receiver.zzx((zzy) this.zzb);
                return;
            }
            case 12:
                ((zzgn) this.zzb).zza.zzA();
                if (((com.google.android.gms.measurement.internal.zzab) this.zza).zzc.zza() == null) {
                    zzgn consentService = (zzgn) this.zzb;
                    zzks eventDispatcher = consentService.zza;
                    com.google.android.gms.measurement.internal.zzab property = (com.google.android.gms.measurement.internal.zzab) this.zza;
                    Objects.requireNonNull(eventDispatcher);
                    String id = property.zza;
                    // Throws NullPointerException if the event has no id. After that, an id with
                    // no app metadata from zzaa is skipped without error.
                    Objects.requireNonNull(id, "null reference");
                    zzp appMetadata = eventDispatcher.zzaa(id);
                    if (appMetadata != null) {
                        eventDispatcher.zzN(property, appMetadata);
                        return;
                    }
                    return;
                }
                zzgn consentService2 = (zzgn) this.zzb;
                zzks eventDispatcher2 = consentService2.zza;
                com.google.android.gms.measurement.internal.zzab property2 = (com.google.android.gms.measurement.internal.zzab) this.zza;
                Objects.requireNonNull(eventDispatcher2);
                String id2 = property2.zza;
                Objects.requireNonNull(id2, "null reference");
                zzp appMetadata2 = eventDispatcher2.zzaa(id2);
                if (appMetadata2 != null) {
                    eventDispatcher2.zzS(property2, appMetadata2);
                    return;
                }
                return;
            case 13:
                zzia serviceConnection = (zzia) this.zza;
                Bundle bundle = (Bundle) this.zzb;
                // A null bundle stores an empty Bundle, which clears all defaults, and returns
                // before the launch tracker is notified.
                if (bundle == null) {
                    ((zzfv) serviceConnection.zzs).zzm().zzr.zzb(new Bundle());
                    return;
                }
                // Starts from the stored parameters, so keys missing from the new bundle keep
                // their old values.
                Bundle storedParameters = ((zzfv) serviceConnection.zzs).zzm().zzr.zza();
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    // Non-null values other than String, Long or Double are rejected and logged.
                    // Code 27 is reported only when zzae accepts the value.
                    if (value != null && !(value instanceof String) && !(value instanceof Long) && !(value instanceof Double)) {
                        if (((zzfv) serviceConnection.zzs).zzv().zzae(value)) {
                            ((zzfv) serviceConnection.zzs).zzv().zzM(serviceConnection.zzn, null, 27, null, null, 0);
                        }
                        ((zzfv) serviceConnection.zzs).zzay().zzi.zzc("Invalid default event parameter type. Name, value", key, value);
                    } else if (zzkz.zzag(key)) {
                        ((zzfv) serviceConnection.zzs).zzay().zzi.zzb("Invalid default event parameter name. Name", key);
                    } else if (value == null) {
                        // A null value deletes that key. A name that zzag flags is logged and left
                        // unchanged.
                        storedParameters.remove(key);
                    } else {
                        zzkz validator = ((zzfv) serviceConnection.zzs).zzv();
                        Objects.requireNonNull((zzfv) serviceConnection.zzs);
                        // Only values that pass the zzZ check are written into the stored bundle
                        // through zzN.
                        if (validator.zzZ("param", key, 100, value)) {
                            ((zzfv) serviceConnection.zzs).zzv().zzN(storedParameters, key, value);
                        }
                    }
                }
                ((zzfv) serviceConnection.zzs).zzv();
                int limit = ((zzfv) serviceConnection.zzs).zzk.zzc();
                // Over the limit, keys are kept in sorted order and the rest removed. With limit 2
                // and keys c, a and b, the TreeSet gives a, b, c, so i reaches 3 at c and c is
                // dropped. Code 26 is then reported.
                if (storedParameters.size() > limit) {
                    int i = 0;
                    for (String key : new TreeSet<>(storedParameters.keySet())) {
                        i++;
                        if (i > limit) {
                            storedParameters.remove(key);
                        }
                    }
                    ((zzfv) serviceConnection.zzs).zzv().zzM(serviceConnection.zzn, null, 26, null, null, 0);
                    ((zzfv) serviceConnection.zzs).zzay().zzi.zza("Too many default event parameters set. Discarding beyond event parameter limit");
                }
                ((zzfv) serviceConnection.zzs).zzm().zzr.zzb(storedParameters);
                // After the merged bundle is saved, the tracker runs zzg and zza and then queues a
                // zaa carrying the launch metadata and the bundle.
                zzjo appLaunchTracker = ((zzfv) serviceConnection.zzs).zzt();
                appLaunchTracker.zzg();
                appLaunchTracker.zza();
                zzp launchMetadata = appLaunchTracker.zzO(false);
                appLaunchTracker.zzR(new zaa(appLaunchTracker, launchMetadata, storedParameters));
                return;
            case 14:
                // Locks on the same AtomicReference a caller can wait on. Notify sits in finally,
                // so a waiting thread is woken even if the lookup throws, and a failed lookup
                // leaves the reference unset.
                synchronized ((AtomicReference) this.zza) {
                    try {
                        ((AtomicReference) this.zza).set(((zzfv) ((zzia) this.zzb).zzs).zzk.zza(((zzfv) ((zzia) this.zzb).zzs).zzh().zzl(), zzdy.zzN));
                    } finally {
                        ((AtomicReference) this.zza).notify();
                    }
                }
                return;
            default:
                // Under the zzjn lock, clears its zzb flag. Only when zzL returns false does it
                // log the connection, store the non-null service in the tracker's zzb, and call
                // zzQ then zzP.
                synchronized ((zzjn) this.zzb) {
                    ((zzjn) this.zzb).zzb = false;
                    if (!((zzjn) this.zzb).zza.zzL()) {
                        ((zzfv) ((zzjn) this.zzb).zza.zzs).zzay().zzl.zza("Connected to service");
                        zzjo appLaunchTracker2 = ((zzjn) this.zzb).zza;
                        zzeb measurementService = (zzeb) this.zza;
                        appLaunchTracker2.zzg();
                        Objects.requireNonNull(measurementService, "null reference");
                        appLaunchTracker2.zzb = measurementService;
                        appLaunchTracker2.zzQ();
                        appLaunchTracker2.zzP();
                    }
                }
                return;
        }
    }
}
