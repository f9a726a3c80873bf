// Stand-in for the ad SDK's deep link handler: opens the URL with an ACTION_VIEW intent; 1 when an app
// took it, -1 when none could.
package com.kwad.sdk.service.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DeepLinkHandler {
    public int handleUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return 1;
        } catch (Exception e) {
            return -1;
        }
    }
}
