/*
 * Builds a row object from the current database cursor position, keeping only the integer read
 * from the _monet_id column.
 */
package fentario.mchatcore.model.contact;

import android.database.Cursor;

public final class MonetPeerRow
{
  public int monetId = 0;

  private MonetPeerRow()
  {
  }

  public static MonetPeerRow fromCursor(Cursor c)
  {
    MonetPeerRow target = new MonetPeerRow();
    target.monetId = c.getInt(c.getColumnIndex("_monet_id"));
    c.getInt(c.getColumnIndex("_has_send_friend_request"));
    c.getString(c.getColumnIndex("_date"));
    c.getInt(c.getColumnIndex("_counter"));
    return target;
  }
  
}
