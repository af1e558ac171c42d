/*
 * Adds a copy on external storage to console logging. Each constructor makes sure the log file
 * exists. Each message or exception that ConsoleLogger actually logged is appended to the file
 * when the static fileLogEnabled flag is set. The file is named by Logger's logFileName and sits
 * at the root of external storage.
 */
package com.zalvovel.mifeng.util.log;

import android.os.Environment;

import java.io.FileWriter;
import java.io.IOException;

public class FileLogger extends ConsoleLogger {
	
	public static String fileName=".wifibanlv.log";

    private String lineSeparator = "\n";

    public FileLogger() {
        super();
        createLogFile();
    }

    public FileLogger(AuthorType authorType) {
		super(authorType);

		createLogFile();
	}

	public FileLogger(AuthorType authorType, String tag) {
		super(authorType, tag);

		createLogFile();
	}

    /**
     * Nothing is written when external storage isn't mounted; the file is opened in append mode on
     * every call and closed by try-with-resources, and I/O errors are only printed.
     */
    private void writeToFile(String str) {

        String state = android.os.Environment.getExternalStorageState();
        if (android.os.Environment.MEDIA_MOUNTED.equals(state)) { // 有SD卡
            String logFilePath = Environment.getExternalStorageDirectory().getPath();
            logFilePath += "/" + logFileName;

            try (FileWriter fw = new FileWriter(logFilePath, true)) {

                StringBuffer sb = new StringBuffer();
                // Each entry becomes " : " + text + "\n".
                sb.append(" : ").append(str);
                sb.append(this.lineSeparator);
                fw.write(sb.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

	@Override
	public Object logObject(Object message) {
		Object result = super.logObject(message);

		// A non-String result means console logging was off or filtered, so the file only gets
		// what reached the console.
		if (fileLogEnabled && result instanceof String) {
			writeToFile((String) result);
		}

		return result;
	}

    @Override
    public Object logException(Exception e) {
        Object result = super.logException(e);

        if (fileLogEnabled && result instanceof String) {
            writeToFile((String) result);
        }

        return result;
    }
	
	
}
