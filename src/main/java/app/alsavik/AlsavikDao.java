/*
 * Declares Room access to cached ClientMallInfo rows in the alsavikCache table. An insert that
 * clashes with an existing row replaces that row. Reads return either all rows for a client or the
 * one row for a client and mall pair.
 */
package app.alsavik;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.data.model.ClientMallInfo;

@Dao
public interface AlsavikDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ClientMallInfo info);

    @Query("SELECT * FROM alsavikCache WHERE clientId = :clientId AND mallId = :mallId")
    ClientMallInfo findByClientAndMall(String clientId, String mallId);

    @Query("SELECT * FROM alsavikCache WHERE clientId = :clientId")
    List<ClientMallInfo> get(String clientId);
}
