// Stand-in for the Gass blocked-reason message (play-services-ads, not served here): keeps the values set on it.
package com.google.android.gms.internal.ads;

public final class zzddh {
    public enum zza { BLOCKED_REASON_BACKGROUND }

    private final String reasonText;
    private final zza reason;

    private zzddh(String reasonText, zza reason) {
        this.reasonText = reasonText;
        this.reason = reason;
    }

    public static Builder zzaqk() {
        return new Builder();
    }

    public String getReasonText() {
        return reasonText;
    }

    public zza getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "zzddh{reasonText=" + reasonText + ", reason=" + reason + "}";
    }

    public static final class Builder {
        private String reasonText;
        private zza reason;

        public Builder zzgs(String reasonText) {
            this.reasonText = reasonText;
            return this;
        }

        public Builder zzb(zza reason) {
            this.reason = reason;
            return this;
        }

        zzddh build() {
            return new zzddh(reasonText, reason);
        }
    }
}
