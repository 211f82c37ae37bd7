/*
 * Writes text or serialized objects to local files and reports success as a boolean instead of
 * throwing. The String-path overloads of writeToFile and serializeToFile reject a null path and
 * hand off to the File overloads. appendToEOF builds a path from a directory and a file name
 * through DYStrUtils.buildPath, then appends one line. Each write opens its own stream and closes
 * it in a finally block, ignoring errors from close.
 */
package com.weldevex.dyutils.file;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.Writer;

public class DYFileWriter {

    public static boolean writeToFile(String fileContent, String fullPath) {
        if (null != fileContent && null != fullPath) {
            // Both arguments must be non-null; otherwise false is returned without touching the
            // file system.
            return writeToFile(fileContent, new File(fullPath));
        }

        return false;
    }

    public static boolean writeToFile(String fileContent, File fullPath) {
        if (null == fileContent || null == fullPath) {
            return false;
        }

        FileWriter fwr = null;
        try {
            // FileWriter without the append flag truncates an existing file, so fileContent
            // replaces whatever was there.
            fwr = new FileWriter(fullPath);
            fwr.write(fileContent);
            return true;
        } catch (IOException e) {
            DYLogger.e(e, "Failed to save file=", fullPath.getAbsolutePath(),
                    ", err=", e.getMessage());
            return false;
        } finally {
            if (null != fwr) {
                try {
                    // Close errors are swallowed, so the return value reflects only the write
                    // call.
                    fwr.close();
                } catch (IOException e) {
                    // do nothing
                }
            }
        }
    }

    /**
     * store an item to a file
     * @param toStore item to store to file.
     * @param path the path of the file.
     * @return true if succeeded, false otherwise.
     */
    public static boolean serializeToFile(Serializable toStore, String path) {
        if (path == null) {
            return false;
        }
        return serializeToFile(toStore, new File(path));
    }

    public static boolean serializeToFile(Serializable toStore, File file) {
        if (file == null) {
            return false;
        }

        FileOutputStream fos = null;
        ObjectOutputStream os = null;
        try {
            fos = new FileOutputStream(file);
            os = new ObjectOutputStream(fos);
            // A null toStore is accepted; ObjectOutputStream writes it as a null reference.
            os.writeObject(toStore);
            DYLogger.d("File saved to: ", file);
            return true;
        } catch (Exception e) {
            DYLogger.w("error while saving file: ", file, ", Exception: ", e);
            DYLogger.sendErrorLogMsg(e, "Failed to serializeToFile");
        } finally {
            try {
                // os wraps fos, so os can only be non-null when fos is.
                if (fos != null) {
                    fos.close();
                    if (os != null) {
                        os.close();
                    }
                }
            } catch (Throwable t) {
                // do nothing
            }
        }
        return false;
    }

    public static boolean appendToEOF(String directory, String fileName, String text) {
        String path = DYStrUtils.buildPath(directory, fileName);
        return appendToEOF(path, text);
    }

    public static boolean appendToEOF(String fullPath, String text) {
        if (fullPath == null) {
            return false;
        }
        Writer writer = null;
        try {
            File file = new File(fullPath);
            if (!file.exists()) {
                // A missing file is created through DYFileHelper before the append-mode writer
                // opens it.
                DYFileHelper.createEmptyFile(fullPath);
            }
            // Append mode keeps the existing content, and each call adds the text plus a newline,
            // so repeated calls give one entry per line. A null text is written as the four
            // characters null.
            writer = new FileWriter(file, true);
            writer.append(text);
            writer.append("\n");
            writer.flush();
            return true;
        } catch (IOException e) {
            // Failures return false without logging, unlike the other writers here.
            return false;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
