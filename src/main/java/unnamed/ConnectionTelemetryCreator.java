/*
 * Rebuilds a ConnectionTelemetryConfiguration from a Parcel written in the safe-parcel layout. It
 * reads fields by id until an end offset and skips ids it does not know.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionTelemetryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end marks where this object's data stops. The loop reads one header per field until the
        // position reaches it.
        int end = SafeParcelReader.rDs(parcel);
        boolean z = false;
        boolean z2 = false;
        int[] iArr = null;
        int[] iArr2 = null;
        RootTelemetryConfiguration rootTelemetryConfiguration = null;
        // Fields absent from the parcel keep these defaults: false, null or 0.
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.FkrPs(parcel);
            // Ids 1 to 6 map to the root configuration, two booleans, an int array, an int and a
            // second int array. Any other id is handed to a9XFz.
            switch (SafeParcelReader.df1x9(header)) {
                case 1:
                    rootTelemetryConfiguration = SafeParcelReader.q9JA(parcel, header, RootTelemetryConfiguration.CREATOR);
                    break;
                case 2:
                    z = SafeParcelReader.XUC(parcel, header);
                    break;
                case 3:
                    z2 = SafeParcelReader.XUC(parcel, header);
                    break;
                case 4:
                    iArr = SafeParcelReader.XgaU9(parcel, header);
                    break;
                case 5:
                    i = SafeParcelReader.OaN(parcel, header);
                    break;
                case 6:
                    iArr2 = SafeParcelReader.XgaU9(parcel, header);
                    break;
                default:
                    SafeParcelReader.a9XFz(parcel, header);
                    break;
            }
        }
        SafeParcelReader.vBr(parcel, end);
        // The argument order differs from the id order: field 5's int is passed before field 6's
        // array.
        return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, z, z2, iArr, i, iArr2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectionTelemetryConfiguration[i];
    }
}
