/*
 * Reads the current cell's location area code and cell id from a TelephonyManager. On Android O
 * and later it checks the first entry from getAllCellInfo. If that entry is not a handled type, or
 * on older versions, it falls back to the older getCellLocation API. Each value is -1 when neither
 * source gives a matching GSM or CDMA cell.
 */
package com.velraria.info;

import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class CellIdentityKt {

	public static final int getLac(@NotNull TelephonyManager telephonyManager) {

		int lac;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

			List<CellInfo> list = telephonyManager.getAllCellInfo();

			// Only the first reported cell is examined; a null or empty list yields null, which
			// drops to the fallback.
			CellInfo cellInfo = list != null ? kotlin.collections.CollectionsKt.firstOrNull(list) : null;

			if (cellInfo instanceof CellInfoGsm) {

				CellIdentityGsm cellIdentityGsm = ((CellInfoGsm) cellInfo).getCellIdentity();

				lac = cellIdentityGsm.getLac();

			} else {

				// CDMA has no LAC, so a CDMA first cell also ends up here and returns -1 unless
				// getCellLocation reports a GSM location.
				lac = getLacFromLocation(telephonyManager);
			}

		} else {

			lac = getLacFromLocation(telephonyManager);
		}

		return lac;

	}

	private static final int getLacFromLocation(@NotNull TelephonyManager telephonyManager) {

		CellLocation location = telephonyManager.getCellLocation();

		return location instanceof GsmCellLocation ? ((GsmCellLocation) location).getLac(): -1;
	}

	public static final int getCellId(@NotNull TelephonyManager telephonyManager) {

		int cid;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

			List<CellInfo> list = telephonyManager.getAllCellInfo();

			CellInfo cellInfo = list != null ? kotlin.collections.CollectionsKt.firstOrNull(list) : null;

			if (cellInfo instanceof CellInfoGsm) {

				CellIdentityGsm cellIdentityGsm = ((CellInfoGsm) cellInfo).getCellIdentity();

				cid = cellIdentityGsm.getCid();

			} else if (cellInfo instanceof CellInfoCdma) {

				CellIdentityCdma cellIdentityCdma = ((CellInfoCdma) cellInfo).getCellIdentity();

				// For CDMA, the base station id is returned as the cell id.
				cid = cellIdentityCdma.getBasestationId();

			} else {

				cid = getCidFromLocation(telephonyManager);

			}

		} else {
			cid = getCidFromLocation(telephonyManager);
		}

		return cid;
	}

	private static final int getCidFromLocation(@NotNull TelephonyManager telephonyManager) {
		CellLocation location = telephonyManager.getCellLocation();
		// Returns the GSM cid, or the CDMA base station id, or otherwise -1, which includes a null
		// location.
		return location instanceof GsmCellLocation ? ((GsmCellLocation) location).getCid(): location instanceof CdmaCellLocation ? ((CdmaCellLocation) location).getBaseStationId(): -1;
	}
}
