package database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.vellarix.crfmobile.model.Alsavik;

import java.util.Date;

public class DatabaseConverters {
  @TypeConverter
  public Long toTimestamp(Date paramDate) {
    // Null dates are stored as null, not 0, so they stay distinct from the epoch.
    return (paramDate == null) ? null : Long.valueOf(paramDate.getTime());
  }

  @TypeConverter
  public Alsavik toAlsavik(String paramString) {
    // A new Gson per call. Null in gives null out, and fromAlsavik is the reverse.
    return (paramString == null) ? null : (new Gson()).fromJson(paramString, Alsavik.class);
  }

  @TypeConverter
  public Date toDate(Long paramLong) {
    return (paramLong == null) ? null : new Date(paramLong.longValue());
  }

  @TypeConverter
  public String fromAlsavik(Alsavik paramAlsavik) {
    return (paramAlsavik == null) ? null : (new Gson()).toJson(paramAlsavik);
  }
}
