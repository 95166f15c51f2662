/*
 * Holds an SQL string with positional arguments and binds them to a program, and the same class
 * also acts as a two-slot callback object. Each constructor stores two values in mQuery and
 * mBindArgs and sets classId, and the interface methods switch on classId to decide how to cast
 * and use those slots. Uses include a cross-process file lock taken by acquire and freed by
 * releaseAndClose, forwarding ad-load results or failures to stored callbacks, building lists or
 * maps through chained calls, and reading a string setting through a content provider with a
 * shared cache. A caller must only invoke the methods that match the constructor it used, since
 * the slots are cast without checks and a mismatch throws ClassCastException.
 */
package androidx.sqlite.db;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LifecycleKt;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.nonagon.signalgeneration.zzah;
import com.google.android.gms.ads.nonagon.signalgeneration.zzb;
import com.google.android.gms.ads.nonagon.signalgeneration.zzv;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzadn;
import com.google.android.gms.internal.ads.zzado;
import com.google.android.gms.internal.ads.zzadu;
import com.google.android.gms.internal.ads.zzale;
import com.google.android.gms.internal.ads.zzalj;
import com.google.android.gms.internal.ads.zzalk;
import com.google.android.gms.internal.ads.zzaz;
import com.google.android.gms.internal.ads.zzbet;
import com.google.android.gms.internal.ads.zzbfa;
import com.google.android.gms.internal.ads.zzbjd;
import com.google.android.gms.internal.ads.zzbjl;
import com.google.android.gms.internal.ads.zzbtm;
import com.google.android.gms.internal.ads.zzbtv;
import com.google.android.gms.internal.ads.zzbvm;
import com.google.android.gms.internal.ads.zzbwf;
import com.google.android.gms.internal.ads.zzbxb;
import com.google.android.gms.internal.ads.zzcar;
import com.google.android.gms.internal.ads.zzcfk;
import com.google.android.gms.internal.ads.zzcge;
import com.google.android.gms.internal.ads.zzcgz;
import com.google.android.gms.internal.ads.zzchl;
import com.google.android.gms.internal.ads.zzchn;
import com.google.android.gms.internal.ads.zzcml;
import com.google.android.gms.internal.ads.zzcms;
import com.google.android.gms.internal.ads.zzcnx;
import com.google.android.gms.internal.ads.zzcxg;
import com.google.android.gms.internal.ads.zzcxu;
import com.google.android.gms.internal.ads.zzcy;
import com.google.android.gms.internal.ads.zzcz;
import com.google.android.gms.internal.ads.zzda;
import com.google.android.gms.internal.ads.zzdbp;
import com.google.android.gms.internal.ads.zzdkm;
import com.google.android.gms.internal.ads.zzdkn;
import com.google.android.gms.internal.ads.zzdmx;
import com.google.android.gms.internal.ads.zzdoe;
import com.google.android.gms.internal.ads.zzdpl;
import com.google.android.gms.internal.ads.zzdsw;
import com.google.android.gms.internal.ads.zzdvi;
import com.google.android.gms.internal.ads.zzedq;
import com.google.android.gms.internal.ads.zzeef;
import com.google.android.gms.internal.ads.zzefn;
import com.google.android.gms.internal.ads.zzfac;
import com.google.android.gms.internal.ads.zzfaw;
import com.google.android.gms.internal.ads.zzfbi;
import com.google.android.gms.internal.ads.zzfdw;
import com.google.android.gms.internal.ads.zzfhd;
import com.google.android.gms.internal.ads.zzfrz;
import com.google.android.gms.internal.ads.zzgll;
import com.google.android.gms.internal.ads.zzgln;
import com.google.android.gms.internal.ads.zzhy;
import com.google.android.gms.internal.ads.zzvb;
import com.google.android.gms.internal.measurement.zzgu;
import com.google.android.gms.internal.measurement.zzgv;
import com.google.android.gms.internal.measurement.zzhd;
import com.google.android.gms.internal.measurement.zzhh;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements many unrelated interfaces so one object can be handed out as any of these callbacks;
 * which methods are meaningful depends on the classId set by the constructor.
 */
public class SimpleSQLiteQuery implements SupportSQLiteQuery, CustomEventBannerListener, zzfrz, zzalj, zzalk, zzchn, MediationAdLoadCallback, zzcnx, zzfdw, zzdkn, zzhd {
    // Selects which of the merged behaviours this instance implements.
    public int classId;
    /**
     * First slot: the SQL string for queries, the FileChannel for locks, or a callback, target or
     * collection for the other kinds; final, so each constructor sets it exactly once.
     */
    public final Object mQuery;
    /**
     * Second slot: the bind-argument array for queries, the FileLock for locks, or the partner
     * object of the first slot for the other kinds.
     */
    public final Object mBindArgs;

    /**
     * Creates a query with no arguments, so bindTo binds nothing.
     */
    public SimpleSQLiteQuery(String s) {
        this(s, null);
    }

    /**
     * classId 0 marks a plain query; the argument array is kept as given, so later changes to its
     * elements show up in the next bindTo.
     */
    public SimpleSQLiteQuery(String s, Object[] bindArgs) {
        classId = 0;
        mQuery = s;
        mBindArgs = bindArgs;
    }

    @Override
    public String getSql() {
        // Throws ClassCastException if this instance was built with a constructor that stored
        // something other than a String here.
        return (String) mQuery;
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        Object[] mBindArgs = (Object[]) this.mBindArgs;
        // A null array means the SQL has no placeholders to fill.
        if (mBindArgs == null) {
            return;
        }
        for (int i = 0, count = mBindArgs.length; i < count; ++i) {
            final Object arg = mBindArgs[i];
            // SQLite parameters are 1-based, so element 0 binds to ?1; for example {"a", 5} binds
            // "a" at 1 and 5L at 2.
            final int index = i + 1;
            if (arg == null) {
                program.bindNull(index);
            } else if (arg instanceof byte[]) {
                program.bindBlob(index, (byte[]) arg);
            } else if (arg instanceof Float) {
                // Float is widened to double because SQLite stores only 64-bit REAL values.
                program.bindDouble(index, (Float) arg);
            } else if (arg instanceof Double) {
                program.bindDouble(index, (Double) arg);
            } else if (arg instanceof Long) {
                program.bindLong(index, (Long) arg);
            } else if (arg instanceof Integer) {
                // Integer, Short and Byte are all widened to long, SQLite's single integer width.
                program.bindLong(index, (Integer) arg);
            } else if (arg instanceof Short) {
                program.bindLong(index, (Short) arg);
            } else if (arg instanceof Byte) {
                program.bindLong(index, (Byte) arg);
            } else if (arg instanceof String) {
                program.bindString(index, (String) arg);
            } else if (arg instanceof Boolean) {
                // SQLite has no boolean type, so true binds as 1 and false as 0.
                program.bindLong(index, Boolean.TRUE.equals(arg) ? 1 : 0);
            } else {
    // Any other type, such as Character or a Date, stops binding with an exception; the arguments
    // before it have already been passed to program.
    throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index
    + " Supported types: null, byte[], float, double, long, int, short, byte," + " string");
            }
        }
    }

    /**
     * Opens or creates a file named str in the app's files directory and takes an exclusive lock
     * on it, returning an instance with classId 23 that owns the channel and lock, or null on any
     * failure.
     */
    public static SimpleSQLiteQuery acquire(Context context, String str) {
        File cacheDir = new File(context.getFilesDir(), str);
        FileChannel channel = null;
        FileLock fileLock = null;
        try {
            // Mode "rw" creates the file when it does not exist yet, so the first caller can take
            // the lock.
            channel = new RandomAccessFile(cacheDir, "rw").getChannel();
            // Blocks until no other process holds a lock on the file; a second lock on the same
            // file from this process throws OverlappingFileLockException instead, which the catch
            // below turns into a null result.
            fileLock = channel.lock();
            return new SimpleSQLiteQuery(channel, fileLock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock",
                "encountered error while creating and acquiring the lock, ignoring", e);
        }
        // Cleanup is reached only on failure; on success both the lock and the channel are owned
        // by the returned instance.
        if (fileLock != null) {
            try {
                fileLock.release();
            } catch (IOException ignored) {
            }
        }
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException ignored) {
            }
        }
        // Null tells the caller that no lock is held, so it must not call releaseAndClose on the
        // result.
        return null;
    }

    /**
     * Only valid for instances from acquire; the lock is released before its channel is closed,
     * and an IOException is logged and swallowed rather than thrown.
     */
    public void releaseAndClose() {
        try {
            ((FileLock)mBindArgs).release();
            ((FileChannel)mQuery).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * classId 3 pairs an adapter with a banner listener.
     */
    public SimpleSQLiteQuery(CustomEventAdapter mQuery, MediationBannerListener mBindArgs) {
        classId = 3;
        this.mQuery = mQuery;
        this.mBindArgs = mBindArgs;
    }

    public SimpleSQLiteQuery(zzcz mQuery, Exception mBindArgs) {
        classId = 7;
        this.mQuery = mQuery;
        this.mBindArgs = mBindArgs;
    }

    public SimpleSQLiteQuery(zzcz mQuery, zzaz mBindArgs) {
        classId = 6;
        this.mQuery = mQuery;
        this.mBindArgs = mBindArgs;
    }

    public SimpleSQLiteQuery(zzcy mQuery, zzadu mBindArgs) {
        classId = 8;
        this.mQuery = mQuery;
        this.mBindArgs = mBindArgs;
    }

    /**
     * The slots are swapped compared with most constructors: the generator goes in mBindArgs and
     * the callback in mQuery, which the classId 4 branches of zzb and zza(Throwable) rely on.
     */
    public SimpleSQLiteQuery(zzv generator, zzcfk callback) {
        classId = 4;
        mBindArgs = generator;
        mQuery = callback;
    }

    /**
     * classId 15 keeps a ConcurrentHashMap in mQuery, filled by zzb(zzfac) and zzd, and an owner
     * whose executor zze posts to.
     */
    public SimpleSQLiteQuery(zzdvi owner) {
        classId = 15;
        mBindArgs = owner;
        mQuery = new ConcurrentHashMap();
    }

    /**
     * classId 11 takes the default branch of onFailure, which casts mQuery to zzbxb.
     */
    public SimpleSQLiteQuery(zzbxb callback, zzbvm adapter) {
        classId = 11;
        mQuery = callback;
        mBindArgs = adapter;
    }

    public SimpleSQLiteQuery(zzdoe mQuery, Map mBindArgs) {
        classId = 13;
        this.mQuery = mQuery;
        this.mBindArgs = mBindArgs;
    }

    public SimpleSQLiteQuery(zzefn mQuery, zzeef mBindArgs) {
        classId = 17;
        this.mQuery = mQuery;
        this.mBindArgs = mBindArgs;
    }

    /**
     * classId 12 takes the default branches of zzb(Object) and zza(Throwable): the tracker in
     * mBindArgs is notified first, then the delegate in mQuery gets the result or error.
     */
    public SimpleSQLiteQuery(zzcxu tracker, zzfrz delegate) {
        classId = 12;
        mBindArgs = tracker;
        mQuery = delegate;
    }

    public SimpleSQLiteQuery(Executor mQuery, zzdpl mBindArgs) {
        classId = 14;
        this.mQuery = mQuery;
        this.mBindArgs = mBindArgs;
    }

    public SimpleSQLiteQuery(zzdmx mQuery, zzbfa mBindArgs) {
        classId = 1;
        this.mQuery = mQuery;
        this.mBindArgs = mBindArgs;
    }

    /**
     * classId 16 is used by zza_5, which passes the string in mQuery along with the database it
     * receives.
     */
    public SimpleSQLiteQuery(zzedq mBindArgs, String mQuery) {
        classId = 16;
        this.mBindArgs = mBindArgs;
        this.mQuery = mQuery;
    }

    /**
     * classId 21 is used by zza_6, where mQuery is the key looked up and mBindArgs supplies the
     * content resolver.
     */
    public SimpleSQLiteQuery(zzhh mBindArgs, String mQuery) {
        classId = 21;
        this.mBindArgs = mBindArgs;
        this.mQuery = mQuery;
    }

    public SimpleSQLiteQuery(zzdsw mQuery, zzcml mBindArgs) {
        classId = 18;
        this.mQuery = mQuery;
        this.mBindArgs = mBindArgs;
    }

    /**
     * Used by acquire; the channel must stay open while the lock is held, so both are kept until
     * releaseAndClose.
     */
    public SimpleSQLiteQuery(FileChannel mQuery, FileLock mBindArgs) {
        classId = 23;
        this.mQuery = mQuery;
        this.mBindArgs = mBindArgs;
    }

    /**
     * classId 10 stores the adapter in mQuery and the owner in mBindArgs, the opposite order from
     * classId 11, and onFailure case 10 depends on this.
     */
    public SimpleSQLiteQuery(zzbwf owner, zzbvm adapter) {
        classId = 10;
        mBindArgs = owner;
        mQuery = adapter;
    }

    /**
     * classId 9 is used by zza_3, which fails the result and then calls zzb on the pending object.
     */
    public SimpleSQLiteQuery(zzchl result, zzbtm pending) {
        classId = 9;
        mQuery = result;
        mBindArgs = pending;
    }

    /**
     * Keeps the application context rather than the given one; mQuery is set before this is passed
     * to the zzadn, so that object receives an instance whose first slot is already filled.
     */
    public SimpleSQLiteQuery(Context context, Handler handler, zzado listener) {
        classId = 5;
        this.mQuery = context.getApplicationContext();
        this.mBindArgs = new zzadn(this, handler, listener);
    }

    public SimpleSQLiteQuery(int firstCapacity, int secondCapacity) {
        classId = 20;
        // A capacity of 0 yields Collections.emptyList(), which is immutable, so zza or zzb on
        // that list throws UnsupportedOperationException; a nonzero capacity gives an ArrayList
        // that still grows past it.
        mQuery = firstCapacity == 0 ? Collections.emptyList() : new ArrayList<>(firstCapacity);
        mBindArgs = secondCapacity == 0 ? Collections.emptyList() : new ArrayList<>(secondCapacity);
    }

    /**
     * classId 22 keeps the resources object and the string name.
     */
    public SimpleSQLiteQuery(Resources mBindArgs, String mQuery, LifecycleKt kt) {
        classId = 22;
        this.mBindArgs = mBindArgs;
        this.mQuery = mQuery;
    }

    /**
     * Any classId other than 19 gets an AtomicReference and an ArrayMap; 19 gets a zzfhd wrapped
     * by a zzvb, so both slots refer to the same base object.
     */
    public SimpleSQLiteQuery(int classId) {
        this.classId = classId;
        if (classId != 19) {
            mQuery = new AtomicReference<>();
            mBindArgs = new ArrayMap<>();
            return;
        }
        zzfhd base = new zzfhd();
        mQuery = base;
        mBindArgs = new zzvb(base);
    }

    /**
     * Appends to the first list and returns this for chaining; only valid for classId 20.
     */
    public SimpleSQLiteQuery zza(zzgln item) {
        ((List) mQuery).add(item);
        return this;
    }

    /**
     * Same as zza but appends to the second list.
     */
    public SimpleSQLiteQuery zzb(zzgln item) {
        ((List) mBindArgs).add(item);
        return this;
    }

    /**
     * Builds the zzgll from the two lists collected by zza and zzb, in that order.
     */
    public zzgll zzc() {
        return new zzgll<>((List) mQuery, (List) mBindArgs);
    }

    /**
     * Stores source.zzb under "gqi"; ConcurrentHashMap rejects null values, so a null zzb throws
     * NullPointerException.
     */
    public SimpleSQLiteQuery zzb(zzfac source) {
        ((Map) mQuery).put("gqi", source.zzb);
        return this;
    }

    /**
     * Only fits classId 15, whose mQuery is a ConcurrentHashMap; a null key or value throws
     * NullPointerException.
     */
    public SimpleSQLiteQuery zzd(String key, String value) {
        ((Map) mQuery).put(key, value);
        return this;
    }

    @Override
    public void onFailure(AdError adError) {
        // Case 10 logs and reports to an adapter; every other classId reports to the zzbxb
        // callback in mQuery.
        switch (classId) {
            case 10:
                try {
                    // The capacity hint counts 41 + 17 + 16 = 74 characters of fixed text plus up
                    // to 11 for the int code, giving 85; the builder grows anyway if that is
                    // short.
                    String canonicalName = ((zzbwf) mBindArgs).zza.getClass().getCanonicalName();
                    int i = adError.zza;
                    String str = adError.zzb;
                    String str2 = adError.zzc;
                    zze.zzd(
                        new StringBuilder(String.valueOf(canonicalName).length() + 85 + String.valueOf(str)
                            .length() + String.valueOf(str2).length()).append(canonicalName)
                            .append("failed to load mediation ad: ErrorCode = ").append(i)
                            .append(". ErrorMessage = ").append(str).append(". ErrorDomain = ")
                            .append(str2).toString());
                    ((zzbvm)mQuery).zzx(adError.zza());
                    ((zzbvm)mQuery).zzw(adError.zza, adError.zzb);
                    ((zzbvm)mQuery).zzg(adError.zza);
                    // The adapter was told of the error three times in a row: the error object,
                    // then code and message, then the code alone.
                    return;
                } catch (RemoteException e) {
                    // A RemoteException from any of the three calls skips those after it; it is
                    // only logged.
                    zze.zzg("", e);
                    return;
                }
            default:
                try {
                    ((zzbxb)mQuery).zzg(adError.zza());
                } catch (RemoteException e) {
                    zze.zzg("", e);
                }
                return;
        }
    }

    @Override
    public void zza(Object obj) {
        // Both branches just cast obj, so a non-zzda argument throws ClassCastException whatever
        // the classId.
        switch (classId) {
            case 6: {
                zzda item = (zzda) obj;
                return;
            }
            default: {
                zzda item = (zzda) obj;
                return;
            }
        }
    }

    @Override
    public Object zza_5(Object obj) {
        // Only meaningful for classId 16, where mQuery holds the string; the result is always
        // null.
        zzedq.zzi((SQLiteDatabase)obj, (String)mQuery);
        return null;
    }

    @Override
    public Object zza_6() {
        zzhh mBindArgs = (zzhh) this.mBindArgs;
        String mQuery = (String) this.mQuery;
        ContentResolver contentResolver = mBindArgs.zzb.getContentResolver();
        Uri uri = zzgv.zza;
        Object version;
        String s;
        // The class lock guards the shared cache; the provider query runs after the block, outside
        // the lock, so other threads can read the cache meanwhile.
        synchronized (zzgv.class) {
            // Set up the shared cache on first use, or reset it once it has been invalidated.
            if (zzgv.zze == null) {
                // Starting with the flag cleared means an invalidation counts only if it arrives
                // after the cache exists.
                zzgv.zzk.set(false);
                zzgv.zze = new HashMap<>();
                zzgv.zzl = new Object();
                // The observer is registered only when the cache is first created, watching the
                // URI and its descendants.
                contentResolver.registerContentObserver(zzgv.zza, true, new zzgu());
            } else if (zzgv.zzk.getAndSet(false)) {
                zzgv.zze.clear();
                zzgv.zzf.clear();
                zzgv.zzg.clear();
                zzgv.zzh.clear();
                zzgv.zzi.clear();
                // A fresh object on each reset means a version captured before a reset differs by
                // identity from one captured after it.
                zzgv.zzl = new Object();
            }
            version = zzgv.zzl;
            boolean containsKey = zzgv.zze.containsKey(mQuery);
            s = null;
            // A key present with a null value is a cached miss: null is returned without querying
            // the provider.
            if (containsKey) {
                String cached = zzgv.zze.get(mQuery);
                if (cached != null) {
                    s = cached;
                }
                return s;
            }
            int length = zzgv.zzj.length;
        }
        // The key travels as the only selection argument; a null cursor leaves s null and nothing
        // is cached.
        Cursor cursor = contentResolver.query(zzgv.zza, null, null, new String[]{mQuery}, null);
        if (cursor != null) {
            try {
                // An empty result is recorded as null for the key, so the next lookup is answered
                // from the cache.
                if (!cursor.moveToFirst()) {
                    zzgv.zzc(version, mQuery, null);
                } else {
                    // The value is read from column 1 of the first row.
                    String value = cursor.getString(1);
                    if (value != null && value.equals(null)) {
                        value = null;
                    }
                    zzgv.zzc(version, mQuery, value);
                    if (value != null) {
                        s = value;
                    }
                }
            } finally {
                cursor.close();
            }
        }
        // Null when the cursor was null, had no rows, or held a null value.
        return s;
    }

    @Override
    public void zza(Object obj, zzale zzale1) {
        // Only meaningful for classId 8; each key that zzale1 lists is looked up in mQuery.zze.
        zzcy mQuery = (zzcy) this.mQuery;
        zzadu mBindArgs = (zzadu) this.mBindArgs;
        zzda item = (zzda) obj;
        SparseArray<zzcz> entries = mQuery.zze;
        // Sized to the number of keys so appending in order does not grow the array.
        SparseArray array = new SparseArray<>(zzale1.zza());
        for (int i = 0; i < zzale1.zza(); i++) {
            int key = zzale1.zzb(i);
            zzcz entry = entries.get(key);
            // A key with no entry throws NullPointerException and stops the loop.
            Objects.requireNonNull(entry);
            array.append(key, entry);
        }
    }

    /**
     * For classId 9: fails the result with a zzbtv error first, then calls zzb on the pending
     * object.
     */
    @Override
    public void zza_3() {
        ((zzchl)mQuery).zzd(new zzbtv("Unable to obtain a JavascriptEngine."));
        ((zzbtm)mBindArgs).zzb();
        return;
    }

    /**
     * For classId 15: posts a zzhy wrapping this to the owner's executor and returns at once
     * without waiting for it to run.
     */
    public void zze() {
        ((zzdvi)mBindArgs).zzb.execute(new zzhy(this));
        return;
    }

    @Override
    public void zzb(Object obj) {
        switch (classId) {
            case 4: {
                zzah result = (zzah) obj;
                // When this flag reads false, the callback is told generation is disabled and
                // nothing else happens.
                zzbjd enabledFlag = zzbjl.zzfx;
                if (!((Boolean)zzbet.zza.zzd.zzc(enabledFlag)).booleanValue()) {
                    try {
                        ((zzcfk)mQuery).zzb("QueryInfo generation has been disabled.");
                    } catch (RemoteException e) {
                        // The message length is precomputed for the builder; a RemoteException
                        // here is only logged.
                        zze.zzf(
                            new StringBuilder("QueryInfo generation has been disabled.".length() + 
                                String.valueOf(e).length()).append("QueryInfo generation has been disabled.")
                                .append(e).toString());
                    }
                    return;
                }
                try {
                    String s;
                    // A null result is reported as an all-null success and logged with "sgs" and
                    // rid "-1".
                    if (result == null) {
                        ((zzcfk)mQuery).zzc(null, null, null);
                        zzv.zzy((zzv)mBindArgs, "sgs", "rid", "-1");
                        return;
                    } else {
                        try {
                            JSONObject json = new JSONObject(result.zzb);
                            // optString falls back to "", so a missing request_id is treated as
                            // empty and reported as "rid_missing".
                            s = json.optString("request_id", "");
                            if (TextUtils.isEmpty(s)) {
                                zze.zzi("The request ID is empty in request JSON.");
                                ((zzcfk)mQuery).zzb("Internal error: request ID is empty in request JSON.");
                                zzv.zzy((zzv)mBindArgs, "sgf", "sgf_reason", "rid_missing");
                                return;
                            } else {
                                zzbjd storeFlag = zzbjl.zzfi;
                                // When this flag is on, the raw request JSON is stored by request
                                // ID with the current time, under the store's lock, and then zze
                                // is called on the store.
                                if (((Boolean)zzbet.zza.zzd.zzc(storeFlag)).booleanValue()) {
                                    zzb store = ((zzv)mBindArgs).zzp;
                                    String s2 = result.zzb;
                                    synchronized (store) {
                                        store.zzc.put(s, new Pair(zzt.zza.zzk.currentTimeMillis(), s2));
                                        store.zze();
                                    }
                                }
                                Bundle bundle = result.zzc;
                                // getInt returns -1 when the key is absent, so a value is added
                                // only then; a stored 7 is kept, while a stored -1 is overwritten.
                                if (((zzv)mBindArgs).zzw && bundle != null && bundle.getInt(((zzv)mBindArgs).zzy, -1) == -1) {
                                    bundle.putInt(((zzv)mBindArgs).zzy, ((zzv)mBindArgs).zzz.get());
                                }
                                // Fills the string key only when it is empty; zzB is computed on
                                // first need and reused on later calls.
                                if (((zzv)mBindArgs).zzv && bundle != null) {
                                    String string = bundle.getString(((zzv)mBindArgs).zzx);
                                    if (TextUtils.isEmpty(string)) {
                                        if (TextUtils.isEmpty(((zzv)mBindArgs).zzB)) {
                                            ((zzv)mBindArgs).zzB = zzt.zza.zzd.zzi(
                                                ((zzv)mBindArgs).zzg, ((zzv)mBindArgs).zzA.zza);
                                        }
                                        bundle.putString(((zzv)mBindArgs).zzx, ((zzv)mBindArgs).zzB);
                                    }
                                }
                                ((zzcfk)mQuery).zzc(result.zza, result.zzb, bundle);
                                // Success is logged with the request ID found in the JSON.
                                zzv.zzy((zzv)mBindArgs, "sgs", "rid", s);
                            }
                        } catch (JSONException e) {
                            // Unparseable request JSON is reported to the callback and logged as
                            // "request_invalid".
                            zze.zzi("Failed to create JSON object from the request string.");
                            try {
                                zzcfk callback = ((zzcfk)mQuery);
                                // 33 is the length of the prefix "Internal error for request JSON:
                                // ".
                                String s3 = e.toString();
                                callback.zzb(
                                    new StringBuilder(s3.length() + 33).append("Internal error for request JSON: ")
                                        .append(s3).toString());
                                zzv.zzy((zzv)mBindArgs, "sgf", "sgf_reason", "request_invalid");
                                return;
                            } catch (RemoteException e3) {
                                // If the callback itself throws, the "sgf" log for this failure is
                                // skipped.
                                zze.zzg("", e3);
                                return;
                            }
                        }
                    }
                } catch (RemoteException e) {
                    // Catches a RemoteException from the callback calls in the branches above.
                    zze.zzg("", e);
                }
                return;
            }
            default: {
                // classId 12: the tracker is told first, then the event is handed to the delegate.
                zzcxg event = (zzcxg) obj;
                zzcxu.zzd((zzcxu) mBindArgs);
                ((zzfrz)mQuery).zzb(event);
                return;
            }
        }
    }

    @Override
    public void zza(Throwable e) {
        switch (classId) {
            case 4: {
                // A null message becomes "null" through String.valueOf, so the callback gets
                // "Internal error. null"; "timeout" gives "Internal error. timeout", and zzy still
                // receives the raw message.
                String message = e.getMessage();
                zzcge provider = zzt.zza.zzh;
                // Reports the throwable under the label "SignalGeneratorImpl.generateSignals"
                // before notifying the callback.
                zzcar.zzb(provider.zze_2, provider.zzf).zzd(e, "SignalGeneratorImpl.generateSignals");
                zzv.zzy((zzv) mBindArgs, "sgf", "sgf_reason", message);
                try {
                    zzcfk callback = (zzcfk) mQuery;
                    String s = String.valueOf(message);
                    callback.zzb(s.length() != 0 ? "Internal error. ".concat(s) : new String("Internal error. "));
                } catch (RemoteException e1) {
                    zze.zzg("", e1);
                }
                return;
            }
            default:
                // classId 12: the tracker is told before the delegate gets the error, in the same
                // order as zzb.
                zzcxu.zzd((zzcxu) mBindArgs);
                ((zzfrz) mQuery).zza(e);
                return;
        }
    }

    @Override
    public void zza(boolean z) {
        // Only classId 13 is handled in the switch; every other classId falls through to the
        // classId 18 path below.
        switch (classId) {
            case 13: {
                zzdoe mQuery = (zzdoe) this.mQuery;
                Map mBindArgs = (Map) this.mBindArgs;
                Objects.requireNonNull(mQuery);
                HashMap map = new HashMap<>();
                map.put("messageType", "validatorHtmlLoaded");
                // Only the "id" entry of the stored map is forwarded, and it must be a String or
                // the cast throws.
                map.put("id", (String) mBindArgs.get("id"));
                mQuery.zzb.zzg("sendMessageToNativeJs", map);
                return;
            }
        }
        // classId 18: calls zzL on the target, then zzj on the client returned by zzR.
        zzdsw owner = (zzdsw)mQuery;
        zzcml target = (zzcml)mBindArgs;
        target.zzL();
        zzcms targetClient = (zzcms)target.zzR();
        targetClient.zzj();
        return;
    }

    @Override
    public void zza(boolean z, Context context, zzdbp callback) {
        // For classId 17; which call shows the ad depends on zzc compared with a configured
        // integer.
        try {
            zzefn mQuery = (zzefn) this.mQuery;
            zzeef mBindArgs = (zzeef) this.mBindArgs;
            Objects.requireNonNull(mQuery);
            ((zzfbi)mBindArgs.zzb).zzs(z);
            // Below the threshold, zzh is called without a context; at or above it, the context is
            // wrapped and passed to zzL. For example, with a threshold of 5, zzc 4 goes to zzh and
            // 5 to zzL.
            if (((zzcgz)mQuery.zzc).zzc < ((Integer)zzbet.zza.zzd.zzc(zzbjl.zzau)).intValue()) {
                zzfbi wrapper = (zzfbi) mBindArgs.zzb;
                Objects.requireNonNull(wrapper);
                try {
                    wrapper.zza.zzh();
                } catch (Throwable e) {
                    // Any Throwable from the call is wrapped in zzfaw so the outer catch handles
                    // both branches alike.
                    throw new zzfaw(e);
                }
                return;
            } else {
                zzfbi wrapper = (zzfbi) mBindArgs.zzb;
                Objects.requireNonNull(wrapper);
                try {
                    wrapper.zza.zzL(ObjectWrapper.wrap((Context)context));
                } catch (Throwable e) {
                    throw new zzfaw(e);
                }
                return;
            }
        } catch (zzfaw e) {
            zze.zzh("Cannot show interstitial.");
            // Rethrows a zzdkm built from the original cause even though this method declares no
            // checked exceptions.
            throw sneakyThrow(new zzdkm(e.getCause()));
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and T is inferred as
        // RuntimeException at the call site; the return type lets callers write throw
        // sneakyThrow(...) so the compiler sees the branch end.
        throw (T) thrown;
    }
}
