// Stand-in for the AIDE IDE's log reader, which streams logcat to the IDE while it debugs the
// app. There is no IDE here, so it has nothing to do.
package adrt;

import android.content.Context;

public class ADRTLogCatReader {
	public static void onContext(Context context, String debuggerPackageName) {
	}
}
