/*
 * Static file and XML helpers: recursive walks that collect every regular file under a path or sum
 * their byte lengths, thin wrappers over the app's private file storage, and loaders that feed a
 * local file or a URL download into a namespace-aware pull parser. getSimpleXMLMap then drains
 * such a parser into a flat map from tag name to text. I/O and parser failures in the write and
 * XML methods are logged and reported as false, null or a partial map.
 */
package general.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class FileUtils {
    protected final static String TAG = "FileUtils";

    /**
     * Depth-first: a directory contributes the files of all its descendants, a regular file
     * contributes itself, and a path that is neither, such as a missing one, gives an empty list.
     */
    public static List<File> getFileList(File file) {
        List<File> fileList = new ArrayList<File>();

        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles() returns null when a directory cannot be read, so that directory is
            // skipped instead of failing the walk.
            if (children != null) {
                for (File child : children) {
                    fileList.addAll(getFileList(child));
                }
            }
        } else if (file.isFile()) {
            fileList.add(file);
        }

        return fileList;
    }

    public static long getDirFilesSize(File file) {
        long size = 0;

        // Same walk as getFileList, but it adds File.length() of each regular file and nothing for
        // directories; for example, a folder holding files of 10 and 20 bytes gives 30.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    size += getDirFilesSize(child);
                }
            }
        } else if (file.isFile()) {
            size += file.length();
        }

        return size;
    }

    public static boolean isFileExist(Context context, String fileName) {
        // Resolves the name inside the app's private files directory, the same place that
        // openFileOutput and openFileInput use.
        return context.getFileStreamPath(fileName).exists();
    }

    public static boolean deleteFile(Context context, String fileName) {
        return context.deleteFile(fileName);
    }

    public static boolean writeFile(Context context, String fileName, String data) {
        try {
            // Write file
            OutputStream outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            // The stream was opened with MODE_PRIVATE, so any existing content is replaced; the
            // writer encodes with the platform default charset.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);

            try {
                outputStreamWriter.write(data);
                outputStreamWriter.close();
                outputStream.close();
                return true;
            } finally {
                // The finally block closes the underlying stream even when write throws, before
                // that IOException is caught below and turned into false.
                outputStream.close();
            }
        } catch (FileNotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
            return false;
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    public static XmlPullParser readLocalXML(Context context, String filePath) {
        Log.i("LatestVersion", "path: " + filePath);
        try {
            // A missing file is logged by the first catch and yields null.
            return readXML(context.openFileInput(filePath));
        } catch (FileNotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return null;

    }

    public static XmlPullParser readWebXML(String filePath) {
        Log.i("LatestVersion", "path: " + filePath);
        try {
            URL url = new URL(filePath);
            InputStream inputStream = url.openStream();
            try {
                // The whole response is buffered in memory before parsing, so the network stream
                // can be closed in finally while the returned parser still has all the bytes to
                // read.
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int count;
                while ((count = inputStream.read(chunk)) != -1) {
                    buffer.write(chunk, 0, count);
                }
                return readXML(new ByteArrayInputStream(buffer.toByteArray()));
            } finally {
                inputStream.close();
            }
        } catch (MalformedURLException e) {
            Log.e(TAG, e.getMessage(), e);
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return null;
    }

    /**
     * Returns a parser set to UTF-8 input that has not read anything yet, so its first
     * getEventType() is START_DOCUMENT; it is null when the factory or parser cannot be created.
     */
    public static XmlPullParser readXML(InputStream inputStream) {
        XmlPullParser parser = null;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            parser = factory.newPullParser();
            parser.setInput(inputStream, "utf-8");
        } catch (XmlPullParserException e) {
            Log.e(TAG, e.getMessage(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return parser;
    }

    /**
     * Flattens the document by filing each non-blank text under the most recently opened tag name,
     * ignoring nesting; a repeated tag keeps its last text, for example <a><b>1</b><b>2</b></a>
     * gives {b=2}, and text that follows a closing tag goes under the last opened tag.
     */
    public static Map<String, String> getSimpleXMLMap(XmlPullParser xmlParser) {
        String text = "", tagName = "";
        Map<String, String> configMap = new HashMap<String, String>();

        if (xmlParser != null) {
            try {
                for (int parserEvent = xmlParser.getEventType(); parserEvent != XmlPullParser.END_DOCUMENT; parserEvent = xmlParser.next()) {
                    switch (parserEvent) {
                        case XmlPullParser.START_TAG:
                            tagName = xmlParser.getName();
                            break;

                        case XmlPullParser.TEXT:
                            text = xmlParser.getText().trim();
                            if (!TextUtils.isEmpty(text)) {
                                configMap.put(tagName, text);
                            }
                            break;
                    }
                }
            } catch (XmlPullParserException e) {
                // Any failure stops the walk, but the entries gathered so far are still returned.
                Log.e(TAG, e.getMessage(), e);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            } catch (Throwable e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }

        return configMap;
    }
}
