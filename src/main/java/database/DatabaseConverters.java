package database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.vellarix.crfmobile.model.Alsavik;

import java.util.Date;

public class DatabaseConverters {
  @TypeConverter
  public Long toTimestamp(Date date) {
    // Null dates are stored as null, not 0, so they stay distinct from the epoch.
    return (date == null) ? null : Long.valueOf(date.getTime());
  }

  @TypeConverter
  public Alsavik toAlsavik(String json) {
    // A new Gson per call. Null in gives null out, and fromAlsavik is the reverse.
    return (json == null) ? null : (new Gson()).fromJson(json, Alsavik.class);
  }

  @TypeConverter
  public Date toDate(Long timestamp) {
    return (timestamp == null) ? null : new Date(timestamp.longValue());
  }

  @TypeConverter
  public String fromAlsavik(Alsavik alsavik) {
    return (alsavik == null) ? null : (new Gson()).toJson(alsavik);
  }
}
