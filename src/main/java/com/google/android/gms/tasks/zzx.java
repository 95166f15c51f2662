/*
 * Packs one deferred action into a Runnable so it can be handed to an executor or thread and
 * performed later. Each constructor fixes a kind number and stores two operands in zza and zzb.
 * run switches on that number, casts the operands back to the types that constructor took, and
 * makes the matching call. Constructors do not all put their arguments in the same slots, so check
 * each slot against its case in run before changing either side.
 */
package com.google.android.gms.tasks;

import android.os.RemoteException;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzamq;
import com.google.android.gms.internal.ads.zzapf;
import com.google.android.gms.internal.ads.zzasl;
import com.google.android.gms.internal.ads.zzaz;
import com.google.android.gms.internal.ads.zzbcz;
import com.google.android.gms.internal.ads.zzbs;
import com.google.android.gms.internal.ads.zzbsi;
import com.google.android.gms.internal.ads.zzbsv;
import com.google.android.gms.internal.ads.zzbz;
import com.google.android.gms.internal.ads.zzcc;
import com.google.android.gms.internal.ads.zzchl;
import com.google.android.gms.internal.ads.zzcih;
import com.google.android.gms.internal.ads.zzcip;
import com.google.android.gms.internal.ads.zzcir;
import com.google.android.gms.internal.ads.zzcjb;
import com.google.android.gms.internal.ads.zzcjs;
import com.google.android.gms.internal.ads.zzcki;
import com.google.android.gms.internal.ads.zzcmb;
import com.google.android.gms.internal.ads.zzcua;
import com.google.android.gms.internal.ads.zzdmh;
import com.google.android.gms.internal.ads.zzdnl;
import com.google.android.gms.internal.ads.zzdog;
import com.google.android.gms.internal.ads.zzdq;
import com.google.android.gms.internal.ads.zzdxk;
import com.google.android.gms.internal.ads.zzezm;
import com.google.android.gms.internal.ads.zzfhh;
import com.google.android.gms.internal.ads.zzmu;
import com.google.android.gms.internal.ads.zztu;
import com.google.android.gms.measurement.internal.zzag;
import com.google.android.gms.measurement.internal.zzdy;
import com.google.android.gms.measurement.internal.zzeb;
import com.google.android.gms.measurement.internal.zzfv;
import com.google.android.gms.measurement.internal.zzgn;
import com.google.android.gms.measurement.internal.zzia;
import com.google.android.gms.measurement.internal.zzjo;
import com.google.android.gms.measurement.internal.zzks;
import com.google.android.gms.measurement.internal.zzp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class zzx implements Runnable {
    /**
     * First operand. Depending on the kind, it is the receiver of the call or its argument, so
     * only the kind tells which type it holds.
     */
    public final Object zza;
    public final Object zzb;
    /**
     * Each constructor writes its own distinct value from 0 to 18, and the value never changes
     * afterwards.
     */
    public final int $r8$classId; // dispatch selector, see run()

    /**
     * Kind 0 lets a Callable settle the zzw. run passes the returned value to zza, or the failure
     * to zzc.
     */
    public zzx(zzw taskCompletionSource, Callable callable) {
        $r8$classId = 0;
        zza = taskCompletionSource;
        zzb = callable;
    }

    @Override
    public final void run() {
        switch ($r8$classId) {
            case 0:
                // Exceptions are passed on as they are. An Error or other non-Exception Throwable
                // is wrapped in a RuntimeException, so zzc always receives an Exception and
                // nothing escapes run.
                try {
                    ((zzw) zza).zza(((Callable) zzb).call());
                } catch (Exception e) {
                    ((zzw) zza).zzc(e);
                } catch (Throwable e) {
                    ((zzw) zza).zzc(new RuntimeException(e));
                }
                return;
            // Kind 1 keeps its operands but does no work when run.
            case 1:
                // nothing to run for this kind
                return;
            case 2: {
                zzasl holder = (zzasl) zzb;
                IOException exception = (IOException) zza;
                zzcki loader = (zzcki) holder.zze;
                zzcir listener = loader.zzn;
                if (listener != null) {
                    // The zzl flag on the loader's zzi picks the report. When set, zzv is called
                    // with onLoadException; otherwise zzu is called with onLoadError. With no
                    // listener, the IOException is dropped.
                    if (loader.zzi.zzl) {
                        listener.zzv("onLoadException", exception);
                    } else {
                        listener.zzu("onLoadError", exception);
                    }
                }
                return;
            }
            // Entering and leaving the zzapf monitor makes run block until any thread holding that
            // lock releases it. Nothing else happens.
            case 3:
                // only acquires and releases the lock
                synchronized ((zzapf) zza) {
                }
                return;
            case 4: {
                zzbsv holder = (zzbsv) zza;
                String html = (String) zzb;
                // The HTML string is loaded as data, with a text/html MIME type and UTF-8
                // encoding, into the WebView held in the zzbsv's zza.
                holder.zza.loadData(html, "text/html", "UTF-8");
                return;
            }
            case 5: {
                zzcjs adapter = (zzcjs) zza;
                String error = (String) zzb;
                zzcih holder = adapter.zzg;
                // Without a zzg listener set on the adapter, the error string is discarded.
                if (holder != null) {
                    ((zzcip) holder).zzf("ExoPlayerAdapter error", error);
                    return;
                }
                return;
            }
            case 6: {
                zzbsi sender = (zzcjb) zza;
                Map dataMap = (Map) zzb;
                int i = zzcmb.$r8$clinit;
                // The map is sent under the onGcacheInfoEvent name through zze on the zzcjb.
                sender.zze("onGcacheInfoEvent", dataMap);
                return;
            }
            case 7: {
                zzcua sender = (zzcua) zza;
                JSONObject jsonObject = (JSONObject) zzb;
                sender.zza.zzr("AFMA_updateActiveView", jsonObject);
                return;
            }
            case 8: {
                zzbz dispatcher = (zzbz) zza;
                zzaz adConfig = (zzaz) zzb;
                // A null dispatcher fails here with a NullPointerException, before the lock on the
                // config is taken.
                Objects.requireNonNull(dispatcher);
                // only acquires and releases the lock
                synchronized (adConfig) {
                }
                zzdq target = (zzdq) dispatcher.zzb;
                int i = zzamq.zza;
                // After the config's monitor has been briefly held, the config is passed to zzm on
                // the dispatcher's zzb.
                target.zzm(adConfig);
                return;
            }
            case 9:
                ((zzdmh) zza).zzQ((zzdog) zzb);
                return;
            case 10: {
                zzdnl tracker = (zzdnl) zza;
                ViewGroup parent = (ViewGroup) zzb;
                // Whether a parent view is present is passed as the boolean with every state
                // string below.
                boolean visible = parent != null;
                if (tracker.zzd.zzH() != null) {
                    // Worked cases for zzv(): 1 or 2 reports that value as the string "1" or "2".
                    // 6 reports "2" and then "1". Any other value reports nothing, as does a null
                    // zzH(). Each report goes to zza.zzw together with zzb's zzf.
                    if (tracker.zzd.zzv() != 2 && tracker.zzd.zzv() != 1) {
                        if (tracker.zzd.zzv() != 6) {
                            return;
                        }
                        tracker.zza.zzw(tracker.zzb.zzf, "2", visible);
                        tracker.zza.zzw(tracker.zzb.zzf, "1", visible);
                        return;
                    }
                    tracker.zza.zzw(tracker.zzb.zzf, String.valueOf(tracker.zzd.zzv()), visible);
                    return;
                }
                return;
            }
            case 11: {
                zzdxk collector = (zzdxk) zza;
                zzchl adSignal = (zzchl) zzb;
                // The signal is not handled here. A zzc built from the collector and the signal is
                // submitted to the collector's zzi executor.
                collector.zzi.execute(new zzc(collector, adSignal));
                return;
            }
            case 12:
                zzcc controller = (zzcc) zza;
                zzbcz event = (zzbcz) zzb;
                ((zzezm) controller.zzc).zzd.zzbD(event);
                return;
            case 13:
                ((WebView) zza).destroy();
                return;
            case 14: {
                zztu reporter = (zztu) zza;
                Exception exception = (Exception) zzb;
                zzmu handler = (zzmu) reporter.zzb;
                int i = zzamq.zza;
                // The exception is forwarded unchanged to the zzmu held in the reporter's zzb.
                handler.zzA(exception);
                return;
            }
            case 15: {
                zzgn service = (zzgn) zzb;
                service.zza.zzA();
                zzks dispatcher = service.zza;
                zzp metadata = (zzp) zza;
                // zzg() on the zzaz() result and zzB() run before any consent is read. The package
                // value in metadata.zza must be non-null and non-empty, or checkNotEmpty throws.
                dispatcher.zzaz().zzg();
                dispatcher.zzB();
                Preconditions.checkNotEmpty(metadata.zza);
                zzag newConsent = zzag.zzb(metadata.zzv);
                zzag storedConsent = dispatcher.zzh(metadata.zza);
                dispatcher.zzay().zzl.zzc("Setting consent, package, consent", metadata.zza, newConsent);
                // The consent parsed from metadata.zzv is stored with zzT first. zzP with the full
                // metadata runs only when zzm, comparing the new value with the previously stored
                // one, returns true.
                dispatcher.zzT(metadata.zza, newConsent);
                if (newConsent.zzm(storedConsent)) {
                    dispatcher.zzP(metadata);
                }
                return;
            }
            case 16:
                AtomicReference reference = (AtomicReference) zza;
                // The reference doubles as the monitor. The result is set while holding it, and
                // notify in the finally block wakes one waiting thread even if computing the value
                // throws. In that case the reference keeps its prior value.
                synchronized (reference) {
                    try {
                        zzia connection = (zzia) zzb;
                        ((AtomicReference) zza).set(((zzfv) connection.zzs).zzk.zzs(((zzfv) connection.zzs).zzh().zzl(), zzdy.zzJ));
                    } finally {
                        ((AtomicReference) zza).notify();
                    }
                }
                return;
            case 17: {
                zzjo tracker = (zzjo) zzb;
                zzeb service = tracker.zzb;
                // With no zzeb service, the launch is logged as discarded and not retried here.
                if (service == null) {
                    ((zzfv) tracker.zzs).zzay().zzd.zza("Discarding data. Failed to send app launch");
                    return;
                }
                try {
                    // After zzj, the steps zzm on zzi(), zzD with the service and metadata, and
                    // zzQ follow in that order. A RemoteException thrown in this block is logged,
                    // not rethrown, and any remaining steps are skipped.
                    Objects.requireNonNull((zzp) zza, "null reference");
                    service.zzj((zzp) zza);
                    ((zzfv) ((zzjo) zzb).zzs).zzi().zzm();
                    ((zzjo) zzb).zzD(service, null, (zzp) zza);
                    ((zzjo) zzb).zzQ();
                    return;
                } catch (RemoteException e) {
                    ((zzfv) ((zzjo) zzb).zzs).zzay().zzd.zzb("Failed to send app launch to the service", e);
                    return;
                }
            }
            // Kind 18 lands here, as would any unmatched value. zzq is created lazily, so the
            // first runnable queued on a fresh zzks allocates the list. The runnable is appended
            // after zzg() on the zzaz() result, and zzV runs last.
            default:
                zzks dispatcher = (zzks) zza;
                dispatcher.zzA();
                Runnable runnable = (Runnable) zzb;
                dispatcher.zzaz().zzg();
                if (dispatcher.zzq == null) {
                    dispatcher.zzq = new ArrayList<>();
                }
                dispatcher.zzq.add(runnable);
                dispatcher.zzV();
                return;
        }
    }

    /**
     * Kind 1 keeps the zzbs in zzb and the zzapf in zza. run does nothing with either.
     */
    public zzx(zzbs owner, zzapf arg) {
        this.$r8$classId = 1;
        this.zzb = owner;
        this.zza = arg;
    }

    /**
     * Kind 2 puts the error in zza and the zzasl in zzb. The zzasl's zze must be a zzcki, or run
     * fails on the cast.
     */
    public zzx(zzasl owner, IOException error) {
        this.$r8$classId = 2;
        this.zzb = owner;
        this.zza = error;
    }

    /** Loads HTML data into the held web view. */
    public zzx(zzbsv owner, String html) {
        this.$r8$classId = 4;
        this.zza = owner;
        this.zzb = html;
    }

    /** Reports a player error to the listener, if one is set. */
    public zzx(zzcjs owner, String error) {
        this.$r8$classId = 5;
        this.zza = owner;
        this.zzb = error;
    }

    /** Sends a gcache info event. */
    public zzx(zzcjb owner, Map dataMap) {
        this.$r8$classId = 6;
        this.zza = owner;
        this.zzb = dataMap;
    }

    /** Dispatches an active view update. */
    public zzx(zzcua owner, JSONObject jsonObject) {
        this.$r8$classId = 7;
        this.zza = owner;
        this.zzb = jsonObject;
    }

    /**
     * Kind 8: run locks the config, then passes it to the dispatcher's zzb, which must be a zzdq.
     */
    public zzx(zzbz owner, zzaz adConfig) {
        this.$r8$classId = 8;
        this.zza = owner;
        this.zzb = adConfig;
    }

    /**
     * Kind 12: run passes the event to zzbD on zzd of the controller's zzc, which must be a zzezm.
     */
    public zzx(zzcc owner, zzbcz event) {
        this.$r8$classId = 12;
        this.zza = owner;
        this.zzb = event;
    }

    /**
     * Kind 9: run calls zzQ on the owner with the payload.
     */
    public zzx(zzdmh owner, zzdog adPayload) {
        this.$r8$classId = 9;
        this.zza = owner;
        this.zzb = adPayload;
    }

    /** Reports the ad's state together with whether a parent view is present. */
    public zzx(zzdnl owner, ViewGroup parent) {
        this.$r8$classId = 10;
        this.zza = owner;
        this.zzb = parent;
    }

    /**
     * Kind 11: run submits a follow-up task to the collector's executor rather than doing the work
     * itself.
     */
    public zzx(zzdxk owner, zzchl adSignal) {
        this.$r8$classId = 11;
        this.zza = owner;
        this.zzb = adSignal;
    }

    /**
     * Kind 3: run uses only the zzapf in zza, as a lock.
     */
    public zzx(zztu exceptionReporter, zzapf syncMonitor) {
        this.$r8$classId = 3;
        this.zzb = exceptionReporter;
        this.zza = syncMonitor;
    }

    /** Destroys the wrapped web view. */
    public zzx(zzfhh owner) {
        this.$r8$classId = 13;
        this.zzb = owner;
        // The web view is read from the owner now, so replacing owner.zza later does not change
        // which view is destroyed.
        this.zza = owner.zza;
    }

    /** Forwards an exception to the handler. */
    public zzx(zztu owner, Exception exception) {
        this.$r8$classId = 14;
        this.zza = owner;
        this.zzb = exception;
    }

    /** Applies the consent settings carried by the app metadata. */
    public zzx(zzgn consentService, zzp appMetadata) {
        this.$r8$classId = 15;
        this.zzb = consentService;
        this.zza = appMetadata;
    }

    /**
     * Kind 16: a thread waiting on the reference is woken once run has set it.
     */
    public zzx(zzia owner, AtomicReference atomicReference) {
        this.$r8$classId = 16;
        this.zzb = owner;
        this.zza = atomicReference;
    }

    /** Sends the app launch to the service. */
    public zzx(zzjo owner, zzp metadata) {
        this.$r8$classId = 17;
        this.zzb = owner;
        this.zza = metadata;
    }

    /** Queues the runnable on the measurement component. */
    public zzx(zzks owner, Runnable arg) {
        this.$r8$classId = 18;
        this.zza = owner;
        this.zzb = arg;
    }
}
