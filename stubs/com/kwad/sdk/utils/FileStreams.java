// Stand-in for the ad SDK's file opener: null when the file can't be read.
package com.kwad.sdk.utils;

import java.io.BufferedInputStream;
import java.io.FileInputStream;

public final class FileStreams {
    public static BufferedInputStream openBuffered(String path) {
        try {
            return new BufferedInputStream(new FileInputStream(path));
        } catch (Exception e) {
            return null;
        }
    }
}
