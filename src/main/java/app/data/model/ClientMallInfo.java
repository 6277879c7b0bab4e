/*
 * Room entity holding one record per client and mall pair, with a last-update time, an Alsavik
 * object and a dirty flag. Room reads and writes the private fields through the getters and
 * setters. DatabaseConverters turns the Date and the Alsavik into column values and back.
 */
package app.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.TypeConverters;

import com.vellarix.crfmobile.model.Alsavik;

import java.util.Date;

import database.DatabaseConverters;

/**
 * The two ids together form the primary key, so each client and mall pair maps to one row.
 */
@Entity(primaryKeys = {"clientId", "mallId"})
public class ClientMallInfo {

    @NonNull
    private String clientId;

    @NonNull
    private String mallId;

    @TypeConverters(DatabaseConverters.class)
    private Date lastUpdate;

    @TypeConverters(DatabaseConverters.class)
    private Alsavik alsavik;

    // A plain flag; nothing in this class sets it on its own.
    private boolean dirty;

    public String getClientId() {
        return clientId;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public Alsavik getAlsavik() {
        return alsavik;
    }

    // Copies lastUpdate into the alsavik and returns the same object. It throws if
    // alsavik is null.
    public Alsavik refreshAlsavik() {
        alsavik.setLastUpdate(lastUpdate);
        return alsavik;
    }

    public String getMallId() {
        return mallId;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setAlsavik(Alsavik alsavik) {
        this.alsavik = alsavik;
    }

    public void setMallId(String mallId) {
        this.mallId = mallId;
    }
}
