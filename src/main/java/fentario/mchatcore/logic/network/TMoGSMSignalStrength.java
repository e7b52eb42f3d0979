/*
 * Buckets a GSM ASU reading into five signal levels, with EUnknow as the value held before any
 * reading.
 */
package fentario.mchatcore.logic.network;

public enum TMoGSMSignalStrength
{
	EUnknow(-1),
	EMoGSMSignalStrength_0(0),
	EMoGSMSignalStrength_1(1),
	EMoGSMSignalStrength_2(2),
	EMoGSMSignalStrength_3(3),
	EMoGSMSignalStrength_4(4),;
	
	private int mIntValue = -1;

	private TMoGSMSignalStrength(int intValue)
	{
		this.mIntValue = intValue;
	}

	public final int getIntValue()
	{
		return this.mIntValue;
	}

	/**
	 * Upper bounds are inclusive: above 20 gives level 4, 16 to 20 level 3, 11 to 15 level 2, 6 to
	 * 10 level 1, and 5 or less, negatives included, level 0; EUnknow is never returned.
	 */
	public static TMoGSMSignalStrength parseInt(int asu)
	{
		if (asu > 20)
		{
			return EMoGSMSignalStrength_4;
		}
		else if (asu > 15 && asu <= 20)
		{
			return EMoGSMSignalStrength_3;
		}
		else if (asu > 10 && asu <= 15)
		{
			return EMoGSMSignalStrength_2;
		}
		else if (asu > 5 && asu <= 10)
		{
			return EMoGSMSignalStrength_1;
		}
		else
		{
			return EMoGSMSignalStrength_0;
		}
	}
}
