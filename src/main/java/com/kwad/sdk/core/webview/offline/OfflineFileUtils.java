/*
 * Builds paths under a dedicated directory inside the app's files directory and extracts zip
 * packages into a destination. Every path helper goes through ensureBaseDir, which creates that
 * directory when it is missing, so the parent of a returned path is in place on first use. Apart
 * from createMarkerFile, the helpers create nothing below that directory. parseQueryParam and
 * parseLastPathSegment pull a name out of a request URL, log any parse error and return an empty
 * string in that case. unzip copies entries one by one and stops at the first entry whose
 * canonical path falls outside the destination.
 */
package com.kwad.sdk.core.webview.offline;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.kwad.sdk.core.log.LogDispatcher;
import com.kwad.sdk.crash.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import unnamed.StringDecoder;

/**
 * 离线文件相关辅助方法
 */
public final class OfflineFileUtils {

  /**
   * Returns the base directory, a separator and dirName, the same string getDirPath builds.
   * dirName is not checked, so a value that contains separators reaches into subdirectories.
   */
  public static String getDirFile(Context context, String dirName) {
    final String baseDir = ensureBaseDir(context);
    if (TextUtils.isEmpty(baseDir)) {
      return null;
    }
    return baseDir + File.separator + dirName;
  }

  /**
   * Works like getDirFile but appends a decoded suffix directly to dirName, with no separator
   * between them.
   */
  public static String getDirFileWithExt(Context context, String dirName) {
    final String baseDir = ensureBaseDir(context);
    if (TextUtils.isEmpty(baseDir)) {
      return null;
    }
    return baseDir + File.separator + dirName + StringDecoder.decode("", "");
  }

  public static String getDirPath(Context context, String dirName) {
    final String baseDir = ensureBaseDir(context);
    if (TextUtils.isEmpty(baseDir)) {
      return null;
    }
    return baseDir + File.separator + dirName;
  }

  /**
   * Points at a decoded file name inside the dirName subdirectory. That subdirectory is not
   * created here.
   */
  public static String getNestedDirFile(Context context, String dirName) {
    final String baseDir = ensureBaseDir(context);
    if (TextUtils.isEmpty(baseDir)) {
      return null;
    }
    return baseDir + File.separator + dirName + File.separator + StringDecoder.decode("", "");
  }

  /**
   * Falls back to a path built around the package name when getFilesDir returns null.
   */
  private static File getBaseDir(Context context) {
    File dir = context.getFilesDir();
    if (dir == null) {
      dir = new File(StringDecoder.decode("", "") + context.getPackageName() + StringDecoder.decode("", ""));
    }
    return dir;
  }

  /**
   * Creates the directory and its parents when they are missing. The path string is returned
   * either way, without checking the result of mkdirs.
   */
  private static String ensureBaseDir(Context context) {
    final String baseDir = getBaseDir(context) + File.separator + StringDecoder.decode("", "");
    final File dir = new File(baseDir);
    if (!dir.exists()) {
      dir.mkdirs();
    }
    return baseDir;
  }

  /**
   * Creates the marker file only when it is absent, so repeated calls return the same file and
   * leave it as it is. createNewFile can throw an IOException, which goes to the caller.
   */
  public static File createMarkerFile(Context context) throws IOException {
    final String baseDir = ensureBaseDir(context);
    if (TextUtils.isEmpty(baseDir)) {
      return null;
    }
    ensureDir(baseDir);
    final File markerFile = new File(baseDir, StringDecoder.decode("", ""));
    if (!markerFile.exists()) {
      markerFile.createNewFile();
    }

    return markerFile;
  }

  /**
   * Gives null when the URL lacks the parameter. A non-hierarchical URI makes getQueryParameter
   * throw; that is logged and the result stays an empty string.
   */
  public static String parseQueryParam(String requestUrl) {
    String result = "";
    try {
      result = Uri.parse(requestUrl).getQueryParameter(StringDecoder.decode("", ""));
    } catch (Throwable throwable) {
      LogDispatcher.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + requestUrl);
    }
    return result;
  }

  /**
   * Returns the text of the last path segment before the first occurrence of the decoded marker.
   * With no segments, or no marker in the last one, the result is an empty string.
   */
  public static String parseLastPathSegment(String requestUrl) {
    String result = "";
    try {
      final Uri uri = Uri.parse(requestUrl);
      final List<String> pathSegments = uri.getPathSegments();
      String lastSegment = null;
      if (pathSegments != null && pathSegments.size() > 0) {
        lastSegment = pathSegments.get(pathSegments.size() - 1);
      }
      if (!TextUtils.isEmpty(lastSegment) && lastSegment.contains(StringDecoder.decode("", ""))) {
        final int index = lastSegment.indexOf(StringDecoder.decode("", ""));
        result = lastSegment.substring(0, index);
      }
    } catch (Throwable throwable) {
      LogDispatcher.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + requestUrl);
    }
    return result;
  }

  /**
   * For a new path this returns the result of mkdirs. It returns true whenever the path already
   * exists, even when that path is a file.
   */
  private static boolean ensureDir(String path) {
    final File fileDir = new File(path);
    if (!fileDir.exists()) {
      return fileDir.mkdirs();
    }
    return true;
  }

  /**
   * The destination's canonical path is computed again for each entry. An entry that resolves
   * neither to the destination nor inside it ends extraction with break: earlier entries stay
   * written and later ones are skipped.
   */
  public static void unzip(Context context, String zipFilePath, String destination) throws IOException {
    final ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipFilePath));
    ZipEntry zipEntry = null;
    byte[] buffer;
    FileOutputStream out;
    while ((zipEntry = zipInputStream.getNextEntry()) != null) {
      final String entryName = zipEntry.getName();

      // check zip file is secure or not
      final String destDir = new File(destination).getCanonicalPath();
      final String entryPath = new File(destination + File.separator + entryName).getCanonicalPath();
      if (!entryPath.equals(destDir) && !entryPath.startsWith(destDir + File.separator)) {
        break;
      }

      if (zipEntry.isDirectory()) {
        // Directory entries containing the decoded marker are skipped. The others have their last
        // character, the slash that zip directory names end with, removed before mkdirs.
        if (!entryName.contains(StringDecoder.decode("", ""))) {
          final String filePath = entryName.substring(0, entryName.length() - 1);
          new File(destination + File.separator + filePath).mkdirs();
        }
      } else {
        // Parent directories are created before the file, so files listed without a directory
        // entry still extract. An existing file is overwritten by the new stream.
        final File file = new File(destination + File.separator + entryName);
        if (!file.exists()) {
          file.getParentFile().mkdirs();
          file.createNewFile();
        }
        out = new FileOutputStream(file);

        // Copies the entry in 1024-byte chunks until read returns -1 at the end of the current
        // entry.
        buffer = new byte[1024];
        int len = 0;
        while ((len = zipInputStream.read(buffer)) != -1) {
          out.write(buffer, 0, len);
          out.flush();
        }
        IoUtils.closeQuietly(out);
      }
    }
    IoUtils.closeQuietly(zipInputStream);
  }

}
