// Stand-in for the Gass event message (play-services-ads, not served here): keeps the values set on it.
package com.google.android.gms.internal.ads;

public final class zzddn {
    public enum zza { BLOCKED_IMPRESSION }

    private final String packageName;
    private final zza type;
    private final zzddh reason;

    private zzddn(String packageName, zza type, zzddh reason) {
        this.packageName = packageName;
        this.type = type;
        this.reason = reason;
    }

    public static Builder zzaqn() {
        return new Builder();
    }

    public String getPackageName() {
        return packageName;
    }

    public zza getType() {
        return type;
    }

    public zzddh getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "zzddn{packageName=" + packageName + ", type=" + type + ", reason=" + reason + "}";
    }

    public static final class Builder {
        private String packageName;
        private zza type;
        private zzddh reason;

        public Builder zzgt(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder zzb(zza type) {
            this.type = type;
            return this;
        }

        public Builder zza(zzddh.Builder reason) {
            this.reason = reason.build();
            return this;
        }

        public zzddn zzbaf() {
            return new zzddn(packageName, type, reason);
        }
    }
}
