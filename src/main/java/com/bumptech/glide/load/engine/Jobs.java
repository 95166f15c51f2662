/*
 * Holds two untyped slots, jobs and onlyCacheJobs, whose types are fixed by the constructor that
 * also sets classId. Each callback method switches on classId, or assumes a single one, casts the
 * slots back to the types that constructor stored, and forwards the event. Events handled include
 * ad-load failures sent to listeners, a ping row written to SQLite, auth token responses passed to
 * their callbacks, and queue updates on a FontRequest made under its lock. getJobMap returns one
 * of the two maps created by the int constructor. A callback must run on an instance built by the
 * matching constructor, or a cast throws ClassCastException.
 */
package com.bumptech.glide.load.engine;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.constraintlayout.core.Cache;
import androidx.core.provider.FontRequest;

import com.bumptech.glide.load.Key;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.zzbu;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener;
import com.google.android.gms.ads.nonagon.signalgeneration.zzv;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzahd;
import com.google.android.gms.internal.ads.zzahj;
import com.google.android.gms.internal.ads.zzalj;
import com.google.android.gms.internal.ads.zzapg;
import com.google.android.gms.internal.ads.zzbgm;
import com.google.android.gms.internal.ads.zzbkb;
import com.google.android.gms.internal.ads.zzbkg;
import com.google.android.gms.internal.ads.zzbvm;
import com.google.android.gms.internal.ads.zzbwf;
import com.google.android.gms.internal.ads.zzbxh;
import com.google.android.gms.internal.ads.zzcaf;
import com.google.android.gms.internal.ads.zzcz;
import com.google.android.gms.internal.ads.zzda;
import com.google.android.gms.internal.ads.zzedq;
import com.google.android.gms.internal.ads.zzefw;
import com.google.android.gms.internal.ads.zzfcx;
import com.google.android.gms.internal.ads.zzfdw;
import com.google.android.gms.internal.ads.zzfdx;
import com.google.android.gms.internal.ads.zzfrz;
import com.google.android.gms.internal.ads.zzt;
import com.google.android.gms.internal.ads.zzwl;
import com.google.android.gms.internal.firebase_auth_api.zzoa;
import com.google.android.gms.internal.firebase_auth_api.zztl;
import com.google.android.gms.internal.firebase_auth_api.zzuz;
import com.google.android.gms.internal.firebase_auth_api.zzxs;
import com.google.android.gms.internal.firebase_auth_api.zzz;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzbf;
import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.firebase.auth.internal.zzai;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An instance implements every listed interface, but it only answers the callbacks whose casts
 * match what its constructor stored.
 */
public final class Jobs implements CustomEventNativeListener, zzfrz, zzalj, MediationAdLoadCallback, zzfdw, zzfdx, zzuz, zzbf {
    // Selects which of the merged behaviours this instance carries out.
    public final int classId;
    /**
     * First slot: the full job map for the int constructor, otherwise the primary object of
     * whichever constructor ran, such as a Cache, a listener or a String.
     */
    public Object jobs;
    /**
     * Second slot: the only-cache job map, an AtomicInteger for classId 1, or the companion object
     * the chosen constructor stored.
     */
    public Object onlyCacheJobs;

    public Jobs(int i) {
        this.classId = i;
        // classId 1 gets a ConcurrentHashMap and a counter starting at 0, and 13 returns with both
        // slots null. Any other value, such as 0, gets two HashMaps, so getJobMap can return
        // either one.
        if (i != 1) {
            if (i != 13) {
                this.jobs = new HashMap();
                this.onlyCacheJobs = new HashMap();
                return;
            }
            return;
        }
        this.jobs = new ConcurrentHashMap();
        this.onlyCacheJobs = new AtomicInteger(0);
    }

    /**
     * classId 17: zza(zzap) uses the String both as the key for the value and as the TRUE marker
     * in mIndexedVariables.
     */
    public Jobs(Cache cache, String str) {
        this.classId = 17;
        this.jobs = cache;
        this.onlyCacheJobs = str;
    }

    public Jobs(CustomEventAdapter customEventAdapter, MediationNativeListener mediationNativeListener) {
        this.classId = 2;
        this.jobs = customEventAdapter;
        this.onlyCacheJobs = mediationNativeListener;
    }

    public Jobs(zzahd owner, zzt argument) {
        this.classId = 4;
        this.jobs = owner;
        this.onlyCacheJobs = argument;
    }

    /**
     * classId 5 reads the string once here so toString can return it later without another remote
     * call.
     */
    public Jobs(zzbgm source) {
        String s;
        this.classId = 5;
        this.onlyCacheJobs = source;
        try {
            s = ((zzbgm) this.onlyCacheJobs).zze();
        } catch (RemoteException e) {
            // The RemoteException is logged and jobs ends up null, so toString returns null for
            // this instance.
            zze.zzg("", e);
            s = null;
        }
        this.jobs = s;
    }

    public Jobs(zzcz target, String str) {
        this.classId = 6;
        this.jobs = target;
        this.onlyCacheJobs = str;
    }

    /**
     * The slots are the reverse of the classId 8 layout: the listener is in jobs and the adapter
     * holder in onlyCacheJobs, which onFailure case 7 relies on.
     */
    public Jobs(zzbwf adapterHolder, zzbvm listener) {
        this.classId = 7;
        this.onlyCacheJobs = adapterHolder;
        this.jobs = listener;
    }

    public Jobs(zzbxh callback, zzbvm listener) {
        this.classId = 8;
        this.jobs = callback;
        this.onlyCacheJobs = listener;
    }

    public Jobs(zzedq pingBuffer, zzapg ping) {
        this.classId = 9;
        this.jobs = pingBuffer;
        this.onlyCacheJobs = ping;
    }

    public Jobs(zzefw owner, zzbkb argument) {
        this.classId = 10;
        this.jobs = owner;
        this.onlyCacheJobs = argument;
    }

    /**
     * classId 11: the entry in jobs is pushed back onto the FontRequest's deque when zzb succeeds.
     */
    public Jobs(FontRequest fontRequest, zzfcx entry) {
        this.classId = 11;
        this.onlyCacheJobs = fontRequest;
        this.jobs = entry;
    }

    public Jobs(zzv signalGenerator, zzcaf callback) {
        this.classId = 3;
        this.onlyCacheJobs = signalGenerator;
        this.jobs = callback;
    }

    public Jobs(String str, zzwl value) {
        this.classId = 14;
        this.jobs = str;
        this.onlyCacheJobs = value;
    }

    /**
     * classId 15: zza(String) forwards to the callback in jobs, and zzb reads the zzc and zzb
     * fields of the request.
     */
    public Jobs(com.google.android.gms.internal.firebase_auth_api.zzbf request, zzuz callback) {
        this.classId = 15;
        this.onlyCacheJobs = request;
        this.jobs = callback;
    }

    public Jobs(zzz api, zztl callback) {
        this.classId = 16;
        this.onlyCacheJobs = api;
        this.jobs = callback;
    }

    public Jobs(AppMeasurementDynamiteService appMeasurementDynamiteService, zzci listener) {
        this.classId = 18;
        this.onlyCacheJobs = appMeasurementDynamiteService;
        this.jobs = listener;
    }

    /**
     * The flag picks the slot, and the cast to Map is checked at runtime. For example,
     * getJobMap(true) returns a HashMap for classId 0, but on classId 1 that slot holds an
     * AtomicInteger and the cast throws ClassCastException.
     */
    public Map<Key, EngineJob<?>> getJobMap(boolean onlyCache) {
        return (Map) (onlyCache ? onlyCacheJobs : jobs);
    }

    @Override
    public final Cache zza(zzap value) {
        // Needs the classId 17 layout: jobs must hold the Cache and onlyCacheJobs the String name.
        Cache copy = ((Cache) this.jobs).zza();
        String str = (String) this.onlyCacheJobs;
        copy.zze(str, value);
        ((Map) copy.mIndexedVariables).put(str, Boolean.TRUE);
        return copy;
    }

    @Override
    public final void zza(String str) {
        // classId 15 passes the string unchanged to its zzuz callback. Every other id casts jobs
        // to zztl, which the classId 16 constructor stores there, and wraps the string with
        // zzai.zza first.
        switch (this.classId) {
            case 15:
                ((zzuz) this.jobs).zza(str);
                return;
            default:
                ((zztl) this.jobs).zzh(zzai.zza(str));
                return;
        }
    }

    @Override
    public final void zza() {
        // Needs the classId 10 layout. The owner's zzd field is cast to zzbkg before it receives
        // the stored argument.
        zzefw owner = (zzefw) this.jobs;
        zzbkb argument = (zzbkb) this.onlyCacheJobs;
        try {
            ((zzbkg) owner.zzd).zze(argument);
        } catch (Throwable th) {
            // sneakyThrow never returns normally, so the throw keyword is there only so the
            // compiler sees the path end. A checked RemoteException propagates as it is, not
            // wrapped.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void zza(Object obj) {
        switch (this.classId) {
            // The incoming zzahj receives the owner's zzh field together with the stored argument.
            case 4:
                zzahd owner = (zzahd) this.jobs;
                zzt argument = (zzt) this.onlyCacheJobs;
                ((zzahj) obj).zzJ(owner.zzh, argument);
                return;
            // Any other id only casts obj to zzda, so an argument of another type throws
            // ClassCastException.
            default:
                zzda ignored = (zzda) obj;
                return;
        }
    }

    @Override
    public final Object zza_5(Object obj) {
        zzedq pingBuffer = (zzedq) this.jobs;
        zzapg ping = (zzapg) this.onlyCacheJobs;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        // This check runs before the insert, so a null buffer fails with NullPointerException
        // before any row is written.
        Objects.requireNonNull(pingBuffer);
        ContentValues contentValues = new ContentValues();
        contentValues.put("timestamp", Long.valueOf(ping.zzc));
        contentValues.put("gws_query_id", (String) ping.zza);
        contentValues.put("url", (String) ping.zzb);
        // The state field is stored reduced by one, so a value of 1 becomes 0 in event_state.
        contentValues.put("event_state", Integer.valueOf(ping.zza$com$google$android$gms$internal$ads$zzapb - 1));
        sQLiteDatabase.insert("offline_buffered_pings", null, contentValues);
        // The row is written before scheduling is attempted. When zzD returns null, nothing is
        // scheduled and the inserted row remains.
        zzbu scheduler = com.google.android.gms.ads.internal.zzt.zza.zzd.zzD(pingBuffer.zza);
        if (scheduler != null) {
            try {
                scheduler.zzf(new ObjectWrapper(pingBuffer.zza));
                return null;
            } catch (RemoteException e) {
                // A failed scheduling call is only logged, because the row is already inserted.
                com.google.android.gms.ads.internal.util.zze.zzb("Failed to schedule offline ping sender.", e);
                return null;
            }
        }
        // Every path returns null, so callers get only the side effect of the insert.
        return null;
    }

    @Override
    public final void zza(Throwable error) {
        switch (this.classId) {
            case 3:
                try {
                    zzcaf callback = (zzcaf) this.jobs;
                    String message = String.valueOf(error.getMessage());
                    // String.valueOf turns a null message into "null", which takes the first
                    // branch and gives "Internal error: null". Only an empty message produces the
                    // bare prefix.
                    callback.zzf(message.length() != 0 ? "Internal error: ".concat(message) : new String("Internal error: "));
                    return;
                } catch (RemoteException e) {
                    zze.zzg("", e);
                    return;
                }
            // For classId 11, mCertificates is cleared under the FontRequest's own monitor, the
            // same lock zzb case 11 takes, so the two updates never interleave.
            default:
                synchronized ((FontRequest) this.onlyCacheJobs) {
                    ((FontRequest) this.onlyCacheJobs).mCertificates = null;
                }
                return;
        }
    }

    @Override
    public final void zzb(Object obj) {
        switch (this.classId) {
            case 3:
                ArrayList arrayList = (ArrayList) obj;
                try {
                    ((zzcaf) this.jobs).zze(arrayList);
                    if (((zzv) this.onlyCacheJobs).zzt) {
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            Uri uri = (Uri) it.next();
                            // Each URI accepted by zzw is rewritten by zzL using zzC and "1", and
                            // the resulting string goes to zzs.zzb.
                            if (zzv.zzw(uri)) {
                                Uri updatedUri = zzv.zzL(uri, ((zzv) this.onlyCacheJobs).zzC, "1");
                                ((zzv) this.onlyCacheJobs).zzs.zzb(updatedUri.toString());
                            }
                        }
                        return;
                    }
                    return;
                } catch (RemoteException e) {
                    zze.zzg("", e);
                    return;
                }
            case 11:
                // Under the FontRequest lock, mCertificates is cleared and the stored entry is
                // added to the front of the deque, so it is the next one taken from the front. zzh
                // runs only when mCertificatesArray equals 1.
                Void result = (Void) obj;
                synchronized ((FontRequest) this.onlyCacheJobs) {
                    ((FontRequest) this.onlyCacheJobs).mCertificates = null;
                    ((ArrayDeque) ((FontRequest) this.onlyCacheJobs).mIdentifier).addFirst((zzfcx) this.jobs);
                    if (((FontRequest) this.onlyCacheJobs).mCertificatesArray == 1) {
                        ((FontRequest) this.onlyCacheJobs).zzh();
                    }
                }
                return;
            case 15:
                // The request's zzc and zzb fields go to zzz.zzc together with the response, and
                // this instance is passed as the next callback.
                zzxs response = (zzxs) obj;
                com.google.android.gms.internal.firebase_auth_api.zzbf request = (com.google.android.gms.internal.firebase_auth_api.zzbf) this.onlyCacheJobs;
                zzz.zzc((zzz) request.zzc, response, (zztl) request.zzb, this);
                return;
            default:
                zzxs tokenResponse = (zzxs) obj;
                // A non-empty zzt ends the flow at zzf with a zzoa built from zzt, zzs and zzc().
                // Because TextUtils.isEmpty is true for null, a null or empty zzt falls through to
                // zzz.zzc as in case 15.
                if (true ^ TextUtils.isEmpty(tokenResponse.zzt)) {
                    ((zztl) this.jobs).zzf(new zzoa(tokenResponse.zzt, tokenResponse.zzs, tokenResponse.zzc()));
                    return;
                } else {
                    zzz.zzc((zzz) this.onlyCacheJobs, tokenResponse, (zztl) this.jobs, this);
                    return;
                }
        }
    }

    @Override
    public final void onFailure(AdError adError) {
        switch (this.classId) {
            case 7:
                try {
                    String canonicalName = ((zzbwf) this.onlyCacheJobs).zza.getClass().getCanonicalName();
                    int code = adError.zza;
                    String message = adError.zzb;
                    String domain = adError.zzc;
                    // Initial size: 85 plus the lengths of the name, message and domain, each
                    // counted after String.valueOf, so a null adds 4. For example, lengths 20, 10
                    // and 6 give 121. The builder grows if the text turns out longer.
                    int capacity = String.valueOf(canonicalName).length() + 85 + String.valueOf(message).length()
                            + String.valueOf(domain).length();
                    // After logging, the listener gets three calls in order: zzx with the
                    // converted error, zzw with code and message, then zzg with the code alone. A
                    // RemoteException from any of them skips the rest and is logged.
                    com.google.android.gms.ads.internal.util.zze.zzd(new StringBuilder(capacity).append(canonicalName)
                            .append("failed to load mediation ad: ErrorCode = ").append(code).append(". ErrorMessage = ")
                            .append(message).append(". ErrorDomain = ").append(domain).toString());
                    ((zzbvm) this.jobs).zzx(adError.zza());
                    ((zzbvm) this.jobs).zzw(adError.zza, adError.zzb);
                    ((zzbvm) this.jobs).zzg(adError.zza);
                    return;
                } catch (RemoteException e) {
                    com.google.android.gms.ads.internal.util.zze.zzg("", e);
                    return;
                }
            // For classId 8, the callback receives only the converted error, and a RemoteException
            // is logged rather than rethrown.
            default:
                try {
                    ((zzbxh) this.jobs).zzg(adError.zza());
                    return;
                } catch (RemoteException e2) {
                    com.google.android.gms.ads.internal.util.zze.zzg("", e2);
                    return;
                }
        }
    }

    /**
     * classId 5 returns the string read in its constructor, which is null if that read failed.
     * Other ids use Object's class-name-and-hash form.
     */
    public final String toString() {
        switch (this.classId) {
            case 5:
                return (String) this.jobs;
            default:
                return super.toString();
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the same object is thrown unchanged, and the
        // throws T clause keeps the compiler from requiring callers to handle a checked exception.
        throw (T) thrown;
    }
}
