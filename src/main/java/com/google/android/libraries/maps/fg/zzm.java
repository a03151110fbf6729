/*
 * Callback for zzc's fast-fail path, whose future is created already failed, so only the failure
 * branch does anything.
 */
package com.google.android.libraries.maps.fg;

import com.google.android.libraries.maps.jj.zzx;
import com.google.android.libraries.maps.lv.zzcd;

final class zzm implements zzx {
    private final com.google.android.libraries.maps.fa.zzd zzb;
    private final com.google.android.libraries.maps.ey.zzh zzd;
    private final com.google.android.libraries.maps.ey.zze zzc_3;
    private final zzc zze;
    private final zzcd zza;

    zzm(zzc owner, zzcd request, com.google.android.libraries.maps.fa.zzd options, com.google.android.libraries.maps.ey.zze callback, com.google.android.libraries.maps.ey.zzh timer) {
        this.zze = owner;
        this.zza = request;
        this.zzb = options;
        this.zzc_3 = callback;
        this.zzd = timer;
    }

    @Override // com.google.android.libraries.maps.jj.zzx
    public final void zza(Object obj) {
        zzcd response = (zzcd) obj;
    }

    @Override // com.google.android.libraries.maps.jj.zzx
    public final void zza(Throwable th) {
        zzc owner = this.zze;
        // No pipeline exists yet on this path, so one is built from zzb_4 for the stored options;
        // the report uses attempt 1.
        owner.zza(th, this.zza, owner.zzb_4.zza().zza(this.zzb), 1, this.zzc_3, this.zzd);
    }
}
