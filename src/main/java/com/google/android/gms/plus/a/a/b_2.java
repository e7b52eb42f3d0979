/*
 * Indexed source of a_2 entries. The constructor decides once whether to build an e from the
 * holder and zztw.CREATOR, which it does when the holder's f() result carries a true
 * IsSafeParcelable flag. b(index) reads from that e when present, else it builds a new ae;
 * a(index) returns the same.
 */
package com.google.android.gms.plus.a.a;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.data.e;
import com.google.android.gms.internal.ae;
import com.google.android.gms.internal.zztw;

public final class b_2
  extends com.google.android.gms.common.data.a_2
{
  private final e<zztw> b;
  
  public b_2(DataHolder holder)
  {
    super(holder);
    // Parcelable-backed rows are read through the safe-parcelable buffer
    if ((holder.f() != null) && (holder.f().getBoolean("com.google.android.gms.plus.IsSafeParcelable", false)))
    {
      b = new e<>(holder, zztw.CREATOR);
      return;
    }
    // With no f() result or no flag, b stays null, and every b(index) call makes a fresh ae from
    // the inherited a and the index.
    b = null;
  }
  
  public final Object a(int index)
  {
    return b(index);
  }
  
  public final a_2 b(int index)
  {
    if (b != null) {
      return b.b(index);
    }
    return new ae(a, index);
  }
}
