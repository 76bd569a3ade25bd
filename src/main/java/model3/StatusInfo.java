/*
 * Mutable holder of a status and a type string, which Gson binds to the JSON keys status and type;
 * each stays null until set or deserialized.
 */
package model3;

import com.google.gson.annotations.SerializedName;

public final class StatusInfo {
    @SerializedName("status")
    private String status;
    @SerializedName("type")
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
