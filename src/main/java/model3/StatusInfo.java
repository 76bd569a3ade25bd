package model3;

import cc.b;

/**
 * Plain holder; both getters return null until the matching setter runs.
 */
public final class StatusInfo {
    @b("status")
    private String status;
    @b("type")
    private String type;

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String paramString) {
        this.status = paramString;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String paramString) {
        this.type = paramString;
    }
}
