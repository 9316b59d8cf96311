/*
 * Builds a BLOCKED_IMPRESSION record tagged with the package name and a BLOCKED_REASON_BACKGROUND
 * entry carrying the caller's string. It passes the record, the stored context and the looper to a
 * new zzh and calls its a().
 */
package com.google.android.gms.gass;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.internal.ads.zzddh;
import com.google.android.gms.internal.ads.zzddn;

@ShowFirstParty
public final class zzf {
    public final Context zzup;
    public final Looper zzgse;

    public zzf(@NonNull Context context, @NonNull Looper looper) {
        this.zzup = context;
        this.zzgse = looper;
    }

    /**
     * Builds a new zzh on every call, so no state carries over between calls.
     */
    public final void zzgq(@NonNull String str) {
        new zzh(this.zzup, this.zzgse, (zzddn) zzddn.zzaqn().zzgt(this.zzup.getPackageName()).zzb(zzddn.zza.BLOCKED_IMPRESSION).zza(zzddh.zzaqk().zzgs(str).zzb(zzddh.zza.BLOCKED_REASON_BACKGROUND)).zzbaf()).a();
    }
}
